/*
 * Loads a stock's dragon-tiger data for the view: the detail for one date, the list of dates for
 * the code, and daily K-line bars. The three loads are independent calls through one shared
 * Requests holder, which detach clears. Each load sends null data to onError with the server's
 * message, as it does with a failed request.
 */
package nom.amixuse.huiying.presenter.quotations2.Activity;

import nom.amixuse.huiying.mvp.quotations2.Activity.DragonTigerListInsidePageAMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.presenter.quotations2.Requests;

//龙虎榜个股详情
public class DragonTigerListInsidePageAPresenter {

    private final DragonTigerListInsidePageAMvp.view view;
    private final Requests requests = new Requests();

    public DragonTigerListInsidePageAPresenter(DragonTigerListInsidePageAMvp.view view) {
        this.view = view;
    }

    public void loadDetail(String code, String date) {
        // The date is passed straight through, and nothing here checks it against the list that
        // loadDates returns.
        requests.add(MainApi.createApi().getDragonTigerDetail(code, date), model -> {
            if (model.getData() != null) {
                view.onDetailLoaded(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void loadDates(String code) {
        requests.add(MainApi.createApi().getDragonTigerDates(code), model -> {
            if (model.getData() != null) {
                view.onDateListLoaded(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    /** 最近 limit 根日 K 线。 */
    public void loadKLine(String code, int limit) {
        // Only code and limit vary. The period and the other two arguments are fixed, so every
        // call asks for daily bars.
        requests.add(MainApi.createApi().getKLineData(code, "day", 1, limit, "q"), model -> {
            if (model.getData() != null) {
                view.onKLineLoaded(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void detach() {
        requests.clear();
    }
}
