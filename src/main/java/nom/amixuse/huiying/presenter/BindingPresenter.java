/*
 * Reads the account's third-party bindings and binds or unbinds a QQ or WeChat account, passing
 * each server reply to the view held since construction. All three requests get up to two retries,
 * run on an IO thread and report back on the Android main thread. Each request ends with either
 * onComplete after a reply or, after a toast, onError.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.BindList;
import nom.amixuse.huiying.mvp.BindingMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class BindingPresenter implements BindingMvp.presenter{

    private BindingMvp.view view;

    public BindingPresenter(BindingMvp.view view) {
        this.view = view;
    }

    @Override
    public void getBindState() {
        // bindList takes no arguments, and its BindList reply goes to bindStateResult before
        // onComplete.
        MainApi.createApi().bindList()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BindList bindList) {
                        // The list is passed on without any success check; the view reads the
                        // binding states from it.
                        view.bindStateResult(bindList);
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
                        view.onComplete();
                    }
                });
    }

    /**
     * 三方解绑
     */
    @Override
    public void unBind(String openId,String thirdName) {
        // openId and thirdName go to the server as given; unlike the platform name in
        // bindQQOrWeChat, thirdName is not translated here.
        MainApi.createApi().thirdUnbundled(openId,thirdName)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        view.unBindResult(baseEntity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // A failure after the retries shows the toast chosen by exception type,
                        // then tells the view through onError.
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }

    /**
     * 绑定QQ或微信
     */
    @Override
    public void bindQQOrWeChat(String openId, String platformName,String unionId) {
        // Only the exact string "Wechat" is replaced, by the Chinese label for WeChat. Any other
        // spelling or case, such as "WeChat", or a QQ name is sent unchanged. A null platformName
        // throws here before any request is made.
        if (platformName.equals("Wechat")){
            platformName = "微信";
        }
        // unionId is passed through as given, alongside openId and the possibly rewritten platform
        // name.
        MainApi.createApi().thirdBind(openId,platformName,unionId)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        view.bindQQOrWeChatResult(baseEntity);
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
                        view.onComplete();
                    }
                });
    }

}
