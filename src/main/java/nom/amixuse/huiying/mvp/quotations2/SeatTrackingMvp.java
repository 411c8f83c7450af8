/*
 * Three result callbacks, each for a differently typed model, plus a string error and a completion
 * signal that takes no arguments.
 */
package nom.amixuse.huiying.mvp.quotations2;

import nom.amixuse.huiying.model.quotations2.DragonTigerListModel;
import nom.amixuse.huiying.model.quotations2.SelectDateModel;
import nom.amixuse.huiying.model.quotations2.SwimCashModel;

public interface SeatTrackingMvp {
    interface view {
        void onDragonTigerList(DragonTigerListModel model);

        void onSwimCash(SwimCashModel model);

        void onSelectDate(SelectDateModel model);

        void onError(String str);

        void onComplete();
    }
}
