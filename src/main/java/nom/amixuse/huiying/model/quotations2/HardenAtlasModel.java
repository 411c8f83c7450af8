/*
 * Holds one parsed response for a limit chart event: an int status code, a message, group and
 * event labels, and a data block with a date, a base_data object and two stock lists. Lombok @Data
 * gives every class here accessors, equals, hashCode and toString, and the public fields can also
 * be set directly. Field names keep the underscore keys of the sample payload, so a mapper that
 * matches names can fill them.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

@Data
public class HardenAtlasModel {

    /**
     * code : 1
     * message : 暂无数据
     * data : {"date":"03-20","base_data":{},"last_day_no_limit_chart":[],"limit_chart":[]}
     * group : limit
     * event : limit_chart
     */

    public int code;
    public String message;
    public DataBean data;
    public String group;
    public String event;

    @Data
    public static class DataBean {
        /**
         * date : 03-20
         * base_data : {}
         * last_day_no_limit_chart : []
         * limit_chart : []
         */

        public String date;
        public BaseDataBean base_data;
        public List<LastDayNoLimitUpStockBean> last_day_no_limit_chart;
        public List<LimitChartBean> limit_chart;

        /**
         * Declares no fields, so base_data carries no values here.
         */
        @Data
        public static class BaseDataBean {
        }

        @Data
        public static class LimitChartBean {
            /**
             * code : 002289
             * name : 强力新材
             * pctChg : 10.0
             * banks : 850851
             * stop_order : 65103543.0
             */

            public String code;
            public String name;
            public double pctChg;
            /**
             * Kept as text although the sample holds only digits.
             */
            public String banks;
            public double stop_order;
        }

        @Data
        public static class LastDayNoLimitUpStockBean {
            /**
             * code : 000665
             * name : *ST武药
             * price : 35.65
             * pctChg : 10.0
             * concept : 医药概念
             */

            public String code;
            public String name;
            public double price;
            public double pctChg;
            public String concept;
        }
    }
}
