/*
 * Holds a response envelope whose DataBean pairs five-level buy and sell quotes with minute data
 * given as column names plus rows of strings. Lombok's @Data generates accessors, equals, hashCode
 * and toString for each class.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class TimeChartAndFiveModel {

    public int code;
    public String message;
    public DataBean data;
    public String event;
    public String group;

    @NoArgsConstructor
    @Data
    public static class DataBean {

        public FiveGradeDataBean five_grade_data;
        public MinuteDateBean minutes_data;

        @NoArgsConstructor
        @Data
        public static class FiveGradeDataBean {

            /**
             * Each side's five levels are separate fields rather than a list, so code reading them
             * must name each one; unset prices stay 0.0 and unset volumes stay 0.
             */
            public double BuyPrice1;
            public double BuyPrice2;
            public double BuyPrice3;
            public double BuyPrice4;
            public double BuyPrice5;
            public int BuyVolume1;
            public int BuyVolume2;
            public int BuyVolume3;
            public int BuyVolume4;
            public int BuyVolume5;
            public double SellPrice1;
            public double SellPrice2;
            public double SellPrice3;
            public double SellPrice4;
            public double SellPrice5;
            public int SellVolume1;
            public int SellVolume2;
            public int SellVolume3;
            public int SellVolume4;
            public int SellVolume5;
        }

        @NoArgsConstructor
        @Data
        public static class MinuteDateBean {
            public List<String> columns;
            /**
             * Each inner list is one row of raw strings; nothing here converts values or checks
             * that a row's length matches columns.
             */
            public List<List<String>> item;
        }
    }
}
