/*
 * Contract for loading live products: one argument-free request, with a LiveProduct result, an
 * error carrying its Throwable, or completion.
 */
package nom.amixuse.huiying.mvp.live;

import nom.amixuse.huiying.model.LiveProduct;

public interface ChatLiveProductMvp {
    interface view {
        void getLiveProductResult(LiveProduct object);
        void onError(Throwable e);
        void onComplete();
    }
    interface presenter {
        void getLiveProduct();
    }
}
