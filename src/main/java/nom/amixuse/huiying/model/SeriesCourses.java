package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * Reply of video/get_stage_course_type_list: the courses of a stage.
 */
@Data
public class SeriesCourses extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public SeriesList list;
    }
}
