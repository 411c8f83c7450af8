/*
 * Nests the reply: a message plus one data object grouping a current-value snapshot and two
 * date-keyed series, with accessors supplied by Lombok @Data.
 */
package nom.amixuse.huiying.model.quotations2.inside;

import java.util.Map;

import lombok.Data;

/**
 * 估值水平：当前市值与市盈率，及按月的市盈率(TTM)、市净率走势（日期为键）。
 */
@Data
public class ValuationModel {
    public String message;
    public DataBean data;

    @Data
    public static class DataBean {
        public RealTimeValueBean real_time_value_map_of_stock_price;
        /**
         * The Map type itself promises no key order, so sort the date keys before drawing a trend.
         */
        public Map<String, Double> PETTM;
        public Map<String, Double> PB_track_map;

        @Data
        public static class RealTimeValueBean {
            public double market_cap;
            public double circulating_market_cap;
            public double pe_ratio;
            public double pe_ratio_lyr;
        }
    }
}
