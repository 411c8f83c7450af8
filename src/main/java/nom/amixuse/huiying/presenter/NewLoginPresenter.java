/*
 * Runs the network side of a login screen: verification image, password login, SMS quick login,
 * QQ/WeChat login, QQ union-id lookup, SMS code sending and uuid verification. Each method makes
 * one RxJava request on the io scheduler with main-thread callbacks, forwarding the reply unread
 * to a matching view method and reporting failures through view.onError(tag, e). Retry counts
 * differ by call: none for the image, three for quick login and the SMS code, and two for the
 * rest. A failing request therefore runs at most one more time than its count. Only getVerifyImg
 * and getPhoneCode report completion to the view.
 */
package nom.amixuse.huiying.presenter;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.UUID;
import nom.amixuse.huiying.model.VerifyBean;
import nom.amixuse.huiying.mvp.NewLoginMvp;
import nom.amixuse.huiying.networks.MainApi;

public class NewLoginPresenter implements NewLoginMvp.presenter {
    /**
     * Set once in the constructor. Each callback dereferences it on the main thread, so it must
     * not be null.
     */
    private NewLoginMvp.view view;

    public NewLoginPresenter(NewLoginMvp.view view) {
        this.view = view;
    }

    @Override
    public void getVerifyImg() {
        // There is no retry, so one failed image fetch is reported straight away under the tag
        // "verify".
        MainApi.createApi()
                .getVerifyImg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerifyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerifyBean verifyBean) {
                        view.getVerifyImgResult(verifyBean);

                    }

                    @Override
                    public void onError(Throwable e) {

                        view.onError("verify", e);
                    }

                    @Override
                    public void onComplete() {

                        // onComplete fires only after a successful onNext; a failure goes to
                        // onError instead.
                        view.onComplete("verify");}
                });
    }

    @Override
    public void login(String phone, String pass) {
        // Credentials are sent as given. With retry(2), the same phone and password may be posted
        // up to three times when the request fails, and only the Login reply reaches the view.
        MainApi.createApi()
                .login(phone, pass)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Login>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Login login) {

                        view.loginResult(login);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        view.onError("login", e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void phoneQuickLogin(String phone, String phoneCode) {
        // retry(3) lets a failing quick login be sent up to four times with the same phone and
        // code before the view is told of the error.
        MainApi.createApi()
                .phoneQuickLogin(phone, phoneCode)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Login>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Login login) {
                        view.phoneQuickLoginResult(login);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        view.onError("getPhoneCode", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loginForQQOrWechat(String openId, String type, String unionId, String nickName, String headImgUrl) {
        // nickName and headImgUrl stay out of the request. They are handed back through
        // loginForQQOrWechatResult together with openId, type and unionId.
        MainApi.createApi()
                .loginForQQOrWechat(openId, "微信", unionId)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Login>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Login login) {

                        view.loginForQQOrWechatResult(login, openId, type, unionId, nickName, headImgUrl);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {


                        view.onError("loginQQorWX", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getQQUnionId(String token, String openId, String type, String nickName, String headImgUrl) {
        // This lookup uses QQApi(), not createApi(), and sends only token. The raw String response
        // is forwarded together with the profile fields held by the callback.
        MainApi.QQApi()
                .getQQUnionId(token)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                        view.getQQUnionIdResult(s, openId, type, nickName, headImgUrl);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        view.onError("QQUnion", e);

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void getPhoneCode(String phone, int slideX, String type) {
        // retry(3) means a failing send can reach the server up to four times for one request. Any
        // backend limit on code sends counts all of them. type is passed as the third argument
        // exactly as received.
        MainApi.createApi()
                .getPhoneCode(phone, slideX, type)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhoneCode>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(PhoneCode phoneCode) {
                        view.getPhoneCodeResult(phoneCode);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        view.onError("phone", e);

                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("phone");
                    }
                });

    }

    @Override
    public void verification(String uuid) {
        // Two retries mean the same uuid may be posted up to three times. The reply goes to
        // verificationResult, and no completion notice follows.
        MainApi.createApi()
                .verification(uuid)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UUID>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UUID uuid) {
                        view.verificationResult(uuid);

                    }

                    @Override
                    public void onError(Throwable e) {

                        view.onError("verification", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
