/*
 * Drives the live home screen. getData loads the home-live index, changeHotVod steps through
 * hot-series pages in a cycle, and getLiveData fetches a room's play info before the room is
 * entered. On success, getLiveData also copies the stream address, room id, account type and app
 * id into IMManger's static fields, which joinGroup and sendStockToTx read later. Each request
 * retries twice, subscribes on io and delivers on the main thread. HTTP errors show a server toast
 * and other errors a network toast.
 */
package nom.amixuse.huiying.presenter.live;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.HotMore;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.model.newhome.LiveIndex;
import nom.amixuse.huiying.model.newhome.LiveIndexData;
import nom.amixuse.huiying.mvp.live.LiveMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class LivePresnter implements LiveMvp.Presenter {
    private LiveMvp.View view;
    /**
     * Next hot-series page to request. It starts at 1 and changes only inside changeHotVod's
     * callbacks, which run on the main thread.
     */
    private int page = 1;
    /**
     * Page size for hot series, sent to the server as a string.
     */
    private int limit = 6;
    public LivePresnter(LiveMvp.View view) {
        this.view = view;
    }

    @Override
    public void getData() {
        MainApi.createApi().getHomeLive()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveIndex>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LiveIndex live) {
                        // A response whose isSuccess is false is dropped silently, yet onComplete
                        // still follows, so the view cannot assume setData ran.
                        if (live.isSuccess()) {
                            view.setData(live);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        }else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // RxJava does not call onComplete after onError, so this is the view's
                        // only end signal when the load fails.
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }

    @Override
    public void changeHotVod() {
        // page is read when the call starts. Two calls made before the first response arrives both
        // request the same page.
        MainApi.createApi().getHotMore(page+"", limit+"")
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotMore>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotMore data) {
                        if (data.isSuccess()) {
                            // The cycle wraps around. With totalPage 3, successful calls request
                            // pages 1, 2 and 3, then page resets so the fourth call requests 1
                            // again.
                            if (data.getData().getTotalPage() == page) {
                                page = 1;
                            }else {
                                page++;
                            }
                            List<LiveIndexData.HotSeriesList> list = data.getData().getList();
                            view.changeHotData(list);
                        }else {
                            // A failed response restarts the cycle and sends null, so
                            // changeHotData must accept null.
                            page = 1;
                            view.changeHotData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.changeHotData(null);
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        }else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // page is also reset after an error, so the next call starts again from
                        // the first page.
                        page = 1;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getLiveData(int room_id) {
        MainApi.createApi().getPlayLiveChat(room_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayLive>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PlayLive playLive) {
                        if (playLive.isSuccess()) {
                            PlayLiveData data = playLive.getData();
                            // These are shared, process-wide static fields. They are written here
                            // only on success, so a failed response leaves the previous room's
                            // values in place.
                            IMManger.baseurl = data.getFlow_address();
                            IMManger.roomId = data.getRoom_id();
                            IMManger.ACCOUNT_TYPE = data.getAccountType();
                            IMManger.SDK_APPID = data.getAppid();
                            view.enterLive(data);
                        }else {
                            // null tells the view that entry failed. onError does the same after
                            // its toast.
                            view.enterLive(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        }else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.enterLive(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
