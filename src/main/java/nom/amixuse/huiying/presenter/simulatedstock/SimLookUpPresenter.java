/*
 * Fetches another player's contest data by user id. Each of the three methods builds a fresh API
 * call, runs it on the io scheduler and delivers the reply on the Android main thread to its own
 * view callback. A failure goes to onError, tagged with the method's name so the view can tell
 * which request failed.
 */
package nom.amixuse.huiying.presenter.simulatedstock;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.simulatedstock.SimMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Another player's assets, holdings and earnings curve. Replies reach the view on the main thread;
 * a failed request goes to onError with the method's name.
 */
public class SimLookUpPresenter {

    /**
     * Set only by the constructor; every reply and error of this presenter goes to this view.
     */
    public SimMvp.lookUpView view;

    public SimLookUpPresenter(SimMvp.lookUpView view) {
        this.view = view;
    }

    public void getUserStockAssetsInfo(int userId) {
        MainApi.createApi().getSimUserStockInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simShowUserStockAssetsInfoResult, e -> view.onError(e, "getUserStockAssetsInfo"));
    }

    public void getUserHoldPositionList(int userId) {
        MainApi.createApi().getSimUserHolder(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simUserHoldPositionListResult, e -> view.onError(e, "getUserHoldPositionList"));
    }

    /**
     * Unlike the other two methods, this takes the user id as a string and passes type through
     * unchanged, so the same endpoint serves a player's whole or monthly curve.
     */
    public void getEarningsList(String type, String userId) {
        MainApi.createApi().getSimEarningsList(type, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simMyEarningsListResult, e -> view.onError(e, "getEarningsList"));
    }
}
