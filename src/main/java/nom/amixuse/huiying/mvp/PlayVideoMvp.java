package nom.amixuse.huiying.mvp;

import java.util.List;

import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.PlayAuth;
import nom.amixuse.huiying.model.VideoComment;
import nom.amixuse.huiying.model.video.VideoData;

public interface PlayVideoMvp {

    interface Presenter {
        void getVideoData(String id);

        void getPowerData(String id);

        void getPlayAuth(String id);

        void keepLookTime(String id, String time);//保持观看

        void addLike(String id, int isLike);//点赞

        void collection(String id);//收藏

        void sendComment(String id, String content);//评论

        void addPlan(List<Integer> ids);

        void useCoupon(String id);
    }

    /**
     * Each reply goes to its own callback whatever its error code; onError gets the failed
     * request's endpoint name (getVideoData, vodPower, getPlayAuth, setVodPlayRecord, setVodLike,
     * setVodColl, setVideoComment, addPlan, useListenCardVod).
     */
    interface View {
        void onVideoDataResult(VideoData data);

        void onPowerResult(LivePower power);

        void onPlayAuthResult(PlayAuth auth);

        void onLikeResult(BaseEntity entity);

        void onCollectResult(Collect collect);

        void onCommentResult(VideoComment comment);

        void onPlanResult(Addition addition);

        void onTicketResult(BaseEntity entity);

        void onError(Throwable e, String request);
    }
}
