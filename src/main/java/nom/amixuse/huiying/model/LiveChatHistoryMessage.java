package nom.amixuse.huiying.model;

import java.util.List;

public class LiveChatHistoryMessage extends BaseEntity {
    /**
     * ismobile : 1
     * istutor : 1
     * islecturer : 1
     * isvip : 1
     * issupreme : 1
     * iscloud : 1
     * content : 123
     * add_time : 1618720792
     * div_id : shishi_list
     * tactics_id : 100
     */

    public List<CloudChatMessage> data;

}
