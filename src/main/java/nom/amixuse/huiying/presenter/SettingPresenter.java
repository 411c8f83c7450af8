/*
 * doLogout sends one logout request, retries failures, runs on io and delivers on the main thread.
 * The reply goes to onLogoutResult whatever it contains. Nothing in this class clears local login
 * state, so the view is left to act on the result.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.mvp.SettingMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Logs the user out on the server for the settings screen.
 */
public class SettingPresenter {
    private SettingMvp.view view;

    public SettingPresenter(SettingMvp.view view) {
        this.view = view;
    }

    public void doLogout() {
        MainApi.createApi()
                .logout()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        // The BaseEntity is not inspected here. A refusal from the server still
                        // arrives through this path, not through onError.
                        view.onLogoutResult(baseEntity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only the Throwable is passed on, since logout is the only request this
                        // view is told about.
                        view.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }
}
