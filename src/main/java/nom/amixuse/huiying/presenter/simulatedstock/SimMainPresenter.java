package nom.amixuse.huiying.presenter.simulatedstock;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.simulatedstock.SimMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Contest home: the user's assets, earnings curve, ranks, certificates, the boards, and the
 * monthly fund reset. Replies reach the view on the main thread; a failed request goes to onError
 * with the method's name.
 */
public class SimMainPresenter {

    public SimMvp.view view;

    public SimMainPresenter(SimMvp.view view) {
        this.view = view;
    }

    public void getMyStockAssetsInfo() {
        MainApi.createApi().getSimMyStockAssetsInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simMyStockAssetsInfoResult, e -> view.onError(e, "getMyStockAssetsInfo"));
    }

    /** type "all" or "month"; userId "" for the user's own curve. */
    public void getMyEarningsList(String type, String userId) {
        MainApi.createApi().getSimEarningsList(type, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simMyEarningsListResult, e -> view.onError(e, "getMyEarningsList"));
    }

    public void getMyRank() {
        MainApi.createApi().getSimMyRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simMyRankResult, e -> view.onError(e, "getMyRank"));
    }

    public void getMyCert() {
        MainApi.createApi().getSimMyCert()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simMyCertResult, e -> view.onError(e, "getMyCert"));
    }

    /** type "all", "month" or "day"; page from 1. */
    public void getStockKingChampionship(String type, int page) {
        MainApi.createApi().getSimStockKingChampionship(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simStockKingChampionshipResult, e -> view.onError(e, "getStockKingChampionship"));
    }

    public void resetFund() {
        MainApi.createApi().simResetFund()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simResetFundResult, e -> view.onError(e, "resetFund"));
    }
}
