/*
 * History reply whose data is a flat list; each entry has code, name, an int type and three double
 * quote values.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

/**
 * 搜索历史（最近的在前），带当前行情：close 最新价，change 涨跌额，pct_change 涨跌幅（%）。
 */
@Data
public class SearchHistoryStockModel {

    public String message;
    public List<DataBean> data;

    @Data
    public static class DataBean {
        public String code;
        public String name;
        public int type;
        public double close;
        public double change;
        public double pct_change;
    }
}
