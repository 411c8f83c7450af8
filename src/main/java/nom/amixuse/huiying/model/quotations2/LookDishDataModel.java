/*
 * Holds one response envelope (a numeric code, message text, event and group strings) around a
 * DataBean payload, which nests an HsIndexBean, a StrongWeakBean and several lists. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for each class, and the fields are
 * also public, so callers can read them directly.
 */
package nom.amixuse.huiying.model.quotations2;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class LookDishDataModel implements Serializable {

    public int code;
    public String message;
    public DataBean data;
    public String event;
    public String group;

    /**
     * Lombok's generated equals asks the other object's canEqual, so a subclass overriding this
     * can refuse equality with a plain instance; because the method is already declared, Lombok
     * keeps this one.
     */
    public boolean canEqual(Object o) {
        return o instanceof LookDishDataModel;
    }

    @Data
    public static class DataBean implements Serializable {

        public String date;
        public HsIndexBean hs_index;
        public int limit_up_num;
        public int limit_down_num;
        public int up;
        public int down;
        public float market_intensity;
        public StrongWeakBean strong_weak;
        public List<Integer> ups_downs;   //涨跌分布
        /**
         * This list and the integer lists near it are independent; nothing here keeps their
         * lengths equal.
         */
        public List<String> date_list;  //日期列表
        public List<Integer> continue_data; //连板列表
        public List<Integer> nonew_continue_data; //不含新股连板列表
        public List<Integer> continue_high; //晋级列表

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class HsIndexBean implements Serializable {

            public String code;
            public String name;
            /**
             * The price and both percentages are kept as strings, so arithmetic on them needs
             * parsing first.
             */
            public String price;
            public String pct;
            public String pctChg;

            public boolean canEqual(Object o) {
                return o instanceof HsIndexBean;
            }
        }

        @Data
        public static class StrongWeakBean implements Serializable {

            public double limit_up_rate;
            public double enclose_rate;
            public double yesterday_enclose_rate;
            /**
             * The time list and the three count lists below are separate lists with no length
             * check linking them.
             */
            public List<String> time;
            public List<Integer> limit_up_num;
            public List<Integer> explode_plate_num;
            public List<Integer> limit_down_num;

            public boolean canEqual(Object o) {
                return o instanceof StrongWeakBean;
            }
        }
    }
}
