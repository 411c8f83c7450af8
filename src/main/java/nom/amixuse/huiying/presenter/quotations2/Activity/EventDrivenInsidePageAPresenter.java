/*
 * Loads one event's detail by id and can add a stock code through operaMyStock. Both calls go
 * through one Requests holder, which detach clears, and their results go to separate view
 * callbacks.
 */
package nom.amixuse.huiying.presenter.quotations2.Activity;

import nom.amixuse.huiying.mvp.quotations2.Activity.EventDrivenInsidePageAMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.presenter.quotations2.Requests;

//事件驱动详情
public class EventDrivenInsidePageAPresenter {

    private final EventDrivenInsidePageAMvp.view view;
    private final Requests requests = new Requests();

    public EventDrivenInsidePageAPresenter(EventDrivenInsidePageAMvp.view view) {
        this.view = view;
    }

    public void loadEventDetail(String eventId) {
        requests.add(MainApi.createApi().getEventDrivenDetail(eventId), model -> {
            if (model.getData() != null) {
                view.setModelData(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void addOptional(String code) {
        // The second argument is fixed at 0 for this add action. Only the operation result reaches
        // onOptionalResult, and the event detail is not reloaded here.
        requests.add(MainApi.createApi().operaMyStock(code, 0), data -> {
            // Null data is reported as an error even when the call itself completed.
            if (data.getData() != null) {
                view.onOptionalResult(data);
            } else {
                view.onError(data.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void detach() {
        requests.clear();
    }
}
