package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.PlayAuth;
import nom.amixuse.huiying.model.PlaySeriesData;
import nom.amixuse.huiying.model.PlayVodDataInfo;

public interface PlayVideoMvp {

    interface Presenter {
        void getVideoData(String id);

        void keepLookTime(String id, String id2);//保持观看

        void getPowerData(String id);

        void addLike(String id);//点赞

        void collection(String id);//收藏

        void sendComment(String resourceId, String content);//评论

        void addPlan(String planObjectId);

        /**
         * shareVideo takes the whole PlayVodDataInfo rather than an id, and it has no matching
         * View callback.
         */
        void shareVideo(PlayVodDataInfo data);//分享

        void useCoupon(String number);
    }

    interface View {
        void setVideoData(PlaySeriesData data);

        /**
         * No Presenter method is named for setVideoAuth, and nothing here fixes its order relative
         * to setVideoData.
         */
        void setVideoAuth(PlayAuth.Data data);

        void setPowerData(LivePower.LivePowerData data);

        void onError(Throwable e);

        void onComplete();

        /**
         * These callbacks carry no data. They only signal that the matching Presenter call
         * finished.
         */
        void onAddLike();

        void onCollection();

        void onSendComment();

        void onAddPlan();

        void onUseCoupon();

    }
}
