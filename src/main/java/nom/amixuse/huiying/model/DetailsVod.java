/*
 * Holds the course order details reply: BaseEntity's envelope, then data, whose list is one
 * VodList with the order number, payment fields, amount and a picture.
 */
package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * Reply of the course order details.
 */
@Data
public class DetailsVod extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public VodList list;
    }

    @Data
    public static class VodList {
        public String out_trade_no;
        public int add_time;
        public String pay_name;
        public String pay_status;
        public String order_amount;
        public String thumb;
    }
}
