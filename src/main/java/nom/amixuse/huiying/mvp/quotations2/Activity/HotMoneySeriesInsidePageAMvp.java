package nom.amixuse.huiying.mvp.quotations2.Activity;

import nom.amixuse.huiying.model.quotations2.UsuallyFiveData;

/**
 * Presenter and view contract for one load; the result arrives as UsuallyFiveData.
 */
public interface HotMoneySeriesInsidePageAMvp {
    interface presenter {
        void getData();
    }

    interface view {
        void getDataResult(UsuallyFiveData result);
        void onError(Throwable e, int requestCode, String msg);
        void onComplete(int requestCode);
    }
}
