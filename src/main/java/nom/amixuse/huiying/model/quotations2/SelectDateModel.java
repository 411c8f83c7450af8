/*
 * Serializable reply whose data lists trade dates as plain strings, which are not parsed here.
 */
package nom.amixuse.huiying.model.quotations2;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 选中的交易日；data.trade_date 是可选的交易日（新的在前）。
 */
@Data
public class SelectDateModel implements Serializable {
    public String message;
    public DataBean data;

    @Data
    public static class DataBean implements Serializable {
        public List<String> trade_date;
    }
}
