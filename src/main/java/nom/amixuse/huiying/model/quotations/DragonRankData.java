/*
 * Models one response as a status code, message and event string at the top, plus a DataBean
 * holding one InfoBean summary and separate BuyBean and SellBean lists. Unlike the plan models, it
 * does not extend BaseEntity, so it declares its own code and message fields. Every member is a
 * public field, and most also have pass-through accessors. The nested classes are static, so they
 * can be created without an enclosing instance.
 */
package nom.amixuse.huiying.model.quotations;

import java.util.List;

public class DragonRankData {

    public int code;
    public DataBean data;
    /**
     * The accessors for message are named getMsg and setMsg rather than after the field. JavaBeans
     * introspection therefore sees a property called msg, while anything that reads fields
     * directly sees message.
     */
    public String message;
    /**
     * event has no getter or setter, so it can be reached only through the public field.
     */
    public String event;
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return message;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    /**
     * DataBean is static, so new DataBean() works without a DragonRankData instance, and its info,
     * buy and sell fields stay null until set.
     */
    public static class DataBean {

        public InfoBean info;
        public List<BuyBean> buy;
        public List<SellBean> sell;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<BuyBean> getBuy() {
            return buy;
        }

        public void setBuy(List<BuyBean> buy) {
            this.buy = buy;
        }

        public List<SellBean> getSell() {
            return sell;
        }

        public void setSell(List<SellBean> sell) {
            this.sell = sell;
        }

        public static class InfoBean {

            public String ts_code;
            public String name;
            public double close;
            public double pct_change;
            public double turnover_rate;
            /**
             * amount is a float while the neighbouring price and amount fields are doubles. Values
             * read from it carry float precision of roughly seven significant digits, and
             * arithmetic mixing it with those fields widens it to double.
             */
            public float amount;
            public String bank;
            public double buy_amount;
            public double sell_amount;
            public double net_amount;
            public double float_values;
            /**
             * trade_date is kept as a String, so any ordering or date arithmetic needs parsing by
             * the caller.
             */
            public String trade_date;
            /**
             * is_my_stock is an int rather than a boolean, and the class sets no range for it.
             */
            public int is_my_stock;
            /**
             * top_list is a list of plain strings, and this class gives its entries no further
             * structure.
             */
            public List<String> top_list;

            public String getTs_code() {
                return ts_code;
            }

            public void setTs_code(String ts_code) {
                this.ts_code = ts_code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getClose() {
                return close;
            }

            public void setClose(double close) {
                this.close = close;
            }

            public double getPct_change() {
                return pct_change;
            }

            public void setPct_change(double pct_change) {
                this.pct_change = pct_change;
            }

            public double getTurnover_rate() {
                return turnover_rate;
            }

            public void setTurnover_rate(double turnover_rate) {
                this.turnover_rate = turnover_rate;
            }

            public float getAmount() {
                return amount;
            }

            public void setAmount(float amount) {
                this.amount = amount;
            }

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public double getBuy_amount() {
                return buy_amount;
            }

            public void setBuy_amount(double buy_amount) {
                this.buy_amount = buy_amount;
            }

            public double getSell_amount() {
                return sell_amount;
            }

            public void setSell_amount(double sell_amount) {
                this.sell_amount = sell_amount;
            }

            public double getNet_amount() {
                return net_amount;
            }

            public void setNet_amount(double net_amount) {
                this.net_amount = net_amount;
            }

            public double getFloat_values() {
                return float_values;
            }

            public void setFloat_values(double float_values) {
                this.float_values = float_values;
            }

            public String getTrade_date() {
                return trade_date;
            }

            public void setTrade_date(String trade_date) {
                this.trade_date = trade_date;
            }

            public int getIs_my_stock() {
                return is_my_stock;
            }

            public void setIs_my_stock(int is_my_stock) {
                this.is_my_stock = is_my_stock;
            }

            public List<String> getTop_list() {
                return top_list;
            }

            public void setTop_list(List<String> top_list) {
                this.top_list = top_list;
            }
        }

        /**
         * BuyBean and SellBean declare the same four fields with the same types but are separate
         * classes. A List<BuyBean> therefore cannot be passed where a List<SellBean> is expected,
         * so code handling both sides must be written for each or map one to the other.
         */
        public static class BuyBean {

            public String exalter;
            public double buy_sum;
            public double sell_sum;
            /**
             * rate is stored as given, and nothing here derives it from buy_sum and sell_sum.
             */
            public double rate;

            public String getExalter() {
                return exalter;
            }

            public void setExalter(String exalter) {
                this.exalter = exalter;
            }

            public double getBuy_sum() {
                return buy_sum;
            }

            public void setBuy_sum(double buy_sum) {
                this.buy_sum = buy_sum;
            }

            public double getSell_sum() {
                return sell_sum;
            }

            public void setSell_sum(double sell_sum) {
                this.sell_sum = sell_sum;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }
        }

        public static class SellBean {

            public String exalter;
            public double buy_sum;
            public double sell_sum;
            public double rate;

            public String getExalter() {
                return exalter;
            }

            public void setExalter(String exalter) {
                this.exalter = exalter;
            }

            public double getBuy_sum() {
                return buy_sum;
            }

            public void setBuy_sum(double buy_sum) {
                this.buy_sum = buy_sum;
            }

            public double getSell_sum() {
                return sell_sum;
            }

            public void setSell_sum(double sell_sum) {
                this.sell_sum = sell_sum;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }
        }
    }
}
