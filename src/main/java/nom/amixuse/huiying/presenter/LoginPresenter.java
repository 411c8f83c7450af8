/*
 * Runs the network side of a login screen: verification image, SMS code, password login, QQ
 * union-id lookup, QQ/WeChat login, and a uuid verification call. Each method builds one RxJava
 * chain that runs on the io scheduler and calls back on the main thread, forwarding the reply
 * object to a matching view method without reading it. Errors go to view.onError with a string tag
 * and a ProgressDialog argument, which is non-null only for password login. getQQUnionId returns
 * its profile fields together with the result, and loginQQOrWechat takes those same fields plus a
 * union id.
 */
package nom.amixuse.huiying.presenter;

import android.app.ProgressDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.UUID;
import nom.amixuse.huiying.model.VerifyBean;
import nom.amixuse.huiying.mvp.LoginMvp;
import nom.amixuse.huiying.networks.MainApi;

public class LoginPresenter implements LoginMvp.presenter {
    /**
     * Set by the constructor and read by callbacks on the main thread. The presenter holds no
     * other state.
     */
    private LoginMvp.view view;

    public LoginPresenter(LoginMvp.view view) {
        this.view = view;
    }

    @Override
    public void getVerifyImg() {
        // This is the only request in the class without retry, so a single failure reaches onError
        // with the tag "verify". On success, getVerifyImgResult is followed by onComplete with
        // that same tag.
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

                        view.onError("verify", e,null);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("verify");
                    }
                });
    }

    @Override
    public void getPhoneCode(String phone, int slideX, String type) {
        // retry(2) resubscribes after an error, so a failing SMS request can be sent up to three
        // times before onError is called with the tag "phone".
        MainApi.createApi()
                .getPhoneCode(phone, slideX, type)
                .retry(2)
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

                        view.onError("phone", e,null);

                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("phone");
                    }
                });
    }

    @Override
    public void login(String phone, String pass, ProgressDialog progressDialog) {
        // phone, pass and progressDialog are captured by the callback and handed back with the
        // Login reply, so the view receives them alongside the result. With retry(2), the same
        // credentials may be posted up to three times if the request fails.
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

                        view.loginResult(login,phone,pass,progressDialog);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        // This is the only onError call in the class that passes a dialog instead
                        // of null. Login sends no completion notice, so the view sees the dialog
                        // again only through loginResult or here.
                        view.onError("login", e, progressDialog);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getQQUnionId(String token, String openid, String type, String nickname, String imgUrl) {
        // This request goes through QQApi(), not createApi(). The response arrives as a raw String
        // and is passed on unparsed. Only token is sent; openid, type, nickname and imgUrl are held
        // by the callback and handed back with the result.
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
                    public void onNext(String unionId) {

                        view.getQQUnionIdResult(unionId,openid,type,nickname,imgUrl);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        view.onError("QQUnion",e,null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loginQQOrWechat(String openid, String appType, String nickName, String headImgUrl, String unionId) {
        // Only openid, appType and unionId go to the API. nickName and headImgUrl stay on the
        // client and come back with the Login reply through loginQQOrWechatResult.
        MainApi.createApi()
                .loginForQQOrWechat(openid, appType, unionId)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Login>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Login login) {

                        view.loginQQOrWechatResult(login,openid,appType,nickName,headImgUrl,unionId);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        view.onError("loginQQorWX",e,null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void verification(String uuid) {
        // Posts the uuid, up to three times when it fails, and forwards the UUID reply. Errors are
        // tagged "verification", and no completion notice is sent.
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

                        view.onError("verification", e,null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
