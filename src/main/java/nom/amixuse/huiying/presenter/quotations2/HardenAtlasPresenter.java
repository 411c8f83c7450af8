/*
 * Loads the list of dates and the stocks for one date and type. It uses two separate Requests
 * containers, so data requests can be dropped on refresh without cancelling a pending date-list
 * request. detach cancels both.
 */
package nom.amixuse.huiying.presenter.quotations2;

import nom.amixuse.huiying.mvp.quotations2.HardenAtlasMvp;
import nom.amixuse.huiying.networks.MainApi;

//涨停图谱
public class HardenAtlasPresenter {

    private final HardenAtlasMvp.view view;
    private final Requests requests = new Requests();
    /**
     * Holds only loadModel requests, which refresh discards.
     */
    private final Requests models = new Requests();

    public HardenAtlasPresenter(HardenAtlasMvp.view view) {
        this.view = view;
    }

    /** 换页或换日期时放弃上一页（日期）还没有回来的数据请求。 */
    public void refresh() {
        models.clear();
    }

    /** date 当日连续 type 板的个股。 */
    public void loadModel(String date, String type) {
        // Failures arrive from Requests as ready-made text, so view::onError here takes a String.
        models.add(MainApi.createApi().getHardenAtlas(date, type), model -> {
            if (model.getData() != null) {
                view.onDataLoaded(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void loadDates() {
        requests.add(MainApi.createApi().getHardenDates(), model -> {
            if (model.getData() != null) {
                view.onDateListLoaded(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void detach() {
        requests.clear();
        models.clear();
    }
}
