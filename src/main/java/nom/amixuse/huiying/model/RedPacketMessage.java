/*
 * Chat message that adds a packet key from the JSON key hb_key and an int type from hb_type.
 */
package nom.amixuse.huiying.model;

import com.google.gson.annotations.SerializedName;

public class RedPacketMessage extends BaseChatMessageEntity {
    @SerializedName("hb_key")
    public String mHbKey;
    @SerializedName("hb_type")
    public int mHbType;
}
