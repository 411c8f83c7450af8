package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * 沪深/科创板排行榜：HTTP 的 quotation/market_list 和行情推送的 "rank" 消息都是这个样子。
 * item 的每一行按列顺序给出：code, name, close, open, low, high, volume, money, datetime, turnover,
 * high_limit, low_limit, avg_price, pre_close, pct, pctChg, bank。
 */
@Data
public class NewMarketListBean {

    public int code;
    public String message;
    public String event;
    public String group;
    public DataBean data;

    @Data
    public static class DataBean {
        public String sort;
        public int num;
        public List<List<String>> item;
    }
}
