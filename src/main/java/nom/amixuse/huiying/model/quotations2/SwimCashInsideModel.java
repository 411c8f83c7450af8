/*
 * Response envelope for hot-money seats: data wraps a list of per-stock rows with Lombok-generated
 * accessors, equals, hashCode and toString at every level.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

/**
 * 游资席位
 */
@Data
public class SwimCashInsideModel {
    public int code;
    public String message;
    public DataBean data;
    public String group;
    public String event;

    public boolean canEqual(Object o) {
        return o instanceof SwimCashInsideModel;
    }

    @Data
    public static class DataBean {
        public List<StockListBean> stock_list;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class StockListBean {
            public String display_name;
            public String code;
            /**
             * Here the change and net value are doubles and the department count is an int, unlike
             * the string fields in the ranking models.
             */
            public double pctChg;
            public int sales_depart_num;
            public double net_value;

            public boolean canEqual(Object o) {
                return o instanceof StockListBean;
            }
        }
    }
}
