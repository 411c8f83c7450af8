package nom.amixuse.huiying.mvp.live;

import com.tencent.imsdk.TIMMessage;

import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.StockList;

/**
 * This view declares only result callbacks. Errors and completion are not reported through this
 * contract.
 */
public interface ChatLiveStockConsultMvp {
    interface view {
        void sendStockResult(String liveId, String stockCode, String content, String type, Message data);
        void sendStockToTxResult(TIMMessage msg, String content);
        void getHistoryStockResult(StockList data);
    }
    interface presenter {
        void sendStock(String liveId, String stockCode, String content, String PeriodicityType, String type, int liveId2);
        void sendStockToTx(String liveId);
        void getHistoryStock(int liveId);
    }
}
