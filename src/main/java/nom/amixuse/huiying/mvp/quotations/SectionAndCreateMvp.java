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
         * Like RankMvp.requestRank but without stockType and paged by page number; results come as
         * NewKeChuangRankBean, from the request and then from the quote push while started.
         */
        void loadRank(String query, int page, int limit);
        void reset();
        void start();
        void stop();
    }
}
