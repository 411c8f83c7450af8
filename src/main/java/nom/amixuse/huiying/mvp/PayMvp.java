/*
 * Payment screen callbacks for balance, update data, purchase and two bonus replies. onError and
 * onComplete take an event string, so the view can tell which request finished.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.BuyProduct;
import nom.amixuse.huiying.model.CheckUsableBonus;
import nom.amixuse.huiying.model.MyMoney;
import nom.amixuse.huiying.model.StudentUpdateIndex;
import nom.amixuse.huiying.model.UsableBonus;

public interface PayMvp {
    interface view {
        void onMyAmount(MyMoney bean);

        void onUpdateData(StudentUpdateIndex index);

        void onBuyProduct(BuyProduct index);

        void onUsableBonus(UsableBonus index);

        void onCheckUsableBonus(CheckUsableBonus index);

        void onError(String event, Throwable e);

        void onComplete(String event);
    }
}
