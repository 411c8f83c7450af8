/*
 * Contract that fetches HotData for a String id, with onError as its only failure callback.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.HotData;

public interface HotPlayMvp {
    interface View{
        void setData(HotData data);

        void onError();

    }

    interface Presenter{
        void getData(String id);
    }
}
