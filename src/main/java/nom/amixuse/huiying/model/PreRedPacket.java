package nom.amixuse.huiying.model;

/**
 * Reply of liveChat/preRedPacket.
 */
public class PreRedPacket extends BaseEntity {
}
