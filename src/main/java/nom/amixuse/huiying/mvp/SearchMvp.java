/*
 * Search screen callbacks for history and hot words, paged results, and four per-item actions.
 * Each of those four actions hands back a View and an ImageView together with its result.
 */
package nom.amixuse.huiying.mvp;

import android.view.View;
import android.widget.ImageView;

import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.Search;
import nom.amixuse.huiying.model.video.VideoData;

public interface SearchMvp {
    interface view {
        void onHistoryAndHotSearch(Search search);

        /**
         * isReset is an int, not a boolean, passed alongside the page of courses.
         */
        void onSearchResult(Course course, int isReset);

        void onDeleteHistory(BaseEntity entity);

        void onCancelCollect(Collect collect, View view, ImageView imageView);

        void onCollectSeries(Collect collect, View view, ImageView imageView);

        void onAddPlan(Addition addition, View view, ImageView imageView);

        void onVideoData(VideoData data, View view, ImageView imageView);

        /**
         * onError and onComplete take a source string, so one handler can tell apart which request
         * ended.
         */
        void onError(Throwable e, String source);

        void onComplete(String source);
    }
}
