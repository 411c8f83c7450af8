/*
 * Couples a presenter that triggers one series request with a view that receives its result, plus
 * error and completion callbacks tagged with a request code.
 */
package nom.amixuse.huiying.mvp.quotations2.Fragment;

import nom.amixuse.huiying.model.quotations2.HotMoneySeriesData;

public interface HotMoneySeriesFMvp {
    interface presenter {
        void getHotMoneySeriesData();
    }

    interface view {
        void getHotMoneySeriesDataResult(HotMoneySeriesData result);

        void onError(Throwable e, int requestCode, String msg);

        void onComplete(int requestCode);
    }
}
