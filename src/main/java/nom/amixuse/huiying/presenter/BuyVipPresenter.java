/*
 * Backs a VIP purchase screen: it loads balance, membership and goods data together, checks
 * whether a payment password is set, and requests a payment order, passing each reply to the
 * BuyVipMvp view. Every request comes from a fresh MainApi.createApi(), is retried up to twice,
 * runs on the io scheduler and is delivered on the Android main thread. Any final failure shows a
 * toast chosen by whether the error is an HttpException, then calls view.onError(). Success ends
 * with view.complete(), which never follows onError for the same call.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.BuyVip;
import nom.amixuse.huiying.model.MyMoney;
import nom.amixuse.huiying.model.MyVip;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.mvp.BuyVipMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.view.PasswordEditText;

import retrofit2.HttpException;

public class BuyVipPresenter implements BuyVipMvp.presenter {
    private BuyVipMvp.view view;

    public BuyVipPresenter(BuyVipMvp.view view) {
        this.view = view;
    }

    @Override
    public void getData(String goodsId) {
        // merge subscribes to all three requests at once and emits each reply as it arrives, so
        // the three view callbacks can come in any order. If one source fails, the merged stream
        // errors and retry(2) resubscribes the whole merge, sending all three requests again.
        // Replies already delivered can then be delivered a second time. For example, if myAmount
        // succeeds and mymember fails once, myMoneyResult can be called twice.
        Observable.merge(
                MainApi.createApi().myAmount(),
                MainApi.createApi().mymember(),
                MainApi.createApi().getGoodsUnreal(goodsId)
        )
                .retry(2)
                .subscribeOn(Schedulers.io())             //设置子线程执行
                .observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // Replies are told apart by their runtime type; an item of none of the
                        // three types is dropped without a callback.
                        if (o instanceof MyMoney) {
                            view.myMoneyResult((MyMoney) o);
                        } else if (o instanceof MyVip) {
                            view.myVipResult((MyVip) o);
                        } else if (o instanceof BuyVip) {
                            view.buyVipResult((BuyVip) o);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // HttpException means the server answered with an error status; any other
                        // throwable, such as an IO failure, gets the network message. This runs
                        // only after the third failed attempt.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        BuyVipPresenter.this.view.onError();
                    }

                    @Override
                    public void onComplete() {
                        // Fires once, after all three merged requests have finished, not after
                        // each one.
                        BuyVipPresenter.this.view.complete();
                    }
                });
    }

    @Override
    public void verifyPayPwd() {
        MainApi.createApi().checkIsSetPayPwd()
                .retry(2)
                .subscribeOn(Schedulers.io())             //设置子线程执行
                .observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity entity) {
                        // The BaseEntity reply is passed on unchanged; judging from it whether a
                        // password is set is left to the view.
                        view.verifyPayPwdResult(entity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.complete();
                    }
                });
    }

    @Override
    public void getWeChatPay(List<String> idList, List<String> nameList, String title, String subtitle, String payId, String remark, int payType, String couponId, String passId, String uid, String type, PasswordEditText passwordEditText) {
        // Only payId, couponId and uid come from the arguments, in the fifth, eighth and tenth
        // positions of goodsAppPay; the other positions are fixed at null, "" or 0.
        MainApi.createApi().goodsAppPay(null, null, "", "", payId, "", 0, couponId, "", uid)
                .retry(2)
                .subscribeOn(Schedulers.io())             //设置子线程执行
                .observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
                .subscribe(new Observer<Wxpay>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Wxpay wxpay) {
                        // type and passwordEditText are not sent to the server; they are handed
                        // back to the view together with the Wxpay reply.
                        view.weChatPay(wxpay, type, passwordEditText);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.complete();
                    }
                });
    }
}
