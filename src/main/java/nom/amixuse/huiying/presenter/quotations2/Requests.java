/*
 * Subscribes a call on an io thread with callbacks on the main thread, and keeps each disposable
 * so that clear can cancel everything pending at once.
 */
package nom.amixuse.huiying.presenter.quotations2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.presenter.quotations.HuShenPresenter;

/**
 * 行情页 presenter 的请求：io 线程请求、主线程回调；失败时把提示文字交给 error，结束时 complete；
 * clear 放弃还没有回来的请求。
 */
public class Requests {
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * result receives the raw reply and any check of its contents is left to the caller; a failure
     * passes through HuShenPresenter.errorText before error sees it.
     */
    public <T> void add(Observable<T> call, Consumer<T> result, Consumer<String> error, Action complete) {
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result, e -> error.accept(HuShenPresenter.errorText(e)), complete));
    }

    public void clear() {
        // Unlike dispose, clear leaves the container open, so add still works afterwards.
        disposables.clear();
    }
}
