package nom.amixuse.huiying.presenter.simulatedstock;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.simulatedstock.SimMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * The user's contest certificates. The reply reaches the view on the main thread; a failed request
 * goes to onError.
 */
public class SimCertPresenter {

    public SimMvp.certView view;

    public SimCertPresenter(SimMvp.certView view) {
        this.view = view;
    }

    public void getSimMyCert() {
        MainApi.createApi().getSimMyCert()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simMyCertResult, e -> view.onError(e, "getSimMyCert"));
    }
}
