/*
 * Runs checkLive on the io scheduler and hands the reply, the error or the completion to the view
 * on the main thread, each tagged "checkLive".
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.mvp.CheckLiveMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Sends the password of a live room for checking; the reply goes to the view as it is.
 */
public class CheckLivePresenter implements CheckLiveMvp.presenter {
    private CheckLiveMvp.view view;

    public CheckLivePresenter(CheckLiveMvp.view view) {
        this.view = view;
    }

    @Override
    public void checkLive(String code) {
        // There is no retry, so one failed attempt reaches onError at once.
        MainApi.createApi().checkLive(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        // Whether the password was accepted is left to the view to read from the
                        // entity.
                        view.checkLiveResult(baseEntity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The tag lets a view that shares onError with other requests recognise
                        // this one.
                        view.onError("checkLive", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("checkLive");
                    }
                });
    }
}
