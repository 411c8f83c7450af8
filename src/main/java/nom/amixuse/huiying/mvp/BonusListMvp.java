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
         * type and page are both Strings here, unlike the int paging used by other contracts.
         */
        void getData(String type,String page);

    }
}
