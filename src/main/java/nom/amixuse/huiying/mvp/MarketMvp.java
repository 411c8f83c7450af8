/*
 * Market chart contract: the presenter requests a stock K-line or an index line with the same four
 * arguments, and the view receives each as a NewMarketBean, plus onError and onComplete.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.NewMarketBean;

/**
 * Mvp 行情
 */
public interface MarketMvp {
    interface view {
        void getNewKline(NewMarketBean newMarketBean);

        void getNewIndexLine(NewMarketBean newMarketBean);

        void onError();

        void onComplete();
    }

    interface presenter {
        void getNewKline(String type, String code, int k_type, int type_kline);

        void getNewIndexLine(String type, String code, int k_type, int type_kline);
    }

}
