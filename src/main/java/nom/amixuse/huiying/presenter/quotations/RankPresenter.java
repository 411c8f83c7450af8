/*
 * Requests one page of the full rank list over HTTP, while a RankPush covers the rows from the top
 * through that page. requestRank reconfigures and restarts the push on each call, so only the
 * latest query is pushed. reset cancels requests and pushes, and detach also drops the view.
 */
package nom.amixuse.huiying.presenter.quotations;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.NewMarketListBean;
import nom.amixuse.huiying.mvp.quotations.RankMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * 完整排行榜：请求一页，同时由行情推送送来从第一行到这一页末再多一行的排行（页面丢掉推送的最后一行）。
 */
public class RankPresenter implements RankMvp.presenter {

    private RankMvp.view view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Reads view when each push arrives, so pushes must be stopped before view becomes null.
     */
    private final RankPush push = new RankPush(text -> view.onMarketListPush(new Gson().fromJson(text, NewMarketListBean.class)));

    public RankPresenter(RankMvp.view view) {
        this.view = view;
    }

    @Override
    public void requestRank(String query, String stockType, String limit, String offset) {
        // The push always starts at row 0 with limit offset+limit+1. For offset 20 and limit 20 it
        // asks for 41 rows, rows 0 to 40.
        push.set(stockType, query, 0, Integer.parseInt(offset) + Integer.parseInt(limit) + 1);
        // start stops any earlier cycle and re-registers, so repeated requests keep a single
        // timer.
        push.start();
        // Asks at once instead of waiting 3 seconds for the first tick; this is skipped if the
        // connection is down.
        push.send();
        disposables.add(MainApi.createApi().getNewMarketList(query, stockType, limit, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getData() != null) {
                        view.getNewRankResult(model);
                    } else {
                        view.onError(model.getCode(), model.getMessage());
                    }
                }, e -> view.onError(0, HuShenPresenter.errorText(e)), () -> view.onComplete()));
    }

    /**
     * 丢下还没回来的请求并停下推送。
     */
    @Override
    public void reset() {
        disposables.clear();
        push.stop();
    }

    @Override
    public void detach() {
        reset();
        // reset runs first so the pushes and pending requests that would call view are stopped
        // before it is cleared.
        view = null;
    }
}
