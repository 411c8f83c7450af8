/*
 * Couples a presenter that triggers one list request with a view that receives its result, plus
 * error and completion callbacks tagged with a request code.
 */
package nom.amixuse.huiying.mvp.quotations2.Fragment;

import nom.amixuse.huiying.model.quotations2.DragonTigerListData;

public interface DragonTigerListFMvp {
    interface presenter {
        void getDragonTigerListData();
    }

    interface view {
        void getDragonTigerListDataResult(DragonTigerListData result);

        void onError(Throwable e, int requestCode, String msg);

        void onComplete(int requestCode);
    }
}
