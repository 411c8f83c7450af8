/*
 * Requests the customer-service data, retrying up to twice, and passes the reply to
 * view.onDataLoaded on the main thread. Errors never reach the view; they end in a toast instead.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.CustomerServiceData;
import nom.amixuse.huiying.mvp.CustomerServiceMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

/**
 * Loads the customer-service page address for CustomerServiceActivity.
 */
public class CustomerServicePresenter {
    private CustomerServiceMvp.view view;

    public CustomerServicePresenter(CustomerServiceMvp.view view) {
        this.view = view;
    }

    public void requestData() {
        // Up to three attempts are made before onError runs.
        MainApi.createApi().getCustomerService()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerServiceData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CustomerServiceData data) {
                        view.onDataLoaded(data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Retrofit raises HttpException when the server answers with an error
                        // status, which gives the server-error toast. Any other error, such as a
                        // failed connection, gives the network-error toast.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                    }

                    // Completion is not reported, so the view only hears of a reply through
                    // onDataLoaded.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
