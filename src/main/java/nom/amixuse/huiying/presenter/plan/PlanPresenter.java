/*
 * Fetches the plan page's data from the server with RxJava and hands each result to a
 * PlanMvp.View. Every request is built the same way: the API call is retried after errors, runs on
 * the io scheduler, and delivers its callbacks on the Android main thread, so the view and the
 * toasts are touched only there. On an error a toast is shown, chosen by whether the failure is an
 * HttpException, and then the view is told. getData reports its end through view.onError or
 * view.onComplete, while the other methods signal both failure and unusable replies by passing
 * null to their setter.
 */
package nom.amixuse.huiying.presenter.plan;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.PushCourse;
import nom.amixuse.huiying.model.plan.CourseList;
import nom.amixuse.huiying.model.plan.IsPlanData;
import nom.amixuse.huiying.model.plan.PlanHotWord;
import nom.amixuse.huiying.model.plan.PlanIndex;
import nom.amixuse.huiying.model.plan.PlanPreference;
import nom.amixuse.huiying.mvp.plan.PlanMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

/**
 * Each request method writes its result back only through the stored view. No other state is kept
 * between calls, and each call opens its own subscription.
 */
public class PlanPresenter implements PlanMvp.Presenter {
    private PlanMvp.View view;

    public PlanPresenter(PlanMvp.View view){
        this.view = view;
    }
    //首页数据
    @Override
    public void getData() {
        // retry(2) resubscribes at most twice after an error, so up to three attempts are made. If
        // all three fail, onError runs once with the last error, and only then is a toast shown.
        // Because retry comes before subscribeOn, the repeated attempts also run on the io
        // scheduler.
        MainApi.createApi().getPlanIndex().retry(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlanIndex>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PlanIndex planIndex) {
                        // When the reply is not successful nothing reaches the view, yet
                        // onComplete still follows, so the view can get onComplete without a prior
                        // setData. The data object itself is passed on without a null check.
                        if (planIndex.isSuccess()){
                            IsPlanData data = planIndex.getData();
                            view.setData(data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retrofit raises HttpException when the server answered with a non-2xx
                        // status. Any other error, such as a failed connection, gets the network
                        // message instead.
                        if (e instanceof HttpException){
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // Per the Observer contract, the view hears of the end only once, through
                        // onError here or onComplete below, never both.
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });

    }
    //热搜
    @Override
    public void getSearchHotData(String planId) {
        MainApi.createApi().getPlanHotWord(planId).retry(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlanHotWord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PlanHotWord searchHotData) {
                        if(searchHotData.isSuccess()){
                            // A successful reply passes its list straight on; getData() and its
                            // list are not null-checked here, unlike the preference and
                            // recommendation handlers.
                            List<CourseList> list = searchHotData.getData().getList();
                            view.setSearchHotData(list);
                        }else {
                            // Unsuccessful replies and errors both end in setSearchHotData(null).
                            // Since onComplete below is empty, null is the only failure signal the
                            // view receives from this method.
                            view.setSearchHotData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same tag is used by the error logs of every method in both
                        // presenters; the digit appended to the message differs per method and
                        // tells which one logged it.
                        Log.e("daasasasdasda",e.getMessage()+"2");
                        if (e instanceof HttpException){
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.setSearchHotData(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    @Override
    public void getPlanPreferenceData() {
        MainApi.createApi().getPlanPreference().retry(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlanPreference>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PlanPreference planPreference) {
                        // Three cases end in null: an unsuccessful reply, a successful reply with
                        // null data, or an error below. Only a successful reply that carries data
                        // reaches the view as non-null.
                        if (planPreference.isSuccess()){
                            if (planPreference.getData() != null){
                                view.setPlanPreferenceData(planPreference.getData());
                            }else {
                                view.setPlanPreferenceData(null);
                            }
                        }else {
                            view.setPlanPreferenceData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("daasasasdasda",e.getMessage()+"3");
                        if (e instanceof HttpException){
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.setPlanPreferenceData(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //进入直播
    @Override
    public void enterLive(int courseId) {
        MainApi.createApi().getPlayLiveChat(courseId).retry(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayLive>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                    //直播跳转
                    @Override
                    public void onNext(@NonNull PlayLive playLive) {
                        // The reply goes to the view without checking isSuccess, so the view gets
                        // failure replies too. Null reaches onEnterLive only from onError below.
                        view.onEnterLive(playLive);
                    }
                    //异常
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("daasasasdasda",e.getMessage()+"4");
                        if (e instanceof HttpException){
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.onEnterLive(null);
                    }
                    //完成
                    @Override
                    public void onComplete() {
                    }
                });

    }
    //推荐课程
    @Override
    public void getRecomData() {
        MainApi.createApi().getPushcourse().retry(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PushCourse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PushCourse pushCourse) {
                        if (pushCourse.isSuccess()){
                            // A list is passed only when data, its vodlist and at least one
                            // element all exist. An empty list becomes null, so any non-null list
                            // the view gets has one or more items. Example: a successful reply
                            // whose vodlist has size 0 takes the else branch and logs with prefix
                            // 2.
                            if (pushCourse.getData()!=null&&pushCourse.getData().getVodlist()!=null&&pushCourse.getData().getVodlist().size()!=0){
                                List<DataList> vodlist = pushCourse.getData().getVodlist();
                                view.setRecomData(vodlist);
                                // The prefixes 1 to 4 in these logs mark which branch handled the
                                // reply.
                                Log.e("dassacd22","1:"+pushCourse.getMessage());
                            } else {
                                view.setRecomData(null);
                                Log.e("dassacd22","2:"+pushCourse.getMessage());
                            }
                        } else {
                            Log.e("dassacd22","3:"+pushCourse.getMessage());
                            view.setRecomData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("daasasasdasda",e.getMessage()+"5");
                        if (e instanceof HttpException){
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // onComplete below does nothing, so the setRecomData call, with a list or
                        // with null, is the only end signal the view receives.
                        view.setRecomData(null);
                        Log.e("dassacd22","4:"+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
