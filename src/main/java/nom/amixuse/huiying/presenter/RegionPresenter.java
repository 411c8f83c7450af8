/*
 * loadRegion fetches the child regions of parentId, retrying failures, and delivers them on the
 * main thread. Every subscription's Disposable is stored in disposables. destroy clears that
 * container, so loads still running no longer reach the view. On failure a toast is chosen by
 * error type before view.onError is called.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.Region;
import nom.amixuse.huiying.mvp.RegionMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

/**
 * Loads the regions under a parent region for RegionActivity.
 */
public class RegionPresenter {
    private RegionMvp.view view;
    /**
     * CompositeDisposable.clear disposes what it holds but leaves the container usable. loadRegion
     * can still be called after destroy, and its new load is tracked again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RegionPresenter(RegionMvp.view view) {
        this.view = view;
    }

    public void loadRegion(String parentId) {
        MainApi.createApi().getRegion(parentId)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Region>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // onSubscribe runs before the request is sent, so even a load still
                        // waiting for its first reply can be cancelled by destroy.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Region region) {
                        view.onRegionLoaded(region);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Retrofit raises HttpException when the server answers with a non-success
                        // status, and that case gets the server-error toast. Any other throwable
                        // gets the network-error toast, for example an IOException from a lost
                        // connection.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // The view is told after the toast on every failure, so it only has to
                        // reset its own state.
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }

    /** Drops the loads still under way, so none answers a destroyed screen. */
    public void destroy() {
        disposables.clear();
    }
}
