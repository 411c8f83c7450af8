package nom.amixuse.huiying.model.club;

import lombok.Data;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * Reply of club/reply_task and club/delete_reply_task; data is sent on to the club's IM group.
 */
@Data
public class ReplyTask extends BaseEntity {
    public ReplyData data;
}
