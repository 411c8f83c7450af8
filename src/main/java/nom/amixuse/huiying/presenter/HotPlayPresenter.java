/*
 * Loads a HotMore listing for a type id and hands the view either its data or null, showing a
 * toast when the request fails. The request is sent with the fixed second argument "20". It is
 * resubscribed up to twice on error, runs on the io scheduler and reports on the main thread.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.HotData;
import nom.amixuse.huiying.model.HotMore;
import nom.amixuse.huiying.mvp.ColumnMvp;
import nom.amixuse.huiying.mvp.HotPlayMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class HotPlayPresenter implements ColumnMvp.Presenter {
    private HotPlayMvp.View view;

    public HotPlayPresenter(HotPlayMvp.View view) {
        this.view = view;
    }

    @Override
    public void getData(String typeid) {

        MainApi.createApi()
                .getHotMore(typeid, "20")
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotMore>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotMore hotMore) {
                        // setData(null) is sent in three cases: an unsuccessful reply, one with no
                        // data, or one with an empty list. The view must therefore treat null as
                        // the empty case.
                        if (hotMore.isSuccess() && hotMore.getData() != null && hotMore.getData().getList().size() > 0) {
                            HotData data = hotMore.getData();
                            view.setData(data);
                        } else {
                            view.setData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // An HttpException means the server answered with an error status, which
                        // gives the "server error, try again later" toast. Any other throwable
                        // gets the "network error, check the network" toast. view.onError()
                        // follows in both cases.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.onError();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
