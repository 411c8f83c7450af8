package nom.amixuse.huiying.model.plan;

import java.util.List;

import lombok.Data;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * Reply of video/hot_to_plan: the hot courses offered for a study plan.
 */
@Data
public class PlanHotWord extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<CourseList> list;
    }
}
