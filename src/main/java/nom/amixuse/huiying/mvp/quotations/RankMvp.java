package nom.amixuse.huiying.mvp.quotations;

import nom.amixuse.huiying.model.NewMarketListBean;

public interface RankMvp {
    interface view {
        void getNewRankResult(NewMarketListBean object);
        void onError(int code, String msg);
        void onComplete();
    }
    interface presenter {
        /**
         * Takes the same query, stockType, status and type as HuShenMvp.getNewMarketListBean, and
         * returns the same bean type.
         */
        void getNewRank(String query, String stockType, int status, int type);
        void onSocketRequest();

    }
}
