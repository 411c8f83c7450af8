/*
 * Holds a status code, message, event, group and a data block that pairs a top-level Double list A
 * with a nested NOTEXT1 object of three lists; @Data supplies the accessors.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

/**
 * Response carrying the loon stock indicator series of a stock.
 */
@Data
public class KDetailLoonStockModel {

    public int code;
    public String message;
    public DataBean data;
    public String event;
    public String group;

    @Data
    public static class DataBean {

        public String code;
        public NOTEXT1Bean NOTEXT1;
        public List<Double> A;

        @Data
        public static class NOTEXT1Bean {
            /**
             * An Integer list, unlike the two Double lists beside it.
             */
            public List<Integer> color;
            public List<Double> notext4;
            public List<Double> notext1;
        }
    }
}
