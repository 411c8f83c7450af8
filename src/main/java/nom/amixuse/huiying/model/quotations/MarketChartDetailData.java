package nom.amixuse.huiying.model.quotations;

import java.util.List;

import lombok.Data;

@Data
public class MarketChartDetailData {

    public int code;
    public String message;
    public DataBean data;
    public String group;
    public String event;

    @Data
    public static class DataBean {

        public String code;
        public String name;
        public int type;
        public String category;
        public List<String> columns;

        /**
         * Every cell is a String, so numeric use needs parsing.
         */
        public List<List<String>> item;

    }
}
