package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of video/pushcourse: the courses proposed for a study plan.
 */
@Data
public class PushCourse extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<DataList> vodlist;
    }
}
