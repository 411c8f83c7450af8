/*
 * Plain data holder for one discount card entry: public fields plus Lombok-generated getters,
 * setters, toString, and equality over every field.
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
public class StockIndexPayDialogDiscountListModel {

    public int id;
    public int goods_id;
    public String goods_thumb;
    public String card_name;
    public String card_type;
    /**
     * The price is an int, so a fractional price cannot be held here.
     */
    public int card_price;
    public int service_type;
    public String service_field;
    public int days;
    public int sort_order;
    public int first_month;
    public int status;
    public int is_active;
}
