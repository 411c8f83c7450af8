/*
 * Loads one page of the kc rank list over HTTP and sets the same page on a RankPush, whose replies
 * are parsed into the same bean and sent to the same view callback. start and stop control only
 * the push; reset cancels pending HTTP requests and leaves the push running.
 */
package nom.amixuse.huiying.presenter.quotations;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.NewKeChuangRankBean;
import nom.amixuse.huiying.mvp.quotations.SectionAndCreateMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * 科创板排行榜：按页请求（第 page 页，每页 limit 行）；start 后同一页另由行情推送刷新。
 */
public class SectionAndCreatePresenter implements SectionAndCreateMvp.presenter {

    private SectionAndCreateMvp.view view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final RankPush push = new RankPush(text -> view.getNewKeRankResult(new Gson().fromJson(text, NewKeChuangRankBean.class)));

    public SectionAndCreatePresenter(SectionAndCreateMvp.view view) {
        this.view = view;
    }

    @Override
    public void loadRank(String query, int page, int limit) {
        // Pages start at 1: page 3 with limit 20 gives offset 40 (rows 40 to 59), and page 1 gives
        // offset 0.
        int offset = (page - 1) * limit;
        // Only updates the parameters; the next tick asks for the new page without the timer being
        // restarted.
        push.set("kc", query, offset, limit);
        // The group is fixed to kc, and limit and offset are sent as strings.
        disposables.add(MainApi.createApi().getKeChuangRank(query, "kc", String.valueOf(limit), String.valueOf(offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getData() != null) {
                        view.getNewKeRankResult(model);
                    } else {
                        view.onError(model.getCode(), model.getMessage());
                    }
                }, e -> view.onError(0, HuShenPresenter.errorText(e)), () -> view.onComplete()));
    }

    /**
     * 丢下还没回来的请求，新的请求不会被旧的回复盖掉。
     */
    @Override
    public void reset() {
        disposables.clear();
    }

    @Override
    public void start() {
        push.start();
    }

    @Override
    public void stop() {
        push.stop();
    }
}
