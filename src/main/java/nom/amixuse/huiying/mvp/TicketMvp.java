/*
 * Discount ticket result callback; errors arrive as a message string rather than a Throwable.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.MyDiscountTicketModel;

public interface TicketMvp {
    interface view {
        void onResult(MyDiscountTicketModel model);

        void onError(String msg);

        void onComplete();
    }
}
