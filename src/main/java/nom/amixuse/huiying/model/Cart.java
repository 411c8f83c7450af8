/*
 * Lombok generates the accessors. data carries one page of cart rows, with page and totalPage for
 * paging and the total amount as a string. goods_num is an int while the prices stay strings.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of the shopping cart calls: the cart's goods.
 */
@Data
public class Cart extends BaseEntity {
    public CartData data;

    @Data
    public static class CartData {
        public List<CartDataList> list;
        public int page;
        public int totalPage;
        public String total_amount;
    }

    @Data
    public static class CartDataList {
        public String id;
        public String goods_name;
        public String goods_thumb;
        public String goods_price;
        public int goods_num;
        public String is_selected;
    }
}
