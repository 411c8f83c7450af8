/*
 * Holds one page of a ranking list as plain data: paging counters at the top level and one
 * DataBean per entry. Lombok's @Data adds accessors, equals, hashCode and toString, although the
 * fields are public anyway.
 */
package nom.amixuse.huiying.model.quotations;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description: 排行 数据信息
 */
@Data
public class RankData implements Serializable {

    public int code;
    public String msg;
    public int count;
    public int page;
    public int limit;
    public int total_page;
    /**
     * Nothing here ties the size of this list to count or limit.
     */
    public List<DataBean> data;


    /**
     * Also Serializable, so a RankData and its entries can be serialized together if the list
     * implementation allows it.
     */
    @Data
    public static class DataBean implements Serializable {

        public String name;
        public double open;
        public double close;
        public double now;
        public double high;
        public double low;
        public double buy;
        public double sell;
        public double turnover;
        public double volume;
        public double money;
        /**
         * Bid and ask fields come in five numbered pairs, each an int volume beside a double
         * price.
         */
        public int bid1_volume;
        public double bid1;
        public int bid2_volume;
        public double bid2;
        public int bid3_volume;
        public double bid3;
        public int bid4_volume;
        public double bid4;
        public int bid5_volume;
        public double bid5;
        public int ask1_volume;
        public double ask1;
        public int ask2_volume;
        public double ask2;
        public int ask3_volume;
        public double ask3;
        public int ask4_volume;
        public double ask4;
        public int ask5_volume;
        public double ask5;
        /**
         * Date and time are kept as unparsed strings.
         */
        public String date;
        public String time;
        public String code;
        public double pct;
        public double pctChg;
        public double peTTM;
        public double issued;
        public double pbMRQ;
        public double psTTM;
        public double pcfNcfTTM;
        public String bank;
        public double turn;

    }
}
