/*
 * Lets a detail screen receive one event's data and the response to adding a stock to the
 * watchlist through separate callbacks.
 */
package nom.amixuse.huiying.mvp.quotations2.Activity;

import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations2.EventDrivenInsidePageModel;

/**
 * 一条驱动事件的详情和添加自选的结果。
 */
public interface EventDrivenInsidePageAMvp {
    interface view {
        void setModelData(EventDrivenInsidePageModel model);

        /**
         * Receives the watchlist-add response, which is delivered apart from the event data.
         */
        void onOptionalResult(AddOptionalData data);

        void onError(String msg);

        void onComplete();
    }
}
