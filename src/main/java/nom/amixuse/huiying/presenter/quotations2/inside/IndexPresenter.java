/*
 * Loads the indicator score for one stock code. A reply with null data and a failed request both
 * reach onError with code 0.
 */
package nom.amixuse.huiying.presenter.quotations2.inside;

import nom.amixuse.huiying.mvp.quotations2.inside.IndexMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.presenter.quotations2.Requests;

//个股指标评分
public class IndexPresenter {

    private final IndexMvp.view view;
    private final Requests requests = new Requests();

    public IndexPresenter(IndexMvp.view view) {
        this.view = view;
    }

    public void loadData(String code) {
        // Earlier requests are not cancelled, so each call delivers its own reply.
        requests.add(MainApi.createApi().getStockIndexScore(code), model -> {
            if (model.getData() != null) {
                view.onIndexScoreData(model);
            } else {
                view.onError(0, model.getMessage());
            }
        }, msg -> view.onError(0, msg), view::onComplete);
    }

    public void detach() {
        // Disposes every pending score request at once.
        requests.clear();
    }
}
