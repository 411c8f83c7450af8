/*
 * Pairs a type string with two whole-number prices, before and after the sale; no discount is
 * computed here, so a caller wanting one subtracts them, e.g. 300 - 198 = 102.
 */
package nom.amixuse.huiying.model;

/**
 * VIP特权价格
 */
public class MemberUpgrade {
    public String type;
    public int value_after_sale;
    public int value_before_sale;

    public String getType() {
        return type;
    }

    public int getValue_after_sale() {
        return value_after_sale;
    }

    public int getValue_before_sale() {
        return value_before_sale;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue_after_sale(int value_after_sale) {
        this.value_after_sale = value_after_sale;
    }

    public void setValue_before_sale(int value_before_sale) {
        this.value_before_sale = value_before_sale;
    }
}
