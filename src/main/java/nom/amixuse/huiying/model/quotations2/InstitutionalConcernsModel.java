/*
 * Plain data holder for a response envelope with code, message, event and group. Its dated payload
 * combines three parts: a summary block, a list of stocks with net values, and a list of per-stock
 * rows that shares its field names with the bottom model's entries.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

@Data
public class InstitutionalConcernsModel {

    public int code;
    public String message;
    public DataBean data;
    public String event;
    public String group;

    @Data
    public static class DataBean {

        public String date;
        public BasicDataBean basic_data;
        public List<InstitutionalNetBuyStockBean> institutional_net_buy_stock;
        public List<OnListedStockDataBean> on_listed_stock_data;

        @Data
        public static class BasicDataBean {

            /**
             * Counts and totals are Strings, so a caller must parse them before arithmetic and
             * handle null or non-numeric text itself.
             */
            public String on_listed_stocks_num;
            public String net_buy;
            public String on_listed_institutions_num;
        }

        @Data
        public static class InstitutionalNetBuyStockBean {

            public String code;
            public String name;
            public String net_value;
        }

        @Data
        public static class OnListedStockDataBean {

            public String code;
            public String display_name;
            public String jg_net_buy;
            /**
             * This percentage is a String here, while the bottom model holds it as a double.
             */
            public String pctChg;
            public String turnover;
        }
    }
}
