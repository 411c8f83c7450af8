/*
 * Contract between a recommendation home screen and its presenter. Every Presenter method is void,
 * and data goes back to the screen through the View methods. onError and onComplete take no
 * arguments, so they do not say which of the five requests ended.
 */
package nom.amixuse.huiying.mvp.home;

import android.app.Dialog;

import java.util.List;

import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.model.newhome.ColumnList;
import nom.amixuse.huiying.model.newhome.RecomeData;
import nom.amixuse.huiying.model.newhome.StageCourseList;
import nom.amixuse.huiying.model.newhome.VodHotList;

public interface RecomeMvp {

    interface View {
        void setData(RecomeData data);
        void setHotChange(List<VodHotList> data);
        void setSpecialChange(List<ColumnList> data);
        void setClassChange(List<StageCourseList> data, String classId);
        void onError();
        void onComplete();
        void enterLive(PlayLiveData live);


    }
   public interface Presenter {
        void getData();
        void hotChange();
        void specialChnage();
        void classChnage(String courseId);
        void getLiveRoomData(int liveId, Dialog dialog);

    }


}
