/*
 * Loads the key-information list for one stock code and passes it to onResult. Empty data or
 * failure text goes to onError with code 0.
 */
package nom.amixuse.huiying.presenter.quotations2.inside;

import nom.amixuse.huiying.mvp.quotations2.inside.InformationMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.presenter.quotations2.Requests;

//个股重要情报
public class InformationPresenter {

    private final InformationMvp.view view;
    private final Requests requests = new Requests();

    public InformationPresenter(InformationMvp.view view) {
        this.view = view;
    }

    public void loadData(String code) {
        // A new call leaves earlier requests running; only detach cancels them.
        requests.add(MainApi.createApi().getStockInformation(code), model -> {
            if (model.getData() != null) {
                view.onResult(model);
            } else {
                view.onError(0, model.getMessage());
            }
        }, msg -> view.onError(0, msg), view::onComplete);
    }

    public void detach() {
        // Drops pending requests so their callbacks no longer reach the view.
        requests.clear();
    }
}
