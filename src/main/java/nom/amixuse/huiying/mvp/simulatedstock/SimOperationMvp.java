/*
 * View contracts for the order screens: cancelling, deal search, and buy or sell. Each contract
 * has an onError that takes a Throwable and a string.
 */
package nom.amixuse.huiying.mvp.simulatedstock;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.simulatedstock.SimCancel;
import nom.amixuse.huiying.model.simulatedstock.SimHolder;
import nom.amixuse.huiying.model.simulatedstock.SimSelectDeal;
import nom.amixuse.huiying.model.simulatedstock.SimStockSearch;
import nom.amixuse.huiying.model.simulatedstock.SimStockTick;

public interface SimOperationMvp {
    interface cancelView {
        void simRevokeListResult(SimCancel data);

        void simRevokeResult(BaseEntity data);

        void onError(Throwable e, String tip);
    }

    interface searchView {
        void simSelectDealResult(SimSelectDeal simSelectDeal);

        void onError(Throwable e, String errorMsg);
    }

    interface buyOrSellView {
        /**
         * Has the same signature as SimMvp.holdView's simHolderResult, so a class implementing
         * both contracts shares one method.
         */
        void simHolderResult(SimHolder simHolder);

        void simStockSearchResult(SimStockSearch simStockSearch);

        void simGetStockTickResult(SimStockTick simStockTick);

        /**
         * Buying and selling each get a separate callback carrying the bare BaseEntity, so the
         * view knows which of the two requests answered.
         */
        void simBuyingResult(BaseEntity baseEntity);

        void simSellingResult(BaseEntity baseEntity);

        void onError(Throwable e, String content);
    }
}
