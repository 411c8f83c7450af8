/*
 * Plain response holder with an int status code, a message, an event string and a nested data
 * block of parallel Double series; Lombok's @Data adds getters, setters, equals, hashCode and
 * toString.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

/**
 * Response carrying the bull/bear prophet indicator series of a stock.
 */
@Data
public class KDetailBullBearProphetModel {

    public int code;
    public String message;
    public DataBean data;
    public String event;

    @Data
    public static class DataBean {

        public String code;
        public List<Double> yellow_max;
        public List<Double> yellow_min;
        public List<Double> blue_max;
        public List<Double> blue_min;
        public List<Double> violet_max;
        public List<Double> violet_min;
        public List<Notext20Bean> notext20;

        @Data
        public static class Notext20Bean {

            /**
             * A boxed Double, so this value can stay null, unlike the primitive double in the HY
             * K-line model.
             */
            public Double value;
            public int is_change;
        }
    }
}
