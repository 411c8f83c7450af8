/*
 * Wraps a list of order rows under the shared BaseEntity reply base. Rows expose their fields only
 * through plain getters, with no setters and no conversion.
 */
package nom.amixuse.huiying.model.simulatedstock;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * The user's orders of one status (status 0: not filled yet, so still cancellable).
 */
public class SimCancel extends BaseEntity {
    /**
     * Left null unless something assigns it, because nothing here initializes the list; check it
     * before iterating.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String stock_name;
        public String deal_type;
        public String create_time;
        /**
         * Prices and quantities are Strings, so parse them before any arithmetic;
         * Double.parseDouble throws NumberFormatException on text that is not a number.
         */
        public String entrusted_price;
        public String entrusted_num;
        public String deal_price;
        public String deal_num;
        /**
         * Unlike the text fields, status is an int, so it can be switched on or compared directly.
         */
        public int status;

        public int getId() {
            return id;
        }

        public String getStock_name() {
            return stock_name;
        }

        public String getDeal_type() {
            return deal_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEntrusted_price() {
            return entrusted_price;
        }

        public String getEntrusted_num() {
            return entrusted_num;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public String getDeal_num() {
            return deal_num;
        }

        public int getStatus() {
            return status;
        }
    }
}
