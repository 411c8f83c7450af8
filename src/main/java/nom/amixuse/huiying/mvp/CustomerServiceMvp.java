/*
 * A single callback that delivers the loaded customer-service data to the view.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.CustomerServiceData;

public interface CustomerServiceMvp {
    interface view {
        void onDataLoaded(CustomerServiceData customerServiceData);
    }
}
