/*
 * Loads one stock's basic data by code and sends it to the view. Both an empty reply and a failure
 * are reported with code 0.
 */
package nom.amixuse.huiying.presenter.quotations2.inside;

import nom.amixuse.huiying.mvp.quotations2.inside.BaseDataMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.presenter.quotations2.Requests;

//个股基本资料
public class BaseDataPresenter {

    private final BaseDataMvp.view view;
    private final Requests requests = new Requests();

    public BaseDataPresenter(BaseDataMvp.view view) {
        this.view = view;
    }

    public void loadBaseData(String code) {
        // Each call adds a request without cancelling earlier ones, so switching stocks quickly
        // can deliver replies in any order.
        requests.add(MainApi.createApi().getStockBaseData(code), model -> {
            if (model.getData() != null) {
                view.onGetBaseDataResult(model);
            } else {
                view.onError(0, model.getMessage());
            }
        }, msg -> view.onError(0, msg), view::onComplete);
    }

    public void detach() {
        // Call when the view goes away, so no callback reaches it afterwards.
        requests.clear();
    }
}
