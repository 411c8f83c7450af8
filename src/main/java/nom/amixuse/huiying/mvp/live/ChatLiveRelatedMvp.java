/*
 * Contract for content tied to a live chat: recommendations, live info by id, and a lecturer's
 * videos by page. Errors and completion carry a String tag so the view can tell these three
 * requests apart.
 */
package nom.amixuse.huiying.mvp.live;

import io.reactivex.annotations.NonNull;

import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.LiveInfo;
import nom.amixuse.huiying.model.newhome.RecomeIndex;

public interface ChatLiveRelatedMvp {
    interface view {
        void getRecomeDataResult(RecomeIndex object);
        void getLiveInfoResult(LiveInfo object);
        void getVideoResult(@NonNull Course object);
        void onError(String tag, Throwable e);
        void onComplete(String tag);
    }
    interface presenter {
        void getRecomeData();
        void getLiveInfo(String liveId);
        void getVideo(String lecturerId, int page);

    }

}
