/*
 * Holds a strategy combination: data wraps a list of StockBean entries, each with gp_name, sock,
 * sockState, model and reason strings.
 */
package nom.amixuse.huiying.model;

import java.util.List;

/**
 * Reply of cloud/show_strategy: a strategy combination.
 */
@lombok.Data
public class StrategyCombination extends BaseEntity {
    /**
     * The nested class is itself named Data, which clashes with Lombok's annotation, so every
     * annotation here is written in full as lombok.Data.
     */
    public Data data;

    @lombok.Data
    public static class Data {
        public List<StockBean> list;

        @lombok.Data
        public static class StockBean {
            public String gp_name;
            public String sock;
            public String sockState;
            public String model;
            public String reason;
        }
    }
}
