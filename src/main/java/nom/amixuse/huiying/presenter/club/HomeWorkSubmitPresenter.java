/*
 * getTacticsList and submitTask both hand their Disposable to the view in onSubscribe, so the view
 * decides when to cancel them. getTacticsList filters its reply: only a successful one with data
 * reaches the view, and otherwise the server message is shown as a toast. submitTask passes every
 * reply on unchecked. Completion and errors carry a tag plus an int, which is the type argument
 * for the list load and 0 for the submission.
 */
package nom.amixuse.huiying.presenter.club;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.CloudMessage;
import nom.amixuse.huiying.model.TacticsList;
import nom.amixuse.huiying.mvp.club.HomeWorkSubmitMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

/**
 * The homework dialog's requests: the stock-picking methods with the submissions left, and the
 * submission. Results and errors are reported under the tags "getTacticsList" and "submitTask".
 */
public class HomeWorkSubmitPresenter {
    private HomeWorkSubmitMvp.view view;

    public HomeWorkSubmitPresenter(HomeWorkSubmitMvp.view view) {
        this.view = view;
    }

    /**
     * type is handed back in onComplete/onError (2: the user asked for the method picker).
     */
    public void getTacticsList(int chatId, int type) {
        MainApi.createApi().getTacticsList(chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TacticsList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The view gets the Disposable before any reply arrives, so it can cancel
                        // the load while it is still running.
                        view.onSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull TacticsList list) {
                        // The dialog reads list.getData() unchecked, so only a successful reply reaches it.
                        if (list.isSuccess() && list.getData() != null) {
                            view.onTacticsList(list);
                        } else {
                            // A refused reply reaches no onTacticsList, but the stream still ends
                            // normally. onComplete therefore still runs with the same type after
                            // this toast.
                            MyToast.ShowToast(list.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // type is captured from this call and echoed back on failure.
                        view.onError("getTacticsList", e, type);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("getTacticsList", type);
                    }
                });
    }

    public void submitTask(String stockName, String stockCode, String tacticsId, String content, int chatId) {
        // The argument order must match the API method, with chatId last.
        MainApi.createApi().submitTask(stockName, stockCode, tacticsId, content, chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudMessage>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        view.onSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull CloudMessage cloudMessage) {
                        // The reply is not checked for success here, so the view must read the
                        // CloudMessage itself.
                        view.onSubmitResult(cloudMessage);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The submission has no type, so 0 is passed for both error and
                        // completion.
                        view.onError("submitTask", e, 0);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("submitTask", 0);
                    }
                });
    }
}
