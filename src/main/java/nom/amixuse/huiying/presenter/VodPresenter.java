/*
 * Three independent requests serve the series page, each on io and delivered on the main thread.
 * Episodes load by series id, collecting works on one video id, and adding to the plan takes a
 * list of ids. The View and ImageView passed to setVodColl and addPlan are held only by their
 * observer and handed back with the reply, so the view changes the widget that started the action.
 * Every request ends in a tagged onError or onComplete, so the view can tell which request
 * finished.
 */
package nom.amixuse.huiying.presenter;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.SeriesAnthology;
import nom.amixuse.huiying.mvp.SpecialMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Series page (SpecialActivity): episodes, collecting an episode, adding it to the plan; errors and
 * completions are tagged "getSeriesAnthology", "setVodColl" and "addPlan".
 */
public class VodPresenter {
    private SpecialMvp.view view;

    public VodPresenter(SpecialMvp.view view) {
        this.view = view;
    }

    /**
     * A single episode load with no retry; one failed attempt goes straight to onError.
     */
    public void getSeriesAnthology(String seriesId) {
        MainApi.createApi().getSeries_anthology(seriesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SeriesAnthology>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull SeriesAnthology info) {
                        view.onSeriesLoaded(info);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The tag is the request name, and the same name is used for completion,
                        // so the view can pair the two.
                        view.onError(e, "getSeriesAnthology");
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("getSeriesAnthology");
                    }
                });
    }

    /**
     * Uses the same setVodColl request as the course lists elsewhere; here the reply goes to
     * onCollectResult.
     */
    public void setVodColl(String vodId, View collectView, ImageView ivColl) {
        MainApi.createApi().setVodColl(vodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collect>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Collect collect) {
                        // collectView and ivColl come from this call. When several rows are tapped
                        // quickly, each reply still updates its own widgets.
                        view.onCollectResult(collect, collectView, ivColl);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // This tag matches the one SearchPresenter uses for its collect requests,
                        // so a view that handles both sees a single name.
                        view.onError(e, "setVodColl");
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("setVodColl");
                    }
                });
    }

    /**
     * All ids in the list go out in one request, and one Addition reply covers them together.
     */
    public void addPlan(List<Integer> vodIds, View planView, ImageView ivPlan) {
        MainApi.createApi().addPlan(vodIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Addition>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Addition addition) {
                        // planView and ivPlan are captured per call and are not read here.
                        view.onAddPlanResult(addition, planView, ivPlan);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError(e, "addPlan");
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("addPlan");
                    }
                });
    }
}
