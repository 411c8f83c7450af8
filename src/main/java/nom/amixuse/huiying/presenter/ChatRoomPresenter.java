/*
 * Sends quitGroup for one chat room on the io scheduler, retrying on error, and gives the caller
 * no way to learn the outcome or cancel it.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Tells the server that the user left a chat room. The reply is not used.
 */
public class ChatRoomPresenter {

    /**
     * retry(2) resubscribes after an error, so the request goes out at most three times. An error
     * on the last try ends in the empty onError.
     */
    public void leaveRoom(int chatRoomId) {
        MainApi.createApi().quitGroup(chatRoomId)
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
