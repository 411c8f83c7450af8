package nom.amixuse.huiying.presenter.simulatedstock;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.simulatedstock.SimulatedStockMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Contest entry: whether the user has entered, and the contest's share information. Replies reach
 * the view on the main thread; a failed request goes to onError with the method's name.
 */
public class SimulatedStockPresenter {

    public SimulatedStockMvp.view view;

    public SimulatedStockPresenter(SimulatedStockMvp.view view) {
        this.view = view;
    }

    public void getIsEnter() {
        MainApi.createApi().getSimIsEnter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onIsEnter, e -> view.onError(e, "getIsEnter"));
    }

    public void getDealUrl() {
        MainApi.createApi().getDealUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onDealUrl, e -> view.onError(e, "getDealUrl"));
    }
}
