package nom.amixuse.huiying.mvp.quotations;

import java.util.List;

import nom.amixuse.huiying.model.quotations.DayKLineData;

public interface KLineMvp {
    interface View {
        /**
         * Receives the entries already typed as DayKLineData.KLineEntity, not the outer
         * DayKLineData.
         */
        void setData(List<DayKLineData.KLineEntity> data);
        void onError();
        void onComplete();

    }


    interface Presenter {
        void getData(String stockCode);


    }

}
