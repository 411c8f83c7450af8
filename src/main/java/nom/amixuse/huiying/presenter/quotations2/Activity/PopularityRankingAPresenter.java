/*
 * Loads the popularity-ranked stock list and can add a stock code through operaMyStock, reporting
 * each result to its own view callback. Both calls share one Requests holder, which detach clears.
 */
package nom.amixuse.huiying.presenter.quotations2.Activity;

import nom.amixuse.huiying.mvp.quotations2.Activity.PopularityRankingAMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.presenter.quotations2.Requests;

//人气榜单
public class PopularityRankingAPresenter {

    private final PopularityRankingAMvp.view view;
    private final Requests requests = new Requests();

    public PopularityRankingAPresenter(PopularityRankingAMvp.view view) {
        this.view = view;
    }

    public void requestPopularityStocks() {
        requests.add(MainApi.createApi().getPopularityStocks(), model -> {
            if (model.getData() != null) {
                view.onPopularityStocks(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void addOptional(String code) {
        // This is the same call, with the same fixed second argument 0, as the add action on the
        // event detail page. Null data goes to onError with the server's message.
        requests.add(MainApi.createApi().operaMyStock(code, 0), data -> {
            if (data.getData() != null) {
                view.onAddOptional(data);
            } else {
                view.onError(data.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void detach() {
        requests.clear();
    }
}
