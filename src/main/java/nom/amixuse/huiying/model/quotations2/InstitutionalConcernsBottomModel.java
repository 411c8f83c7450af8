/*
 * Plain data holder for a response envelope with code, message, group and event, whose payload
 * holds a date and a list of per-stock entries.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString here and on each nested class.
 */
@Data
public class InstitutionalConcernsBottomModel {

    public int code;
    public String message;
    public DataBean data;
    public String group;
    public String event;

    @Data
    public static class DataBean {

        public String date;
        public List<OnListedStocksBean> on_listed_stocks;

        @Data
        public static class OnListedStocksBean {

            public String code;
            public String display_name;
            /**
             * These figures are doubles, unlike the matching String fields in
             * InstitutionalConcernsModel, so they need no conversion before arithmetic.
             */
            public double pctChg;
            public double jg_net_buy;
            public double turnover;
        }
    }
}
