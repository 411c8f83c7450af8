/*
 * Reply whose data lists dates as strings; unlike SelectDateModel, it is not Serializable.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

/**
 * 一只股票的上榜日期（新的在前）。
 */
@Data
public class SelectDateSingleModel {
    public String message;
    public DataBean data;

    @Data
    public static class DataBean {
        public List<String> date_list;
    }
}
