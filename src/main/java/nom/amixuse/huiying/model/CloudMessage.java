/*
 * Wraps one CloudChatMessage as the data payload added to BaseEntity's fields.
 */
package nom.amixuse.huiying.model;

public class CloudMessage extends BaseEntity {
    public CloudChatMessage data;

    public CloudChatMessage getData() {
        return data;
    }

    public void setData(CloudChatMessage data) {
        this.data = data;
    }
}
