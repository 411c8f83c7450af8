/*
 * User home contract: the presenter loads the activity list, member data, ads and customer service
 * info. The view gets each result, with the activity list tagged by page, and errors and
 * completion keyed by an int type.
 */
package nom.amixuse.huiying.mvp;

import io.reactivex.annotations.NonNull;

import nom.amixuse.huiying.model.CustomerServiceData;
import nom.amixuse.huiying.model.MyVip;
import nom.amixuse.huiying.model.UserMainData;

public interface UserMvp {
    interface view {
        /**
         * Each result callback here marks its data with RxJava's NonNull annotation.
         */
        void getActivityListBeanResult(@NonNull UserMainData result, int page);

        void getMemberBeanResult(@NonNull UserMainData result);

        void getAdvListBeanResult(@NonNull UserMainData result);

        void getKefuResult(@NonNull CustomerServiceData result);

        /**
         * The presenter declares no request whose result is this callback.
         */
        void getUserBeanResult(@NonNull MyVip result);

        void onError(Throwable e, int type);

        void onComplete(int type);
    }

    interface presenter {
        void getActivityListBean(int type);

        void getMemberBean();

        void getAdvListBean();

        void getKefu();
    }

}
