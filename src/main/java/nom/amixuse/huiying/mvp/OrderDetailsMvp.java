package nom.amixuse.huiying.mvp;

import io.reactivex.annotations.NonNull;

import nom.amixuse.huiying.model.DetailsHub;
import nom.amixuse.huiying.model.DetailsOrder;
import nom.amixuse.huiying.model.DetailsVod;
import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.Wxpay;

//订单详情
public interface OrderDetailsMvp {
    /**
     * Each orderno lookup answers with its own model type, so the view must handle the callback
     * that matches the request.
     */
    interface view {
        void getOrderVodDetailsResult(DetailsVod response);

        void getOrderHybDetailsResult(DetailsHub response);

        void getOrderDetailsResult(DetailsOrder response);

        void GoodsOrderInfoPayResult(Wxpay response);

        void deleteOrderInfoResult(LivePower response);

        /**
         * throwable is marked RxJava NonNull and tag is not, so implementations cannot assume
         * tag is set.
         */
        void onError(String tag, @NonNull Throwable throwable);

        void onComplete(String tag);
    }

    interface presenter {
        void getOrderVodDetails(String orderno);

        void getOrderHybDetails(String orderno);

        void getOrderDetails(String orderno);

        /**
         * Payment and deletion take the order id plus the order type, while the lookups above take
         * only orderno.
         */
        void GoodsOrderInfoPay(String orderId,String orderType);

        void deleteOrderInfo(String orderId,String orderType);
    }
}
