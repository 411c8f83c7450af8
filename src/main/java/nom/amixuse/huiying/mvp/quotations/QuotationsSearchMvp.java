/*
 * Contract for stock search: search by code, load a hot list, add or remove optional stocks, and
 * load search history, plus the argument-free init and destroy. Adding and deleting report on
 * separate callbacks, getAddResult and onOptionalDeleted, which both take AddOptionalData.
 */
package nom.amixuse.huiying.mvp.quotations;

import nom.amixuse.huiying.model.NewMarketListBean;
import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations2.SearchHistoryStockModel;
import nom.amixuse.huiying.model.quotations2.SearchStockListModel;

/**
 * Errors arrive as a message. The result callbacks share one argument-free onComplete.
 */
public interface QuotationsSearchMvp {
    interface view {
        void onSearchStockList(SearchStockListModel object);
        void onMarketList(NewMarketListBean object);
        void getAddResult(AddOptionalData object);
        void onOptionalDeleted(AddOptionalData object);
        void onSearchHistory(SearchHistoryStockModel object);
        void onError(String msg);
        void onComplete();
    }
    interface presenter {
        void init();
        void searchStock(String stockCode);
        void loadHotList();
        void addOptional(String stockCode);
        void deleteOptional(String stockCode);
        void loadSearchHistory();
        void destroy();
    }
}
