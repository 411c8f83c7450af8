/*
 * Contract for the live index screen: load its data, swap the hot series list, and fetch one live
 * room by id. onError and onComplete take no arguments.
 */
package nom.amixuse.huiying.mvp.live;

import java.util.List;

import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.model.newhome.LiveIndex;
import nom.amixuse.huiying.model.newhome.LiveIndexData;

public interface LiveMvp {

    interface View {
        void setData(LiveIndex data);
        void changeHotData(List<LiveIndexData.HotSeriesList> data);
        void onError();
        void onComplete();
        void enterLive(PlayLiveData live);


    }
   public interface Presenter {
        void getData();
        void changeHotVod();
        void getLiveData(int liveId);

    }
}
