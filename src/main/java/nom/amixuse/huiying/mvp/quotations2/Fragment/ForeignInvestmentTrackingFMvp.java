/*
 * Defines three presenter requests, each answered by a matching view callback carrying
 * UsuallyFiveData. Errors and completion for all three go to shared handlers that take an int
 * request code.
 */
package nom.amixuse.huiying.mvp.quotations2.Fragment;

import nom.amixuse.huiying.model.quotations2.UsuallyFiveData;

public interface ForeignInvestmentTrackingFMvp {
    interface presenter {
        void getData1();
        void getData2();
        void getNum();
    }

    interface view {
        void getData1Result(UsuallyFiveData result);
        void getData2Result(UsuallyFiveData result);
        void getNumResult(UsuallyFiveData result);
        void onError(Throwable e, int requestCode, String msg);
        void onComplete(int requestCode);
    }
}
