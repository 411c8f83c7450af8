/*
 * Callback for the home title-and-play data, with Throwable errors and a completion signal.
 */
package nom.amixuse.huiying.mvp.home;

import nom.amixuse.huiying.model.newhome.HomeTitleAddPlay;

public interface StockSchoolMvp {
    interface view {
        void getHomeTitleAndPlayResult(HomeTitleAddPlay result);

        void onError(Throwable throwable);

        void onComplete();
    }
}
