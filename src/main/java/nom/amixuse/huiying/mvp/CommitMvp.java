/*
 * Contract for checking out goods in the four steps its comments name: confirm order info, fetch
 * usable coupons, read the balance, then submit payment. A separate call checks whether a pay
 * password has been set.
 */
package nom.amixuse.huiying.mvp;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.MyMoney;
import nom.amixuse.huiying.model.Order;
import nom.amixuse.huiying.model.Usable;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.view.PasswordEditText;

public interface CommitMvp {
    interface view {
        //完成
        void onComplete(String tag);

        //错误
        void onError(String tag, Throwable throwable);


        /**
         * Has a parameter for the int type that checkOrderInfo takes, so one callback can serve
         * several kinds of order.
         */
        void checkOrderInfoResult(Order order, int type);

        void usableCouponResult(Usable usable);

        void myAmountResult(MyMoney myMoney);

        /**
         * Has parameters for the pay type and a PasswordEditText, matching the field that
         * goodsAppPay accepts, so a reply can reach the input it concerns.
         */
        void goodsAppPayResult(Wxpay wxPay, String payType, PasswordEditText passwordEditText);

        void checkIsSetPayPwdResult(BaseEntity baseEntity);
    }

    /**
     * ids and couponIds both go as Lists of Strings. addressId appears in both step one and step
     * four.
     */
    interface presenter {
        //确认订单信息(第一步)
        void checkOrderInfo(List<String> ids, String goodsId, String couponId, String addressId, int type);

        //查询可用优惠券(第二步)
        void usableCoupon(List<String> ids, String goodsId, int page, int pageSize);

        //我的财富(余额 第三步)
        void myAmount();

        //提交购买请求(第四步)
        void goodsAppPay(List<String> ids, List<String> couponIds, String addressId, String shippingId, String payId,
                         String fromAd, int isInvoice, String goodsId, String referer,
                         String encrypted, PasswordEditText passwordEditText);

        //判断是否设置支付密码
        void checkIsSetPayPwd();
    }
}
