package nom.amixuse.huiying.presenter.quotations2;

import nom.amixuse.huiying.mvp.quotations2.HardenAtlasMvp;
import nom.amixuse.huiying.networks.MainApi;

//涨停图谱
public class HardenAtlasPresenter {

    private final HardenAtlasMvp.view view;
    private final Requests requests = new Requests();

    public HardenAtlasPresenter(HardenAtlasMvp.view view) {
        this.view = view;
    }

    /** 换页或换日期时放弃上一页还没有回来的请求。 */
    public void refresh() {
        requests.clear();
    }

    /** date 当日连续 type 板的个股。 */
    public void loadModel(String date, String type) {
        requests.add(MainApi.createApi().getHardenAtlas(date, type), model -> {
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
    }
}
