/*
 * Sends each of the four requests through run, which subscribes on the io scheduler and delivers
 * on the main thread. The tag given to run is the requesting method's name, so the view's onError
 * and onComplete can tell which request failed or finished.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.ChangePasswordMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Resets the login password or sets the payment password. Every reply goes to its *Result callback,
 * and failures and completion to onError/onComplete tagged with the method name.
 */
public class ChangePasswordPresenter implements ChangePasswordMvp.presenter {
    private ChangePasswordMvp.view view;

    public ChangePasswordPresenter(ChangePasswordMvp.view view) {
        this.view = view;
    }

    @Override
    public void getVerifyImg() {
        // The image is requested first; getPhoneCode then sends the phone number with slideX and
        // type.
        run(MainApi.createApi().getVerifyImg(), "getVerifyImg", view::getVerifyImgResult);
    }

    @Override
    public void getPhoneCode(String phone, int slideX, String type) {
        run(MainApi.createApi().getPhoneCode(phone, slideX, type), "getPhoneCode", view::getPhoneCodeResult);
    }

    @Override
    public void setPayPwd(String password) {
        run(MainApi.createApi().setPayPwd(password), "setPayPwd", view::setPayPwdResult);
    }

    @Override
    public void forgetPassword(String phone, String phoneCode, String password, String confirmPwd) {
        run(MainApi.createApi().forgetPassword(phone, phoneCode, password, confirmPwd), "forgetPassword", view::forgetPasswordResult);
    }

    /**
     * run is generic over the reply type, so each method pairs its Observable with the matching
     * view callback. The Disposable is not kept, so a request runs to its end even after the view
     * is gone.
     */
    private <T> void run(Observable<T> request, String tag, Consumer<T> result) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result, e -> view.onError(tag, e), () -> view.onComplete(tag));
    }
}
