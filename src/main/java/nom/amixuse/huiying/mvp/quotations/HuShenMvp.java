package nom.amixuse.huiying.mvp.quotations;

import nom.amixuse.huiying.model.NewMarketListBean;
import nom.amixuse.huiying.model.quotations2.DragonTigerListModel;
import nom.amixuse.huiying.model.quotations2.MarketOverviewModel;

/**
 * Three data callbacks share one onComplete that takes no arguments. The rank list arrives both
 * from its request and from the quote push.
 */
public interface HuShenMvp {
    interface view {
        void getDragonAndTigerDataResult(DragonTigerListModel object);
        void getMarketOverviewDataResult(MarketOverviewModel object);
        void getNewMarketListResult(NewMarketListBean object);
        void onError(int code, String msg);
        void onComplete();
    }
    interface presenter {
        void loadDragonAndTiger();
        void loadMarketOverview();
        void loadNewMarketList(String query, String stockType, String limit, String offset);
        void startTickPush();
        void pushRankList();
        void stopTickPush();
    }
}
