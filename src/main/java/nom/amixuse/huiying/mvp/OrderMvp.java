/*
 * Order list contract: the presenter pages through orders with a filter id, and pays for, deletes
 * or cancels one order by id and type. The view gets a typed result for each, with errors and
 * completion keyed by a String tag.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.MyAllOrder;
import nom.amixuse.huiying.model.Wxpay;

public interface OrderMvp {
    interface view {
        void allOrderInfoResult(MyAllOrder response,int type);

        void GoodsOrderInfoPayResult(Wxpay response);

        void deleteOrderResult(LivePower response);

        void cancelOrderResult(LivePower response);

        void onError(String tag, Throwable throwable);

        void onComplete(String tag);
    }

    interface presenter {
        void allOrderInfo(int page,int pagesize,int filter_id);

        void GoodsOrderInfoPay(String orderId ,String orderType);

        void deleteOrder(String orderId ,String orderType);

        void cancelOrder(String orderId ,String orderType);
    }
}
