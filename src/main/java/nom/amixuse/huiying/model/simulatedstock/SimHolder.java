/*
 * Wraps the reply in two levels: the outer data object holds the actual list of holdings, so
 * callers reach the rows through getData().getData(). Each row mixes int share counts with String
 * prices, values and ratios, and has getters only.
 */
package nom.amixuse.huiying.model.simulatedstock;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * A player's holdings, valued at the current quote.
 */
public class SimHolder extends BaseEntity {
    /**
     * Null by default, since nothing here initializes it; check it before making the second
     * getData call.
     */
    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            public String stock_code;
            public String stock_name;
            /**
             * These are two separate counts; nothing here ties usable_num to stock_num or checks
             * one against the other.
             */
            public int stock_num;
            public int usable_num;
            /**
             * Money values and ratios are Strings, so parse them before comparing or summing. Text
             * order differs from numeric order: "9.5" sorts after "10.2" as a string, but it is
             * the smaller number.
             */
            public String cost_price;
            public String now_price;
            public String freight_space_assets;
            public String freight_space_ratio;
            public String profit_loss_price;
            public String profit_loss_ratio;

            public String getStock_code() {
                return stock_code;
            }

            public String getStock_name() {
                return stock_name;
            }

            public int getStock_num() {
                return stock_num;
            }

            public int getUsable_num() {
                return usable_num;
            }

            public String getCost_price() {
                return cost_price;
            }

            public String getNow_price() {
                return now_price;
            }

            public String getFreight_space_assets() {
                return freight_space_assets;
            }

            public String getFreight_space_ratio() {
                return freight_space_ratio;
            }

            public String getProfit_loss_price() {
                return profit_loss_price;
            }

            public String getProfit_loss_ratio() {
                return profit_loss_ratio;
            }
        }
    }
}
