/*
 * Runs the network side of a password reset: it fetches a verification image, sends an SMS code,
 * checks the SMS code the user typed, and submits the new password. Every call obtains an API from
 * MainApi.createApi(), runs the request on the RxJava io scheduler and delivers callbacks on the
 * Android main thread, so view methods may touch the UI. The presenter keeps no state besides the
 * view. The order of steps is left to the view, which starts each call itself. Failures reach
 * view.onError with a string tag naming the call that failed.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;
import nom.amixuse.huiying.mvp.ForgetPasswordMvp;
import nom.amixuse.huiying.networks.MainApi;

public class ForgetPasswordPresenter implements ForgetPasswordMvp.presenter {
    /**
     * The only shared state. It is set once in the constructor and read by every callback, so it
     * must be non-null before any request method runs.
     */
    private ForgetPasswordMvp.view view;

    public ForgetPasswordPresenter(ForgetPasswordMvp.view view) {
        this.view = view;
    }


    @Override
    public void getVerifyImg() {
        // There is no retry here, so one failed image fetch goes straight to onError. The tag
        // "getVerifyImg" is used in both onError and onComplete, so the view can match either
        // outcome to this request.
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

                        view.onError("getVerifyImg", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("getVerifyImg");
                    }
                });
    }

    @Override
    public void getPhoneCode(String phone, int slideX, String type) {
        // phone, slideX and type are forwarded unchanged. The PhoneCode reply is handed to the
        // view without inspection, so judging success is left to the view.
        MainApi.createApi()
                .getPhoneCode(phone, slideX, type)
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

                        view.onError("getPhoneCode", e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void clickPhomeCode(String phone, String verifyCode) {
        // Sends phone and verifyCode with no retry, so a transport failure surfaces once, as
        // onError tagged "clickPhomeCode".
        MainApi.createApi()
                .clickPhomeCode(phone, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {

                        view.clickPhomeCodeResult(baseEntity);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        view.onError("clickPhomeCode", e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The reset reply reaches the view through clickPhomeCodeResult, the view's only BaseEntity
     * callback.
     */
    @Override
    public void forgetPassword(String phone, String phoneCode, String password, String checkPwd) {
        // The four strings go to the API unchanged. Nothing here compares password with checkPwd
        // or validates either of them.
        MainApi.createApi()
                .forgetPassword(phone, phoneCode, password, checkPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        view.clickPhomeCodeResult(baseEntity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("forgetPassword", e);
                    }

                    @Override
                    public void onComplete() {
                        // The completion tag matches the onError tag "forgetPassword", so the view
                        // can tell which request finished on either path.
                        view.onComplete("forgetPassword");
                    }
                });
    }
}
