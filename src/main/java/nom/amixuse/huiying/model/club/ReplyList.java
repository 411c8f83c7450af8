package nom.amixuse.huiying.model.club;

import lombok.Data;

/**
 * A teacher's reply to a homework.
 */
@Data
public class ReplyList {
    public int task_reply_id;
    public int club_task_id;
    public long user_id;
    public String content;
    public long add_time;
}
