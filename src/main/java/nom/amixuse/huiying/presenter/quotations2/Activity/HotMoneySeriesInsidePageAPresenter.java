/*
 * Loads the stocks of one hot-money series for a given date, keyed by the series name, and hands
 * the model to setModelData. Null data or a failed request sends a message to onError. detach
 * clears the shared Requests holder.
 */
package nom.amixuse.huiying.presenter.quotations2.Activity;

import nom.amixuse.huiying.mvp.quotations2.Activity.HotMoneySeriesInsidePageAMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.presenter.quotations2.Requests;

//游资系列个股
public class HotMoneySeriesInsidePageAPresenter {

    private final HotMoneySeriesInsidePageAMvp.view view;
    private final Requests requests = new Requests();

    public HotMoneySeriesInsidePageAPresenter(HotMoneySeriesInsidePageAMvp.view view) {
        this.view = view;
    }

    public void loadStockList(String date, String name) {
        // Both date and name are passed through unchecked.
        requests.add(MainApi.createApi().getHotMoneyStocks(date, name), model -> {
            if (model.getData() != null) {
                view.setModelData(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void detach() {
        requests.clear();
    }
}
