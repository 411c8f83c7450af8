/*
 * Callbacks for a more-courses list. Four setters each take a list of a different element type, so
 * every kind of content has its own entry point.
 */
package nom.amixuse.huiying.mvp;

import android.widget.ImageView;

import java.util.List;

import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.SeriesList;
import nom.amixuse.huiying.model.newhome.ColumnList;
import nom.amixuse.huiying.model.newhome.LiveIndexData;
import nom.amixuse.huiying.model.vip.SubList;

public interface MoreCourseMvp {
    interface View {
        void setStageData(List<SeriesList.CoursesList> list);

        void setColumnData(List<ColumnList> list);

        void setBoxData(List<SubList> list);

        void setHotData(List<LiveIndexData.HotSeriesList> list);

        /**
         * Delivers an ImageView alongside the Collect result, so the view gets the icon widget
         * together with the outcome.
         */
        void onCollect(Collect collect, ImageView ivCollect);

        void onError();
    }
}
