/*
 * Holds one nested response: status code, message, event and group around a DataBean that carries
 * a stock's quote figures and an index's figures. Lombok's @Data generates accessors, equals,
 * hashCode and toString for each class.
 */
package nom.amixuse.huiying.model.quotations2;

import lombok.Data;

@Data
public class MarketDataDialogModel {

    public int code;
    public String message;
    public DataBean data;
    public String event;
    public String group;

    /**
     * Lombok's generated equals calls canEqual on the other object, so a match needs each object
     * to be an instance of the other's class.
     */
    public boolean canEqual(Object o) {
        return o instanceof MarketDataDialogModel;
    }

    @Data
    public static class DataBean {

        public MarketDataDialogModel.DataBean.IndividualStockBean individual_stock;
        public MarketDataDialogModel.DataBean.IndexDataBean index_data;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class IndividualStockBean {

            public String code;
            public String name;
            public int type;
            public double open;
            public double close;
            public double pre_close;
            public double high;
            public double low;
            public double high_limit;
            public double low_limit;
            public long volume;
            public double money;
            public double pct;
            public double pctChg;
            public double turn;
            public double mv;
            public long total_share;
            public long liqa_share;
            public double pedynamic;
            public double pb;
            public double PE;
            public double circulating_market_cap;
            /**
             * Kept as a String rather than a boolean, so callers compare its text.
             */
            public String is_my_stock;
            public double ps;
            public double average;

            public boolean canEqual(Object o) {
                return o instanceof IndividualStockBean;
            }
        }

        @Data
        public static class IndexDataBean {

            public String code;
            public String name;
            /**
             * Unlike the stock's doubles, the index's price, pctChg and pct are Strings, so
             * numeric use needs parsing.
             */
            public String price;
            public String pctChg;
            public String pct;

            public boolean canEqual(Object o) {
                return o instanceof IndexDataBean;
            }
        }
    }
}
