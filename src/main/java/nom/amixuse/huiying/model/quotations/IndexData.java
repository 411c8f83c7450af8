/*
 * Holds an envelope with a numeric code, an event string, a message and a list of quote rows. Each
 * row, the nested DataBean, carries five numbered ask and bid prices with volumes, plus open,
 * high, low, close, current price and change figures. Fields are public and paired with getters
 * and setters that assign or return them directly. The exceptions are that event has no accessors
 * and that the message accessors are named getMsg and setMsg. The row type lacks the valuation,
 * cap and flag fields of HotOptionalData.DataBean, and its turnover is a float.
 */
package nom.amixuse.huiying.model.quotations;

import java.util.List;

public class IndexData {

    public int code;
    /**
     * No getter or setter exists for event, so it is read and written only through this public
     * field.
     */
    public String event;
    /**
     * getMsg and setMsg read and write this field, so code using either the accessor pair or the
     * field name message sees one shared value.
     */
    public String message;
    /**
     * Stored by reference with no copy, and null until set.
     */
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns message; this class declares no field named msg.
     */
    public String getMsg() {
        return message;
    }

    /**
     * Overwrites message, and passing null clears it.
     */
    public void setMsg(String msg) {
        this.message = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each price field pairs by number with the int volume field of the same number, such as bid2
     * with bid2_volume. Unset numeric fields read 0 and unset strings read null.
     */
    public static class DataBean {

        public double ask1;
        public int ask1_volume;
        public double ask2;
        public int ask2_volume;
        public double ask3;
        public int ask3_volume;
        public double ask4;
        public int ask4_volume;
        public double ask5;
        public int ask5_volume;
        public double bid1;
        public int bid1_volume;
        public double bid2;
        public int bid2_volume;
        public double bid3;
        public int bid3_volume;
        public double bid4;
        public int bid4_volume;
        public double bid5;
        public int bid5_volume;
        public double buy;
        public double close;
        /**
         * This String code is separate from the outer class's int code: the two share a name but
         * not a type or storage.
         */
        public String code;
        public String date;
        public double high;
        public double low;
        public String name;
        public double now;
        public double open;
        public double pct;
        public double pctChg;
        public double sell;
        public String time;
        /**
         * turnover is a float, which keeps about seven significant digits, so a large figure is
         * rounded when stored. For example, 123456789 becomes 123456792.
         */
        public float turnover;
        /**
         * As a double, volume can hold totals beyond the int range that limits the numbered
         * volumes.
         */
        public double volume;

        public double getAsk1() {
            return ask1;
        }

        public void setAsk1(double ask1) {
            this.ask1 = ask1;
        }

        public int getAsk1_volume() {
            return ask1_volume;
        }

        public void setAsk1_volume(int ask1_volume) {
            this.ask1_volume = ask1_volume;
        }

        public double getAsk2() {
            return ask2;
        }

        public void setAsk2(double ask2) {
            this.ask2 = ask2;
        }

        public int getAsk2_volume() {
            return ask2_volume;
        }

        public void setAsk2_volume(int ask2_volume) {
            this.ask2_volume = ask2_volume;
        }

        public double getAsk3() {
            return ask3;
        }

        public void setAsk3(double ask3) {
            this.ask3 = ask3;
        }

        public int getAsk3_volume() {
            return ask3_volume;
        }

        public void setAsk3_volume(int ask3_volume) {
            this.ask3_volume = ask3_volume;
        }

        public double getAsk4() {
            return ask4;
        }

        public void setAsk4(double ask4) {
            this.ask4 = ask4;
        }

        public int getAsk4_volume() {
            return ask4_volume;
        }

        public void setAsk4_volume(int ask4_volume) {
            this.ask4_volume = ask4_volume;
        }

        public double getAsk5() {
            return ask5;
        }

        public void setAsk5(double ask5) {
            this.ask5 = ask5;
        }

        public int getAsk5_volume() {
            return ask5_volume;
        }

        public void setAsk5_volume(int ask5_volume) {
            this.ask5_volume = ask5_volume;
        }

        public double getBid1() {
            return bid1;
        }

        public void setBid1(double bid1) {
            this.bid1 = bid1;
        }

        public int getBid1_volume() {
            return bid1_volume;
        }

        public void setBid1_volume(int bid1_volume) {
            this.bid1_volume = bid1_volume;
        }

        public double getBid2() {
            return bid2;
        }

        public void setBid2(double bid2) {
            this.bid2 = bid2;
        }

        public int getBid2_volume() {
            return bid2_volume;
        }

        public void setBid2_volume(int bid2_volume) {
            this.bid2_volume = bid2_volume;
        }

        public double getBid3() {
            return bid3;
        }

        public void setBid3(double bid3) {
            this.bid3 = bid3;
        }

        public int getBid3_volume() {
            return bid3_volume;
        }

        public void setBid3_volume(int bid3_volume) {
            this.bid3_volume = bid3_volume;
        }

        public double getBid4() {
            return bid4;
        }

        public void setBid4(double bid4) {
            this.bid4 = bid4;
        }

        public int getBid4_volume() {
            return bid4_volume;
        }

        public void setBid4_volume(int bid4_volume) {
            this.bid4_volume = bid4_volume;
        }

        public double getBid5() {
            return bid5;
        }

        public void setBid5(double bid5) {
            this.bid5 = bid5;
        }

        public int getBid5_volume() {
            return bid5_volume;
        }

        public void setBid5_volume(int bid5_volume) {
            this.bid5_volume = bid5_volume;
        }

        public double getBuy() {
            return buy;
        }

        public void setBuy(double buy) {
            this.buy = buy;
        }

        public double getClose() {
            return close;
        }

        public void setClose(double close) {
            this.close = close;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getHigh() {
            return high;
        }

        public void setHigh(double high) {
            this.high = high;
        }

        public double getLow() {
            return low;
        }

        public void setLow(double low) {
            this.low = low;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getNow() {
            return now;
        }

        public void setNow(double now) {
            this.now = now;
        }

        public double getOpen() {
            return open;
        }

        public void setOpen(double open) {
            this.open = open;
        }

        public double getPct() {
            return pct;
        }

        public void setPct(double pct) {
            this.pct = pct;
        }

        public double getPctChg() {
            return pctChg;
        }

        public void setPctChg(double pctChg) {
            this.pctChg = pctChg;
        }

        public double getSell() {
            return sell;
        }

        public void setSell(double sell) {
            this.sell = sell;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Returns the stored float. Widening it to double afterwards does not restore digits lost
         * when it was stored.
         */
        public float getTurnover() {
            return turnover;
        }

        /**
         * Takes a float, so passing a double needs an explicit cast, which drops precision as
         * described at the field.
         */
        public void setTurnover(float turnover) {
            this.turnover = turnover;
        }

        public double getVolume() {
            return volume;
        }

        /**
         * A plain assignment with no check, so a negative or NaN volume is stored as given.
         */
        public void setVolume(double volume) {
            this.volume = volume;
        }
    }
}
