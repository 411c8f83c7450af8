/*
 * BaseEntity response whose single payload is a RedPacketData object, reached through getData and
 * possibly null.
 */
package nom.amixuse.huiying.model;

/**
 * 红包接口
 */

public class RedPacket extends BaseEntity{

    public RedPacketData data;


    public RedPacketData getData() {
        return data;
    }

    public void setData(RedPacketData data) {
        this.data = data;
    }
}
