package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.Navigation;

/**
 * Both getVideoResult and getAllSeriesResult have overloads with and without isLoadMore. An
 * implementer must handle both.
 */
public interface CourseVideoMvp {
    interface view {

        //完成
        void onComplete(String tag);

        //错误
        void onError(String message, Throwable throwable);

        void getCourseNavigationResult(Navigation navigation);

        /**
         * The flag tells whether a page should be appended or should replace the list.
         */
        void getVideoResult(Course course, boolean isLoadMore);

        void getVideoResult(Course course);

        void getAllSeriesResult(Course course, boolean isLoadMore);

        void getAllSeriesResult(Course course);

        void getSearchResult(Course course, int page, boolean b);
    }

    interface presenter {
        //获取点播导航栏信息
        void getCourseNavigation();

        /**
         * Seven String or int filters in a fixed order. Passing them in the wrong order still
         * compiles.
         */
        void getVideo(String id, String teacher, String course_sort, String keyword, String start_time, String end_time, int page);

        void getVideo(String id, String teacher, String course_sort, String keyword, String start_time, String end_time, int page, boolean isLoadMore);

        /**
         * Unlike getVideo, this takes no end_time argument.
         */
        void getAllSeries(String id, String teacher, String course_sort, String keyword, String start_time, int page);

        void getAllSeries(String id, String teacher, String course_sort, String keyword, String start_time, int page, boolean isLoadMore);

        /**
         * pageSize and isSeries are adjacent ints, so swapping them compiles without error.
         */
        void getSearch(String searchKey, int page, int pageSize, int isSeries, boolean isClickSearch);
    }
}
