/*
 * Pushed bar for one code and category, with prices, volume, amount, time and percentages all as
 * strings. Each value must be parsed before it can join the float-based KLineEntity bars.
 */
package nom.amixuse.huiying.model.quotations2;

import lombok.Data;

/**
 * 推送的最新一根 K 线（数值为文本）。
 */
@Data
public class LatestKLineDataModel {
    public String message;
    public DataBean data;

    @Data
    public static class DataBean {
        public String code;
        public String category;
        public String open;
        public String high;
        public String low;
        public String close;
        public String vol;
        public String datetime;
        public String avg_price;
        public String pre_close;
        public String pct;
        public String amount;
        public String pctChg;
        public String turnover_rate;
    }
}
