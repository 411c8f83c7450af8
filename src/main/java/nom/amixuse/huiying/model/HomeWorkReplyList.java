package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * A teacher's reply to a club homework.
 */
@Data
public class HomeWorkReplyList {
    public int add_time;
    public String club_task_id;
    public String content;
    public String task_reply_id;
    public String user_id;
}
