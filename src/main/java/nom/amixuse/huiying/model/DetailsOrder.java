/*
 * Holds the goods order details reply: BaseEntity's envelope, then data, whose list carries the
 * order's number, payment, status and shipping strings, consignee, phone and address, and its
 * ordered goods.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of the goods order details.
 */
@Data
public class DetailsOrder extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        /**
         * Despite its name, list is a single OrderDetails object, not a List.
         */
        public OrderDetails list;
    }

    @Data
    public static class OrderDetails {
        public String order_sn;
        public int add_time;
        public String pay_name;
        public String pay_status;
        public String order_status;
        public String shipping_status;
        public String courier_num;
        public String order_amount;
        public String consignee;
        public String mobile;
        public String address;
        public List<OrderGoods> order_goods_list;

        @Data
        public static class OrderGoods {
            public int is_real;
            public String goods_thumb;
        }
    }
}
