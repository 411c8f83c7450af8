/*
 * Pairs a presenter offering two requests, today's and the previous day's limit chart, with a view
 * that gets each result through its own callback.
 */
package nom.amixuse.huiying.mvp.quotations2.Fragment;

import nom.amixuse.huiying.model.quotations2.DragonTigerListData;
import nom.amixuse.huiying.model.quotations2.UsuallyFiveData;

public interface DailyLimitChartFMvp {
    interface presenter {
        void getDailyLimitChartToday();
        void getDailyLimitChartYesday();
    }

    interface view {
        void getDailyLimitChartTodayResult(UsuallyFiveData result);
        /**
         * The previous-day result is typed as DragonTigerListData, not UsuallyFiveData like
         * today's.
         */
        void getDailyLimitChartYesdayResult(DragonTigerListData result);
        /**
         * Both requests share this handler, so the int requestCode is passed in to identify which
         * one failed.
         */
        void onError(Throwable e, int requestCode, String msg);
        void onComplete(int requestCode);
    }
}
