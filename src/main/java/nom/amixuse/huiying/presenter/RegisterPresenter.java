/*
 * Backs the registration screen with three MainApi requests: the verify image, a phone code, and a
 * check of phone and code together. Each runs on the io scheduler and hands its reply to the
 * matching view callback on the main thread, with failures tagged by method name. Only
 * getVerifyImg also reports completion, and none of the three retries.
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
import nom.amixuse.huiying.mvp.RegisterMvp;
import nom.amixuse.huiying.networks.MainApi;

public class RegisterPresenter implements RegisterMvp.presenter {
    private RegisterMvp.view view;

    public RegisterPresenter(RegisterMvp.view view){
        this.view=view;
    }
    @Override
    public void getVerifyImg() {
        // Same request and callbacks as the quick-login image fetch, including
        // onComplete("getVerifyImg"), which is the only completion callback this presenter sends.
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
        // Unlike the quick-login version, this code request has no retry, so one failure reaches
        // onError("getPhoneCode", e), and success is signalled only by getPhoneCodeResult.
        MainApi.createApi().getPhoneCode(phone, slideX,type)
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

                    }
                });
    }

    @Override
    public void clickPhomeCode(String phone, String phoneCode) {
        // The arguments go phone first, then phoneCode, like getPhoneCode's leading phone.
        MainApi.createApi().clickPhomeCode(phone, phoneCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        // The presenter reads nothing in the BaseEntity, so any success or failure
                        // flag it carries is the view's to check.
                        view.clickPhomeCodeResult(baseEntity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("clickPhomeCode",e);
                    }

                    // No completion callback here, so the view learns the check ended only through
                    // clickPhomeCodeResult or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
