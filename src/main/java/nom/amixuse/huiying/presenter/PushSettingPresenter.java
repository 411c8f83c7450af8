/*
 * getPushList loads every switch in one request and retries failures. setPushSetting sends a
 * single change without retrying. Both report failures through onRequestError. Its last two
 * arguments echo the status and index of the change, so the view can find the switch the failure
 * belongs to. Completion of either request goes to the same untagged onComplete.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.PushNoticeList;
import nom.amixuse.huiying.mvp.PushMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Loads the push notification switches and sets one of them for PushActivity. A failure is
 * reported with the request's name ("getPushList", "setPushSetting"), the value sent and the
 * switch's index.
 */
public class PushSettingPresenter {
    private PushMvp.view view;

    public PushSettingPresenter(PushMvp.view view) {
        this.view = view;
    }

    public void getPushList() {
        MainApi.createApi().getPushList()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PushNoticeList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PushNoticeList pushNoticeList) {
                        view.onPushListLoaded(pushNoticeList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The list load concerns no single switch, so 0 and 0 are passed. The view
                        // has to check the tag before using the last two arguments.
                        view.onRequestError("getPushList", e, 0, 0);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }

    public void setPushSetting(String pushType, int status, int index) {
        // There is no retry here, so a failed change is reported after one attempt.
        MainApi.createApi().setPushSetting(pushType, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity entity) {
                        // status and index are captured from this call, so each reply is matched
                        // to its own switch even when several changes are in flight.
                        view.onPushSettingResult(entity, status, index);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Passing the attempted status back lets the view tell which value failed
                        // to save for the switch at index.
                        view.onRequestError("setPushSetting", e, status, index);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }
}
