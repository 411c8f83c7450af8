/*
 * Sends the order screen's four requests, which are the paged order list, cancel, pay and delete,
 * through MainApi, each run on the io scheduler and delivered on the Android main thread. Every
 * reply goes to the matching OrderMvp.view callback, and every failure goes to view.onError with
 * the method's name as a tag, so one view handler can tell the calls apart. Only the list load
 * retries and only it reports completion; the other three make a single attempt. The presenter
 * holds no state besides the view and keeps no Disposable, so it has no handle on a request once
 * started.
 */
package nom.amixuse.huiying.presenter;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.MyAllOrder;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.mvp.OrderMvp;
import nom.amixuse.huiying.networks.MainApi;

public class OrderPresenter implements OrderMvp.presenter {
    /**
     * Set once in the constructor and used by every callback; because of observeOn, each call
     * reaches it on the main thread.
     */
    private OrderMvp.view view;

    public OrderPresenter(OrderMvp.view view) {
        this.view=view;
    }

    @Override
    public void allOrderInfo(int page, int pageSize, int tag) {
        // retry(2) resubscribes after a failure up to twice, so the list is requested at most
        // three times and view.onError fires only after the third failure; tag is never sent to
        // the server and only travels back with the result.
        MainApi.createApi().allOrderInfo(page,pageSize)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyAllOrder>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MyAllOrder myAllOrder) {
                        // Passing tag back lets the view match this page to the call that asked
                        // for it, so allOrderInfo(2, 10, t) arrives as allOrderInfoResult(reply,
                        // t).
                        view.allOrderInfoResult(myAllOrder,tag);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                            view.onError("allOrderInfo",e);
                    }

                    @Override
                    public void onComplete() {
                        // RxJava ends a stream with either onError or onComplete, never both, so
                        // for the list the view gets exactly one of these two end callbacks.
                        view.onComplete("allOrderInfo");
                    }
                });
    }

    @Override
    public void cancelOrder(String ordersn, String orderType) {
        MainApi.createApi().cancelOrderInfo(ordersn,orderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LivePower>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull LivePower livePower) {
                        view.cancelOrderResult(livePower);
                    }

                    // On failure the view gets an onError callback tagged "cancelOrder".
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("cancelOrder",e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void GoodsOrderInfoPay(String ordersn, String orderType) {
        // Like cancel and delete, this makes one attempt; a Wxpay reply or a failure reaches the
        // view.
        MainApi.createApi().GoodsOrderInfoPay(ordersn,orderType)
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
                        view.onError("GoodsOrderInfoPay",e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteOrder(String ordersn, String orderType) {
        // This has the same contract as cancelOrder: one attempt, a result on success, an error
        // callback on failure, and no completion callback.
        MainApi.createApi().deleteOrderInfo(ordersn,orderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LivePower>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull LivePower livePower) {
                        view.deleteOrderResult(livePower);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("deleteOrder",e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
