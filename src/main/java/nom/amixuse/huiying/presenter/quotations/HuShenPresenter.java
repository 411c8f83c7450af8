/*
 * Serves three independent HTTP loads for the market page, plus a rank push that shares the
 * rank-list callback. loadNewMarketList both sends an HTTP request and records its sort, group,
 * offset and limit in the RankPush, so later pushes repeat the last requested page. startTickPush
 * begins the 3-second push cycle, pushRankList asks once at once, and stopTickPush ends pushes and
 * drops pending requests.
 */
package nom.amixuse.huiying.presenter.quotations;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.NewMarketListBean;
import nom.amixuse.huiying.mvp.quotations.HuShenMvp;
import nom.amixuse.huiying.networks.MainApi;

import retrofit2.HttpException;

/**
 * 沪深页：市场概况、排行榜、龙虎榜各一个请求；排行榜另有行情推送（与最近一次请求同样的排序和行数）。
 */
public class HuShenPresenter implements HuShenMvp.presenter {

    private HuShenMvp.view view;
    /**
     * Holds every HTTP request so that stopTickPush can cancel them all together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Push text is parsed with Gson into the same bean as the HTTP reply and reaches the same view
     * method, so the view cannot tell the two sources apart.
     */
    private final RankPush push = new RankPush(text -> view.getNewMarketListResult(new Gson().fromJson(text, NewMarketListBean.class)));

    public HuShenPresenter(HuShenMvp.view view) {
        this.view = view;
    }

    /**
     * Turns a failure into text for the user: an HttpException, where the server answered with an
     * error status, gives the server message; any other throwable, such as a lost connection,
     * gives the network message. Other presenters reuse it.
     */
    public static String errorText(Throwable e) {
        return e instanceof HttpException ? "服务器异常，请稍后重试" : "网络异常，请检查网络";
    }

    @Override
    public void loadDragonAndTiger() {
        disposables.add(MainApi.createApi().getDragonTigerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getData() != null) {
                        view.getDragonAndTigerDataResult(model);
                    } else {
                        // Dragon-tiger errors always report code 0, while the other two loads pass
                        // on the reply's code.
                        view.onError(0, model.getMessage());
                    }
                }, e -> view.onError(0, errorText(e)), () -> view.onComplete()));
    }

    @Override
    public void loadMarketOverview() {
        disposables.add(MainApi.createApi().getMarketOverview()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getData() != null) {
                        view.getMarketOverviewDataResult(model);
                    } else {
                        view.onError(model.getCode(), model.getMessage());
                    }
                }, e -> view.onError(0, errorText(e)), () -> view.onComplete()));
    }

    @Override
    public void loadNewMarketList(String query, String stockType, String limit, String offset) {
        // limit and offset arrive as strings; a non-numeric value throws NumberFormatException
        // here, before any request goes out. Mind the argument order: stockType becomes the push
        // group and query the push sort.
        push.set(stockType, query, Integer.parseInt(offset), Integer.parseInt(limit));
        disposables.add(MainApi.createApi().getNewMarketList(query, stockType, limit, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getData() != null) {
                        view.getNewMarketListResult(model);
                    } else {
                        view.onError(model.getCode(), model.getMessage());
                    }
                }, e -> view.onError(0, errorText(e)), () -> view.onComplete()));
    }

    @Override
    public void startTickPush() {
        push.start();
    }

    @Override
    public void pushRankList() {
        push.send();
    }

    @Override
    public void stopTickPush() {
        push.stop();
        // clear disposes the pending requests but keeps the container usable, so loads can start
        // again after a stop.
        disposables.clear();
    }
}
