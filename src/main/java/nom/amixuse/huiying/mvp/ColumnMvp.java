/*
 * Contract that loads data for one column by its String id, answered with HotVodData or onError.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.newhome.SpecialChange;

public interface ColumnMvp {
    interface View {
        void setData(SpecialChange.HotVodData data);

        void onError();
    }

    interface Presenter {
        void getData(String columnId);
    }
}
