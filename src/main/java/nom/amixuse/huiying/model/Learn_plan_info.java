package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of the study plan page: its live lesson and adverts.
 */
@Data
public class Learn_plan_info extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public IndexDataLive liveInfo;
        public List<IndexDataAdv> advList;
    }
}
