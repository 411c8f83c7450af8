/*
 * Describes a chart-detail response as a status code, message, group and event around a DataBean
 * that holds a name, type, category, column names and rows of string cells. Lombok's @Data
 * generates accessors, equals, hashCode and toString for each annotated class, alongside fields
 * that are already public.
 */
package nom.amixuse.huiying.model.quotations;

import java.util.List;

import lombok.Data;

@Data
public class MarketChartDetailData {

    public int code;
    public String message;
    public DataBean data;
    public String group;
    public String event;

    @Data
    public static class DataBean {

        public String code;
        public String name;
        public int type;
        public String category;
        public List<String> columns;

        /**
         * Each element of item is itself a list of strings, so any numbers in it arrive as text
         * for the reader to parse.
         */
        public List<List<String>> item;

        /**
         * One quote's detail fields, shown by QuotationsDialog.
         */
        @Data
        public static class InfoBean {
            public double up_stop;
            public double down_stop;
            public long volume_hundred;
            public double turnover;
            public double float_share;
            public double circ_mv;
            public double total_share;
            public double cap;
            public double avg_price;
            public double amplitude;
            public double ratio;
            public double pbMRQ;
            public double PEQUIET;
            public double PEMOVE;
            public double open;
            public double high;
            public double low;
            public double turn;
        }
    }
}
