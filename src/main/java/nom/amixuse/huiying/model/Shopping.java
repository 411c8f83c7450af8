/*
 * Order response: BaseEntity plus a ShoppingData payload holding the total amount.
 */
package nom.amixuse.huiying.model;

/**
 * 下单接口
 */

public class Shopping extends BaseEntity {

    public ShoppingData data;


    public ShoppingData getData() {
        return data;
    }

    public void setData(ShoppingData data) {
        this.data = data;
    }

    public class ShoppingData{
        /**
         * A boxed Double, so it is null when unset, and unboxing it into a double would then
         * throw.
         */
        public Double total_amount;

        public Double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(Double total_amount) {
            this.total_amount = total_amount;
        }
    }
}
