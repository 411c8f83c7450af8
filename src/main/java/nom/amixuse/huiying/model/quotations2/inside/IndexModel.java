/*
 * Wraps index data: a code, message, group and event around a payload that combines a performance
 * score with its text, a trend map, industry ranking rows and financial index rows per statement
 * date. Lombok's @Data supplies accessors, equals, hashCode and toString on each nested class.
 */
package nom.amixuse.huiying.model.quotations2.inside;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * description:指数
 */

@Data
public class IndexModel {

    public int code;
    public String message;
    public DataBean data;
    public String group;
    public String event;

    public boolean canEqual(Object o) {
        return o instanceof IndexModel;
    }

    @Data
    public static class DataBean {

        public PerformanceScore performance_score;
        /**
         * Values are boxed Doubles, so get on an absent key returns null rather than zero.
         */
        public Map<String, Double> scoring_trend;
        public List<IndustryRankingBean> industry_ranking;
        public List<FinancialIndexBean> financial_index;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class PerformanceScore {
            public float score;
            public String score_text;

            public boolean canEqual(Object o) {
                return o instanceof PerformanceScore;
            }
        }


        @Data
        public static class IndustryRankingBean {

            public String code;
            public String name;
            public String rank;
            /**
             * Rank is kept as text, but pe_ratio is a primitive double that reads 0.0 when never
             * set.
             */
            public double pe_ratio;

            public boolean canEqual(Object o) {
                return o instanceof IndustryRankingBean;
            }
        }

        @Data
        public static class FinancialIndexBean {

            public String statDate;
            /**
             * The three ratios are strings, while income and profit are primitive doubles that
             * default to 0.0.
             */
            public String roe;
            public String gross_profit_margin;
            public String net_profit_margin;
            public double business_income;
            public double adjusted_profit;

            public boolean canEqual(Object o) {
                return o instanceof FinancialIndexBean;
            }
        }
    }
}
