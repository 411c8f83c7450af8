/*
 * Contract between the VIP home screen and its presenter. The presenter exposes four requests, and
 * the view has a setter for each kind of reply, including the hot-play change and paged bottom
 * data. onError and onComplete carry no argument, so the view cannot tell which request they
 * belong to. Both bottom-data requests take the page and its size as strings.
 */
package nom.amixuse.huiying.mvp.vip;

import nom.amixuse.huiying.model.VipIndex;
import nom.amixuse.huiying.model.vip.VipHotPlay;
import nom.amixuse.huiying.model.vip.VipHotPlayChnage;
import nom.amixuse.huiying.model.vip.VipIndexBottomData;
import nom.amixuse.huiying.model.vip.VipOnLine;
import nom.amixuse.huiying.model.vip.VipVouch;
import nom.amixuse.huiying.model.vip.VipboxList;

public interface VipMvp {

    interface View {
        void setData(VipIndex data);
        void setHotData(VipHotPlay data);
        void setOnLineData(VipOnLine data);
        void setVouchData(VipVouch data);
        void setBottomData(VipIndexBottomData data);
        void setBottomDataMore(VipboxList list);
        void setHotPlayChange(VipHotPlayChnage data);
        void onError();
        void onComplete();
    }

    interface Presenter {
        void getData();
        void getBottomData(String page, String pageSize);
        void getBottomDataMore(String page, String pageSize);
        void hotPlayChange();
    }
}
