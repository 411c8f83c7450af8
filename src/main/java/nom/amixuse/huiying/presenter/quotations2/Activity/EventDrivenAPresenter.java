/*
 * Loads the event-driven list and hands it to setEventData. When the response has null data or the
 * request fails, a message goes to onError instead. detach clears the shared Requests holder.
 */
package nom.amixuse.huiying.presenter.quotations2.Activity;

import nom.amixuse.huiying.mvp.quotations2.Activity.EventDrivenAMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.presenter.quotations2.Requests;

//事件驱动列表
public class EventDrivenAPresenter {

    private final EventDrivenAMvp.view view;
    private final Requests requests = new Requests();

    public EventDrivenAPresenter(EventDrivenAMvp.view view) {
        this.view = view;
    }

    public void loadEventDriven() {
        requests.add(MainApi.createApi().getEventDriven(), model -> {
            if (model.getData() != null) {
                view.setEventData(model);
            } else {
                view.onError(model.getMessage());
            }
        }, view::onError, view::onComplete);
    }

    public void detach() {
        requests.clear();
    }
}
