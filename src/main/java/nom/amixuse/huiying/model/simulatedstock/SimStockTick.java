/*
 * Models one stock snapshot: a BaseEntity wrapper whose data holds a five-level quote book
 * (TickInfoBean) and a summary of the stock's price and trading figures (StockInfoBean). A reader
 * goes data, then either tickInfo or stockInfo, and each level may be null because nothing here
 * builds it. All fields are public and have getters and setters that return or assign them
 * unchanged, with no parsing, rounding or checks. Every price and volume is a String, so numeric
 * use needs parsing by the caller, and entrusted_num is the only int in StockInfoBean.
 */
package nom.amixuse.huiying.model.simulatedstock;

import nom.amixuse.huiying.model.BaseEntity;

public class SimStockTick extends BaseEntity {
  /**
   * Null until set, so callers must check it before reaching tickInfo or stockInfo.
   */
  public DataBean data;

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  /**
   * Groups the two halves of the snapshot; each can be set or left null on its own, so a caller
   * showing only the quote book should not assume stockInfo is present, and the reverse.
   */
  public static class DataBean {
    public TickInfoBean tickInfo;
    public StockInfoBean stockInfo;

    public TickInfoBean getTickInfo() {
      return tickInfo;
    }

    public void setTickInfo(TickInfoBean tickInfo) {
      this.tickInfo = tickInfo;
    }

    public StockInfoBean getStockInfo() {
      return stockInfo;
    }

    public void setStockInfo(StockInfoBean stockInfo) {
      this.stockInfo = stockInfo;
    }

    /** Five levels of ask (a) and bid (b) prices (_p) and volumes (_v). */
    public static class TickInfoBean {
      /**
       * Each side has five levels with one price and one volume field per level, twenty Strings in
       * all; there is no array form, so code looping over levels must map the index to the named
       * getter, e.g. level 3 of the b side is getB3_p and getB3_v.
       */
      public String a1_p;
      public String a1_v;
      public String a2_p;
      public String a2_v;
      public String a3_p;
      public String a3_v;
      public String a4_p;
      public String a4_v;
      public String a5_p;
      public String a5_v;
      /**
       * The a and b groups are independent fields, and nothing checks that a price has its
       * matching volume set or that levels are filled in order.
       */
      public String b1_p;
      public String b1_v;
      public String b2_p;
      public String b2_v;
      public String b3_p;
      public String b3_v;
      public String b4_p;
      public String b4_v;
      public String b5_p;
      public String b5_v;

      public String getA1_p() {
        return a1_p;
      }

      public void setA1_p(String a1_p) {
        this.a1_p = a1_p;
      }

      public String getA1_v() {
        return a1_v;
      }

      public void setA1_v(String a1_v) {
        this.a1_v = a1_v;
      }

      public String getA2_p() {
        return a2_p;
      }

      public void setA2_p(String a2_p) {
        this.a2_p = a2_p;
      }

      public String getA2_v() {
        return a2_v;
      }

      public void setA2_v(String a2_v) {
        this.a2_v = a2_v;
      }

      public String getA3_p() {
        return a3_p;
      }

      public void setA3_p(String a3_p) {
        this.a3_p = a3_p;
      }

      public String getA3_v() {
        return a3_v;
      }

      public void setA3_v(String a3_v) {
        this.a3_v = a3_v;
      }

      public String getA4_p() {
        return a4_p;
      }

      public void setA4_p(String a4_p) {
        this.a4_p = a4_p;
      }

      public String getA4_v() {
        return a4_v;
      }

      public void setA4_v(String a4_v) {
        this.a4_v = a4_v;
      }

      public String getA5_p() {
        return a5_p;
      }

      public void setA5_p(String a5_p) {
        this.a5_p = a5_p;
      }

      public String getA5_v() {
        return a5_v;
      }

      public void setA5_v(String a5_v) {
        this.a5_v = a5_v;
      }

      public String getB1_p() {
        return b1_p;
      }

      public void setB1_p(String b1_p) {
        this.b1_p = b1_p;
      }

      public String getB1_v() {
        return b1_v;
      }

      public void setB1_v(String b1_v) {
        this.b1_v = b1_v;
      }

      public String getB2_p() {
        return b2_p;
      }

      public void setB2_p(String b2_p) {
        this.b2_p = b2_p;
      }

      public String getB2_v() {
        return b2_v;
      }

      public void setB2_v(String b2_v) {
        this.b2_v = b2_v;
      }

      public String getB3_p() {
        return b3_p;
      }

      public void setB3_p(String b3_p) {
        this.b3_p = b3_p;
      }

      public String getB3_v() {
        return b3_v;
      }

      public void setB3_v(String b3_v) {
        this.b3_v = b3_v;
      }

      public String getB4_p() {
        return b4_p;
      }

      public void setB4_p(String b4_p) {
        this.b4_p = b4_p;
      }

      public String getB4_v() {
        return b4_v;
      }

      public void setB4_v(String b4_v) {
        this.b4_v = b4_v;
      }

      public String getB5_p() {
        return b5_p;
      }

      public void setB5_p(String b5_p) {
        this.b5_p = b5_p;
      }

      public String getB5_v() {
        return b5_v;
      }

      public void setB5_v(String b5_v) {
        this.b5_v = b5_v;
      }
    }

    /**
     * Prices and counts are held as separate strings as given; for instance pre_close and close
     * are two fields, so a figure such as close minus pre_close has to be computed by the caller
     * after parsing both.
     */
    public static class StockInfoBean {
      public String date;
      public String stock_name;
      /**
       * high_limit and low_limit are kept as text next to high and low; nothing here compares them
       * or keeps any price inside these bounds.
       */
      public String high_limit;
      public String money;
      public String close;
      /**
       * Text rather than a boolean, so a caller testing it must compare its string value instead
       * of relying on a true/false type.
       */
      public String paused;
      public String avg;
      public String high;
      public String volume;
      /**
       * Uses camelCase like dealNum, unlike the snake_case of most fields, so anything that
       * matches these fields by name must use each spelling exactly.
       */
      public String dealAmount;
      public String pre_close;
      public String dealNum;
      public String open;
      public String low_limit;
      public String low;
      /**
       * The only int in this class, so an unset value reads as 0 rather than null and cannot be
       * told apart from a real zero.
       */
      public int entrusted_num;

      public String getDate() {
        return date;
      }

      public void setDate(String date) {
        this.date = date;
      }

      public String getStock_name() {
        return stock_name;
      }

      public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
      }

      public String getHigh_limit() {
        return high_limit;
      }

      public void setHigh_limit(String high_limit) {
        this.high_limit = high_limit;
      }

      public String getMoney() {
        return money;
      }

      public void setMoney(String money) {
        this.money = money;
      }

      public String getClose() {
        return close;
      }

      public void setClose(String close) {
        this.close = close;
      }

      public String getPaused() {
        return paused;
      }

      public void setPaused(String paused) {
        this.paused = paused;
      }

      public String getAvg() {
        return avg;
      }

      public void setAvg(String avg) {
        this.avg = avg;
      }

      public String getHigh() {
        return high;
      }

      public void setHigh(String high) {
        this.high = high;
      }

      public String getVolume() {
        return volume;
      }

      public void setVolume(String volume) {
        this.volume = volume;
      }

      public String getDealAmount() {
        return dealAmount;
      }

      public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
      }

      public String getPre_close() {
        return pre_close;
      }

      public void setPre_close(String pre_close) {
        this.pre_close = pre_close;
      }

      public String getDealNum() {
        return dealNum;
      }

      public void setDealNum(String dealNum) {
        this.dealNum = dealNum;
      }

      public String getOpen() {
        return open;
      }

      public void setOpen(String open) {
        this.open = open;
      }

      public String getLow_limit() {
        return low_limit;
      }

      public void setLow_limit(String low_limit) {
        this.low_limit = low_limit;
      }

      public String getLow() {
        return low;
      }

      public void setLow(String low) {
        this.low = low;
      }

      public int getEntrusted_num() {
        return entrusted_num;
      }

      public void setEntrusted_num(int entrusted_num) {
        this.entrusted_num = entrusted_num;
      }
    }
  }
}
