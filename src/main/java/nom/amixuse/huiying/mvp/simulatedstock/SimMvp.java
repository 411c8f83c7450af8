/*
 * Groups several view contracts for the simulated-trading screens. Each contract lists only the
 * callbacks its own screen needs, so the same result type can appear in more than one. Every
 * contract has an onError that takes a Throwable and a string.
 */
package nom.amixuse.huiying.mvp.simulatedstock;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.simulatedstock.SimHolder;
import nom.amixuse.huiying.model.simulatedstock.SimMyCert;
import nom.amixuse.huiying.model.simulatedstock.SimMyEarningsList;
import nom.amixuse.huiying.model.simulatedstock.SimMyRank;
import nom.amixuse.huiying.model.simulatedstock.SimMyStockAssetsInfo;
import nom.amixuse.huiying.model.simulatedstock.SimStockKingChampionship;
import nom.amixuse.huiying.model.simulatedstock.SimUserStockInfo;

public interface SimMvp {
    interface view {
        void simMyStockAssetsInfoResult(SimMyStockAssetsInfo simMyStockAssetsInfo);

        void simStockKingChampionshipResult(SimStockKingChampionship simStockKingChampionship);

        void simMyRankResult(SimMyRank simMyRank);

        void simMyEarningsListResult(SimMyEarningsList simMyEarningsList);

        void simMyCertResult(SimMyCert simMyCert);

        /**
         * The reset answers with the bare BaseEntity type rather than a subclass that carries
         * data.
         */
        void simResetFundResult(BaseEntity base);

        void onError(Throwable e, String tag);
    }

    /**
     * certView repeats simMyCertResult from view with the same signature, so a class implementing
     * both needs only one method for it.
     */
    interface certView {
        void simMyCertResult(SimMyCert simMyCert);

        void onError(Throwable throwable, String error);
    }

    interface lookUpView {
        void simMyEarningsListResult(SimMyEarningsList simMyEarningsList);

        void simShowUserStockAssetsInfoResult(SimUserStockInfo simUserStockInfo);

        void simUserHoldPositionListResult(SimHolder simHolder);

        void onError(Throwable throwable, String error);
    }

    interface moreView {
        void simStockKingChampionshipResult(SimStockKingChampionship championship);

        void onError(Throwable e, String message);
    }

    /**
     * holdView names its SimHolder callback simHolderResult, while lookUpView names its own
     * simUserHoldPositionListResult, so a class implementing both needs two methods.
     */
    interface holdView {
        void simMyStockAssetsInfoResult(SimMyStockAssetsInfo data);

        void simHolderResult(SimHolder data);

        void onError(Throwable e, String tip);
    }
}
