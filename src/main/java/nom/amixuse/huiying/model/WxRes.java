package nom.amixuse.huiying.model;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay request of a product order (BuyProduct's pay_id "13").
 */
public class WxRes {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
