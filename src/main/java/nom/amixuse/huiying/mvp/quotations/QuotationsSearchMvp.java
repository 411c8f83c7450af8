package nom.amixuse.huiying.mvp.quotations;

import nom.amixuse.huiying.model.NewHotOptionalData;
import nom.amixuse.huiying.model.NewMarketListBean;
import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations.SearchData;

/**
 * Errors arrive as an int code and message. The four result callbacks share one argument-free
 * onComplete.
 */
public interface QuotationsSearchMvp {
    interface view {
        void getSearchResult(SearchData object);
        void getNewHotResult(NewHotOptionalData object);
        void getAddResult(AddOptionalData object);
        void getHistoryResult(NewMarketListBean object);
        void onError(int code, String msg);
        void onComplete();
    }
    interface presenter {
        void getSearch(String stockCode);
        void getNewHot();
        /**
         * Takes objId, not a stockCode like getSearch and DragonRankMvp.getAdd.
         */
        void getAdd(String objId);
        void getHistory();
        void onSocketRequest();
    }
}
