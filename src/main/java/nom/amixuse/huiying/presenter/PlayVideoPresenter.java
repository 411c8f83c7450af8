/*
 * Wraps each course-video request from MainApi in the shared request helper, so all nine public
 * methods differ only in the API call, the name used for errors and where the reply goes. Replies
 * reach the view's result callbacks on the main thread, and none of these calls retries or reports
 * completion.
 */
package nom.amixuse.huiying.presenter;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.PlayVideoMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * The course video page's requests: video data, play permission and auth, progress save, like,
 * collect, comment, add to plan and listen-ticket unlock.
 */
public class PlayVideoPresenter implements PlayVideoMvp.Presenter {
    private PlayVideoMvp.View view;

    public PlayVideoPresenter(PlayVideoMvp.View view) {
        this.view = view;
    }

    /** Runs one request; its reply goes to onResult, a failure to view.onError with the request's name. */
    private <T> void request(Observable<T> observable, String name, Consumer<T> onResult) {
        // The two-consumer subscribe has no completion handler, and here the view takes the error
        // first and the name second, the reverse of the (name, error) order used by the order and
        // login presenters.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, e -> view.onError(e, name));
    }

    @Override
    public void getVideoData(String id) {
        request(MainApi.createApi().getVideoData(id), "getVideoData", view::onVideoDataResult);
    }

    @Override
    public void getPowerData(String id) {
        // The error name is the API method's, not this method's, so a failure here arrives as
        // onError(e, "vodPower").
        request(MainApi.createApi().vodPower(id), "vodPower", view::onPowerResult);
    }

    @Override
    public void getPlayAuth(String id) {
        request(MainApi.createApi().getPlayAuth(id), "getPlayAuth", view::onPlayAuthResult);
    }

    @Override
    public void keepLookTime(String id, String time) {
        // The reply is discarded, but a failed save still reaches view.onError tagged
        // "setVodPlayRecord".
        request(MainApi.createApi().setVodPlayRecord(id, time), "setVodPlayRecord", entity -> { });
    }

    @Override
    public void addLike(String id, int isLike) {
        request(MainApi.createApi().setVodLike(id, isLike), "setVodLike", view::onLikeResult);
    }

    @Override
    public void collection(String id) {
        request(MainApi.createApi().setVodColl(id), "setVodColl", view::onCollectResult);
    }

    @Override
    public void sendComment(String id, String content) {
        request(MainApi.createApi().setVideoComment(id, content), "setVideoComment", view::onCommentResult);
    }

    @Override
    public void addPlan(List<Integer> ids) {
        request(MainApi.createApi().addPlan(ids), "addPlan", view::onPlanResult);
    }

    @Override
    public void useCoupon(String id) {
        request(MainApi.createApi().useListenCardVod(id), "useListenCardVod", view::onTicketResult);
    }
}
