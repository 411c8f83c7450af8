/*
 * Contract for the DragonAndTiger screen: load data for a date and trading day, and load a
 * calendar. Errors arrive as an int code with a message, and onSocketRequest takes no arguments.
 */
package nom.amixuse.huiying.mvp.quotations;

import nom.amixuse.huiying.model.quotations.CalendarData;
import nom.amixuse.huiying.model.quotations.DragonData;

public interface DragonAndTigerMvp {
    interface view {
        void getDragonDataResult(DragonData object);
        void getCalendarDataResult(CalendarData object);
        void onError(int code, String msg);
        void onComplete();
    }
    interface presenter {
        void getDragonData(String dateTime, String tradingDay);
        void getCalendarData();
        void onSocketRequest();

    }

}
