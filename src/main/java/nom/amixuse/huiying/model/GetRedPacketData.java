package nom.amixuse.huiying.model;

/**
 * The red packet a user got (data of GetRedPacket).
 */
public class GetRedPacketData {
}
