package nom.amixuse.huiying.model;

/**
 * The WeChat pay request of an order.
 */
public class WeixinData {
}
