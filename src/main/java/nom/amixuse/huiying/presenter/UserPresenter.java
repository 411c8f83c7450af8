/*
 * Fetches the data for a user screen from MainApi and hands each result to the UserMvp.view given
 * to the constructor. Each load method builds one request from MainApi.createApi(). It retries it,
 * runs it on an io thread and delivers callbacks on the Android main thread. Errors and
 * completions carry an int tag so the view can tell which request ended: loadActivityList and
 * loadCustomerService use 1, loadMemberList and loadUserVip use 2, and loadAdvList uses 3.
 * onSubscribe does nothing with the Disposable, and the methods can be called in any order.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.mvp.UserMvp;

import nom.amixuse.huiying.model.CustomerServiceData;
import nom.amixuse.huiying.model.MyVip;
import nom.amixuse.huiying.model.UserMainData;

public class UserPresenter {
    /**
     * Every callback of every load method reports to this one view.
     */
    public UserMvp.view view;

    public UserPresenter(UserMvp.view view) {
        this.view = view;
    }

    /**
     * page is not sent to the API; it is only passed back to the view with the result.
     */
    public void loadActivityList(int page) {
        // retry(2) resubscribes up to twice after an error, so the request can be sent three times
        // before onError reaches the view.
        MainApi.createApi().getActivityListBean().retry(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserMainData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(UserMainData activityListBean) {
                if (!activityListBean.isSuccess()) {
                    // For an unsuccessful response the tag is the server's error field, not the
                    // usual 1, so error must hold a decimal integer or Integer.parseInt throws
                    // NumberFormatException.
                    view.onError(new Exception(), Integer.parseInt(activityListBean.error));
                } else view.getActivityListBeanResult(activityListBean, page);
            }

            @Override
            public void onError(Throwable e) {
                view.onError(e, 1);
            }

            @Override
            public void onComplete() {
                view.onComplete(1);
            }
        });
    }

    public void loadAdvList() {
        MainApi.createApi().getAdvListBean().retry(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserMainData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserMainData value) {
                // Unlike loadActivityList, the result is forwarded without checking isSuccess.
                view.getAdvListBeanResult(value);
            }

            @Override
            public void onError(Throwable e) {
                view.onError(e, 3);
            }

            @Override
            public void onComplete() {
                view.onComplete(3);
            }
        });
    }

    public void loadMemberList() {
        MainApi.createApi().getMemberBean().retry(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserMainData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserMainData value) {
                view.getMemberBeanResult(value);
            }

            @Override
            public void onError(Throwable e) {
                view.onError(e, 2);
            }

            @Override
            public void onComplete() {
                view.onComplete(2);
            }
        });

    }

    public void loadUserVip() {
        MainApi.createApi().mymember().retry(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyVip>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MyVip value) {
                // An unsuccessful MyVip is dropped without calling the view, but onComplete(2)
                // still fires afterwards.
                if (value.isSuccess()) view.getUserBeanResult(value);
            }

            @Override
            public void onError(Throwable e) {
                // Tag 2 is shared with loadMemberList, so the view cannot tell these two requests
                // apart by tag.
                view.onError(e, 2);
            }

            @Override
            public void onComplete() {
                view.onComplete(2);
            }
        });

    }

    public void loadCustomerService() {
        MainApi.createApi().getCustomerService().retry(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CustomerServiceData>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CustomerServiceData value) {
                view.getKefuResult(value);
            }

            @Override
            public void onError(Throwable e) {
                // Tag 1 is shared with loadActivityList.
                view.onError(e, 1);
            }

            @Override
            public void onComplete() {
                view.onComplete(1);
            }
        });
    }
}
