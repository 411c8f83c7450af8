/*
 * Quotations contract: the presenter fetches paged chart data, stock detail, news, and adding a
 * stock by xcode. The view gets one typed result per request, and errors come as an int code with
 * a message.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.StockDetailBean;
import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations.MarketChartDetailData;
import nom.amixuse.huiying.model.quotations.NewsData;

public interface NewQuotationsMvp {
    interface view {
        void quotationsResult(MarketChartDetailData data);

        void stockDetailResult(StockDetailBean data);

        void newsResult(NewsData data);

        void addMyStockResult(AddOptionalData resultString);

        void onError(int code, String message);

        void onComplete();
    }

    interface presenter {
        void getQuotations(String type, String code, int page, int size);

        void sendStockDetail(String code, int timeType, int limit);

        void getNews();

        void addMyStock(String xcode);

        /**
         * Takes no arguments and has no matching result callback on the view.
         */
        void setOnMessageEvent();
    }
}
