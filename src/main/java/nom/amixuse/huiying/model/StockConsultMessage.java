package nom.amixuse.huiying.model;

import com.google.gson.annotations.SerializedName;

public class StockConsultMessage extends BaseChatMessageEntity {

    @SerializedName("stock_code")
    public String mStockCode;
    @SerializedName("stock_price")
    public String mStockPrice;
    @SerializedName("use_hyb")
    public String mUseHyb;
    @SerializedName("md5_key")
    public String mMd5Key;
    /**
     * Read from the key say; price and use_hyb above stay strings.
     */
    @SerializedName("say")
    public String mSay;

}
