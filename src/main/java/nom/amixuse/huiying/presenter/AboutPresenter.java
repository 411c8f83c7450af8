/*
 * Asks the server for the Android app's update record and hands the outcome to the view given at
 * construction. getAppUpdate runs the request on an IO thread with up to two retries and delivers
 * every callback on the Android main thread, so the view is only touched there. A reply flagged
 * unsuccessful goes to appUpdateError, and a request that still fails after the retries shows a
 * toast before onError.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.Update;
import nom.amixuse.huiying.mvp.AboutMvpView;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class AboutPresenter implements AboutMvpView.aboutPresenter{
    private AboutMvpView.aboutView aboutView;

    public AboutPresenter(AboutMvpView.aboutView aboutView) {
        this.aboutView = aboutView;
    }

    @Override
    public void getAppUpdate() {
        MainApi.createApi()
                .appUpdate("android")
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Update>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Update update) {
                        // A reply can arrive and still carry a failure flag; in that case its
                        // error and message go to appUpdateError instead of appUpdate.
                        if (update.isSuccess()) {
                            aboutView.appUpdate(update);
                        } else {
                            aboutView.appUpdateError(update.getError(), update.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An HttpException means the server answered with an error status; any
                        // other throwable, such as a lost connection, gets the network toast
                        // instead.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        aboutView.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
