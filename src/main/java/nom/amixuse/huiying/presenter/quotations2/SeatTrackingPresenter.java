/*
 * Loads the trading dates, the hot-money series and the dragon-tiger list for a date through one
 * Requests container. Each reply is checked for null data before it reaches its own view callback.
 */
package nom.amixuse.huiying.presenter.quotations2;

import nom.amixuse.huiying.mvp.quotations2.SeatTrackingMvp;
import nom.amixuse.huiying.networks.MainApi;

//席位追踪：游资系列与龙虎榜
public class SeatTrackingPresenter {

    private final SeatTrackingMvp.view view;
    private final Requests requests = new Requests();

    public SeatTrackingPresenter(SeatTrackingMvp.view view) {
        this.view = view;
    }

    /** 最近一个交易日的游资系列和龙虎榜。 */
    public void loadData() {
        // The two requests run in parallel, so onComplete can reach the view twice and in either
        // order.
        requestSwimCash("");
        requestDragonTigerList("");
    }

    public void loadDates() {
        requests.add(MainApi.createApi().getTradeDates(), model -> {
            if (model.getData() != null) {
                view.onSelectDate(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    /**
     * date is passed to the server as given; loadData uses an empty string here.
     */
    public void requestSwimCash(String date) {
        requests.add(MainApi.createApi().getSwimCash(date), model -> {
            if (model.getData() != null) {
                view.onSwimCash(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void requestDragonTigerList(String date) {
        requests.add(MainApi.createApi().getDragonTigerListOfDate(date), model -> {
            if (model.getData() != null) {
                view.onDragonTigerList(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void detach() {
        // Cancels every pending request, including any date-list request.
        requests.clear();
    }
}
