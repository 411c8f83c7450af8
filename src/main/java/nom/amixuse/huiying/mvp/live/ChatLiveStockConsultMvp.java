/*
 * Contract for stock tips in a live chat. sendStockResult passes back sendStock's code, price, say
 * and useHyb next to the Message, but not isUpdate or chatId. sendStockToTxResult gives a Tencent
 * IM TIMMessage. The view has no error callback.
 */
package nom.amixuse.huiying.mvp.live;

import com.tencent.imsdk.TIMMessage;

import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.StockList;

public interface ChatLiveStockConsultMvp {
    interface view {
        void sendStockResult(String stockCode, String stockPrice, String say, String useHyb, Message data);
        void sendStockToTxResult(TIMMessage msg, String content);
        void getHistoryStockResult(StockList data);
    }
    interface presenter {
        void sendStock(String stockCode, String stockPrice, String say, String useHyb, String isUpdate, int chatId);
        void sendStockToTx(String message);
        void getHistoryStock(int chatId);
    }
}
