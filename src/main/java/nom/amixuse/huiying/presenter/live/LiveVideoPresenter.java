/*
 * Backs the live video player screen: live listings, audience counts, live info, reservation and
 * listen-card actions, viewing permission, and play-time reports, each through MainApi. Every
 * method uses the same pipeline (up to two retries, io subscription, main-thread delivery) and
 * passes the raw response to the view's per-method result callback. Errors and completions are all
 * tagged "0", except that getLiveData reports errors as "live". getLiveVideoQx merges two
 * requests, so its result callback receives objects of two response types and has to check which
 * one it got. No state is kept besides the view.
 */
package nom.amixuse.huiying.presenter.live;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Live;
import nom.amixuse.huiying.model.LiveInfo;
import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.mvp.live.LiveVideoMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyLog;

public class LiveVideoPresenter implements LiveVideoMvp.presenter {

    private LiveVideoMvp.view view;

    public LiveVideoPresenter(LiveVideoMvp.view view) {
        this.view = view;
    }

    @Override
    public void getLiveData() {
        // getLiveChatData takes no arguments, so every call fetches the same listing. Errors are
        // tagged "live", but completion is tagged "0".
        MainApi.createApi().getLiveChatData()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Live>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Live data) {
                        view.getLiveDataResult(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError("live", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("0");
                    }
                });
    }

    @Override
    public void getAudienceNum(int room_id) {
        // Same endpoint as LivePresnter.getLiveData. The whole response is passed on and
        // IMManger's fields are left untouched.
        MainApi.createApi().getPlayLiveChat(room_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayLive>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PlayLive playLive) {
                        view.getAudienceNumResult(playLive);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("0", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("0");
                    }
                });
    }

    @Override
    public void setReservation(final String live_id, int chat_id) {
        MainApi.createApi().setReservation(live_id,chat_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        // The presenter does not inspect the entity, so the view receives failed
                        // server responses through this same callback.
                        view.setReservationResult(baseEntity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("0", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("0");
                    }
                });
    }

    @Override
    public void useListenCard(String live_id, int chat_id) {
        MainApi.createApi().useListenCard(live_id,chat_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        // Same shape as setReservation: the entity is handed to the view without
                        // inspection.
                        view.useListenCardResult(baseEntity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("0", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("0");
                    }
                });
    }

    @Override
    public void getLiveVideoQx(String phone_imei, int chat_id) {
        MyLog.i("Phone_IMEI",phone_imei+"  :"+chat_id);
        // merge subscribes to both requests at once and emits each result as it arrives, in no
        // fixed order. A successful call therefore gives the view two onNext calls, one from each
        // source, and the liveShowQiang one is a RobWord. If either source fails, the merged
        // stream fails and the other is disposed.
        Observable observable = Observable.merge(MainApi.createApi().getLivePower(phone_imei,chat_id),MainApi.createApi().liveShowQiang(chat_id));
        // retry applies to the merged stream. A failure in either source resubscribes both, so a
        // request that already succeeded is sent again and its result can reach the view more than
        // once.
        observable.retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object object) {
                        view.getLiveVideoQxResult(object);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("0", e);
                    }

                    @Override
                    public void onComplete() {
                        // Fires only after both merged requests have completed.
                        view.onComplete("0");
                    }
                });
    }

    @Override
    public void setLivePlayerTime(String only_mark, String live_id, long thisTime, int chat_id) {
        // Each retry resends the same play time for live_id, so the server may receive up to
        // three identical reports.
        MainApi.createApi().setLivePlay(only_mark,live_id,thisTime,chat_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LivePower>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull LivePower livePower) {
                        view.setLivePlayerTimeResult(livePower);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("0", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("0");
                    }
                });
    }

    @Override
    public void getLiveInfo(String live_id) {
        // Same endpoint as ChatLiveRelatedPresenter.getLiveInfo, but here errors and completion
        // are tagged "0" instead of "liveInfo".
        MainApi.createApi().getLiveInfo(live_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LiveInfo liveInfo) {
                        view.getLiveInfoResult(liveInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError("0", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("0");
                    }
                });
    }
}
