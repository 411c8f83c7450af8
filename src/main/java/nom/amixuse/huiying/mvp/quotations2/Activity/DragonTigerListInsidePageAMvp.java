package nom.amixuse.huiying.mvp.quotations2.Activity;

import java.util.List;

import nom.amixuse.huiying.model.quotations2.DragonTigerListInsidePageData;

/**
 * Three separate loads, each with its own view callback; getDate answers with a plain list of
 * strings.
 */
public interface DragonTigerListInsidePageAMvp {
    interface presenter {
        void getData1();
        void getData2();
        void getDate();
    }

    interface view {
        void getData1Result(DragonTigerListInsidePageData result);
        void getData2Result(DragonTigerListInsidePageData result);
        void getDateResult(List<String> result);
        void onError(Throwable e, int requestCode, String msg);
        void onComplete(int requestCode);
    }
}
