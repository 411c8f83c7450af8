package nom.amixuse.huiying.model;

/**
 * 红包接口的 data（RedPacket.data）
 */
public class RedPacketData {
}
