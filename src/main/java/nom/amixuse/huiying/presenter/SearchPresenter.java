/*
 * Every method sends one request through onMain and routes the reply to a view method. The View
 * and ImageView arguments are never read here; they are echoed back so the view updates the row
 * that was tapped. Only the hot-search and search loads report completion. The other requests
 * report only success or failure.
 */
package nom.amixuse.huiying.presenter;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.SearchMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Course search: hot words and history, results, collecting and adding to the plan. Every failure
 * goes to the view's onError with the name of the request.
 */
public class SearchPresenter {
    private SearchMvp.view view;

    public SearchPresenter(SearchMvp.view view) {
        this.view = view;
    }

    /**
     * Same threading as elsewhere: the request runs on io and callbacks run on the main thread.
     */
    private <T> Observable<T> onMain(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void getHistoryAndHotSearch() {
        onMain(MainApi.createApi().historyAndHotSearch()).subscribe(view::onHistoryAndHotSearch,
                e -> view.onError(e, "historyAndHotSearch"), () -> view.onComplete("historyAndHotSearch"));
    }

    public void deleteHistorySearch() {
        // There is no completion callback, and failures carry the tag "delHistorySearch".
        onMain(MainApi.createApi().delHistorySearch()).subscribe(view::onDeleteHistory, e -> view.onError(e, "delHistorySearch"));
    }

    public void getSearch(String title, int page, int limit, int isReset) {
        // isReset is never sent to the server. It is only handed back with the result, captured
        // from this call.
        onMain(MainApi.createApi().getSearch(title, page, limit)).subscribe(course -> view.onSearchResult(course, isReset),
                e -> view.onError(e, "getSearch"), () -> view.onComplete("getSearch"));
    }

    /** A single course: its data names the series to collect. */
    public void getVideoData(String vodId, View v, ImageView imageView) {
        // getVideoData, cancelCollect and collectSeries all report failures under "setVodColl", so
        // the view cannot tell them apart by tag.
        onMain(MainApi.createApi().getVideoData(vodId)).subscribe(data -> view.onVideoData(data, v, imageView), e -> view.onError(e, "setVodColl"));
    }

    /** A series row: collects or uncollects the series. */
    public void cancelCollect(String seriesId, View v, ImageView imageView) {
        // This calls the same setSeriesColl request as collectSeries. The two differ only in which
        // view callback receives the reply.
        onMain(MainApi.createApi().setSeriesColl(seriesId)).subscribe(collect -> view.onCancelCollect(collect, v, imageView), e -> view.onError(e, "setVodColl"));
    }

    public void collectSeries(String seriesId, View v, ImageView imageView) {
        onMain(MainApi.createApi().setSeriesColl(seriesId)).subscribe(collect -> view.onCollectSeries(collect, v, imageView), e -> view.onError(e, "setVodColl"));
    }

    public void addPlan(List<Integer> vodIds, View v, ImageView imageView) {
        // The whole list of course ids goes out in one request, and one reply comes back for all
        // of them.
        onMain(MainApi.createApi().addPlan(vodIds)).subscribe(addition -> view.onAddPlan(addition, v, imageView), e -> view.onError(e, "addPlan"));
    }
}
