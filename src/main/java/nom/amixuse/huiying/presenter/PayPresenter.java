/*
 * Every public method calls request with a fresh API observable, a name string and a view method
 * reference. request does the threading and routes success to that method, a failure to
 * view.onError(name, e) and completion to view.onComplete(name). Adding a call only means choosing
 * the observable, a tag and a callback. Calls may run at the same time, and the tag is what lets
 * the view tell them apart.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.PayMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Cashier requests (balance, product popup, vouchers, order). Each reply goes to its view method;
 * failures and completions reach the view tagged with the request's name.
 */
public class PayPresenter {
    public PayMvp.view view;

    public PayPresenter(PayMvp.view view) {
        this.view = view;
    }

    public void getMyAmount() {
        request(MainApi.createApi().myAmount(), "myAmount", view::onMyAmount);
    }

    public void getUpdateData(String popupType, String productId, String cardType) {
        request(MainApi.createApi().getUpdateData(popupType, productId, cardType), "getUpdateData", view::onUpdateData);
    }

    public void getUsableBonus(String productType, String productId) {
        request(MainApi.createApi().getUsableBonus(productType, productId), "getUsableBonus", view::onUsableBonus);
    }

    /**
     * The voucher ids array is forwarded as given; nothing here checks it for null or emptiness.
     */
    public void checkUsableBonus(String productType, String productId, String[] bonusIds, String payId) {
        request(MainApi.createApi().checkUsableBonus(productType, productId, bonusIds, payId), "checkUsableBonus", view::onCheckUsableBonus);
    }

    /**
     * The argument order must match the API method: bonusId comes before payId, and bonusId2 comes
     * after it.
     */
    public void buyProduct(String productType, String productId, String bonusId, String payId, String bonusId2) {
        request(MainApi.createApi().buyProduct(productType, productId, bonusId, payId, bonusId2), "buyProduct", view::onBuyProduct);
    }

    /**
     * T ties the observable's element type to the consumer, so passing a view callback of the
     * wrong type fails at compile time. The event tag is captured per call.
     */
    public <T> void request(Observable<T> call, String event, Consumer<T> result) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result, e -> view.onError(event, e), () -> view.onComplete(event));
    }
}
