/*
 * Loads one concept's detail and its intraday time-chart data and passes each result to the view.
 * Both requests go through one shared Requests holder, which destroy clears.
 */
package nom.amixuse.huiying.presenter.quotations2.Activity;

import nom.amixuse.huiying.mvp.quotations2.Activity.ConceptInsidePageAMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.presenter.quotations2.Requests;

//概念板块详情
public class ConceptInsidePageAPresenter {

    private final ConceptInsidePageAMvp.view view;
    private final Requests requests = new Requests();

    public ConceptInsidePageAPresenter(ConceptInsidePageAMvp.view view) {
        this.view = view;
    }

    /** 概念指数与成分股，及概念指数的分时。 */
    public void loadData(String code) {
        // The two calls report on their own, and nothing here orders them, so the view can get
        // both results in either order and onComplete twice.
        requests.add(MainApi.createApi().getConceptDetail(code), model -> {
            // A body with null data counts as a failure, and the server's message goes to onError
            // instead.
            if (model.getData() != null) {
                view.onConceptModelLoaded(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
        requests.add(MainApi.createApi().getTimeChartData(code), model -> {
            if (model.getData() != null) {
                view.onTimeChartLoaded(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void destroy() {
        requests.clear();
    }
}
