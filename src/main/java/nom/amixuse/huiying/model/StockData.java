/*
 * Flat holder for one stock message: send type, group id, sender image, id and name, a mobile
 * value, and the stock code, price, text, use_hyb amount and key. Every field is a String,
 * including stock_price and use_hyb, which StockConsult keeps as doubles. Moving data across
 * therefore needs parsing and a plan for null or bad text. The getters and setters only read and
 * write the public fields.
 */
package nom.amixuse.huiying.model;

/**
 * 卖家股票的bean类
 */

public class StockData {

    public String send_type;
    public String group_id;
    public String u_img;
    public String u_id;
    public String u_name;
    /**
     * A String rather than a boolean, and its accepted values are not defined in this class.
     */
    public String is_mobile;
    public String stock_code;
    public String stock_price;
    public String say;
    public String use_hyb;
    public String md5_key;

    public String getGroup_id() {
        return group_id;
    }

    public String getIs_mobile() {
        return is_mobile;
    }

    public String getMd5_key() {
        return md5_key;
    }

    public String getSay() {
        return say;
    }

    public String getSend_type() {
        return send_type;
    }

    public String getStock_code() {
        return stock_code;
    }

    public String getStock_price() {
        return stock_price;
    }

    public String getU_id() {
        return u_id;
    }

    public String getU_img() {
        return u_img;
    }

    public String getU_name() {
        return u_name;
    }

    public String getUse_hyb() {
        return use_hyb;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setIs_mobile(String is_mobile) {
        this.is_mobile = is_mobile;
    }

    public void setMd5_key(String md5_key) {
        this.md5_key = md5_key;
    }

    public void setSay(String say) {
        this.say = say;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public void setStock_price(String stock_price) {
        this.stock_price = stock_price;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public void setU_img(String u_img) {
        this.u_img = u_img;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public void setUse_hyb(String use_hyb) {
        this.use_hyb = use_hyb;
    }
}
