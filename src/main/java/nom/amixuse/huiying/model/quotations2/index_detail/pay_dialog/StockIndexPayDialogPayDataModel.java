/*
 * Holds the price, discount and payment flags for one order as public fields, with Lombok getters,
 * setters, toString and field-by-field equality.
 */
package nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@EqualsAndHashCode
@ToString
public class StockIndexPayDialogPayDataModel {

    public float goods_price;
    public float discount_amount;
    /**
     * Unlike the two float prices above, the order amount is kept as a String.
     */
    public String order_amount;
    /**
     * Lombok's equals compares this array by content rather than by reference.
     */
    public int[] bonus_id;
    public int goods_num;
    public int discount_hyb;
    public int product_id;
    public String product_type;
    public String tiny;
    public int is_hyb;
    public int is_scan_pay;
    public int qrcode_expire;
}
