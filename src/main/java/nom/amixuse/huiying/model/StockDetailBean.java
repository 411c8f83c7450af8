package nom.amixuse.huiying.model;

/**
 * 个股详情结果（NewQuotationsMvp 的回调类型）。
 */
public class StockDetailBean {
}
