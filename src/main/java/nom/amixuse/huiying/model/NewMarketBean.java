package nom.amixuse.huiying.model;

/**
 * 新行情的 K 线/指数线结果（MarketMvp 的回调类型）。
 */
public class NewMarketBean {
}
