package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * Reply of index/getLecturerDetails: a teacher's details.
 */
@Data
public class TeacherData extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public IndexDataLecturer list;
    }
}
