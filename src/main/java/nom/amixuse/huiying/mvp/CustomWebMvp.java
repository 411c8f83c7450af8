package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.PlayLive;

/**
 * The view receives the chat id along with the chat result.
 */
public interface CustomWebMvp {
    interface view {
        //完成
        void onComplete(String tag);

        //错误
        void onError(String tag, Throwable throwable);

        void getPlayLiveChatResult(PlayLive playLive, String chatId);
    }

    /**
     * chatId is a String here, while MainMvp.getPlayLiveChat takes an int liveId.
     */
    interface presenter {
        //获取直播聊天信息
        void getPlayLiveChat(String chatId);

    }

}
