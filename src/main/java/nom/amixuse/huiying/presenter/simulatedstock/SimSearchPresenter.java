package nom.amixuse.huiying.presenter.simulatedstock;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.simulatedstock.SimOperationMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Order and deal queries. The reply reaches the view on the main thread; a failed request goes to
 * onError.
 */
public class SimSearchPresenter {

    public SimOperationMvp.searchView view;

    public SimSearchPresenter(SimOperationMvp.searchView view) {
        this.view = view;
    }

    /** type "day_entrusted", "day_deal" or "history_deal". */
    public void selectDeal(String type) {
        MainApi.createApi().simSelectDeal(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simSelectDealResult, e -> view.onError(e, "selectDeal"));
    }
}
