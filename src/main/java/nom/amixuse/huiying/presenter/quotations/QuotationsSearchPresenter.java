/*
 * Drives the stock search screen: search by code, a hot list, the search history, and adding a
 * stock to or removing it from the watch list. init must run first because every request goes
 * through the api field it sets; any load called before init throws NullPointerException. A reply
 * with null data is shown as its message, and failures become the shared text from
 * HuShenPresenter.errorText. destroy disposes all pending requests together.
 */
package nom.amixuse.huiying.presenter.quotations;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.mvp.quotations.QuotationsSearchMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * 个股搜索：搜索、热门（沪深涨幅前 6）、搜索历史、加入或移出自选。
 */
public class QuotationsSearchPresenter implements QuotationsSearchMvp.presenter {

    private QuotationsSearchMvp.view view;
    /**
     * Created once in init and reused for every request.
     */
    private MainApi.Api api;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public QuotationsSearchPresenter(QuotationsSearchMvp.view view) {
        this.view = view;
    }

    @Override
    public void init() {
        api = MainApi.createApi();
    }

    @Override
    public void searchStock(String stockCode) {
        disposables.add(api.searchStockList(stockCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getData() != null) {
                        view.onSearchStockList(model);
                    } else {
                        view.onError(model.getMessage());
                    }
                }, e -> view.onError(HuShenPresenter.errorText(e)), () -> view.onComplete()));
    }

    @Override
    public void loadHotList() {
        // Uses the same endpoint as the HuShen rank list, with fixed arguments: sort -PCTCHANGE,
        // group hs, limit 6, offset 0.
        disposables.add(api.getNewMarketList("-PCTCHANGE", "hs", "6", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getData() != null) {
                        view.onMarketList(model);
                    } else {
                        view.onError(model.getMessage());
                    }
                }, e -> view.onError(HuShenPresenter.errorText(e)), () -> view.onComplete()));
    }

    @Override
    public void addOptional(String stockCode) {
        // 0 asks the server to add; see operaMyStock for how the reply is routed.
        operaMyStock(stockCode, 0);
    }

    @Override
    public void deleteOptional(String stockCode) {
        operaMyStock(stockCode, 1);
    }

    /**
     * isDelete picks both the server operation and the view callback: 0 adds and reports through
     * getAddResult, and 1 deletes and reports through onOptionalDeleted. Null data takes priority
     * over either and sends the message to onError.
     */
    private void operaMyStock(String stockCode, int isDelete) {
        disposables.add(api.operaMyStock(stockCode, isDelete)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((AddOptionalData result) -> {
                    if (result.getData() == null) {
                        view.onError(result.getMessage());
                    } else if (isDelete == 1) {
                        view.onOptionalDeleted(result);
                    } else {
                        view.getAddResult(result);
                    }
                }, e -> view.onError(HuShenPresenter.errorText(e)), () -> view.onComplete()));
    }

    @Override
    public void loadSearchHistory() {
        disposables.add(api.getSearchHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getData() != null) {
                        view.onSearchHistory(model);
                    } else {
                        view.onError(model.getMessage());
                    }
                }, e -> view.onError(HuShenPresenter.errorText(e)), () -> view.onComplete()));
    }

    @Override
    public void destroy() {
        // clear leaves the container usable, so the presenter can still make requests after
        // destroy.
        disposables.clear();
    }
}
