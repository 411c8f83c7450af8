/*
 * Loads paged lists for the plan's sub-pages and passes them to a PlanSonMvp.View. Each method
 * builds its request the same way: up to two retries after an error, work on the io scheduler, and
 * callbacks on the Android main thread. Every request ends with exactly one of view.onError, shown
 * after an error toast, or view.onComplete. The expired and record requests reach their setters
 * only when the reply is successful and carries data, while getBuyData forwards every reply as it
 * arrives.
 */
package nom.amixuse.huiying.presenter.plan;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.PurchasedCourseInfo;
import nom.amixuse.huiying.model.WatchRecord;
import nom.amixuse.huiying.model.plan.PlanIsBuy;
import nom.amixuse.huiying.mvp.plan.PlanSonMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

/**
 * The view is the only state. Nothing stops two requests from running at once, and their callbacks
 * arrive on the main thread in whatever order the replies finish.
 */
public class PlanSonPresenter implements PlanSonMvp.Presenter {
    private PlanSonMvp.View view;

    public PlanSonPresenter(PlanSonMvp.View view) {
        this.view = view;
    }

    @Override
    public void getExpiredData(int page, int pageSize) {
        // page and pageSize go to the server unchanged. Nothing here checks their range.
        MainApi.createApi().getExpiredCourseMsg(page, pageSize).retry(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PurchasedCourseInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PurchasedCourseInfo purchasedCourseInfo) {
                        // An unsuccessful reply, or one without data, is dropped silently: the
                        // view gets no setExpiredData call, only onComplete afterwards.
                        if (purchasedCourseInfo.isSuccess() && purchasedCourseInfo.getData() != null) {
                          PurchasedCourseInfo.Data data = purchasedCourseInfo.getData();
                          view.setExpiredData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("daasasasdasda", e.getMessage() + "6");
                        // Retrofit raises HttpException for a non-2xx response; any other failure,
                        // such as no connection, shows the network message.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // This runs only after the two retries are spent, so a failing page costs
                        // three requests before the view is told.
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }

    @Override
    public void getRecordData(int page, int limit) {
        // page and limit are passed as is for paging. A retry repeats the same page.
        MainApi.createApi().getWatchingRecord(page, limit).retry(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WatchRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WatchRecord watchRecord) {
                        // The same filter as the expired list applies: no setRecordData unless the
                        // reply succeeded with data, though onComplete is still called.
                        if (watchRecord.isSuccess() && watchRecord.getData() != null) {
                            WatchRecord.Data data = watchRecord.getData();
                            view.setRecordData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("daasasasdasda", e.getMessage() + "7");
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
    //是否已购
    @Override
    public void getBuyData(String page,String limit) {
        // page and limit are sent as given. Null or empty values are not checked here.
        MainApi.createApi().getPlanIsBuyVod(page,limit).retry(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlanIsBuy>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PlanIsBuy planIsBuy) {
                        // The whole reply goes to the view: it reads the error code too.
                        view.onPlanIsBuyLoaded(planIsBuy);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("daasasasdasda",e.getMessage()+"8");
                        if (e instanceof HttpException){
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // Here the view gets no data callback at all, unlike the success path,
                        // where onPlanIsBuyLoaded runs before onComplete whatever the reply's
                        // success flag.
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });

    }
}
