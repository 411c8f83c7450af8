/*
 * Holds the live room's stock list: data wraps gp_list, whose StockGpData entries carry
 * stock_code, stock_price, say, use_hyb, md5_key, an int add_time, a username and an answer.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of the live room's stock list.
 */
@Data
public class StockList extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<StockGpData> gp_list;
    }

    @Data
    public static class StockGpData {
        public String stock_code;
        public String stock_price;
        public String say;
        public String use_hyb;
        public String md5_key;
        public int add_time;
        public String username;
        public String answer;
    }
}
