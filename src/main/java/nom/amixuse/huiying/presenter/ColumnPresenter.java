/*
 * Loads a column by id through getSpecialChange and hands its data to the ColumnMvp view, or null
 * when there is nothing to show. The request is retried up to twice, runs on the io scheduler and
 * reports on the main thread. After the last failure a toast picks a server or network message and
 * view.onError() is called.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.newhome.SpecialChange;
import nom.amixuse.huiying.mvp.ColumnMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class ColumnPresenter implements ColumnMvp.Presenter {

    private ColumnMvp.View view;

    public ColumnPresenter(ColumnMvp.View view) {
        this.view = view;
    }

    @Override
    public void getData(String id) {
        // The second argument is always the string "20"; only id varies between calls.
        MainApi.createApi().getSpecialChange(id, "20")
                .retry(2)
                .subscribeOn(Schedulers.io())             //设置子线程执行
                .observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
                .subscribe(new Observer<SpecialChange>() {
                    @Override
                    public void onNext(SpecialChange specialChange) {
                        //获取专题数据
                        if (specialChange.isSuccess() && specialChange.getData() != null && specialChange.getData().getList().size() > 0) {
                            SpecialChange.HotVodData hotVodData = specialChange.getData();
                            view.setData(hotVodData);
                        } else {
                            // A reply marked unsuccessful, missing data or an empty list all end
                            // here as setData(null), so the view cannot tell these cases apart.
                            view.setData(null);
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

                    // No completion callback; the view hears only setData or onError.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

}
