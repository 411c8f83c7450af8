/*
 * Callbacks that a simulated-stock screen receives: whether the user may enter, a deal address,
 * and any error, tagged with the name of the request that failed.
 */
package nom.amixuse.huiying.mvp.simulatedstock;

import nom.amixuse.huiying.model.quotations2.DealUrl;
import nom.amixuse.huiying.model.simulatedstock.SimIsEnter;

public interface SimulatedStockMvp {
    interface view {
        void onIsEnter(SimIsEnter simIsEnter);

        void onDealUrl(DealUrl dealUrl);

        void onError(Throwable e, String method);
    }
}
