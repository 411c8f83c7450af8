package nom.amixuse.huiying.model;

/**
 * Reply of the red packet log call.
 */
public class RedPacketLog extends BaseEntity {
}
