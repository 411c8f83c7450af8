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

        void onError(String nickname, Throwable throwable);

        void onComplete(String nickname,int type);

        void onSuccess(String nickname);

        /**
         * sendMessagetoGroup takes an EditText, and the view gets an EditText back alongside the
         * Message.
         */
        void sendMessagetoGroupResult(@NonNull Message result, EditText edtChatInputContent);

        void getHistoryMessageResult(ClubHistoryChatMessage result, boolean isLoadMore);

        /**
         * Hands the RxJava Disposable to the view with a String type tag. Disposing it cancels
         * that subscription.
         */
        void onSubscribe(String nickname, @NonNull Disposable d, String type);
    }

    interface presenter {
        void touristJoin(int type);

        void sendMessagetoGroup(String substring, int type, EditText edtChatInputContent);

        void getHistoryMessage(int id, boolean isLoadMore);

        /**
         * joinGroup takes nothing, while outGroup takes an int id.
         */
        void joinGroup();
        void outGroup(int id);

    }
}
