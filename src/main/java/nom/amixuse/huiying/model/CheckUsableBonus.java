/*
 * Holds a Data payload on top of BaseEntity, with three int amounts and a list of bonus ids. Data
 * is a non-static inner class, so building one with new needs an enclosing CheckUsableBonus.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class CheckUsableBonus extends BaseEntity {
    public CheckUsableBonus.Data getData() {
        return this.data;
    }

    public void setData(CheckUsableBonus.Data data) {
        this.data = data;
    }

    public CheckUsableBonus.Data data;

    public class Data {
        public int goods_price;
        public int discount_amount;
        public int order_amount;
        /**
         * Ids here are Strings, unlike Bonus.bonus_ids, which holds Integers, so matching the two
         * needs a conversion such as Integer.toString or Integer.parseInt.
         */
        public List<String> bonus_id;

        public List<String> getBonus_id() {
            return this.bonus_id;
        }

        public int getDiscount_amount() {
            return this.discount_amount;
        }

        public int getGoods_price() {
            return this.goods_price;
        }

        public int getOrder_amount() {
            return this.order_amount;
        }

        public void setBonus_id(List<String> bonus_id) {
            this.bonus_id = bonus_id;
        }

        public void setDiscount_amount(int discount_amount) {
            this.discount_amount = discount_amount;
        }

        public void setGoods_price(int goods_price) {
            this.goods_price = goods_price;
        }

        public void setOrder_amount(int order_amount) {
            this.order_amount = order_amount;
        }
    }
}
