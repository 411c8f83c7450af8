/*
 * Callback contract for a screen that loads three sell-and-buy data parts: one success call per
 * part with its model, plus onError with a message and onComplete.
 */
package nom.amixuse.huiying.view.quotations2.sellandbuy;

import nom.amixuse.huiying.model.quotations.SellAndBuyStockModel;
import nom.amixuse.huiying.model.quotations2.SellAndBuyHeadModel;
import nom.amixuse.huiying.model.quotations2.SellAndBuyRankModel;

public interface SellAndBuyView {
    void onTopDataSuccess(SellAndBuyStockModel model);

    void onHeadDataSuccess(SellAndBuyHeadModel model);

    void onBottomDataSuccess(SellAndBuyRankModel model);

    void onError(String error);

    void onComplete();
}
