/*
 * confirmLogin sends the scanned uuid, retrying failures, and on success hands the reply model to
 * onLoginResult on the main thread. Failures are handled entirely here with a toast chosen by
 * error type. The view gets no call on failure or on completion, so any waiting state it shows
 * must end some other way.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.UUID;
import nom.amixuse.huiying.mvp.SweepLoginMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

/**
 * Confirms a PC login whose QR code was scanned: sends the scanned uuid to the verification endpoint.
 */
public class SweepLoginPresenter {
    private SweepLoginMvp.view view;

    public SweepLoginPresenter(SweepLoginMvp.view view) {
        this.view = view;
    }

    public void confirmLogin(String uuid) {
        MainApi.createApi()
                .verification(uuid)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UUID>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UUID uuid) {
                        view.onLoginResult(uuid);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An HttpException, meaning a non-success HTTP status, shows the
                        // server-error text. Every other throwable shows the network-error text.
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
