package nom.amixuse.huiying.mvp.quotations;

import nom.amixuse.huiying.model.NewMarketListBean;

public interface RankMvp {
    interface view {
        void getNewRankResult(NewMarketListBean object);
        /**
         * The quote push of the same ranking: rows from the top down to the requested page.
         */
        void onMarketListPush(NewMarketListBean object);
        void onError(int code, String msg);
        void onComplete();
    }
    interface presenter {
        /**
         * Takes the same query and stockType as HuShenMvp.loadNewMarketList, then the row count and
         * the start row, and returns the same bean type.
         */
        void requestRank(String query, String stockType, String limit, String offset);
        void reset();
        void detach();
    }
}
