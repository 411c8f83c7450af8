/*
 * Holds a paged response: a numeric code, a message, the page, limit, count and total_page
 * integers, and a list of quote rows. The nested DataBean mirrors HotOptionalData.DataBean but
 * adds money, drops sn_code and stores cap as a String. Both the outer class and the row implement
 * Serializable, so a whole page, list included, can go through Java serialization as long as the
 * list implementation is serializable too. Every field is public, and its getter and setter read
 * or write it directly with no checks. The paging numbers are independent fields; nothing here
 * computes one from another or keeps them consistent.
 */
package nom.amixuse.huiying.model.quotations;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and bytes written with the old shape then fail to
 * deserialize with InvalidClassException.
 */
public class KeChuangRangkData implements Serializable {

    public int code;
    /**
     * count, limit, page and total_page default to 0, so a page holding 0 cannot be told apart
     * from one never set.
     */
    public int count;
    public int limit;
    public String msg;
    public int page;
    /**
     * Stored exactly as set. Nothing checks that page stays within 1 to total_page or that data
     * holds at most limit rows; any such bound is up to the code that fills or reads these fields.
     */
    public int total_page;
    /**
     * Serializing this object also serializes the list and each DataBean in it, and a null list is
     * written as null.
     */
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The list is kept by reference, so later changes to the caller's list appear here and in any
     * later serialization of this object.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must stay Serializable for the outer object's list to serialize. It also declares no
     * serialVersionUID, so the same shape-change rule applies to rows.
     */
    public static class DataBean implements Serializable {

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
        public String bank;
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
        /**
         * cap is a String here but a double in HotOptionalData.DataBean, so moving it between the
         * two types needs parsing or formatting. Double.parseDouble throws NullPointerException on
         * null and NumberFormatException on a non-numeric string.
         */
        public String cap;
        public double close;
        public String code;
        public String date;
        public double high;
        /**
         * An int rather than a boolean, so any integer value is kept; unset rows read 0.
         */
        public int is_my_stock;
        public double issued;
        public double low;
        /**
         * Of the three row types shown, only this one has money, and it defaults to 0.
         */
        public double money;
        public String name;
        public double now;
        public double open;
        public double pbMRQ;
        public double pcfNcfTTM;
        public double pct;
        public double pctChg;
        public double peTTM;
        public double psTTM;
        public double sell;
        public String time;
        public double turn;
        public double turnover;
        /**
         * volume is a double, unlike the int numbered volumes, so totals over 2147483647 fit here.
         */
        public double volume;

        /**
         * The accessors below do no conversion; each returns or assigns exactly one field.
         */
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

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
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

        public String getCap() {
            return cap;
        }

        /**
         * Accepts any string, including null or an empty string, with no parsing.
         */
        public void setCap(String cap) {
            this.cap = cap;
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

        public int getIs_my_stock() {
            return is_my_stock;
        }

        public void setIs_my_stock(int is_my_stock) {
            this.is_my_stock = is_my_stock;
        }

        public double getIssued() {
            return issued;
        }

        public void setIssued(double issued) {
            this.issued = issued;
        }

        public double getLow() {
            return low;
        }

        public void setLow(double low) {
            this.low = low;
        }

        public double getMoney() {
            return money;
        }

        /**
         * Stores the value as given; no relation to price or volume is enforced.
         */
        public void setMoney(double money) {
            this.money = money;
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

        public double getPbMRQ() {
            return pbMRQ;
        }

        public void setPbMRQ(double pbMRQ) {
            this.pbMRQ = pbMRQ;
        }

        public double getPcfNcfTTM() {
            return pcfNcfTTM;
        }

        public void setPcfNcfTTM(double pcfNcfTTM) {
            this.pcfNcfTTM = pcfNcfTTM;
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

        public double getPeTTM() {
            return peTTM;
        }

        public void setPeTTM(double peTTM) {
            this.peTTM = peTTM;
        }

        public double getPsTTM() {
            return psTTM;
        }

        public void setPsTTM(double psTTM) {
            this.psTTM = psTTM;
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

        public double getTurn() {
            return turn;
        }

        public void setTurn(double turn) {
            this.turn = turn;
        }

        public double getTurnover() {
            return turnover;
        }

        public void setTurnover(double turnover) {
            this.turnover = turnover;
        }

        public double getVolume() {
            return volume;
        }

        /**
         * Like the other setters, it changes only its own field and returns nothing.
         */
        public void setVolume(double volume) {
            this.volume = volume;
        }
    }
}
