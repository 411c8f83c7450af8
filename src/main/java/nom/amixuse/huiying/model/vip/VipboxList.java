package nom.amixuse.huiying.model.vip;

/**
 * A box of VIP courses.
 */
public class VipboxList {
}
