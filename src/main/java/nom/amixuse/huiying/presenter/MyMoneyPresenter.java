/*
 * Two independent wallet requests each run on io and are delivered on the main thread. Both end in
 * the same onComplete. Failures carry the request name, so the view can tell a balance failure
 * from an order failure.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.MyMoneyMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Wallet: the balance, and a recharge order paid through WeChat.
 */
public class MyMoneyPresenter {
    public MyMoneyMvp.view view;

    public MyMoneyPresenter(MyMoneyMvp.view view) {
        this.view = view;
    }

    public void getMyAmount() {
        MainApi.createApi().myAmount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onBalanceResult, e -> view.onError("myAmount", e), view::onComplete);
    }

    /**
     * The amount string is forwarded unchanged; no parsing or range check happens here.
     */
    public void getHybPay(String amount) {
        MainApi.createApi().getHybPay(amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onWxpayResult, e -> view.onError("getHybPay", e), view::onComplete);
    }
}
