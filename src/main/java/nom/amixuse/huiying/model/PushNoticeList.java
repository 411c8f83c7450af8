/*
 * Holds the push settings: data wraps a list of PushList rows, each a push_tag_type string, a
 * title and an int status.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of Club/get_push_notice_list: the club's push settings.
 */
@Data
public class PushNoticeList extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<PushList> list;
    }

    @Data
    public static class PushList {
        public String push_tag_type;
        public String title;
        public int status;
    }
}
