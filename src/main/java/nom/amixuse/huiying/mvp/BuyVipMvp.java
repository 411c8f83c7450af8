/*
 * Contract between a VIP purchase screen and its presenter. Presenter calls start the work, and
 * results come back through the view callbacks for balance, VIP info, purchase, password check and
 * WeChat pay.
 */
package nom.amixuse.huiying.mvp;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.BuyVip;
import nom.amixuse.huiying.model.MyMoney;
import nom.amixuse.huiying.model.MyVip;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.view.PasswordEditText;

public interface BuyVipMvp {
    interface view {
        void myMoneyResult(MyMoney myMoneyResult);

        void myVipResult(MyVip myVipResult);

        void buyVipResult(BuyVip buyVipResult);

        void verifyPayPwdResult(BaseEntity baseEntity);

        /**
         * Has the same PasswordEditText type as getWeChatPay's last parameter, which lets the
         * presenter hand the input field back with the result.
         */
        void weChatPay(Wxpay wxpayResult, String pay_type, PasswordEditText passwordEditText);

        void onError();

        void complete();
    }

    interface presenter {
        void getData(String goodsId);

        void verifyPayPwd();

        /**
         * Takes twelve parameters, mostly Strings, so argument order matters: payType is the only
         * int, and the input field comes last.
         */
        void getWeChatPay(List<String> idList, List<String> nameList, String title, String subtitle, String payId, String remark, int payType, String couponId, String passId, String uid, String type, PasswordEditText passwordEditText);
    }
}
