/*
 * Fetches three kinds of data for a live chat's related-content panel: recommendations, one
 * lecturer's videos, and live info by id. Each method sends one MainApi request with two retries,
 * io-thread subscription and main-thread delivery, and passes the result to the view's matching
 * result method. Errors and completions go to the shared onError and onComplete methods, keyed by
 * a string tag, so the view has to branch on that tag. The presenter keeps no state besides the
 * view.
 */
package nom.amixuse.huiying.presenter.live;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.LiveInfo;
import nom.amixuse.huiying.model.newhome.RecomeIndex;
import nom.amixuse.huiying.mvp.live.ChatLiveRelatedMvp;
import nom.amixuse.huiying.networks.MainApi;

public class ChatLiveRelatedPresenter implements ChatLiveRelatedMvp.presenter {

    private ChatLiveRelatedMvp.view view;

    public ChatLiveRelatedPresenter(ChatLiveRelatedMvp.view view) {
        this.view = view;
    }

    @Override
    public void getRecomeData() {
        MainApi.createApi().getRecomeData()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecomeIndex>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecomeIndex data) {
                        view.getRecomeDataResult(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are tagged "recome" here, but completion below is tagged "0".
                        view.onError("recome", e);
                    }

                    @Override
                    public void onComplete() {
                        // Because completion uses "0" and not "recome", a view handling
                        // recommendations has to watch both tags.
                        view.onComplete("0");
                    }
                });
    }

    /**
     * page is forwarded as given. The presenter keeps no paging state, so the caller chooses which
     * page to ask for next.
     */
    @Override
    public void getVideo(String lecturerId, int page) {
        // Only lecturerId and page change between calls. The other arguments are always sent as empty
        // strings.
        MainApi.createApi().getVideo("", "", "", "", lecturerId, "", page)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Course>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Course data) {
                        view.getVideoResult(data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("video", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("video");
                    }
                });
    }

    @Override
    public void getLiveInfo(String id) {
        // Same endpoint as LiveVideoPresenter.getLiveInfo, which reports errors and completion
        // under "0" instead of "liveInfo".
        MainApi.createApi().getLiveInfo(id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(LiveInfo liveInfo) {
                        view.getLiveInfoResult(liveInfo);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("liveInfo", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("liveInfo");
                    }
                });
    }
}
