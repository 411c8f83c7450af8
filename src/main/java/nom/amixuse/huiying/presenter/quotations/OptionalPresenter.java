/*
 * Loads the watch list once, polls it every 5 seconds through a main-looper handler, and removes a
 * stock from it. The poll runnable reschedules itself after each request, so it runs until destroy
 * removes it. Polled replies go to getNewMyStockListResult without the null-data check that the
 * one-off load uses. All requests share one CompositeDisposable, so destroy cancels them together.
 */
package nom.amixuse.huiying.presenter.quotations;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.quotations.OptionlMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * 行情自选股：取一次列表，或每 5 秒轮询一次（结果走 getNewMyStockListResult），删除自选。
 */
public class OptionalPresenter implements OptionlMvp.presenter {

    private OptionlMvp.view view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bound to the main looper, so poll runs and reschedules itself on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The latest poll request, kept so that a finished one can be taken out of disposables before
     * the next is added.
     */
    private Disposable pollDisposable;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Only a disposed request (one that has completed or failed) is removed. One still
            // running stays in the container, and the new request then runs alongside it.
            if (pollDisposable != null && pollDisposable.isDisposed()) {
                disposables.remove(pollDisposable);
            }
            pollDisposable = MainApi.createApi().getMyStocks()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> view.getNewMyStockListResult(model), e -> view.onError(HuShenPresenter.errorText(e)));
            disposables.add(pollDisposable);
            // Rescheduled whatever the outcome, so an error does not stop the polling.
            handler.postDelayed(this, 5000);
        }
    };

    public OptionalPresenter(OptionlMvp.view view) {
        this.view = view;
    }

    @Override
    public void getMyStockList() {
        disposables.add(MainApi.createApi().getMyStocks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getData() != null) {
                        view.getMyStockListResult(model);
                    } else {
                        view.onError(model.getMessage());
                    }
                }, e -> view.onError(HuShenPresenter.errorText(e)), () -> view.onComplete()));
    }

    /**
     * 重新开始计时，多次调用也只有一个轮询。
     */
    @Override
    public void startPolling() {
        // Removing first drops any pending poll, so the next poll comes 5 seconds after the latest
        // call.
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, 5000);
    }

    /**
     * 自选列表的删除菜单调用，股票已在自选里，所以是删除。
     */
    @Override
    public void addOrDeleteMyStock(String stockCode) {
        // The second argument 1 selects deletion, the same value QuotationsSearchPresenter uses on
        // its delete path.
        disposables.add(MainApi.createApi().operaMyStock(stockCode, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getData() != null) {
                        view.deleteMyStock(result);
                    } else {
                        view.onError(result.getMessage());
                    }
                }, e -> view.onError(HuShenPresenter.errorText(e)), () -> view.onComplete()));
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(poll);
        // Stops the poll loop before disposing, so no further request is started after the pending
        // ones are cancelled.
        disposables.clear();
    }
}
