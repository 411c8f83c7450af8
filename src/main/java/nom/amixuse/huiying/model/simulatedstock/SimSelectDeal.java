/*
 * Models a paged list of simulated-stock deal records: the outer wrapper extends BaseEntity and
 * holds a DataBeanX page, which carries paging counters and a List of per-deal DataBean entries.
 * Reading goes outer data, then page data, then each entry, and any of these levels may be null
 * because nothing here creates them. Every field is public with a plain getter and setter that
 * assign or return it unchanged, and no method checks ranges or keeps the counters consistent with
 * the list size. Prices, amounts and quantities are Strings, while ids, status and activity type
 * are ints.
 */
package nom.amixuse.huiying.model.simulatedstock;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;

public class SimSelectDeal extends BaseEntity {
  /**
   * Null until assigned, so a chain such as getData().getData() needs a null check at both levels.
   */
  public DataBeanX data;

  public DataBeanX getData() {
    return data;
  }

  public void setData(DataBeanX data) {
    this.data = data;
  }

  /**
   * The paging counters are stored exactly as given; for example, total 45 with per_page 20 does
   * not make this class compute or verify a last_page of 3, and current_page is not bounded by
   * last_page here.
   */
  public static class DataBeanX {
    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
    /**
     * Stays null by default, and an empty list and a null list are distinct states that callers
     * must both handle.
     */
    public List<DataBean> data;

    public int getTotal() {
      return total;
    }

    public void setTotal(int total) {
      this.total = total;
    }

    public int getPer_page() {
      return per_page;
    }

    public void setPer_page(int per_page) {
      this.per_page = per_page;
    }

    public int getCurrent_page() {
      return current_page;
    }

    public void setCurrent_page(int current_page) {
      this.current_page = current_page;
    }

    public int getLast_page() {
      return last_page;
    }

    public void setLast_page(int last_page) {
      this.last_page = last_page;
    }

    public List<DataBean> getData() {
      return data;
    }

    /**
     * Stores the passed reference rather than a copy, so later changes to that list show through
     * getData.
     */
    public void setData(List<DataBean> data) {
      this.data = data;
    }

    public static class DataBean {
      public String update_time;
      public String deal_price;
      public int activity_type;
      public String deal_amount;
      public String stock_code;
      public String deal_type;
      public String create_time;
      public int user_id;
      public String deal_num;
      /**
       * Plain int defaulting to 0; the readable text sits separately in status_text and nothing
       * here keeps the two in step.
       */
      public int status;
      /**
       * A String that stays null unless assigned, so null means no value is present rather than
       * some time.
       */
      public String revoke_time;
      public int id;
      public String deal_time;
      public String entrusted_price;
      public String stock_name;
      public String entrusted_num;
      public String status_text;
      public String entrusted_amount;

      public String getUpdate_time() {
        return update_time;
      }

      public void setUpdate_time(String update_time) {
        this.update_time = update_time;
      }

      public String getDeal_price() {
        return deal_price;
      }

      public void setDeal_price(String deal_price) {
        this.deal_price = deal_price;
      }

      public int getActivity_type() {
        return activity_type;
      }

      public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
      }

      public String getDeal_amount() {
        return deal_amount;
      }

      public void setDeal_amount(String deal_amount) {
        this.deal_amount = deal_amount;
      }

      public String getStock_code() {
        return stock_code;
      }

      public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
      }

      public String getDeal_type() {
        return deal_type;
      }

      public void setDeal_type(String deal_type) {
        this.deal_type = deal_type;
      }

      public String getCreate_time() {
        return create_time;
      }

      public void setCreate_time(String create_time) {
        this.create_time = create_time;
      }

      public int getUser_id() {
        return user_id;
      }

      public void setUser_id(int user_id) {
        this.user_id = user_id;
      }

      public String getDeal_num() {
        return deal_num;
      }

      public void setDeal_num(String deal_num) {
        this.deal_num = deal_num;
      }

      public int getStatus() {
        return status;
      }

      public void setStatus(int status) {
        this.status = status;
      }

      public String getRevoke_time() {
        return revoke_time;
      }

      public void setRevoke_time(String revoke_time) {
        this.revoke_time = revoke_time;
      }

      public int getId() {
        return id;
      }

      public void setId(int id) {
        this.id = id;
      }

      public String getDeal_time() {
        return deal_time;
      }

      public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
      }

      public String getEntrusted_price() {
        return entrusted_price;
      }

      public void setEntrusted_price(String entrusted_price) {
        this.entrusted_price = entrusted_price;
      }

      public String getStock_name() {
        return stock_name;
      }

      public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
      }

      public String getEntrusted_num() {
        return entrusted_num;
      }

      public void setEntrusted_num(String entrusted_num) {
        this.entrusted_num = entrusted_num;
      }

      public String getStatus_text() {
        return status_text;
      }

      public void setStatus_text(String status_text) {
        this.status_text = status_text;
      }

      public String getEntrusted_amount() {
        return entrusted_amount;
      }

      public void setEntrusted_amount(String entrusted_amount) {
        this.entrusted_amount = entrusted_amount;
      }
    }
  }
}
