/*
 * Contract for a live chat room: joining as a tourist, joining or leaving a group, sending
 * messages, loading history and liveShowQiang. The view gets one typed callback per result.
 * onError and onComplete carry a String tag so the view can tell requests apart, and onSubscribe
 * passes the RxJava Disposable along with a tips string.
 */
package nom.amixuse.huiying.mvp.live;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import nom.amixuse.huiying.model.HistoryMessage;
import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.RobWord;

public interface ChatLiveMvp {
    interface view {
        void onSubscribe(String tag, @NonNull Disposable d, String tips);
        void onSuccess(String tag);
        void touristJoinResult(@NonNull PlayLive object);
        void sendMessagetoGroupResult(@NonNull Message object);
        void getHistoryMessageResult(@NonNull HistoryMessage object);
        void liveShowQiangResult(@NonNull RobWord object);
        void onError(String tag, Throwable e);
        void onComplete(String tag, int type);
    }
    interface presenter {

        void touristJoin(int liveId);
        void joinGroup();
        void sendMessagetoGroup(String content, int chatId);
        void getHistoryMessage(int liveId, int tag);
        void outGroup(int groupId);
        void liveShowQiang(int chatId);

    }


}
