/*
 * Fetches one page of the task list for the given chat id on an io thread, retrying up to twice.
 * It then hands the reply, the error or completion to the view on the main thread.
 */
package nom.amixuse.huiying.presenter.club;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.ClubHomeWork;
import nom.amixuse.huiying.mvp.club.MyHomeWorkMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Loads one page of the user's own homework in a club for MyHomeWorkActivity.
 */
public class MyHomeWorkPresenter {
    /**
     * Receives every callback; it is set once in the constructor and never cleared here.
     */
    private MyHomeWorkMvp.view view;

    public MyHomeWorkPresenter(MyHomeWorkMvp.view view) {
        this.view = view;
    }

    public void loadMyHomeWork(int page, int limit, int chatId) {
        // retry(2) resubscribes after a failure up to two more times, so one load can reach the
        // server three times before onError is called; page, limit and chatId are passed through
        // unchanged.
        MainApi.createApi().myTaskList(page, limit, chatId)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClubHomeWork>() {
                    // The disposable is not kept, so nothing here can cancel the request once it
                    // has started.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ClubHomeWork clubHomeWork) {
                        view.onHomeWorkLoaded(clubHomeWork);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Reached only after both retries have failed.
                        view.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }
}
