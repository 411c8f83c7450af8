package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of video/stage_course_info: one page of a stage's courses.
 */
@Data
public class StageCourseInfo extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<DataList> list;
        public int page;
        public int totalPage;
    }
}
