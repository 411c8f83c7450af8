/*
 * Holds one stock question entry with code, price, text, use_hyb amount, key, time, user name and
 * reply flag, and gives entries a sort order. compareTo puts a larger use_hyb first and, on a tie,
 * the smaller timeFormat first. So Collections.sort on a list gives the highest use_hyb first, and
 * the oldest first among equal amounts.
 */
package nom.amixuse.huiying.model;

import nom.amixuse.huiying.utils.MyLog;

public class StockConsult implements Comparable<StockConsult> {
    public String stock_code;
    public double stock_price;
    public String say;
    public double use_hyb;
    public String md5_key;
    public long timeFormat;
    public String u_name;
    public boolean isReply;

    public StockConsult() {
    }

    /**
     * Stores the arguments in field order without checks, and null strings are kept as given.
     */
    public StockConsult(String stock_code, double stock_price, String say, double use_hyb, String md5_key, long timeFormat, String u_name, boolean isReply) {
        this.stock_code = stock_code;
        this.stock_price = stock_price;
        this.say = say;
        this.use_hyb = use_hyb;
        this.md5_key = md5_key;
        this.timeFormat = timeFormat;
        this.u_name = u_name;
        this.isReply = isReply;
    }

    @Override
    public int compareTo(StockConsult o) {
        int dividend1 = 0;//use_hyb比较的值
        int dividend2 = 0;//时间比较的值


        // Returns 1 when the other entry has more use_hyb, which places this one after it. With
        // this at 5 and o at 8 the result is 1, so o sorts first.
        if (o.use_hyb > this.use_hyb) {
            // Every comparison passes one message to MyLog.e here, and a tie passes a second
            // below, so sorting logs one or two messages per comparison made.
            MyLog.e("a0fai131fa", o.use_hyb + "比" + this.use_hyb + "大");
            dividend1 = 1;
        } else if (o.use_hyb == this.use_hyb) {
            MyLog.e("a0fai131fa", o.use_hyb + "和" + this.use_hyb + "相等");
            dividend1 = 0;
        } else {
            MyLog.e("a0fai131fa", o.use_hyb + "比" + this.use_hyb + "小");
            dividend1 = -1;
        }

        // Only an exact tie on use_hyb reaches the time check. With both at 5, this.timeFormat at
        // 100 and o.timeFormat at 200 give -1, so the earlier entry sorts first.
        if (dividend1 == 0) {
            if (o.timeFormat > this.timeFormat) {
                MyLog.e("a0fai131fa", o.timeFormat + "比" + this.timeFormat + "大" + "    星辰币是：" + o.use_hyb);
                dividend2 = -1;
            } else if (o.timeFormat == this.timeFormat) {
                MyLog.e("a0fai131fa", o.timeFormat + "和" + this.timeFormat + "一样" + "    星辰币是：" + o.use_hyb);
                dividend2 = 0;
            } else {
                MyLog.e("a0fai131fa", o.timeFormat + "比" + this.timeFormat + "小" + "    星辰币是：" + o.use_hyb);
                dividend2 = 1;
            }
            return dividend2;
        } else {
            return dividend1;
        }


    }





    public String getMd5_key() {
        return md5_key;
    }

    public String getSay() {
        return say;
    }

    public String getStock_code() {
        return stock_code;
    }

    public double getStock_price() {
        return stock_price;
    }

    public long getTimeFormat() {
        return timeFormat;
    }

    public String getU_name() {
        return u_name;
    }

    public double getUse_hyb() {
        return use_hyb;
    }

    public boolean isReply() {
        return isReply;
    }

    public void setMd5_key(String md5_key) {
        this.md5_key = md5_key;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public void setSay(String say) {
        this.say = say;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public void setStock_price(double stock_price) {
        this.stock_price = stock_price;
    }

    public void setTimeFormat(long timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public void setUse_hyb(double use_hyb) {
        this.use_hyb = use_hyb;
    }
}
