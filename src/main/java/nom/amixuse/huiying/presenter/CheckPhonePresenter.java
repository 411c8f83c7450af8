/*
 * Drives phone verification: it fetches a verification image, sends a phone code, and submits a
 * phone number with a code to register, bind, log in or unbind, passing each reply to the matching
 * CheckPhoneMvp view method. Every request runs on the io scheduler and reports on the Android
 * main thread. Failures all go to one view.onError(tag, throwable), where the tag is the calling
 * method's own name, so the view must switch on that string to know which step failed. Only
 * getVerifyImg reports completion, and only addPhoneCode retries.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.Phone;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;
import nom.amixuse.huiying.mvp.CheckPhoneMvp;
import nom.amixuse.huiying.networks.MainApi;

public class CheckPhonePresenter implements CheckPhoneMvp.presenter {

    /**
     * Receiver of every callback, fixed at construction.
     */
    private CheckPhoneMvp.view view;

    public CheckPhonePresenter(CheckPhoneMvp.view view) {
        this.view = view;
    }

    @Override
    public void getVerifyImg() {

        // No retry: a failed image load reaches onError at once. Its completion is reported as
        // onComplete("getVerifyImg"), the only completion callback this class sends.
        MainApi.createApi().getVerifyImg()
                .subscribeOn(Schedulers.io())             //设置子线程执行
                .observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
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
                        view.onError("getVerifyImg", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("getVerifyImg");
                    }
                });
    }

    //    发送获取验证码
    @Override
    public void getPhoneCode(final String mobile, int slideX, String type) {
        // mobile, slideX and type are passed straight through with no checks here, and the request
        // is sent once; asking for another code means calling this method again.
        MainApi.createApi().getPhoneCode(mobile, slideX, type)
                .subscribeOn(Schedulers.io())             //设置子线程执行
                .observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
                .subscribe(new Observer<PhoneCode>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PhoneCode phoneCode) {
                        view.getPhoneCodeResult(phoneCode);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("getPhoneCode", e);
                    }

                    // Left empty, so the view learns that the request ended only through
                    // getPhoneCodeResult or onError.
                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void addPhoneCode(final String userName, String password, String mobilePhone, String phoneCode) {
        // The one request in this class with retry(2): a failure is re-sent up to twice, so the
        // server can receive up to three submissions before onError("addPhoneCode") fires.
        MainApi.createApi().addPhoneCode(userName, password, mobilePhone, phoneCode)
                .retry(2)
                .subscribeOn(Schedulers.io())         //设置子线程执行
                .observeOn(AndroidSchedulers.mainThread())      //回到UI线程显示
                .subscribe(new Observer<Login>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Login login) {
                        view.addPhoneCodeResult(login);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError("addPhoneCode", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //    绑定手机号
    @Override
    public void bindMobilePhone(final String mobile, String verifyCode) {
        // Sent once; the Phone reply goes to bindMobilePhoneResult whatever its content, so
        // judging success from it is up to the view.
        MainApi.createApi().bindMobilePhone(mobile, verifyCode)
                .subscribeOn(Schedulers.io())             //设置子线程执行
                .observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
                .subscribe(new Observer<Phone>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Phone phone) {
                        view.bindMobilePhoneResult(phone);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("bindMobilePhone", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //    登录校验
    @Override
    public void loginCheckPhone(String openId, String type, String mobilePhone, String phoneCode, String nickname, String headImg, String unionId) {
        // All seven arguments are sent in the same order they arrive, without retry, and the Login
        // reply is handed over unexamined.
        MainApi.createApi().loginCheckPhone(openId, type, mobilePhone, phoneCode, nickname, headImg, unionId)
                .subscribeOn(Schedulers.io())             //设置子线程执行
                .observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
                .subscribe(new Observer<Login>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Login login) {
                        view.loginCheckPhoneResult(login);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("loginCheckPhone", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //    解除校验
    @Override
    public void confirmUnPhone(String phone, String code) {
        // A successful response goes to confirmUnPhoneResult and failure to onError tagged
        // "confirmUnPhone". Completion produces no callback.
        MainApi.createApi().confirmUnPhone(phone, code)
                .subscribeOn(Schedulers.io())             //设置子线程执行
                .observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
                .subscribe(new Observer<Phone>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Phone phone) {
                        view.confirmUnPhoneResult(phone);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("confirmUnPhone", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
