/*
 * The presenter takes an id, and the view has setData for a SeriesList and a bare onError.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.SeriesList;

public interface StageMoreMvp {
    interface View {
        void setData(SeriesList data);

        void onError();
    }

    interface Presenter {
        void getData(String id);
    }
}
