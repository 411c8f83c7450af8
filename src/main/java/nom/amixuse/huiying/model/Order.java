/*
 * Holds the order confirmation reply: data joins the consignee, the cart lines and the totals.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of goods/checkOrderInfo: the order to confirm (goods, address, totals).
 */
@Data
public class Order extends BaseEntity {
    public OrderData data;

    @Data
    public static class OrderData {
        public Consignee consignee;
        public List<CartArr> cartArr;
        public Total total;
    }

    @Data
    public static class CartArr {
        public String goods_name;
        public String goods_thumb;
        public String goods_price;
        public int goods_num;
    }

    @Data
    public static class Consignee {
        public String id;
        public String consignee;
        public String mobile;
        public String area;
    }

    @Data
    public static class Total {
        public int goods_count;
        public String goods_amount;
        public String minus_amount;
        public String shipping_amount;
        /**
         * total_amount is a boxed Double while the other amounts are strings, so it can be null
         * and must be unboxed with care; only the counts are ints.
         */
        public Double total_amount;
    }
}
