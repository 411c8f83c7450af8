/*
 * getTicketList fetches one page of tickets, retrying failures. A reply that parses but has
 * isSuccess false becomes onError with the server's message. A transport failure becomes onError
 * with a fixed network-error text. Either way the view only ever receives strings and never a
 * Throwable.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.BaseModel;
import nom.amixuse.huiying.model.MyDiscountTicketModel;
import nom.amixuse.huiying.mvp.TicketMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Loads one page of the user's discount tickets for TicketFragment.
 */
public class TicketPresenter {
    private TicketMvp.view view;

    public TicketPresenter(TicketMvp.view view) {
        this.view = view;
    }

    public void getTicketList(int page, int limit) {
        MainApi.createApi().getTicketList(page, limit)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<MyDiscountTicketModel>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<MyDiscountTicketModel> model) {
                        // The BaseModel envelope is unwrapped here, so the view receives only the
                        // MyDiscountTicketModel.
                        if (model.isSuccess()) {
                            view.onResult(model.getData());
                        } else {
                            view.onError(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The same network text is shown for every throwable, including HTTP
                        // status errors and parse failures.
                        view.onError("网络异常，请检查网络");
                    }

                    @Override
                    public void onComplete() {
                        // A reply with isSuccess false still ends the stream normally. The view
                        // can therefore receive onError(message) and then onComplete for the same
                        // request.
                        view.onComplete();
                    }
                });
    }
}
