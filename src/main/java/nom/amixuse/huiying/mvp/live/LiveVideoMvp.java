/*
 * Contract for a live video player screen: listen cards, reservations, live data and info, a check
 * keyed by phone IMEI, audience counts, and reporting watched time with a long lookTime. Each
 * result has its own typed callback, and most presenter requests take the int chatId.
 */
package nom.amixuse.huiying.mvp.live;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Live;
import nom.amixuse.huiying.model.LiveInfo;
import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.PlayLive;

/**
 * onComplete and onError carry a String tag, which lets the view separate the seven presenter
 * requests.
 */
public interface LiveVideoMvp {
    interface view {
        void onComplete(String tag);
        void onError(String tag, Throwable e);
        void setLivePlayerTimeResult(LivePower object);
        void getAudienceNumResult(PlayLive object);
        void getLiveDataResult(Live object);
        void getLiveInfoResult(LiveInfo object);
        /**
         * Typed as a plain Object, unlike every other result here, so the view must cast it before
         * reading any fields.
         */
        void getLiveVideoQxResult(Object object);
        void setReservationResult(BaseEntity object);
        void useListenCardResult(BaseEntity object);
    }
    interface presenter {
        void useListenCard(String liveId, int chatId);
        void setReservation(String liveId, int chatId);
        void getLiveData();
        void getLiveInfo(String liveId);
        void getLiveVideoQx(String phoneImei, int chatId);
        void getAudienceNum(int chatId);
        void setLivePlayerTime(String onlyMark, String liveId, long lookTime, int chatId);

    }

}
