/*
 * Delivers the ValuationModel reply; errors carry an int and a message string.
 */
package nom.amixuse.huiying.mvp.quotations2.inside;

import nom.amixuse.huiying.model.quotations2.inside.ValuationModel;

public interface ValuationMvp {
    interface view {
        void onDataResult(ValuationModel model);

        void onError(int e, String msg);

        void onComplete();
    }
}
