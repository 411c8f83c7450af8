/*
 * VIP choice reply split into three course lists (hot, new and ticket); each entry has id, title,
 * thumbnail, counts and pay mode as strings.
 */
package nom.amixuse.huiying.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Reply of video/vipChoice: the VIP choice courses.
 */
@Data
public class VipSelect extends BaseEntity {
    public VipSelectData data;

    /**
     * Serializable together with its entries, so the data part can be serialized as one object
     * graph.
     */
    @Data
    public static class VipSelectData implements Serializable {
        public List<DataList> seriesHot;
        public List<DataList> seriesNew;
        public List<DataList> seriesTicket;
    }

    @Data
    public static class DataList implements Serializable {
        public String vod_id;
        public String title;
        public String thumb;
        public String browse;
        public String like_count;
        public String comment_count;
        public String pay_mode;
    }
}
