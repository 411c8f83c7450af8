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
         * throwable is marked RxJava NonNull and nickname is not, so implementations cannot assume
         * nickname is set.
         */
        void onError(String nickname, @NonNull Throwable throwable);

        void onComplete(String nickname);
    }

    interface presenter {
        void getOrderVodDetails(String orderno);

        void getOrderHybDetails(String orderno);

        void getOrderDetails(String orderno);

        /**
         * Payment and deletion take a token plus the order number, while the lookups above take
         * only orderno.
         */
        void GoodsOrderInfoPay(String token,String ordernumber);

        void deleteOrderInfo(String token,String ordernumber);
    }
}
