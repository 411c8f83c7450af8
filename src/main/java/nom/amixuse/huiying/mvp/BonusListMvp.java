package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.activity.UsableBonus;

/**
 * UsableBonus is imported from the activity package, not the model package.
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
