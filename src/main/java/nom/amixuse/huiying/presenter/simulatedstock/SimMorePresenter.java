package nom.amixuse.huiying.presenter.simulatedstock;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.simulatedstock.SimMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * The contest boards, page by page. The reply reaches the view on the main thread; a failed
 * request goes to onError.
 */
public class SimMorePresenter {

    public SimMvp.moreView view;

    public SimMorePresenter(SimMvp.moreView view) {
        this.view = view;
    }

    public void getSimStockKingChampionship(String type, int page) {
        MainApi.createApi().getSimStockKingChampionship(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simStockKingChampionshipResult, e -> view.onError(e, "getSimStockKingChampionship"));
    }
}
