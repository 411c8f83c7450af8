/*
 * Callbacks for the stock-index screen and its pay dialog. Index list, dialog data, ticket list,
 * pay data and WeChat pay data each arrive through their own method, and errors come as strings.
 */
package nom.amixuse.huiying.mvp.quotations2;

import nom.amixuse.huiying.model.WxRes;
import nom.amixuse.huiying.model.quotations2.index_detail.StockIndexListModel;
import nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog.StockIndexPayDialogDataModel;
import nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog.StockIndexPayDialogPayDataModel;
import nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog.StockIndexPayDialogTicketListModel;

public interface StockIndexMvp {
    interface view {
        void onIndexListLoaded(StockIndexListModel model);

        void onPayDialogData(StockIndexPayDialogDataModel model);

        void onTicketListLoaded(StockIndexPayDialogTicketListModel model);

        void onPayDataReceived(StockIndexPayDialogPayDataModel model);

        /**
         * Takes the WxRes model, a different type from the pay dialog's own pay data model.
         */
        void onWxPayData(WxRes model);

        void onError(String err);

        void onComplete();
    }
}
