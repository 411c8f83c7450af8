/*
 * Contract for the DragonRank screen: load a ranking by date and trading day, add a stock by code,
 * and load a calendar for one trading day. Adding reports through AddOptionalData, the type that
 * KLineMvp and QuotationsSearchMvp also use.
 */
package nom.amixuse.huiying.mvp.quotations;

import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations.DragonCalendarData;
import nom.amixuse.huiying.model.quotations.DragonRankData;

public interface DragonRankMvp {
    interface view {
        void getDragonRankResult(DragonRankData object);
        void getAddResult(AddOptionalData object);
        void getDragonCalendarResult(DragonCalendarData object);
        void onError(int code, String msg);
        void onComplete();
    }
    interface presenter {
        void getDragonRank(String dateTime, String tradingDay);
        void getAdd(String stockCode);
        void getDragonCalendar(String tradingDay);
        void onSocketRequest();
    }

}
