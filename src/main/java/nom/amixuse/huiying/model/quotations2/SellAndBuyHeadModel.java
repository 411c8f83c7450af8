/*
 * Response envelope whose data part carries three summary values for the daily listed-stock
 * header, with Lombok @Data supplying accessors, equals, hashCode and toString.
 */
package nom.amixuse.huiying.model.quotations2;

import lombok.Data;

/**
 * 营业部TOP排行
 * 龙虎榜->营业部->每日上榜股票统计（主要是绿色头部）
 */
@Data
public class SellAndBuyHeadModel {
    public int code;
    public String message;
    public DataBean data;
    public String event;
    public String group;

    public boolean canEqual(Object o) {
        return o instanceof SellAndBuyHeadModel;
    }

    @Data
    public static class DataBean {
        /**
         * These values are kept as text rather than numbers, so callers must parse them before
         * doing any arithmetic.
         */
        public String on_listed_stocks_num;
        public String net_buy;
        public String on_listed_institutions_num;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }
    }
}
