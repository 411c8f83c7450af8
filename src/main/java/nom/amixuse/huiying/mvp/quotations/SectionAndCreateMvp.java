package nom.amixuse.huiying.mvp.quotations;

import nom.amixuse.huiying.model.NewKeChuangRankBean;

public interface SectionAndCreateMvp {
    interface view {
        void getNewKeRankResult(NewKeChuangRankBean object);
        void onError(int code, String msg);
        void onComplete();
    }
    interface presenter {
        /**
         * Like RankMvp.getNewRank but without stockType, and results come as NewKeChuangRankBean.
         */
        void getNewKeRank(String query, int status, int type);
        void onSocketRequest();
    }
}
