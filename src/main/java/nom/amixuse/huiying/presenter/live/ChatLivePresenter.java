/*
 * Presenter for the live chat room screen. Each public method either sends one MainApi request or
 * asks IMManger to join the chat group, then passes the outcome to the view given to the
 * constructor. The network calls share one pipeline: up to two resubscriptions on error, work on
 * the io scheduler, and callbacks on the Android main thread. The view tells the calls apart by
 * the string tag passed to onSubscribe, onError and onComplete ("0", "history",
 * "sendMessagetoGroup", "joinGroup", "liveShowQiang"). joinGroup reads the static IMManger.roomId
 * when it runs, and LivePresnter.getLiveData assigns that field from the play-live response.
 */
package nom.amixuse.huiying.presenter.live;

import com.tencent.imsdk.TIMCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.HistoryMessage;
import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.RobWord;
import nom.amixuse.huiying.mvp.live.ChatLiveMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyLog;

public class ChatLivePresenter implements ChatLiveMvp.presenter {

    /**
     * Every callback below calls this view directly on the main thread, with no null check.
     */
    private ChatLiveMvp.view view;

    public ChatLivePresenter(ChatLiveMvp.view view) {
        this.view = view;
    }

    @Override
    public void touristJoin(int liveId) {
        // Same endpoint as LivePresnter.getLiveData, but the response goes to the view unchanged
        // and no IMManger fields are updated.
        MainApi.createApi().getPlayLiveChat(liveId)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayLive>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Passing the Disposable lets the view dispose the request. The third
                        // argument is null because no message text goes with this call.
                        view.onSubscribe("0", d, null);
                    }

                    @Override
                    public void onNext(@NonNull PlayLive playLive) {
                        view.touristJoinResult(playLive);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("0", e);
                    }

                    @Override
                    public void onComplete() {
                        // The "0" tag and value 0 are the same ones used for onSubscribe, so the
                        // view sees tourist-join completion only through these arguments.
                        view.onComplete("0", 0);
                    }
                });
    }

    @Override
    public void joinGroup() {
        // IMManger.roomId is read now, not when the callback fires. If this runs before a room's
        // play data has been loaded, it uses whatever value the field holds.
        IMManger.applyJoinGroup(IMManger.roomId, new TIMCallBack() {//发起加群请求
            @Override
            public void onError(int i, String s) {
                MyLog.e("连接情况","加入--直播聊天室--群组失败，原因是"+s+"     错误码："+i);
                // The IM callback supplies an error code and text, not a Throwable, so null is
                // passed and the view must accept a null throwable under the "joinGroup" tag.
                view.onError("joinGroup", null);
            }

            @Override
            public void onSuccess() {
                MyLog.e("连接情况","加入--直播聊天室--群组成功");
                view.onSuccess("joinGroup");
            }
        });
    }

    @Override
    public void getHistoryMessage(int liveId, int tag) {
        MainApi.createApi().getLiveHistoryMessage(liveId)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HistoryMessage>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        view.onSubscribe("0", d, null);
                    }

                    @Override
                    public void onNext(@NonNull HistoryMessage data) {
                        view.getHistoryMessageResult(data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("history", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("history", tag);
                    }
                });
    }

    @Override
    public void sendMessagetoGroup(final String msg, int room_id) {
        MainApi.createApi().sendMsg(msg, room_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The message text goes with the Disposable, so the view can link a
                        // pending send to its text.
                        view.onSubscribe("sendMessagetoGroup", d, msg);
                    }

                    @Override
                    public void onNext(@NonNull Message message) {
                        view.sendMessagetoGroupResult(message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("sendMessagetoGroup", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("sendMessagetoGroup", 0);
                    }
                });
    }

    @Override
    public void outGroup(int room_id) {
        // The group is left through the REST API. All four callbacks are empty, so the view gets
        // no result, error or completion from this call.
        MainApi.createApi().quitGroup(room_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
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
    public void liveShowQiang(int chat_id) {
        // No Disposable reaches the view here, unlike touristJoin, so this request cannot be
        // disposed through the view.
        MainApi.createApi().liveShowQiang(chat_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RobWord>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull RobWord robWord) {
                        view.liveShowQiangResult(robWord);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("liveShowQiang", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("liveShowQiang", 0);
                    }
                });
    }
}
