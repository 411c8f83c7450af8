/*
 * Three requests run here, each with its own anonymous Observer on io and delivered on the main
 * thread. getPlayRecord fetches the whole history as one PlayRecord. getEarlierPlayRecord fetches
 * the older records page by page. deletePlayRecord removes records by id, and its reply is parsed
 * as the same Earlier model as the paged load. All three finish in the same untagged onComplete,
 * so only onError tells the view which request ended. No state is held beyond the view, so the
 * screen chooses when to call each.
 */
package nom.amixuse.huiying.presenter;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.Earlier;
import nom.amixuse.huiying.model.PlayRecord;
import nom.amixuse.huiying.mvp.PlayRecordMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Watch history (PlayRecordActivity): this week's and earlier records, paged earlier records and
 * deletion; errors are tagged "getPlayRecord", "earlierPlayRecord" and "deletePlayRecord".
 */
public class PlayRecordPresenter {
    private PlayRecordMvp.view view;

    public PlayRecordPresenter(PlayRecordMvp.view view) {
        this.view = view;
    }

    /**
     * The history load takes no arguments and is not retried; a single failed attempt goes
     * straight to onError.
     */
    public void getPlayRecord() {
        MainApi.createApi().getPlayRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayRecord>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PlayRecord record) {
                        view.onPlayRecordData(record);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("getPlayRecord", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }

    /**
     * page and limit are sent as ints exactly as given. No default or lower bound is applied, so
     * the caller decides where paging starts.
     */
    public void getEarlierPlayRecord(int page, int limit) {
        MainApi.createApi().earlierPlayRecord(page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Earlier>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Earlier earlier) {
                        view.onEarlierData(earlier);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // This tag is the API method's name, not this presenter method's name, so
                        // the view must match against "earlierPlayRecord".
                        view.onError("earlierPlayRecord", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }

    /**
     * Only ids is sent to the server. position never leaves this class and is handed back in
     * onClearResult, so the view can remove the matching rows once the server answers. The two
     * lists are not checked against each other here.
     */
    public void deletePlayRecord(List<String> ids, List<Integer> position) {
        MainApi.createApi().deletePlayRecord(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Earlier>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Earlier earlier) {
                        // position is captured from this call, so overlapping deletes each get
                        // back the positions they were started with.
                        view.onClearResult(earlier, position);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("deletePlayRecord", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }
}
