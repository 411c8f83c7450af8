/*
 * Holds one page of orders: data wraps a list of DataList entries, each with order ids, status and
 * amount strings, a title, a picture and its own goods list.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of the order lists: one page of orders.
 */
@Data
public class MyAllOrder extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<DataList> list;
    }

    @Data
    public static class DataList {
        public String order_id;
        public String order_sn;
        /**
         * order_type, order_status and pay_status are strings, so checks against them must compare
         * text, not numbers.
         */
        public String order_type;
        public String order_status;
        public String pay_status;
        public String order_amount;
        public String title;
        public String thumb;
        public List<OrderGoodsList> order_goods_list;

        @Data
        public static class OrderGoodsList {
            public String goods_name;
            public String goods_thumb;
        }
    }
}
