package nom.amixuse.huiying.mvp.quotations;

import nom.amixuse.huiying.model.NewMarketListBean;
import nom.amixuse.huiying.model.quotations.CensusRiseData;
import nom.amixuse.huiying.model.quotations.DragonAndTigerData;
import nom.amixuse.huiying.model.quotations.MarketData;
import nom.amixuse.huiying.model.quotations.OpeningTimeData;

/**
 * Five data callbacks share one onComplete that takes no arguments.
 */
public interface HuShenMvp {
    interface view {
        void getOpeningTimeDataResult(OpeningTimeData object);
        void getCensusRiseDataResult(CensusRiseData object);
        void getDragonAndTigerDataResult(DragonAndTigerData object);
        void getMarketDataResult(MarketData object);
        void getNewMarketListResult(NewMarketListBean object);
        void onError(int code, String msg);
        void onComplete();
        /**
         * Socket state arrives here as a code and socketId, apart from onError, so it need not
         * pass through the error path.
         */
        void onSocketStatus(int code, String socketId);
    }
    interface presenter {
        void getOpeningTme();
        void getCensusRise();
        void getDragonAndTigerData();
        void getMarketData();
        void getNewMarketListBean(String query, String stockType, int status, int type);
        void ConnectSocketAndRequest();

    }
}
