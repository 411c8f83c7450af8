/*
 * Base data callback; errors carry an int code and a description string.
 */
package nom.amixuse.huiying.mvp.quotations2.inside;

import nom.amixuse.huiying.model.quotations2.QuotationsInsideBaseDataModel;

public interface BaseDataMvp {
    interface view {
        void onGetBaseDataResult(QuotationsInsideBaseDataModel model);

        void onError(int code, String des);

        void onComplete();
    }
}
