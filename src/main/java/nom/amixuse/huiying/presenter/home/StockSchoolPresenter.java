/*
 * Fetches the home tab's title and play data on an io thread and passes the reply, an error or
 * completion to the view on the main thread. The disposable is not stored, so each call runs to
 * its end.
 */
package nom.amixuse.huiying.presenter.home;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.newhome.HomeTitleAddPlay;
import nom.amixuse.huiying.mvp.home.StockSchoolMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Presenter of the stock school home tab: loads its titles and play data.
 */
public class StockSchoolPresenter {

    private StockSchoolMvp.view view;

    public StockSchoolPresenter(StockSchoolMvp.view view) {
        this.view = view;
    }

    /**
     * Each call starts a new, independent request with no retry, so a single failure goes straight
     * to onError.
     */
    public void getHomeTitleAndPlay() {
        MainApi.createApi().getHomeTitleAndPlay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeTitleAddPlay>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeTitleAddPlay homeTitleAddPlay) {
                        // Passed on as received, without any check of its contents; for a
                        // single-reply call this comes before onComplete.
                        view.getHomeTitleAndPlayResult(homeTitleAddPlay);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }
}
