/*
 * Fills a WeChat PayReq from either of two server reply types and sends it through the IWXAPI that
 * the caller supplies.
 */
package nom.amixuse.huiying.pay.wxpay;

import androidx.fragment.app.FragmentManager;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import nom.amixuse.huiying.model.WeixinData;
import nom.amixuse.huiying.model.WxRes;
import nom.amixuse.huiying.utils.MyToast;

/**
 * Hands a server-made pay order to the WeChat app. WeChat answers through wxapi.WXPayEntryActivity.
 */
public class WeiXinUtil {

    /**
     * fragmentManager is unused. This overload and the WeixinData one copy the same seven fields,
     * in the same order, into pay.
     */
    public static void payWeiXin(FragmentManager fragmentManager, IWXAPI api, WxRes res) {
        pay(api, res.appid, res.partnerid, res.prepayid, res.packageValue, res.noncestr, res.timestamp, res.sign);
    }

    public static void payWeiXin(FragmentManager fragmentManager, IWXAPI api, WeixinData data) {
        pay(api, data.appid, data.partnerid, data.prepayid, data.packageValue, data.noncestr, data.timestamp, data.sign);
    }

    /**
     * Without the WeChat app a toast says so and nothing is sent.
     */
    public static void pay(IWXAPI api, String appId, String partnerId, String prepayId, String packageValue,
                           String nonceStr, String timeStamp, String sign) {
        // Checked before any request is built, so without the app nothing reaches the SDK.
        if (!api.isWXAppInstalled()) {
            MyToast.ShowToast("请先安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // None of the seven values is computed or checked here. sign must be the one issued
        // together with the other six, since they are passed on unchanged.
        api.sendReq(req);
    }
}
