package nom.amixuse.huiying.mvp.quotations2.Fragment;

import nom.amixuse.huiying.model.quotations2.LookDishDataModel;
import nom.amixuse.huiying.model.quotations2.PopularityListModel;

public interface KanPanFMvp {
    interface presenter {
        void getMarketSentiment();

        void getHotSpot();

        void getPopularityRanking();
    }

    interface view {
        void getLookDishResult(LookDishDataModel model);

        void getNewLookDishResult(LookDishDataModel model);

        void popularityListResult(PopularityListModel model);

        void onError(int error, String errMsg);

        void onComplete();
    }
}
