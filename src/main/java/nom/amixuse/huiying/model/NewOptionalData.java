package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * A page of watchlist quotes as a table: the column names and one row of values a stock.
 */
@Data
public class NewOptionalData {
    public int code;
    public String msg;
    public DataBean data;

    @Data
    public static class DataBean {
        public int count;
        public int page;
        public int total_page;
        public List<String> column;
        public List<List<String>> item;
    }
}
