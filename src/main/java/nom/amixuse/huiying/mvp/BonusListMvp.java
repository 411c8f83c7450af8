package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.UsableBonus;

/**
 * UsableBonus is the model one, which the screens read.
 */
public interface BonusListMvp {
    interface view {
        void onError();

        void onComplete();

        void getDataResult(UsableBonus usableBonus);
    }

    interface Presenter {
        /**
         * productType and productId are both Strings, sent as they are.
         */
        void getData(String productType,String productId);

    }
}
