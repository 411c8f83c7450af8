/*
 * Defines what a screen implements to receive one stock's list detail, its listing dates and its
 * daily K-line data, each through its own callback.
 */
package nom.amixuse.huiying.mvp.quotations2.Activity;

import nom.amixuse.huiying.model.quotations.MarketChartDetailData;
import nom.amixuse.huiying.model.quotations2.DragonTigerDetailModel;
import nom.amixuse.huiying.model.quotations2.SelectDateSingleModel;

/**
 * 龙虎榜个股详情、上榜日期和日 K 线。
 */
public interface DragonTigerListInsidePageAMvp {
    interface view {
        void onDetailLoaded(DragonTigerDetailModel model);

        void onDateListLoaded(SelectDateSingleModel model);

        void onKLineLoaded(MarketChartDetailData data);

        /**
         * Failures arrive as a message string only, without the exception or a request code.
         */
        void onError(String msg);

        void onComplete();
    }
}
