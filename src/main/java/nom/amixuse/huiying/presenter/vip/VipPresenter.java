/*
 * Loads the VIP screen's data over the network with RxJava and hands each result to the view it
 * was built with. Every request follows the same pattern: up to two retries, work on the io
 * scheduler, delivery on the Android main thread, and a toast plus a view callback after a final
 * failure. getData fetches four sections at once and routes each reply by its runtime type. The
 * bottom-list, load-more and hot-play calls each fetch a single response. Depending on the method,
 * replies that are unsuccessful or carry no data are either dropped or reported to the view as
 * null.
 */
package nom.amixuse.huiying.presenter.vip;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.model.VipIndex;
import nom.amixuse.huiying.model.vip.VipBottomData;
import nom.amixuse.huiying.model.vip.VipHotPlay;
import nom.amixuse.huiying.model.vip.VipHotPlayChnage;
import nom.amixuse.huiying.model.vip.VipIndexBottomData;
import nom.amixuse.huiying.model.vip.VipOnLine;
import nom.amixuse.huiying.model.vip.VipVouch;
import nom.amixuse.huiying.model.vip.VipboxList;
import nom.amixuse.huiying.mvp.vip.VipMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class VipPresenter implements VipMvp.Presenter {

    /**
     * Every callback reaches this view on the main thread because of observeOn, so the view can
     * update widgets directly.
     */
    private VipMvp.View view;

    public VipPresenter(VipMvp.View view) {
        this.view = view;
    }

    @Override
    public void getData() {
        // merge subscribes to all four requests together and emits replies in whatever order they
        // arrive, so the view setters may be called in any order. retry(2) resubscribes the whole
        // merged stream up to two more times after an error. That re-sends all four requests, so
        // sections already delivered can be set again.
        Observable.merge(
                MainApi.createApi().getVipIndex(),
                MainApi.createApi().getVipIndexHotPlay(),
                MainApi.createApi().getVipIndexOnline(),
                MainApi.createApi().getVipIndexVouch()
        )
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // Response classes are told apart by instanceof. A reply whose isSuccess
                        // is false or whose data is null is dropped without telling the view.
                        if (o instanceof VipIndex) {
                            VipIndex vipIndex = (VipIndex) o;
                            if (vipIndex.isSuccess() && vipIndex.getData() != null) {
                                view.setData(vipIndex);
                            }

                        } else if (o instanceof VipHotPlay) {
                            VipHotPlay vipHotPlay = (VipHotPlay) o;
                            if (vipHotPlay.isSuccess() && vipHotPlay.getData()!=null) {
                                view.setHotData(vipHotPlay);
                            }

                        } else if (o instanceof VipOnLine) {
                            VipOnLine vipOnLine = (VipOnLine) o;
                            if (vipOnLine.isSuccess() && vipOnLine.getData() != null) {
                                view.setOnLineData(vipOnLine);
                            }

                        } else if (o instanceof VipVouch) {
                            VipVouch vipVouch = (VipVouch) o;
                            if (vipVouch.isSuccess() && vipVouch.getData() != null) {
                                view.setVouchData(vipVouch);
                            }
                        } else{
                            // An object of any other type reports an error but does not end the
                            // stream, so the remaining replies and onComplete can still follow.
                            view.onError();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Reached only after the retries are used up. HttpException means the
                        // server answered with an error status; any other throwable is treated as
                        // a network problem and gets the other toast.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        // Called once, after all four merged requests have completed without a
                        // final error.
                        view.onComplete();
                    }
                });
    }

    @Override
    public void getBottomDataMore(String page, String pageSize) {
        // Loads a further page of the bottom list; page and pageSize go to the API unchanged as
        // strings.
        MainApi.createApi().getVipBottomDataMore(page, pageSize)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipBottomData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipBottomData vipBottomData) {
                        // Only the inner list is passed on, not the wrapper. An unsuccessful reply
                        // or one without data is ignored, and the list itself may still be null or
                        // empty here.
                        if (vipBottomData.isSuccess() && vipBottomData.getData() != null) {
                            view.setBottomDataMore(vipBottomData.getData().getVipboxList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    @Override
    public void getBottomData(String page, String pageSize) {
        // Loads the first page of the bottom list. Unlike the load-more call, this path reports
        // every outcome through setBottomData rather than onError or onComplete.
        MainApi.createApi().getVipBottomData(page, pageSize)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipIndexBottomData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipIndexBottomData bottomData) {
                        if (bottomData.isSuccess() && bottomData.getData()!=null) {
                            List<VipboxList> vipboxList = bottomData.getData().getVipboxList();
                            // null tells the view there is nothing to show. An empty or missing
                            // list, an unsuccessful reply, or a failed request in onError all end
                            // the same way.
                            if(vipboxList!=null  && vipboxList.size()>0){
                                view.setBottomData(bottomData);
                            }else{
                                view.setBottomData(null);
                            }
                        }else{
                            view.setBottomData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // The failure is reported as null data rather than through view.onError.
                        view.setBottomData(null);
                    }

                    // Left empty, so this request never triggers view.onComplete.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void hotPlayChange() {
        // Requests a new set of hot-play items with fixed arguments. The view gets the response,
        // or null together with a toast when the reply is unsuccessful or has no data.
        MainApi.createApi().getHotPlay("1", "50","4")
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipHotPlayChnage>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipHotPlayChnage hotPlayChnage) {
                        if (hotPlayChnage.isSuccess()) {
                            if(hotPlayChnage.getData()!=null){
                                view.setHotPlayChange(hotPlayChnage);
                            }else{
                                MyToast.ShowToast("没有更多数据");
                                view.setHotPlayChange(null);
                            }
                        }else{
                            MyToast.ShowToast("没有更多数据");
                            view.setHotPlayChange(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // As with the bottom list, a failed request leaves the view with null
                        // instead of calling view.onError.
                        view.setHotPlayChange(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
