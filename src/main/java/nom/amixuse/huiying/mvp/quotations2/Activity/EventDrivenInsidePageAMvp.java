package nom.amixuse.huiying.mvp.quotations2.Activity;

import nom.amixuse.huiying.model.quotations2.UsuallyFiveData;

/**
 * Two loads sharing one model type, so the view tells them apart only by callback.
 */
public interface EventDrivenInsidePageAMvp {
    interface presenter {
        void getData1();
        void getData2();
    }

    interface view {
        void getData1Result(UsuallyFiveData result);
        void getData2Result(UsuallyFiveData result);
        void onError(Throwable e, int requestCode, String msg);
        void onComplete(int requestCode);
    }
}
