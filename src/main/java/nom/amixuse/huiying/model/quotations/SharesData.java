/*
 * Holds one parsed quote response for a Shanghai or Shenzhen stock or fund. Gson reads it into the
 * outer envelope (int code, msg, data), and data holds one snapshot: prices, shares, ratios, five
 * price levels on each side with their volumes, and a few flags. Gson fills the fields by
 * reflection from JSON keys that match the field names exactly, apart from the one key renamed by
 * an annotation. Neither class computes or checks anything. Each accessor only reads or writes its
 * own field.
 */
package nom.amixuse.huiying.model.quotations;

import com.google.gson.annotations.SerializedName;

/**
 * 沪深股票及基金的静态、动态信息
 */
public class SharesData {

    /**
     * Gson sets this public field directly, not through setCode. If the key is missing it stays 0,
     * so a missing status and a real 0 look the same.
     */
    public int code;
    /**
     * Stays null when the JSON has no "data" key or has it as null, so callers must check it
     * before reading any price.
     */
    public DataBean data;
    /**
     * Gson matches on the exact field name, so the JSON key must be "msg" here, not "message" as
     * in the net-buy model.
     */
    public String msg;

    /**
     * A static nested class with an implicit no-arg constructor, so Gson can create it without an
     * enclosing SharesData instance.
     */
    public static class DataBean {
        /**
         * These strings are stored as sent. They are not trimmed, checked or changed to upper
         * case.
         */
        public String market;
        public String code;
        public String name;
        /**
         * A missing price key leaves 0.0, so a price of exactly 0 can't be told apart from an
         * absent one.
         */
        public double open;
        public double close;
        public double now;
        public double high;
        public double low;
        public String cap;//类型
        public String bank;//板块名，仅板块使用
        public double pbMRQ;//市净率
        public double peTTM;//市盈率
        /**
         * Amplitude, turn and the pct fields are taken as sent. Nothing here works them out from
         * open, close, high or low.
         */
        public double amplitude;
        public double turn;
        /**
         * A float keeps only about seven significant digits. A turnover of 123456789 sent as JSON
         * reads back as 123456792, while the double fields around it keep the full value.
         */
        public float turnover;
        public double total_share;
        public double float_share;
        public double free_share;
        public double avg_price;//均价
        public double pct;
        public double pctChg;
        /**
         * Stored as separate values next to low and high. Nothing here compares or links them.
         */
        public double low_2;
        public double high_2;
        public float bid_volume;//买盘
        public float ask_volume;//卖盘
        public double ratio;//量比
        /**
         * Volume and volume_hundred are set on their own. Neither is worked out from the other or
         * from the five levels.
         */
        public float volume;
        public float volume_hundred;

        /**
         * These accessors come before the fields they use. Java resolves fields anywhere in the
         * class body, so the order has no effect.
         */
        public double getUp_stop() {
            return up_stop;
        }

        public void setUp_stop(double up_stop) {
            this.up_stop = up_stop;
        }

        public double getDown_stop() {
            return down_stop;
        }

        public void setDown_stop(double down_stop) {
            this.down_stop = down_stop;
        }

        public double up_stop;//涨停价
        public double down_stop;//跌停价
        public double circ_mv;//流通市值总额（元）
        /**
         * A float like turnover and volume, so the same seven-digit precision applies.
         */
        public float grievance;//委比
        /**
         * 买卖五档盘口数据
         */
        public double ask1;
        /**
         * Each askN or bidN price pairs with the askN_volume or bidN_volume of the same N, from 1
         * to 5. For example, ask1 and ask1_volume make up the first ask level. The volumes are
         * ints, so Gson rejects a JSON number above 2147483647 or with a fraction, such as 100.5,
         * and the whole parse fails.
         */
        public int ask1_volume;
        public double ask2;
        public int ask2_volume;
        public double ask3;
        public int ask3_volume;
        public double ask4;
        public int ask4_volume;
        public double ask5;
        public int ask5_volume;
        /**
         * The bid side mirrors the ask side level by level. Nothing here orders the five prices or
         * checks that bid1 is below ask1.
         */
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

        /**
         * Kept as the raw string. No date parsing or time-zone handling is done here.
         */
        public String datetime;

        /**
         * The JSON key "price/volume/turnover" contains slashes and is not a valid Java name, so
         * the annotation maps it to this field. The field can be renamed safely, but changing the
         * annotation text breaks the mapping. The value stays one unsplit string.
         */
        @SerializedName("price/volume/turnover")
        public String _$PriceVolumeTurnover229;
        /**
         * 是否为我的自选股，1表示是
         */
        public int is_my_stock;
        /**
         * 市场平均静默市盈率
         */
        public double PEQUIET;
        /**
         * 市场市盈低估值市盈率
         */
        public double PEMOVE;


        /**
         * Gson writes the public fields directly and never calls these setters. Any logic added
         * here would not run during parsing.
         */
        public double getAmplitude() {
            return amplitude;
        }

        public void setAmplitude(double amplitude) {
            this.amplitude = amplitude;
        }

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

        public float getAsk_volume() {
            return ask_volume;
        }

        public void setAsk_volume(float ask_volume) {
            this.ask_volume = ask_volume;
        }

        public double getAvg_price() {
            return avg_price;
        }

        public void setAvg_price(double avg_price) {
            this.avg_price = avg_price;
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

        public float getBid_volume() {
            return bid_volume;
        }

        public void setBid_volume(float bid_volume) {
            this.bid_volume = bid_volume;
        }

        public String getCap() {
            return cap;
        }

        public void setCap(String cap) {
            this.cap = cap;
        }

        public double getCirc_mv() {
            return circ_mv;
        }

        public void setCirc_mv(double circ_mv) {
            this.circ_mv = circ_mv;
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

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }


        public double getFloat_share() {
            return float_share;
        }

        public void setFloat_share(double float_share) {
            this.float_share = float_share;
        }

        public float getGrievance() {
            return grievance;
        }

        public void setGrievance(float grievance) {
            this.grievance = grievance;
        }

        public double getHigh() {
            return high;
        }

        public void setHigh(double high) {
            this.high = high;
        }

        public double getHigh_2() {
            return high_2;
        }

        public void setHigh_2(double high_2) {
            this.high_2 = high_2;
        }

        public double getLow() {
            return low;
        }

        public void setLow(double low) {
            this.low = low;
        }

        public double getLow_2() {
            return low_2;
        }

        public void setLow_2(double low_2) {
            this.low_2 = low_2;
        }

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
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

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public double getTotal_share() {
            return total_share;
        }

        public void setTotal_share(double total_share) {
            this.total_share = total_share;
        }

        public double getTurn() {
            return turn;
        }

        public void setTurn(double turn) {
            this.turn = turn;
        }

        public float getTurnover() {
            return turnover;
        }

        public void setTurnover(float turnover) {
            this.turnover = turnover;
        }

        public float getVolume() {
            return volume;
        }

        public void setVolume(float volume) {
            this.volume = volume;
        }

        public float getVolume_hundred() {
            return volume_hundred;
        }

        public void setVolume_hundred(float volume_hundred) {
            this.volume_hundred = volume_hundred;
        }

        public int getIs_my_stock() {
            return is_my_stock;
        }

        public void setIs_my_stock(int is_my_stock) {
            this.is_my_stock = is_my_stock;
        }

        /**
         * The accessor names keep the field's odd prefix. The setter's parameter has a plain name
         * but assigns the same field.
         */
        public String get_$PriceVolumeTurnover229() {
            return _$PriceVolumeTurnover229;
        }

        public void set_$PriceVolumeTurnover229(String priceVolumeTurnover) {
            this._$PriceVolumeTurnover229 = priceVolumeTurnover;
        }

        /**
         * Gson matches JSON keys case-sensitively, so these upper-case fields are filled only from
         * the keys "PEQUIET" and "PEMOVE" written exactly so.
         */
        public double getPEQUIET() {
            return PEQUIET;
        }

        public void setPEQUIET(double PEQUIET) {
            this.PEQUIET = PEQUIET;
        }

        public double getPEMOVE() {
            return PEMOVE;
        }

        public void setPEMOVE(double PEMOVE) {
            this.PEMOVE = PEMOVE;
        }

        public double getFree_share() {
            return free_share;
        }

        public void setFree_share(double free_share) {
            this.free_share = free_share;
        }
    }

    /**
     * This is the envelope's int code. It is separate from the String code inside data, which has
     * its own getCode.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns whatever Gson left, so it can be null. See the field note.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The message text as sent. It is null if the key is absent.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
