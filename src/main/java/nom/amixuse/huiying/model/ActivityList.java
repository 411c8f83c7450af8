package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of Activity/activityList: the running time-limited activities.
 */
@Data
public class ActivityList extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<IndexDataAdv> list;
    }
}
