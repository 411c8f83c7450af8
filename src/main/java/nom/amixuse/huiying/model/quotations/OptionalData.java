/*
 * Paged watchlist quote reply: code and msg give the outcome, count, limit, page and total_page
 * describe the paging, and data holds one quote per stock.
 */
package nom.amixuse.huiying.model.quotations;

import java.util.List;

import lombok.Data;

/**
 * A page of watchlist quotes, one bean a stock.
 */
@Data
public class OptionalData {
    public int code;
    public String msg;
    public int count;
    public int limit;
    public int page;
    public int total_page;
    public List<DataBean> data;

    @Data
    public static class DataBean {
        public String name;
        /**
         * The stock code as text, separate from the outer int code field.
         */
        public String code;
        public double now;
        public double close;
        public double open;
        public double volume;
        /**
         * Kept as text and not parsed here.
         */
        public String date;
        public double pct;
        public double pctChg;
        public double high;
        public double low;
        public double turnover;
        public double turn;
        public double peTTM;
        public double pbMRQ;
        /**
         * An int flag rather than a boolean; it is 0 when absent.
         */
        public int is_my_stock;
        public String bank;
        public String sn_code;
    }
}
