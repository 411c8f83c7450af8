/*
 * Declares the view callbacks for an event list: the loaded model, an error message and
 * completion.
 */
package nom.amixuse.huiying.mvp.quotations2.Activity;

import nom.amixuse.huiying.model.quotations2.EventDrivenModel;

/**
 * 事件驱动列表。
 */
public interface EventDrivenAMvp {
    interface view {
        void setEventData(EventDrivenModel model);

        void onError(String msg);

        void onComplete();
    }
}
