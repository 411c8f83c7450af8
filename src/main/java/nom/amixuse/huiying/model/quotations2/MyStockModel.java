/*
 * Watchlist page model: data.index_data holds the header indices and data.stock_data the user's
 * stocks, each with code, name, close, change and percent change. Stock beans also carry type,
 * turnover, open, volume, amount, high and low. Every level is Serializable, so the whole model
 * serializes as one graph.
 */
package nom.amixuse.huiying.model.quotations2;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 自选：头部三个指数和用户的自选股。change 是涨跌额，pct_change 是涨跌幅（%），turn 是换手率（%，
 * 停牌为负），amount 是成交额；type 1 为指数，2 为基金，其他为股票。
 */
@Data
public class MyStockModel implements Serializable {

    public String message;
    public DataBean data;

    @Data
    public static class DataBean implements Serializable {
        public List<IndexDataBean> index_data;
        public List<StockDataBean> stock_data;

        @Data
        public static class IndexDataBean implements Serializable {
            public String code;
            public String name;
            public double close;
            public double change;
            public double pct_change;
        }

        @Data
        public static class StockDataBean implements Serializable {
            public String code;
            public String name;
            /**
             * Only stock beans carry a type; index beans have none.
             */
            public int type;
            public double close;
            public double change;
            public double pct_change;
            public double turn;
            public double open;
            public double volume;
            public double amount;
            public double high;
            public double low;
        }
    }
}
