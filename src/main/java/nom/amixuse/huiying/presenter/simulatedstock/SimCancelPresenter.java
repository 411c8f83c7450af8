package nom.amixuse.huiying.presenter.simulatedstock;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.simulatedstock.SimOperationMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * The user's orders of one status, and cancelling an order that has not filled. Replies reach the
 * view on the main thread; a failed request goes to onError with the method's name.
 */
public class SimCancelPresenter {

    public SimOperationMvp.cancelView view;

    public SimCancelPresenter(SimOperationMvp.cancelView view) {
        this.view = view;
    }

    /** status "0": orders not filled yet. */
    public void getRevokeList(String status) {
        MainApi.createApi().getSimEntrustList(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simRevokeListResult, e -> view.onError(e, "getRevokeList"));
    }

    public void revoke(int id) {
        MainApi.createApi().simRevoke(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simRevokeResult, e -> view.onError(e, "revoke"));
    }
}
