/*
 * Balance and WeChat-pay callbacks; onError identifies the failed request by the errorType string
 * and passes the throwable with it.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.MyMoney;
import nom.amixuse.huiying.model.Wxpay;

public interface MyMoneyMvp {
    interface view {
        void onBalanceResult(MyMoney myMoney);

        void onWxpayResult(Wxpay wxpay);

        void onError(String errorType, Throwable throwable);

        void onComplete();
    }
}
