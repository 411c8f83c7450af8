/*
 * Fetches live-chat data by chat id and passes it, with the id as given, to the CustomWebMvp view.
 * The request is retried up to twice, runs on the io scheduler and reports on the main thread.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.mvp.CustomWebMvp;
import nom.amixuse.huiying.networks.MainApi;

public class CustomWebPresenter implements CustomWebMvp.presenter {

    private CustomWebMvp.view view;

    public CustomWebPresenter(CustomWebMvp.view view) {
        this.view = view;
    }

    @Override
    public void getPlayLiveChat(final String chatId) {
        // Integer.parseInt runs on the calling thread before the request is built. A null or
        // non-numeric chatId, such as "abc", throws NumberFormatException straight out of this
        // method and never reaches onError.
        MainApi.createApi().getPlayLiveChat(Integer.parseInt(chatId))
                .retry(2)
                .subscribeOn(Schedulers.io())             //设置子线程执行
                .observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
                .subscribe(new Observer<PlayLive>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PlayLive playLive) {
                        // The original string is returned, not the parsed int, so "007" comes back
                        // as "007", not 7.
                        view.getPlayLiveChatResult(playLive, chatId);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("getPlayLiveChat", e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("getPlayLiveChat");
                    }
                });
    }

}
