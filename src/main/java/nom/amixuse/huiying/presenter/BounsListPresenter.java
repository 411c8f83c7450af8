/*
 * Loads the bonuses usable for one product and hands the UsableBonus reply to the view held since
 * construction. getData runs the request on an IO thread with up to two retries and calls the view
 * on the Android main thread. A failure shows a toast chosen by exception type and then calls
 * view.onError.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.UsableBonus;
import nom.amixuse.huiying.mvp.BonusListMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class BounsListPresenter implements BonusListMvp.Presenter {
    private BonusListMvp.view view;

    public BounsListPresenter(BonusListMvp.view view) {
        this.view = view;
    }

    @Override
    public void getData(String productType, String productId) {
        // productType and productId are passed through unchanged. The request is built once, so
        // each of the up to two retries resends the same values. view.onComplete follows only a
        // successful reply.
        MainApi.createApi()
                .getUsableBonus(productType, productId)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UsableBonus>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UsableBonus usableBonus) {
                        // The reply is passed on as received, so whether a result is empty or
                        // unsuccessful is for the view to work out.
                        view.getDataResult(usableBonus);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // HttpException marks an error status from the server; anything else,
                        // including timeouts, counts as a network problem.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }
}
