/*
 * Loads the live product list each time getLiveProduct is called and hands it to the view. The
 * request retries up to twice, runs on the io scheduler and delivers on the main thread. The
 * Disposable is not kept, so the request runs until it finishes or fails.
 */
package nom.amixuse.huiying.presenter.live;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.LiveProduct;
import nom.amixuse.huiying.mvp.live.ChatLiveProductMvp;
import nom.amixuse.huiying.networks.MainApi;

public class ChatLiveProductPresenter implements ChatLiveProductMvp.presenter {

    private ChatLiveProductMvp.view view;

    public ChatLiveProductPresenter(ChatLiveProductMvp.view view) {
        this.view = view;
    }

    @Override
    public void getLiveProduct() {
        MainApi.createApi().getLiveProduct()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveProduct>() {

                    // The subscription is not stored anywhere, so nothing here can dispose it
                    // early.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LiveProduct productData) {
                        view.getLiveProductResult(productData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only after the first attempt and both retries have failed.
                        view.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }
}
