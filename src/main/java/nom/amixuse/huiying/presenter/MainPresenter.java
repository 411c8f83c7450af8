/*
 * Serves the main screen's requests: live-chat info, an app update check, home adverts, an index
 * dialog, and stock-index goods info. Each runs on the io scheduler, calls back on the main thread
 * and forwards the reply to a matching view method. The view tells requests apart by integers
 * passed to onError(e, n) and onComplete(n), not by strings. getPlayLiveChat uses 1 for errors and
 * 2 for completion. appUpdate uses 2 and 1, and homeAdvList uses 3 and 1. loadAppIndexDialog uses
 * 4 for errors and sends no completion, and loadGoodsInfo uses 1 and 2. Because codes are shared,
 * one code alone does not always identify the request.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.AppIndexDialogModel;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.BaseModel;
import nom.amixuse.huiying.model.Home;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.Update;
import nom.amixuse.huiying.mvp.MainMvp;
import nom.amixuse.huiying.networks.MainApi;

public class MainPresenter implements MainMvp.presenter {
    /**
     * The only state. Every callback reads it on the main thread after its request ends.
     */
    private MainMvp.view view;

    public MainPresenter(MainMvp.view view) {
        this.view = view;
    }

    @Override
    public void getPlayLiveChat(int code) {
        // The int code is passed straight to the API. retry(2) allows up to three attempts, and on
        // success the view gets getPlayLiveChatResult followed by onComplete(2).
        MainApi.createApi()
                .getPlayLiveChat(code)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayLive>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(PlayLive playLive) {
                        view.getPlayLiveChatResult(playLive);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        view.onError(e, 1);
                    }

                    @Override
                    public void onComplete() {

                        view.onComplete(2);
                    }
                });
    }

    @Override
    public void appUpdate(String code) {
        // The request is sent with the literal "android". On success, appUpdateResult is followed
        // by onComplete(1), the same completion code homeAdvList uses.
        MainApi.createApi()
                .appUpdate("android")
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Update>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Update update) {
                        view.appUpdateResult(update);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        view.onError(e, 2);
                    }

                    @Override
                    public void onComplete() {

                        view.onComplete(1);
                    }
                });
    }

    @Override
    public void homeAdvList() {
        // Takes no parameters. Failures after the retries report code 3, which no other method
        // here uses.
        MainApi.createApi()
                .homeAdvList()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Home>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Home home) {
                        view.homeAdvListResult(home);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        view.onError(e, 3);

                    }

                    @Override
                    public void onComplete() {

                        view.onComplete(1);
                    }
                });
    }

    @Override
    public void loadAppIndexDialog() {
        // Shows the dialog only for a successful reply with data; errors are reported with 4.
        MainApi.createApi()
                .getAppIndexDialog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<AppIndexDialogModel>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel<AppIndexDialogModel> model) {
                        // Otherwise the reply is dropped and the view hears nothing at all, since
                        // onComplete is empty as well.
                        if (model.isSuccess() && model.getData() != null) {
                            view.showAppIndexDialog(model.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError(e, 4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadGoodsInfo() {
        // Errors are reported with 1 and completion with 2, the pair the view uses to close its
        // loading dialog.
        MainApi.createApi()
                .getStockIndexGoodsInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // The BaseEntity is passed on unchecked, so onStockIndexResult decides
                        // what an unsuccessful reply means.
                        view.onStockIndexResult(entity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError(e, 1);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete(2);
                    }
                });
    }
}
