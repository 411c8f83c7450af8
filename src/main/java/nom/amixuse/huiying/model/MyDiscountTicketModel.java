/*
 * Holds one page of discount tickets: a total, page size and page numbers, plus a DataBean list;
 * Lombok @Data generates the accessors, equals, hashCode and toString for both classes.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;
import lombok.ToString;

/*
 *
 * Java:    MyDiscountTicketModel.java
 * 对象简介:  我的优惠券
 *
 */

@Data
public class MyDiscountTicketModel {
    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    @Data
    @ToString
    public static class DataBean {
        public int bonus_id;
        public int discount;
        public long expire_time;
        public String type_name;
        public String card_type;
    }
}
