/*
 * Fetches, deletes and restores a user's plans for the view held since construction, with every
 * request on an IO thread and every callback on the Android main thread. The list calls report
 * onComplete after a reply; all of them except getMyPlanList show a toast before onError.
 * deletePlan and recoverPlan send a list of ids and pass the caller's DataList and position back
 * untouched with the server's reply, so the view receives them along with the result.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.MyPlanList;
import nom.amixuse.huiying.mvp.AdjustPlanMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

/**
 * All four list methods call the same getMyPlanList endpoint with the caller's type, page and
 * pageSize. They differ only in which view callback gets the result, and the type the caller passes
 * decides which plans come back.
 */
public class AdjustPlanPresenter implements AdjustPlanMvp.presenter{
    /**
     * This is the only state. Every callback in this class goes to this view, which is set once in
     * the constructor and never replaced.
     */
    private AdjustPlanMvp.view view;

    public AdjustPlanPresenter(AdjustPlanMvp.view view) {
        this.view = view;
    }

    /**
     * 获取方案列表
     */
    @Override
    public void getPlanList(int type,int page,int pageSize) {
        // Up to two retries resend the same type, page and pageSize; the result goes to
        // getPlanListResult, then onComplete.
        MainApi.createApi().getMyPlanList(type, page, pageSize)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyPlanList>() {
                    // The Disposable is not kept, so the request cannot be cancelled from here and
                    // keeps running after the view goes away.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MyPlanList planList) {
                        // The MyPlanList is handed over as received, without any check of a
                        // success flag.
                        view.getPlanListResult(planList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // In RxJava, onError and onComplete exclude each other, so the view gets
                        // exactly one of them per request, and only after the retries are used up.
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }

    /**
     * 获取已删除的方案列表
     */
    @Override
    public void getDeletePlanList(int type, int page, int pageSize) {
        // This sends the same request as getPlanList, but the result goes to
        // getDeletePlanListResult. The caller must pass the type that selects deleted plans.
        MainApi.createApi().getMyPlanList(type, page, pageSize)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyPlanList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MyPlanList planList) {
                        view.getDeletePlanListResult(planList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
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
     * 加载更多方案
     */
    @Override
    public void loadMorePlanList(int type,int page,int pageSize) {
        // Same request as getPlanList. The page number the caller passes decides which slice comes
        // back, and loadMoreListResult receives it.
        MainApi.createApi().getMyPlanList(type, page, pageSize)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyPlanList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MyPlanList myPlanList) {
                        // This page's MyPlanList goes to loadMoreListResult as it is; an empty
                        // page gets no special handling here.
                        view.loadMoreListResult(myPlanList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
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
     * 删除方案
     */
    @Override
    public void deletePlan(DataList dataList,List<Integer> idList, final int localPosition) {
        // The ids go to the server in one request, retried up to three times. dataList and
        // localPosition are not sent; they are only carried through to deletePlanResult.
        MainApi.createApi().deleteMyPlan(idList)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        // dataList is read inside the anonymous observer, which Java allows
                        // because it is effectively final even without the final keyword on the
                        // parameter.
                        view.deletePlanResult(dataList,baseEntity,localPosition);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // No view callback follows a failed delete, so the view learns of it only
                        // through the toast.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 恢复已删除的方案
     */
    @Override
    public void recoverPlan(DataList dataList,List<Integer> idList, final int localPosition) {
        // Mirrors deletePlan against recoverMyPlan, with the same three retries and the same
        // pass-through of dataList and localPosition; the result goes to recoverPlanResult.
        MainApi.createApi().recoverMyPlan(idList)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        view.recoverPlanResult(dataList,baseEntity,localPosition);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // As with deletion, a failed recovery only shows a toast and leaves the
                        // view uncalled.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取我的方案列表
     */
    @Override
    public void getMyPlanList(int type,int page,int pageSize) {
        MainApi.createApi().getMyPlanList(type,page,pageSize)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyPlanList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MyPlanList myPlanList) {
                        view.getMyPlanListResult(myPlanList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Unlike the other list methods, this one shows no toast on failure; the
                        // view only gets onError.
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }
}
