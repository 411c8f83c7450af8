/*
 * Serializable at both levels, so the model and all its beans serialize as one graph. data holds
 * one bean per stock together with its concept tags.
 */
package nom.amixuse.huiying.model.quotations2;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 龙虎榜（最近一个交易日）。pctChg 是涨跌幅，net_buy 是净买入额（万元，负数为净卖出），都是文字。
 */
@Data
public class DragonTigerListModel implements Serializable {

    public String message;
    public List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {
        public String date;
        public String code;
        public String name;
        /**
         * Text rather than a number, so parse it before comparing or checking the sign.
         */
        public String pctChg;
        public String net_buy;
        /** 所属概念 */
        public List<String> concept;
    }
}
