package nom.amixuse.huiying.mvp.quotations;

import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations2.MyStockModel;

/**
 * Errors arrive as a message. One argument-free onComplete serves all requests.
 */
public interface OptionlMvp {
    interface view {
        void getMyStockListResult(MyStockModel object);
        /**
         * The same list again, from the polling.
         */
        void getNewMyStockListResult(MyStockModel object);
        void deleteMyStock(AddOptionalData object);
        void onError(String msg);
        void onComplete();
    }
    interface presenter {
        void getMyStockList();
        void startPolling();
        void addOrDeleteMyStock(String stockCode);
        void destroy();
    }
}
