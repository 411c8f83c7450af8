/*
 * Fetches the net-buy figures for the institution and foreign-capital pages. Each of the three
 * request methods adds a call to the current Requests holder and sends a reply with data to its
 * own view callback. A reply with null data, or a failed call, goes to onError; completion goes to
 * onComplete. start clears the holder and replaces it, while destroy only clears it.
 */
package nom.amixuse.huiying.presenter.quotations2.sellandbuy;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.presenter.quotations2.Requests;
import nom.amixuse.huiying.view.quotations2.sellandbuy.SellAndBuyView;

/**
 * 机构关注（type jigou）与外资追踪（waizi）：净买入个股、汇总、上榜个股。month 为近几个月，null 为最近一个交易日。
 */
public class SellAndBuyPresenter {

    private final SellAndBuyView view;
    /**
     * Not final because start swaps in a new holder, and later requests go into whichever holder
     * is current.
     */
    private Requests requests = new Requests();

    public SellAndBuyPresenter(SellAndBuyView view) {
        this.view = view;
    }

    /** 页面回到前台时换一组新的请求（destroy 之后也能再用）。 */
    public void start() {
        // The old holder is cleared before it is dropped, so nothing it holds is left uncleared.
        requests.clear();
        requests = new Requests();
    }

    public void requestTopData(String sort, String type, String offset, String limit, String month) {
        requests.add(MainApi.createApi().getNetBuyStocks(sort, type, offset, limit, month), model -> {
            // All three methods share one onError, so the view cannot tell which section a failure
            // came from.
            if (model.getData() != null) {
                view.onTopDataSuccess(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void requestHeadData(String month, String type) {
        requests.add(MainApi.createApi().getNetBuyHead(month, type), model -> {
            if (model.getData() != null) {
                view.onHeadDataSuccess(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void requestBottomData(String sort, String type, String offset, String limit, String month) {
        requests.add(MainApi.createApi().getNetBuyRank(sort, type, offset, limit, month), model -> {
            if (model.getData() != null) {
                view.onBottomDataSuccess(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void destroy() {
        requests.clear();
    }
}
