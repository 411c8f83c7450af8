/*
 * Contract for the plan screen: load the plan state, enter a live room by id, load preferences and
 * recommendations, and search hot courses by keyword. Each kind of data has its own View setter,
 * while onError and onComplete carry no detail.
 */
package nom.amixuse.huiying.mvp.plan;

import java.util.List;

import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.plan.CourseList;
import nom.amixuse.huiying.model.plan.IsPlanData;
import nom.amixuse.huiying.model.plan.PreferenceData;

public interface PlanMvp {
    interface View {
        void setData(IsPlanData data);
        void onError();
        void onComplete();
        void onEnterLive(PlayLive live);
        void setPlanPreferenceData(PreferenceData data);
        void setRecomData(List<DataList> data);
        void setSearchHotData(List<CourseList> data);


    }


    interface Presenter {
        void getData();
        void enterLive(int liveId);
        void getPlanPreferenceData();
        void getRecomData();
        void getSearchHotData(String keyword);

    }
}
