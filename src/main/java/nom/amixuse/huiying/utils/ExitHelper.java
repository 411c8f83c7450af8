/*
 * Logs the account out on the server and reports back: exit sends the logout call on the io
 * scheduler, then passes the reply, failure or completion to the view on the main thread.
 */
package nom.amixuse.huiying.utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.mvp.NotOnLineMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * 退出当前账号：请求服务器退出登录，结果交给 view。
 */
public class ExitHelper {
    public NotOnLineMvp.view view;

    public ExitHelper(NotOnLineMvp.view view) {
        this.view = view;
    }

    public void exit() {
        // retry(2) resubscribes up to twice after an error, so logout is sent at most three times
        // before onError reaches the view.
        MainApi.createApi()
                .logout()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    // The Disposable is not kept, so nothing here can cancel the call.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        view.onEntityResult(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }
}
