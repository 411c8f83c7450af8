/*
 * Wraps a list of ticket entries; each nested bean holds one entry's bonus id, discount, expiry
 * and type name.
 */
package nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@EqualsAndHashCode
@ToString
public class StockIndexPayDialogTicketListModel {

    public List<DiscountListBean> list;

    @Setter
    @Getter
    @EqualsAndHashCode
    @ToString
    public static class DiscountListBean {

        public int bonus_id;
        public int discount;
        /**
         * The expiry is a long, and nothing here fixes its unit.
         */
        public long expire_time;
        public String type_name;
    }

}
