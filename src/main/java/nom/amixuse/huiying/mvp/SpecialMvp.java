/*
 * Series page callbacks; the collect and add-plan results each carry a View and an ImageView, and
 * onError and onComplete share a tag string.
 */
package nom.amixuse.huiying.mvp;

import android.view.View;
import android.widget.ImageView;

import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.SeriesAnthology;

public interface SpecialMvp {
    interface view {
        void onSeriesLoaded(SeriesAnthology info);

        void onCollectResult(Collect collect, View collectView, ImageView IvColl);

        void onAddPlanResult(Addition addition, View planView, ImageView IvPlan);

        void onError(Throwable e, String tag);

        void onComplete(String tag);
    }
}
