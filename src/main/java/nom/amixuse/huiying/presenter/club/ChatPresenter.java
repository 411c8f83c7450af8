/*
 * Connects a club chat screen to its backend: visitor live-chat info, chat history, sending
 * messages and leaving a group go through the REST API, and joining the chat group goes through
 * the Tencent IM SDK using the group id held in IMManger.roomId. Each REST call uses the same
 * pipeline: up to two retries, the request run on the IO scheduler, and callbacks on the Android
 * main thread, reported to the one view given at construction. Results and failures reach the view
 * tagged with an operation name ("getHistory", "sendMessage", "joinGroup"), so one view can handle
 * several requests through shared onError and onComplete methods. joinGroup needs IMManger.roomId
 * to be set first, which ClubIndexPresenter.enterRoom does when a room is entered.
 */
package nom.amixuse.huiying.presenter.club;

import android.widget.EditText;

import com.tencent.imsdk.TIMCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.ClubHistoryChatMessage;
import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.mvp.club.ChatMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyLog;

public class ChatPresenter implements ChatMvp.presenter {
    /**
     * Receives every result of this presenter; it is set once in the constructor and never
     * replaced.
     */
    private ChatMvp.view view;

    public ChatPresenter(ChatMvp.view view) {
        this.view = view;
    }

    @Override
    public void touristJoin(int id) {
        // retry(2) resubscribes after a failure up to twice, so a request that fails three times
        // in a row reaches onError once, after the third attempt; here only a received PlayLive is
        // passed on to the view.
        MainApi.createApi().getPlayLiveChat(id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayLive>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PlayLive playLive) {
                        view.touristJoinResult(playLive);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void joinGroup() {
        // IMManger.roomId is read at the moment of this call, so it must already hold the group id
        // stored when the club room was entered; no RxJava scheduling is involved on this path.
        IMManger.applyJoinGroup(IMManger.roomId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                MyLog.e("连接情况", "加入--直播聊天室--群组失败，原因是" + s+"     错误码："+i);
                // The failure is passed on with a null Throwable because the IM callback supplies
                // only an int code and a text description, and those are only logged.
                view.onError("joinGroup",null);
            }

            @Override
            public void onSuccess() {
                MyLog.e("连接情况", "加入--直播聊天室--群组成功");
                view.onSuccess("joinGroup");
            }
        });
    }

    @Override
    public void getHistoryMessage(int id, boolean isLoadMore) {
        // isLoadMore is not sent to the server; the observer captures it and hands it back
        // unchanged with the result.
        MainApi.createApi().getClubChatMessageList(id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClubHistoryChatMessage>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ClubHistoryChatMessage historyMessage) {
                        view.getHistoryMessageResult(historyMessage, isLoadMore);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // History failures and completion share the "getHistory" tag; the 0 passed
                        // on completion is a fixed value.
                        view.onError("getHistory",e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("getHistory",0);
                    }
                });
    }

    @Override
    public void sendMessagetoGroup(String text, int group_id, EditText editText) {
        // editText is not read here; it travels with the response to sendMessagetoGroupResult.
        MainApi.createApi().sendMsg(text,group_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The view gets the Disposable and the outgoing text as soon as the
                        // subscription starts, before any network response.
                        view.onSubscribe("sendMessage",d,text);
                    }

                    @Override
                    public void onNext(@NonNull Message message) {
                        view.sendMessagetoGroupResult(message,editText);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("sendMessage",e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("sendMessage",0);
                    }
                });
    }

    @Override
    public void outGroup(int group_id) {
        // The quit request runs through the same pipeline, but no result, error or completion is
        // forwarded to the view.
        MainApi.createApi().quitGroup(group_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity entity) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
