/*
 * Contract for a plan sub-page that lists bought, expired and watched items page by page.
 * getBuyData takes page and page size as Strings, the other two requests take ints.
 */
package nom.amixuse.huiying.mvp.plan;

import nom.amixuse.huiying.model.PurchasedCourseInfo;
import nom.amixuse.huiying.model.WatchRecord;
import nom.amixuse.huiying.model.plan.PlanIsBuy;

public interface PlanSonMvp {
    interface View {
        void onError();
        void onComplete();
        void onPlanIsBuyLoaded(PlanIsBuy data);
        void setExpiredData(PurchasedCourseInfo.Data data);
        void setRecordData(WatchRecord.Data data);
    }
    interface Presenter {

        void getBuyData(String page, String pageSize);
        void getExpiredData(int page, int pageSize);
        void getRecordData(int page, int pageSize);
    }


}
