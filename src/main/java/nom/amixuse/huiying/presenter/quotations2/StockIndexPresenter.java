package nom.amixuse.huiying.presenter.quotations2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.BaseModel;
import nom.amixuse.huiying.mvp.quotations2.StockIndexMvp;
import nom.amixuse.huiying.networks.MainApi;

import retrofit2.HttpException;

/**
 * Stock-index tool page: the tool list, and the purchase (packages, tickets, order, WeChat pay).
 * A reply that is not a success, or a failed request, reaches the view as a message.
 */
public class StockIndexPresenter {
    public StockIndexMvp.view view;

    public StockIndexPresenter(StockIndexMvp.view view) {
        this.view = view;
    }

    public void init() {
        request(MainApi.createApi().getStockIndexList(), view::onIndexListLoaded);
    }

    /**
     * The tickets usable for one package of the tool. The screen asks for them from
     * onPayDialogData and when a package is picked.
     */
    public void loadTicketList(int indexId, int goodsId) {
        request(MainApi.createApi().getStockIndexTickets(indexId, goodsId), view::onTicketListLoaded);
    }

    /**
     * What the pay dialog shows for the tool: packages, coin balance, agreement. The screen asks
     * for it when the dialog opens; onPayDialogData then asks for the tickets and the order.
     */
    public void loadPayDialogData(String productType, int indexId, String cardType) {
        request(MainApi.createApi().getStockIndexPayDialog(productType, indexId, cardType), view::onPayDialogData);
    }

    public void loadOrder(int goodsId, String productType, int bonusId, int useBalance) {
        request(MainApi.createApi().getStockIndexOrder(goodsId, productType, bonusId, useBalance), view::onPayDataReceived);
    }

    public void requestTinyPay(String tiny) {
        request(MainApi.createApi().getStockIndexAppPay(tiny), view::onWxPayData);
    }

    public <T> void request(Observable<BaseModel<T>> call, Consumer<T> result) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        result.accept(model.getData());
                    } else {
                        view.onError(model.getMessage());
                    }
                }, e -> view.onError(e instanceof HttpException ? "服务器异常，请稍后重试" : "网络异常，请检查网络"), view::onComplete);
    }
}
