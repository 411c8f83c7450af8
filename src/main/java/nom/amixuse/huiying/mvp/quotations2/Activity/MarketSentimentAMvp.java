package nom.amixuse.huiying.mvp.quotations2.Activity;

import nom.amixuse.huiying.model.quotations2.MarketSentimentData;

/**
 * Five independent loads for one screen.
 */
public interface MarketSentimentAMvp {
    interface presenter {
        void getBoardHeight();

        void getBoardCount();

        void getHeat();

        void getUpDownCount();

        void getCompared();
    }

    interface view {
        void getBoardHeightResult(MarketSentimentData result);

        void getBoardCountResult(MarketSentimentData result);

        /**
         * Heat arrives as a single int and up/down counts as an int array; the rest use
         * MarketSentimentData.
         */
        void getHeatResult(int result);

        void getUpDownCountResult(int[] results);

        void getComparedResult(MarketSentimentData result);

        void onError(Throwable e, int requestCode, String msg);

        void onComplete(int requestCode);
    }
}
