package nom.amixuse.huiying.model;

/**
 * The WeChat pay request of a product order (BuyProduct's pay_id "13").
 */
public class WxRes {
}
