/*
 * Holds a limit chart response whose data block has a single list of entries, each with a stock
 * code, fund, name, concept, two int counts and a rise rate; Lombok @Data adds accessors and value
 * methods.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

/**
 *
 * 涨停梯队
 *
 */
@Data
public class HardenPicModel {

    /**
     * code : 1
     * message : 暂无数据
     * data : {"limit_chart":[]}
     * event : limit_chart
     */

    public int code;
    public String message;
    public DataBean data;
    public String event;

    @Data
    public static class DataBean {
        public List<LimitChartBean> limit_chart;

        @Data
        public static class LimitChartBean {
            /**
             * code : 003023
             * fund : 173480
             * name : 彩虹集团
             * concept : 局气装备
             * time : 1
             * continue_num : 1
             * rise_rate : 0.0
             */

            public String code;
            /**
             * Stored as text although the sample value is all digits, so nothing parses it as a
             * number here.
             */
            public String fund;
            public String name;
            public String concept;
            public int time;
            public int continue_num;
            public double rise_rate;

        }
    }
}
