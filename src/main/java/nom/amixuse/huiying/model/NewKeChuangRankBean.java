/*
 * Same shape as NewMarketListBean: a status code, message, event and group, then data with the
 * sort key, an int count and rows of string cells.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * 科创板排行榜，与 NewMarketListBean 同样的列顺序。
 */
@Data
public class NewKeChuangRankBean {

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
