/*
 * Drives the quick-login screen: fetch a verify image, request a phone code with phone, slideX and
 * type, then log in with the phone and the code received. Each call runs on the io scheduler and
 * delivers its reply to the matching view callback on the main thread. Each call also tags both
 * its failure and its completion with the method name. The two phone calls retry up to three
 * times, while the image fetch tries once. Nothing here enforces the order of the calls; the view
 * decides when to make each one.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;
import nom.amixuse.huiying.mvp.QuickLoginMvp;
import nom.amixuse.huiying.networks.MainApi;

public class QuickLoginPresenter implements QuickLoginMvp.presenter {
    private QuickLoginMvp.view view;
    public QuickLoginPresenter(QuickLoginMvp.view view){
        this.view=view;
    }
    @Override
    public void getVerifyImg() {
        // No retry, so one failed image fetch goes straight to view.onError("getVerifyImg", e).
        MainApi.createApi().getVerifyImg()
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
                        view.onError("getVerifyImg",e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("getVerifyImg");
                    }
                });
    }

    @Override
    public void getPhoneCode(String phone, int slideX, String type) {
        // retry(3) resubscribes after each failure, so the code request can run up to four times
        // and the view sees an error only after the fourth failure.
        MainApi.createApi().getPhoneCode(phone, slideX,type)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        view.onError("getPhoneCode",e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("getPhoneCode");
                    }
                });
    }

    @Override
    public void phoneQuickLogin(String phone, String phoneCode) {
            // Same retry(3) as getPhoneCode: up to four login attempts with the same phone and
            // code before onError("phoneQuickLogin", e).
            MainApi.createApi().phoneQuickLogin(phone, phoneCode)
                    .retry(3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Login>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Login login) {
                            view.phoneQuickLoginResult(login);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            view.onError("phoneQuickLogin",e);
                        }

                        @Override
                        public void onComplete() {
                            // Follows phoneQuickLoginResult on success; after a failure only
                            // onError arrives, never this.
                            view.onComplete("phoneQuickLogin");
                        }
                    });
    }
}
