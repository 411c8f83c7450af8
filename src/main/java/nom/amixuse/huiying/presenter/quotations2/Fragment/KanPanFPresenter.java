/*
 * Fetches two datasets from MainApi, running each request on the io scheduler and delivering
 * results on the Android main thread. Every subscription is kept in one CompositeDisposable so
 * that cancelRequests can drop them all. Both loads report stream failures through view.onError
 * with code 0 and a text chosen by errorText, and they call view.onComplete when the stream
 * completes. cancelRequests needs to run before detachView, because a callback arriving after
 * detachView would call through a null view.
 */
package nom.amixuse.huiying.presenter.quotations2.Fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.quotations2.Fragment.KanPanFMvp;
import nom.amixuse.huiying.networks.MainApi;

import retrofit2.HttpException;

/**
 * Presenter for the kan-pan fragment: the daily summary and the popularity ranking, each one
 * request whose result goes to the view on the main thread.
 */
public class KanPanFPresenter implements KanPanFMvp.presenter {
    private KanPanFMvp.view view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public KanPanFPresenter(KanPanFMvp.view view) {
        this.view = view;
    }

    /**
     * A retrofit HttpException, meaning an HTTP error status, maps to the server-error message;
     * any other throwable, such as an IO failure, maps to the network message.
     */
    static String errorText(Throwable e) {
        return e instanceof HttpException ? "服务器异常，请稍后重试" : "网络异常，请检查网络";
    }

    @Override
    public void loadDailyData() {
        disposables.add(MainApi.createApi().getLookDishData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // A response with null data counts as a failure and is forwarded with the
                    // server's own code and message; onComplete still runs afterwards because the
                    // stream itself completed.
                    if (model.getData() != null) {
                        view.getLookDishResult(model);
                    } else {
                        view.onError(model.getCode(), model.getMessage());
                    }
                }, e -> view.onError(0, errorText(e)), () -> view.onComplete()));
    }

    @Override
    public void loadPopularityData() {
        // Unlike loadDailyData, the model is passed on without a null-data check.
        disposables.add(MainApi.createApi().getPopularityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> view.popularityListResult(model), e -> view.onError(0, errorText(e)), () -> view.onComplete()));
    }

    @Override
    public void cancelRequests() {
        // clear disposes the current subscriptions but keeps the container usable, so loads can be
        // started again later.
        disposables.clear();
    }

    @Override
    public void detachView() {
        view = null;
    }
}
