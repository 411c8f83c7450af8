/*
 * WeChat pay request fields, all strings, read from the order reply.
 */
package nom.amixuse.huiying.model;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay request of an order.
 */
public class WeixinData {
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * Gson maps the JSON key package here, since package is a Java keyword.
     */
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
