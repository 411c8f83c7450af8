/*
 * Holds a market sentiment payload as plain nested data objects: a status wrapper with code,
 * message, group and event around one data section of counts, an index quote and series lists.
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for each class, and
 * none has logic of its own.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

@Data
public class MarketSentimentModel {

    /**
     * Fields are public as well as having generated accessors, so callers may read or write them
     * either way.
     */
    public int code;
    public String message;
    public String group;
    public String event;
    public DataBean data;

    @Data
    public static class DataBean {

        public String date;
        public HsIndex hs_index;
        public int limit_up_num;
        public int limit_down_num;
        public int up;
        public int down;
        public int market_intensity;
        public List<Integer> ups_downs;
        public ContinueData continue_data;
        public ContinueHigh continue_high;
        public StrongWeak strong_weak;

        @Data
        public static class HsIndex {

            public String code;
            public String name;
            public float price;
            public float pct;
            public float pctChg;
        }

        @Data
        public static class ContinueData {

            /**
             * Nothing here checks that date_list and the value lists beside it have matching
             * lengths.
             */
            public List<String> date_list;
            public List<Float> continue_num_list;
            public List<Float> no_new_continue_num_list;
        }

        @Data
        public static class ContinueHigh {

            public List<String> date_list;
            public List<Float> continue_high_list;
        }

        @Data
        public static class StrongWeak {

            /**
             * No check ties the length of time to the three count lists below.
             */
            public List<String> time;
            public List<Float> limit_up_num;
            public List<Float> explode_plate_num;
            public List<Float> limit_down_num;
            public float limit_up_rate;
            public float enclose_rate;
        }
    }
}
