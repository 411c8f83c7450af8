/*
 * Response model carrying a WeixinData as data. Its accessors are named getWeixinData and
 * setWeixinData but both use the data field.
 */
package nom.amixuse.huiying.model;

public class Wxpay extends BaseEntity {

    public WeixinData data;

    public WeixinData getWeixinData() {
        return data;
    }

    public void setWeixinData(WeixinData data) {
        this.data = data;
    }


}
