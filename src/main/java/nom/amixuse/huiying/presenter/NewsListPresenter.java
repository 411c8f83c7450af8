/*
 * Each call sends one byNewsTypeList request with the page and type id, runs it on io, and
 * delivers the parsed NewList on the main thread together with where. Errors and completion reach
 * the view without where. Only the success path lets the view distinguish one kind of load from
 * the other.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.NewList;
import nom.amixuse.huiying.mvp.NewsListMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Loads one page of the news of one type; where (1 first page, 2 more) is passed back unchanged.
 */
public class NewsListPresenter {

    private NewsListMvp.view view;

    public NewsListPresenter(NewsListMvp.view view) {
        this.view = view;
    }

    public void getNewsList(int page, String id, int where) {
        MainApi.createApi().byNewsTypeList(page, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewList>() {
                    // The Disposable is not kept, so nothing in this class cancels the request
                    // once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewList newList) {
                        // The anonymous observer captures where from its own call. A reply
                        // therefore carries the value it was requested with, even when two pages
                        // are loading at once.
                        view.onNewsListLoaded(newList, where);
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
