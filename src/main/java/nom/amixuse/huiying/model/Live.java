/*
 * BaseEntity's envelope, with data holding the live lessons as IndexDataLive entries in liveList.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of the live list.
 */
@Data
public class Live extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<IndexDataLive> liveList;
    }
}
