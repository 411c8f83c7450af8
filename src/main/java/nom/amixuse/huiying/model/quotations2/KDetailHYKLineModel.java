/*
 * Holds a status code, message, event, group and a data block with an Integer series and a list of
 * value and is_change pairs; @Data supplies the accessors.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

/**
 * Response carrying the HuiYing K-line indicator series of a stock.
 */
@Data
public class KDetailHYKLineModel {

    public int code;
    public String message;
    public DataBean data;
    public String event;
    public String group;

    @Data
    public static class DataBean {

        public String code;
        public List<Integer> huiying_K;
        public List<Notext2Bean> notext2;

        @Data
        public static class Notext2Bean {

            /**
             * A primitive double, so a value that is never set stays 0.0 rather than null.
             */
            public double value;
            public int is_change;
        }
    }
}
