package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * Reply of the chat send calls: the message as stored, sent on to the IM group.
 */
@Data
public class Message extends BaseEntity {
    public MessageData data;
}
