/*
 * Fetches the current user's data for the phone-binding screen and passes the User unchanged to
 * the view held since construction. The request runs on an IO thread, and its callbacks run on the
 * Android main thread.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.User;
import nom.amixuse.huiying.mvp.BindPhoneMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class BindPhonePresenter implements BindPhoneMvp.presenter{

    private BindPhoneMvp.view view;

    public BindPhonePresenter(BindPhoneMvp.view view) {
        this.view = view;
    }

    @Override
    public void getBindData() {
        // No retry is applied, so a single failed attempt goes straight to onError, which only
        // shows a toast and never calls the view.
        MainApi.createApi().getUserData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull User user) {
                        // The User reaches getBindDataResult as received; nothing here checks its
                        // content.
                        view.getBindDataResult(user);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
