/*
 * Loads the user's shipping addresses, deletes one, or marks one as default, each through a single
 * request whose reply goes straight to the view held since construction. Every request runs on an
 * IO thread and reports back on the Android main thread. After the retries run out, a failure only
 * shows a toast: none of the three methods calls the view on error, so the view hears nothing
 * about a failed request.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.Address;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.mvp.AddressMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class AddressPresenter implements AddressMvp.addressPresenter{

    private AddressMvp.addressView addressView;

    public AddressPresenter(AddressMvp.addressView addressView) {
        this.addressView = addressView;
    }

    /**
     * 获取收货地址列表
     */
    @Override
    public void getAddressListData() {
        // The whole address list comes back in one Address object with no paging arguments, and up
        // to two retries come before a failure.
        MainApi.createApi()
                .getShippingAddress()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Address>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Address addressList) {
                        addressView.setAddressListData(addressList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Error handling here is toast-only, with no view callback, so the view
                        // gets no signal that the load failed.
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
     * 删除收货地址
     */
    @Override
    public void deleteAddress(String addressId) {
        // The id is passed through unchanged. The delete gets up to three retries, one more than
        // the other calls in this class, and the view decides from the returned BaseEntity whether
        // it succeeded.
        MainApi.createApi().delShippingAddress(addressId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity addressStatus) {
                        addressView.deleteAddressResult(addressStatus);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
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

    @Override
    public void setDefaultAddress(String addressId) {
        // Marks the given address as default on the server; the reply goes unexamined to
        // setDefaultAddressResult, so the view has to check it for success.
        MainApi.createApi().setDefaultAddress(addressId)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        addressView.setDefaultAddressResult(baseEntity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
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
}
