/*
 * Wraps one GetRedPacketData object as the data payload added to BaseEntity.
 */
package nom.amixuse.huiying.model;

public class GetRedPacket extends BaseEntity{
    public GetRedPacketData data;

    public GetRedPacketData getData() {
        return data;
    }

    public void setData(GetRedPacketData data) {
        this.data = data;
    }
}
