/*
 * Feeds a home page made of several sections: a full load, separate refreshes for the hot, special
 * and class sections, and a lookup of a live session's chat room details. Each request goes
 * through MainApi with up to two retries, runs on the IO scheduler and reports to the single
 * RecomeMvp.View on the main thread. The special section alone keeps state, a page counter that
 * advances after each page with items and falls back to 1 when a page is empty, rejected or fails.
 * The live room lookup also writes connection values into IMManger's static fields before the view
 * is told to enter.
 */
package nom.amixuse.huiying.presenter.home;

import android.app.Dialog;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.model.newhome.ClassChange;
import nom.amixuse.huiying.model.newhome.HotVodChange;
import nom.amixuse.huiying.model.newhome.RecomeIndex;
import nom.amixuse.huiying.model.newhome.SpecialChange;
import nom.amixuse.huiying.mvp.home.RecomeMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class RecomePresenter implements RecomeMvp.Presenter{

    private RecomeMvp.View view;
    /**
     * Next page that specialChnage asks for. It starts at 2, rises by one after each page with
     * items, and returns to 1 on an empty page, a rejected response or an error. For example, at 3
     * with page 3 empty, it is set to 1 and page 1 is requested; if that page has items, the value
     * becomes 2.
     */
    private int specialPage = 2;

    public RecomePresenter(RecomeMvp.View view) {
        this.view = view;
    }

    /**
     * A rejected response or null data makes no view call from onNext, but the stream still
     * completes, so the view then gets onComplete with no setData before it.
     */
    @Override
    public void getData() {
        MainApi.createApi().getRecomeData()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecomeIndex>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecomeIndex recomeIndex) {
                        if (recomeIndex.isSuccess()&&recomeIndex.getData()!=null){
                            view.setData(recomeIndex.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null" before it is
                        // logged.
                        Log.e("lallalalalla", String.valueOf(e.getMessage()));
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

    /**
     * Fetches a fresh set for the hot section. An empty list and a rejected response both reach
     * setHotChange as null, and a rejection also shows the no-more-data toast.
     */
    @Override
    public void hotChange() {
        MainApi.createApi().getHotVodChange()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotVodChange>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotVodChange hotVodChange) {
                        if (hotVodChange.isSuccess()){
                            if (hotVodChange.getData().getList() !=null && hotVodChange.getData().getList().size() >0){
                                view.setHotChange(hotVodChange.getData().getList());
                            }else{
                                view.setHotChange(null);
                            }
                        }else{
                            MyToast.ShowToast("没有更多数据哦！");
                            view.setHotChange(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.setHotChange(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The page number is sent as a string, with 4 as the second argument. The counter is read when
     * the request is built and written only in the main-thread callbacks below.
     */
    @Override
    public void specialChnage() {
        MainApi.createApi().getSpecialChange(specialPage+"","4")
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpecialChange>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SpecialChange specialChange) {
                        if (specialChange.isSuccess()){
                            if (specialChange.getData().getList() !=null && specialChange.getData().getList().size() >0){
                                view.setSpecialChange(specialChange.getData().getList());
                                // The counter rises only after the items reach the view, so the
                                // next call asks for the following page.
                                specialPage++;
                            }else{
                                // An empty page 1 reaches the view as null; otherwise the
                                // reissued request delivers the items instead.
                                if (specialPage == 1) {
                                    view.setSpecialChange(null);
                                } else {
                                    specialPage = 1;
                                    // The nested call runs with the counter already at 1, so it
                                    // recurses at most once: an empty page 1 takes the null branch
                                    // above.
                                    specialChnage();
                                }
                            }
                        }else{
                            MyToast.ShowToast("没有更多数据哦！");
                            // A rejection resets paging, so the next call starts again from page
                            // 1.
                            specialPage = 1;
                            view.setSpecialChange(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // Errors reset paging just as a rejection does, after retry(2) has used up
                        // its extra attempts.
                        specialPage = 1;
                        view.setSpecialChange(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * type is sent to the API and also handed back with every result, including null ones, so the
     * view can tell which class section an answer belongs to. An empty list, a rejection and an
     * error all report null, and only the rejection shows the no-more-data toast.
     */
    @Override
    public void classChnage(final String type) {
        MainApi.createApi().getClassChange(type)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClassChange>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ClassChange classChange) {
                        if (classChange.isSuccess()){
                            if (classChange.getData().getList() !=null && classChange.getData().getList().size() >0){
                                view.setClassChange(classChange.getData().getList(),type);
                            }else{
                                view.setClassChange(null,type);
                            }
                        }else{
                            MyToast.ShowToast("没有更多数据哦！");
                            view.setClassChange(null,type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.setClassChange(null,type);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * On success the live room details go to enterLive; a rejection or an error sends null
     * instead. A null result is the view's only failure signal, because onComplete does nothing.
     */
    @Override
    public void getLiveRoomData(int live_id, final Dialog dialog) {
        MainApi.createApi().getPlayLiveChat(live_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayLive>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PlayLive playLive) {
                        if (playLive.isSuccess()){
                            PlayLiveData data = playLive.getData();
                            // These IMManger static fields are filled before enterLive, so they
                            // already hold this room's address, room id, account type and app id
                            // when the view's entry code runs. They stay set for later use,
                            // because nothing here clears them.
                            IMManger.baseurl = data.getFlow_address();
                            IMManger.roomId = data.getRoom_id();
                            IMManger.ACCOUNT_TYPE = data.getAccountType();
                            IMManger.SDK_APPID = data.getAppid();
                            view.enterLive(data);
                        }else{
                            view.enterLive(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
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
