/*
 * Runs both requests on the io scheduler and reports on the main thread. getMyCollection is
 * retried up to twice before an error is reported, while the delete is sent only once. A
 * successful reply is passed to the view unchanged; no field of it is checked here.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Collection;
import nom.amixuse.huiying.mvp.CollectionMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Loads and deletes the user's collection for MyCollectionActivity; results, errors and
 * completions are tagged "getMyCollection" and "setDeleteColl".
 */
public class CollectionPresenter {
    private CollectionMvp.view view;

    public CollectionPresenter(CollectionMvp.view view) {
        this.view = view;
    }

    public void getMyCollection() {
        MainApi.createApi().getMyCollection()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collection>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Collection collection) {
                        view.onCollectionResult(collection);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError(e, "getMyCollection");
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("getMyCollection");
                    }
                });
    }

    /**
     * position is never sent to the server. It is carried back with the reply so the view can
     * match the result to the list row it came from.
     */
    public void deleteCollection(String id, String collType, int position) {
        // There is no retry, so a failed delete reaches onError after one attempt.
        MainApi.createApi().setDeleteColl(id, collType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity entity) {
                        // The entity is passed on as it is, and the view must check whether it
                        // reports success.
                        view.onDeleteResult(entity, position);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError(e, "setDeleteColl");
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("setDeleteColl");
                    }
                });
    }
}
