package nom.amixuse.huiying.presenter.simulatedstock;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.simulatedstock.SimMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * The user's holdings and assets. Replies reach the view on the main thread; a failed request
 * goes to onError with the method's name.
 */
public class SimHolderPresenter {

    public SimMvp.holdView view;

    public SimHolderPresenter(SimMvp.holdView view) {
        this.view = view;
    }

    public void getSimHolder() {
        MainApi.createApi().getSimHolder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simHolderResult, e -> view.onError(e, "getSimHolder"));
    }

    public void getSimMyStockAssetsInfo() {
        MainApi.createApi().getSimMyStockAssetsInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simMyStockAssetsInfoResult, e -> view.onError(e, "getSimMyStockAssetsInfo"));
    }
}
