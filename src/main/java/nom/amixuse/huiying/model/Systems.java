/*
 * Model for the notice reply, with Lombok generating accessors at all three levels. data holds the
 * notice list, and each entry is keyed by a string id.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of Miscellaneous/getPushNotice: the notices.
 */
@Data
public class Systems extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<DataList> list;
    }

    @Data
    public static class DataList {
        public String id;
        public String title;
        public String content;
        public int add_time;
    }
}
