/*
 * Declares how a ranking screen receives the ranked stock list and the outcome of adding one of
 * them to the watchlist.
 */
package nom.amixuse.huiying.mvp.quotations2.Activity;

import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations2.PopularityStocksModel;

/**
 * 人气排行榜：榜单和添加自选的结果。
 */
public interface PopularityRankingAMvp {
    interface view {
        void onPopularityStocks(PopularityStocksModel model);

        void onAddOptional(AddOptionalData data);

        /**
         * Errors arrive as a message only.
         */
        void onError(String msg);

        void onComplete();
    }
}
