/*
 * Defines the callbacks for market sentiment: one trading day's data and the list of selectable
 * trading dates.
 */
package nom.amixuse.huiying.mvp.quotations2.Activity;

import nom.amixuse.huiying.model.quotations2.LookDishDataModel;
import nom.amixuse.huiying.model.quotations2.SelectDateModel;

/**
 * 市场情绪：某交易日的看盘数据和可选的交易日。
 */
public interface MarketSentimentAMvp {
    interface view {
        void onLookDishData(LookDishDataModel model);

        void onTradeDates(SelectDateModel model);

        /**
         * Unlike most of the sibling contracts, errors here carry a numeric code as well as the
         * message.
         */
        void onError(int code, String msg);

        void onComplete();
    }
}
