/*
 * Club group chat contract: the presenter joins as a tourist by chat id, sends text to a group,
 * loads history either fresh or as more, and joins or leaves the group. The view gets typed
 * results, with errors, completion and success keyed by a String tag.
 */
package nom.amixuse.huiying.mvp.club;

import android.widget.EditText;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import nom.amixuse.huiying.model.ClubHistoryChatMessage;
import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.PlayLive;

public interface ChatMvp {
    interface view {
        void touristJoinResult(PlayLive result);

        void onError(String tag, Throwable throwable);

        /**
         * Completion carries an int type besides the tag.
         */
        void onComplete(String tag,int type);

        void onSuccess(String tag);

        /**
         * Gets back the same EditText passed to sendMessagetoGroup, together with the sent
         * Message.
         */
        void sendMessagetoGroupResult(@NonNull Message result, EditText edtChatInputContent);

        void getHistoryMessageResult(ClubHistoryChatMessage result, boolean isLoadMore);

        /**
         * Hands the RxJava Disposable to the view with a String tag and the text. Disposing it
         * cancels that subscription.
         */
        void onSubscribe(String tag, @NonNull Disposable d, String text);
    }

    interface presenter {
        void touristJoin(int chatId);

        void sendMessagetoGroup(String text, int chatId, EditText edtChatInputContent);

        void getHistoryMessage(int id, boolean isLoadMore);

        void joinGroup();
        void outGroup(int id);

    }
}
