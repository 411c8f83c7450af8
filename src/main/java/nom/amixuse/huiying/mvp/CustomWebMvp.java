package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.PlayLive;

/**
 * The view receives a tag along with the chat result.
 */
public interface CustomWebMvp {
    interface view {
        //完成
        void onComplete(String tag);

        //错误
        void onError(String message, Throwable throwable);

        void getPlayLiveChatResult(PlayLive Live, String tag);
    }

    /**
     * roomId is a String here, while MainMvp.getPlayLiveChat takes an int liveId.
     */
    interface presenter {
        //获取直播聊天信息
        void getPlayLiveChat(String roomId);

    }

}
