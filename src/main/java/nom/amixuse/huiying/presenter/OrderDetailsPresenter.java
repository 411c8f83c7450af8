/*
 * Loads and acts on a single order: it fetches three kinds of order details by order number,
 * starts a payment, and deletes an order. Each method obtains an API from MainApi.createApi(),
 * resubscribes up to twice on error, runs the call on the io scheduler, and hands the reply object
 * unchanged to a matching view method on the main thread. The presenter keeps no state but the
 * view. The methods do not depend on each other, so the view decides which of them to call and in
 * what order.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.DetailsHub;
import nom.amixuse.huiying.model.DetailsOrder;
import nom.amixuse.huiying.model.DetailsVod;
import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.mvp.OrderDetailsMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Presenter for order details. The three detail queries report both error and completion to the
 * view under the same tag, so the view can pair them. Pay and delete forward their result and
 * report errors to the view under their own tag.
 */
public class OrderDetailsPresenter implements OrderDetailsMvp.presenter {
    /**
     * Set once by the constructor and read by every callback on the main thread.
     */
    private OrderDetailsMvp.view view;

    public OrderDetailsPresenter(OrderDetailsMvp.view view) {
        this.view = view;
    }

    @Override
    public void getOrderDetails(String orderNumber) {
        // The order number goes to the API as given. With retry(2), the query runs at most three
        // times, and the view sees only the last failure.
        MainApi.createApi()
                .getOrderDetails(orderNumber)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DetailsOrder>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(DetailsOrder detailsOrder) {

                        view.getOrderDetailsResult(detailsOrder);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        view.onError("getOrderDetails", e);

                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("getOrderDetails");
                    }
                });

    }

    @Override
    public void getOrderHybDetails(String orderNumber) {
        // Same flow as getOrderDetails, but the reply is a DetailsHub delivered through
        // getOrderHybDetailsResult.
        MainApi.createApi()
                .getOrderHybDetails(orderNumber)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DetailsHub>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(DetailsHub detailsHub) {

                        view.getOrderHybDetailsResult(detailsHub);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        view.onError("getOrderHybDetails", e);

                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("getOrderHybDetails");
                    }
                });
    }

    @Override
    public void getOrderVodDetails(String orderNumber) {
        // Same flow again for DetailsVod, delivered through getOrderVodDetailsResult. The tag
        // "getOrderVodDetails" is used for both error and completion.
        MainApi.createApi()
                .getOrderVodDetails(orderNumber)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DetailsVod>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(DetailsVod detailsVod) {

                        view.getOrderVodDetailsResult(detailsVod);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        view.onError("getOrderVodDetails", e);

                    }

                    @Override
                    public void onComplete() {

                        view.onComplete("getOrderVodDetails");
                    }
                });


    }

    @Override
    public void GoodsOrderInfoPay(String orderNum, String orderType) {
        // The pay request is resubscribed on error, so the server may receive the same order
        // number and type up to three times. The Wxpay object is handed to the view unchanged.
        MainApi.createApi()
                .GoodsOrderInfoPay(orderNum, orderType)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Wxpay>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Wxpay wxpay) {

                        view.GoodsOrderInfoPayResult(wxpay);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Pay sends no completion notice, so the view learns of success only
                        // through GoodsOrderInfoPayResult.
                        view.onError("GoodsOrderInfoPay", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteOrderInfo(String orderNum, String orderType) {
        // Deletion is retried twice as well, so the same delete may be posted to the server up to
        // three times. The reply type is LivePower, which is forwarded as is to
        // deleteOrderInfoResult.
        MainApi.createApi()
                .deleteOrderInfo(orderNum, orderType)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LivePower>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull LivePower livePower) {

                        view.deleteOrderInfoResult(livePower);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // As with pay, there is no completion notice, so a delete ends for the
                        // view either here or in deleteOrderInfoResult.
                        view.onError("deleteOrderInfo", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
