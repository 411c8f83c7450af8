/*
 * Loads a stock's valuation level for the view: loadData passes the request to a Requests holder
 * with success, failure and completion callbacks, and detach clears that holder.
 */
package nom.amixuse.huiying.presenter.quotations2.inside;

import nom.amixuse.huiying.mvp.quotations2.inside.ValuationMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.presenter.quotations2.Requests;

//个股估值水平
public class ValuationPresenter {

    private final ValuationMvp.view view;
    private final Requests requests = new Requests();

    public ValuationPresenter(ValuationMvp.view view) {
        this.view = view;
    }

    public void loadData(String code) {
        requests.add(MainApi.createApi().getStockValuation(code), model -> {
            // A reply with null data counts as a failure and goes to onError with code 0 and the
            // reply's message.
            if (model.getData() != null) {
                view.onDataResult(model);
            } else {
                view.onError(0, model.getMessage());
            }
        }, msg -> view.onError(0, msg), view::onComplete);
    }

    public void detach() {
        requests.clear();
    }
}
