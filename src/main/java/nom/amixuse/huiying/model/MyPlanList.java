package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of video/myplan_list: one page of the user's study plan.
 */
@Data
public class MyPlanList extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<DataList> myplanlist;
        public int totalPage;
    }
}
