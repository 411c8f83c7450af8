/*
 * Pairs a presenter with a view: the presenter starts the daily and popularity loads and can
 * cancel them. The view receives two LookDishDataModel callbacks and one popularity callback.
 */
package nom.amixuse.huiying.mvp.quotations2.Fragment;

import nom.amixuse.huiying.model.quotations2.LookDishDataModel;
import nom.amixuse.huiying.model.quotations2.PopularityListModel;

public interface KanPanFMvp {
    interface presenter {
        void loadDailyData();

        void loadPopularityData();

        void cancelRequests();

        void detachView();
    }

    interface view {
        void getLookDishResult(LookDishDataModel model);

        void getNewLookDishResult(LookDishDataModel model);

        void popularityListResult(PopularityListModel model);

        /**
         * Errors carry an int code and a message, not a Throwable.
         */
        void onError(int error, String errMsg);

        void onComplete();
    }
}
