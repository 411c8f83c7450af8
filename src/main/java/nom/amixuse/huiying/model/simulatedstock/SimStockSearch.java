/*
 * A list of matching stocks, each row holding a code and a name. Unlike the other simulated-stock
 * rows, these rows also have setters.
 */
package nom.amixuse.huiying.model.simulatedstock;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * Stocks whose code or name matches the typed text.
 */
public class SimStockSearch extends BaseEntity {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String stock_code;
        public String stock_name;

        public String getStock_code() {
            return stock_code;
        }

        /**
         * The setters change the row object in place, so any list that holds this same row sees
         * the new value.
         */
        public void setStock_code(String stock_code) {
            this.stock_code = stock_code;
        }

        public String getStock_name() {
            return stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name;
        }
    }
}
