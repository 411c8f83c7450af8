package nom.amixuse.huiying.model;

/**
 * 优惠券的 bonus_us 对象（PrivilegeTicketItem.bonus_us）
 */
public class Bonus_us {
}
