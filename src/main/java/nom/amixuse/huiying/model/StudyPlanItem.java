package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of the study plan's course choice list.
 */
@Data
public class StudyPlanItem extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<DataList> list;
    }

    @Data
    public static class DataList {
        public int pop_id;
        public String pop_name;
    }
}
