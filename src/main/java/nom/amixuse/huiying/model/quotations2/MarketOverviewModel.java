/*
 * Holds a market overview response: a status code, message, event and group, plus a nested payload
 * with opening information, up, down and unchanged counts and a list of index quotes. Lombok's
 * @Data supplies accessors, equals, hashCode and toString for each class. Each explicit canEqual
 * is the type check that those generated equals methods call on the other object.
 */
package nom.amixuse.huiying.model.quotations2;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MarketOverviewModel implements Serializable {

    public int code;
    public String message;
    public DataBean data;
    public String event;
    public String group;

    /**
     * Generated equals returns false unless this test passes on the compared object, so a
     * MarketOverviewModel never equals an object of an unrelated type even if the field values
     * match.
     */
    public boolean canEqual(Object o) {
        return o instanceof MarketOverviewModel;
    }

    @Data
    public static class DataBean implements Serializable {

        public OpeningInformationBean opening_information;
        public int up_nums;
        public int down_nums;
        public int equal_nums;
        public List<IndexDataBean> index_data;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class OpeningInformationBean implements Serializable {

            public String info;
            public int time;
            public String date;
            public String weekday;

            public boolean canEqual(Object o) {
                return o instanceof OpeningInformationBean;
            }
        }

        @Data
        public static class IndexDataBean implements Serializable {

            public String code;
            public String name;
            public double close;
            public double pct;
            public double pct_change;

            public boolean canEqual(Object o) {
                return o instanceof IndexDataBean;
            }
        }
    }
}
