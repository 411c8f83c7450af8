/*
 * Contract for loading share quotes for one stock code, or for an index code plus an int named
 * stockCodes. Both results share the SharesData type.
 */
package nom.amixuse.huiying.mvp.quotations;

import nom.amixuse.huiying.model.quotations.SharesData;

public interface FifthGearMvp {
    interface view {
        void getSharesResult(SharesData object);
        void getIndexSharesResult(SharesData object);
        void onError(Throwable e);
        void onComplete();
    }
    interface presenter {
        void getShares(String stockCode);
        void getIndexShares(String indexCode, int stockCodes);

    }
}
