package nom.amixuse.huiying.mvp.quotations2.Activity;

import nom.amixuse.huiying.model.quotations2.EventDrivenData;

/**
 * Presenter and view contract for one load; errors and completion both carry a request code.
 */
public interface EventDrivenAMvp {
    interface presenter {
        void getData();
    }

    interface view {
        void getDataResult(EventDrivenData result);
        void onError(Throwable e, int requestCode, String msg);
        void onComplete(int requestCode);
    }
}
