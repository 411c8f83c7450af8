/*
 * Holds a three-level response: an envelope with code, message, group and event wraps a DataBean
 * with a date and a list of named entries, each holding a list of stocks. Lombok's @Data supplies
 * accessors, equals, hashCode and toString at every level.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class SwimCashModel {

    public int code;
    public String message;
    public DataBean data;
    public String group;
    public String event;

    @NoArgsConstructor
    @Data
    public static class DataBean {

        public String date;
        public List<YouziListBean> youzi_list;

        @NoArgsConstructor
        @Data
        public static class YouziListBean {

            public String name;
            public List<StockListBean> stock_list;

            @NoArgsConstructor
            @Data
            public static class StockListBean {

                public String display_name;
                public String code;
                /**
                 * Primitive doubles default to 0.0 when never set, so an absent value cannot be
                 * told apart from zero.
                 */
                public double net_amount;
                public double pctChg;
            }
        }
    }
}
