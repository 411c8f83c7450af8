/*
 * Response envelope for the sales-department detail ranking: data holds a count and a list of
 * per-stock rows, and each nested bean gets Lombok-generated accessors and value equality.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

/**
 * 营业部详情排行
 */
@Data
public class SellAndBuyRankModel {
    public int code;
    public String message;
    public DataBean data;
    public String event;
    public String group;

    public boolean canEqual(Object o) {
        return o instanceof SellAndBuyRankModel;
    }

    @Data
    public static class DataBean {
        public int count;
        /**
         * Nothing here keeps count equal to the size of this list.
         */
        public List<OnlistDataBean> onlist_data;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class OnlistDataBean {
            public String code;
            public String display_name;
            /**
             * jg_net_buy, pctChg and turnover are strings, unlike the numeric pctChg in
             * SwimCashInsideModel, so parse them before comparing or sorting.
             */
            public String jg_net_buy;
            public String pctChg;
            public String turnover;

            public boolean canEqual(Object o) {
                return o instanceof OnlistDataBean;
            }
        }
    }
}
