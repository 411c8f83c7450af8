/*
 * Nested, mutable holder for one dated entry: an envelope wraps a DataBean, whose
 * BillboardDataBean holds the entry's figures and a list of seat groups, each with buy-side and
 * sell-side department lists. Lombok's @Data supplies accessors, equals, hashCode and toString at
 * every level.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

@Data
public class DragonTigerDetailModel {
    public int code;
    public String message;
    public DataBean data;
    public String event;
    public String group;

    /**
     * Lombok's generated equals calls canEqual on the other object, so this instanceof check lets
     * only DragonTigerDetailModel instances, subclasses included, compare equal, and a subclass
     * can override it to refuse.
     */
    public boolean canEqual(Object o) {
        return o instanceof DragonTigerDetailModel;
    }

    @Data
    public static class DataBean {
        public String date;
        public BillboardDataBean billboard_data;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class BillboardDataBean {
            public String code;
            public String name;
            public String concept;
            /**
             * Figures such as pctChg, net_buy and turnover_ratio are Strings, so any numeric
             * parsing and its failures happen in the caller.
             */
            public String pctChg;
            public String now;
            public String net_buy;
            public String circulating_market_cap;
            public String turnover_ratio;
            public int is_my_stock;
            public List<BuysellDataBean> buysell_data;

            public boolean canEqual(Object o) {
                return o instanceof BillboardDataBean;
            }

            @Data
            public static class BuysellDataBean {
                public String vcch_name;
                public String sales_depart_buy_value;
                public String sales_depart_sell_value;
                /**
                 * Buy and sell departments have identical fields but separate types, so a buy
                 * entry never equals a sell entry even with the same values.
                 */
                public List<SalesDepartBuyBean> sales_depart_buy;
                public List<SalesDepartSellBean> sales_depart_sell;

                public boolean canEqual(Object o) {
                    return o instanceof BuysellDataBean;
                }

                @Data
                public static class SalesDepartBuyBean {
                    public String salesname;
                    public String bmoney;
                    public String smoney;

                    public boolean canEqual(Object o) {
                        return o instanceof SalesDepartBuyBean;
                    }
                }

                @Data
                public static class SalesDepartSellBean {
                    public String salesname;
                    public String bmoney;
                    public String smoney;

                    public boolean canEqual(Object o) {
                        return o instanceof SalesDepartSellBean;
                    }
                }
            }
        }
    }
}
