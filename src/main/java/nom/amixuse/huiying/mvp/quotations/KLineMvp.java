/*
 * Callback contract for a stock detail view. Each View method receives one result model, while the
 * Presenter declares only getData for a stock code. showNewsTips is the only default method, so
 * views that skip news need not implement it. onError reports a numeric code and a message.
 */
package nom.amixuse.huiying.mvp.quotations;

import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations.MarketChartDetailData;
import nom.amixuse.huiying.model.quotations.NewsData;
import nom.amixuse.huiying.model.quotations2.KDetailBullBearProphetModel;
import nom.amixuse.huiying.model.quotations2.KDetailHYKLineModel;
import nom.amixuse.huiying.model.quotations2.KDetailLoonStockModel;
import nom.amixuse.huiying.model.quotations2.KDetailQuantityAbleModel;
import nom.amixuse.huiying.model.quotations2.KDetailWarningLineModel;
import nom.amixuse.huiying.model.quotations2.LatestKLineDataModel;
import nom.amixuse.huiying.model.quotations2.MarketDataDialogModel;
import nom.amixuse.huiying.model.quotations2.SelectDateModel;
import nom.amixuse.huiying.model.quotations2.TimeChartAndFiveModel;
import nom.amixuse.huiying.model.quotations2.VerifyUsedModel;
import nom.amixuse.huiying.model.quotations2.index_detail.StockIndexListModel;

/**
 * 个股详情（竖屏与横屏）的 K 线、分时、盘口、指标工具与自选结果。
 */
public interface KLineMvp {
    interface View {
        void onMarketChartDetail(MarketChartDetailData data);

        void onTimeChartAndFiveLoaded(TimeChartAndFiveModel model);

        /**
         * Takes the same MarketDataDialogModel as onMarketDataDialog, so any change to that model
         * affects both callbacks.
         */
        void showMarketData(MarketDataDialogModel model);

        void onMarketDataDialog(MarketDataDialogModel model);

        void onLatestKLineData(LatestKLineDataModel model);

        void onIndexListResult(StockIndexListModel model);

        void onVerifyUsed(VerifyUsedModel model);

        void onBullBearProphetLoaded(KDetailBullBearProphetModel model);

        void onHYKLineModel(KDetailHYKLineModel model);

        void onWarningLineData(KDetailWarningLineModel model);

        void onLoonStockResult(KDetailLoonStockModel model);

        void onQuantityAbleLoaded(KDetailQuantityAbleModel model);

        /**
         * Shares AddOptionalData with onStockDeleted. The type does not tell add from delete; only
         * the method that is called does.
         */
        void onStockAdded(AddOptionalData data);

        void onStockDeleted(AddOptionalData data);

        void onSelectDate(SelectDateModel model);

        /** 只有竖屏页显示资讯标题。 */
        default void showNewsTips(NewsData model) {
        }

        void onError(int code, String message);

        void onComplete();
    }


    interface Presenter {
        /**
         * The only request this contract declares; none of the fifteen other View callbacks has a
         * matching request here.
         */
        void getData(String stockCode);


    }

}
