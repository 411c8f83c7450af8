package nom.amixuse.huiying.presenter.simulatedstock;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.simulatedstock.SimOperationMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Buy and sell: the stock's order book and tradable quantity, stock search, orders, and the
 * user's holdings. Replies reach the view on the main thread; a failed request goes to onError
 * with the method's name.
 */
public class SimBuyOrSellPresenter {

    public SimOperationMvp.buyOrSellView view;

    public SimBuyOrSellPresenter(SimOperationMvp.buyOrSellView view) {
        this.view = view;
    }

    /** dealType "买入" or "卖出"; ratio the share of the tradable quantity wanted ("" for none). */
    public void getStockTick(String stockCode, String dealType, String ratio, String price) {
        MainApi.createApi().getSimStockTick(stockCode, dealType, ratio, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simGetStockTickResult, e -> view.onError(e, "getStockTick"));
    }

    public void searchStock(String keyword) {
        MainApi.createApi().simSearchStock(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simStockSearchResult, e -> view.onError(e, "searchStock"));
    }

    public void buyStock(String price, String num, String stockCode, String stockName) {
        MainApi.createApi().simBuy(price, num, stockCode, stockName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simBuyingResult, e -> view.onError(e, "buyStock"));
    }

    public void sellStock(String price, String num, String stockCode, String stockName) {
        MainApi.createApi().simSell(price, num, stockCode, stockName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simSellingResult, e -> view.onError(e, "sellStock"));
    }

    public void getHolder() {
        MainApi.createApi().getSimHolder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::simHolderResult, e -> view.onError(e, "getHolder"));
    }
}
