/*
 * Dragon-tiger list model read through Lombok getters; percent change and buy amount are doubles,
 * while name and code are strings.
 */
package nom.amixuse.huiying.model.quotations;

import java.util.List;

import lombok.Getter;

/**
 * 龙虎榜列表：每行一只股票的名称、代码、涨跌幅和买入额。
 */
@Getter
public class DragonData {
    public List<DataBean> data;

    @Getter
    public static class DataBean {
        public String name;
        public String ts_code;
        public double pct_change;
        public double l_buy;
    }
}
