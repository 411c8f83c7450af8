/*
 * Holds one user's simulated-stock account figures in a BaseEntity wrapper, reached through data.
 * The nested DataBean declares the same fifteen fields, with the same names and types, as
 * SimMyStockAssetsInfo.DataBean, yet the two are separate classes, so an instance of one cannot be
 * passed where the other is expected and values must be copied field by field. Getters and setters
 * assign and return values with no checks or conversion.
 */
package nom.amixuse.huiying.model.simulatedstock;

import nom.amixuse.huiying.model.BaseEntity;

public class SimUserStockInfo extends BaseEntity {
  /**
   * Null until assigned, so reading nested fields without a check throws NullPointerException.
   */
  public DataBean data;

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  /**
   * The three ints id, user_id and activity_type default to 0 and the other twelve String fields
   * to null, so figures such as total_assets need both a null check and parsing before any
   * arithmetic.
   */
  public static class DataBean {
    public String day_earnings;
    public String day_profit;
    public String frozen_assets;
    public String total_earnings;
    public String freight_space_ratio;
    public String original_assets;
    public int id;
    public int user_id;
    public String surplus_assets;
    public String head_img;
    public String freight_space_assets;
    public String total_profit;
    public String username;
    public String total_assets;
    public int activity_type;

    public String getDay_earnings() {
      return day_earnings;
    }

    public void setDay_earnings(String day_earnings) {
      this.day_earnings = day_earnings;
    }

    public String getDay_profit() {
      return day_profit;
    }

    public void setDay_profit(String day_profit) {
      this.day_profit = day_profit;
    }

    public String getFrozen_assets() {
      return frozen_assets;
    }

    public void setFrozen_assets(String frozen_assets) {
      this.frozen_assets = frozen_assets;
    }

    public String getTotal_earnings() {
      return total_earnings;
    }

    public void setTotal_earnings(String total_earnings) {
      this.total_earnings = total_earnings;
    }

    public String getFreight_space_ratio() {
      return freight_space_ratio;
    }

    public void setFreight_space_ratio(String freight_space_ratio) {
      this.freight_space_ratio = freight_space_ratio;
    }

    public String getOriginal_assets() {
      return original_assets;
    }

    public void setOriginal_assets(String original_assets) {
      this.original_assets = original_assets;
    }

    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

    public int getUser_id() {
      return user_id;
    }

    public void setUser_id(int user_id) {
      this.user_id = user_id;
    }

    public String getSurplus_assets() {
      return surplus_assets;
    }

    public void setSurplus_assets(String surplus_assets) {
      this.surplus_assets = surplus_assets;
    }

    public String getHead_img() {
      return head_img;
    }

    /**
     * Assigns the reference as given; null is accepted and simply clears the stored value.
     */
    public void setHead_img(String head_img) {
      this.head_img = head_img;
    }

    public String getFreight_space_assets() {
      return freight_space_assets;
    }

    public void setFreight_space_assets(String freight_space_assets) {
      this.freight_space_assets = freight_space_assets;
    }

    public String getTotal_profit() {
      return total_profit;
    }

    public void setTotal_profit(String total_profit) {
      this.total_profit = total_profit;
    }

    public String getUsername() {
      return username;
    }

    public void setUsername(String username) {
      this.username = username;
    }

    public String getTotal_assets() {
      return total_assets;
    }

    public void setTotal_assets(String total_assets) {
      this.total_assets = total_assets;
    }

    public int getActivity_type() {
      return activity_type;
    }

    public void setActivity_type(int activity_type) {
      this.activity_type = activity_type;
    }
  }
}
