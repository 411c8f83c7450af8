/*
 * Loads the list of trade dates and the sentiment data for one date. Unlike the other presenters
 * here, onError also takes a code. detachView clears the shared Requests holder.
 */
package nom.amixuse.huiying.presenter.quotations2.Activity;

import nom.amixuse.huiying.mvp.quotations2.Activity.MarketSentimentAMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.presenter.quotations2.Requests;

//市场情绪
public class MarketSentimentAPresenter {

    private final MarketSentimentAMvp.view view;
    private final Requests requests = new Requests();

    public MarketSentimentAPresenter(MarketSentimentAMvp.view view) {
        this.view = view;
    }

    public void requestTradeDates() {
        requests.add(MainApi.createApi().getTradeDates(), model -> {
            if (model.getData() != null) {
                view.onTradeDates(model);
            } else {
                // Trade-date failures always report code 0, both when the server sent null data
                // and when the request itself failed.
                view.onError(0, model.getMessage());
            }
        }, msg -> view.onError(0, msg), view::onComplete);
    }

    /** date 为空时取最近一个交易日。 */
    public void requestLookDishData(String date) {
        requests.add(MainApi.createApi().getMarketSentiment(date), model -> {
            if (model.getData() != null) {
                view.onLookDishData(model);
            } else {
                // Here the server's own code is kept. Transport failures below are always reported
                // with 0.
                view.onError(model.getCode(), model.getMessage());
            }
        }, msg -> view.onError(0, msg), view::onComplete);
    }

    public void detachView() {
        requests.clear();
    }
}
