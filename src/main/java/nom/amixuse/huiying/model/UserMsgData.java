/*
 * Message list reply: data.list holds each message's title, content and integer add time. Lombok
 * generates accessors for all three levels.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of miscellaneous/getPushNotice: the user's messages.
 */
@Data
public class UserMsgData extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<ListBean> list;

        @Data
        public static class ListBean {
            public String title;
            public String content;
            public int add_time;
        }
    }
}
