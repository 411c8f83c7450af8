/*
 * Declares view callbacks that deliver one series' stock model, an error message or a completion
 * signal.
 */
package nom.amixuse.huiying.mvp.quotations2.Activity;

import nom.amixuse.huiying.model.quotations2.SwimCashInsideModel;

/**
 * 一个游资系列某日的个股。
 */
public interface HotMoneySeriesInsidePageAMvp {
    interface view {
        void setModelData(SwimCashInsideModel model);

        void onError(String msg);

        void onComplete();
    }
}
