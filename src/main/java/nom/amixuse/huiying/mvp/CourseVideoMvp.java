/*
 * Contract for browsing course videos: a navigation bar, filtered video and series lists, and
 * search. getVideo and getAllSeries each come in two overloads, with and without a trailing
 * isLoadMore flag, and the view offers result overloads to match.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.Navigation;

public interface CourseVideoMvp {
    interface view {

        //完成
        void onComplete(String tag);

        //错误
        void onError(String tag, Throwable throwable);

        void getCourseNavigationResult(Navigation navigation);

        void getVideoResult(Course course, boolean isLoadMore);

        void getVideoResult(Course course);

        void getAllSeriesResult(Course course, boolean isLoadMore);

        void getAllSeriesResult(Course course);

        /**
         * Has parameters for the isSeries and isClickSearch values that getSearch takes, so the
         * view can tell which kind of search a reply belongs to.
         */
        void getSearchResult(Course course, int isSeries, boolean isClickSearch);
    }

    interface presenter {
        //获取点播导航栏信息
        void getCourseNavigation();

        /**
         * Every filter is a String and page is an int. Only the longer overload carries
         * isLoadMore.
         */
        void getVideo(String sort, String columnId, String hotId, String themeId, String lecturerId, String payMode, int page);

        void getVideo(String sort, String columnId, String hotId, String themeId, String lecturerId, String payMode, int page, boolean isLoadMore);

        /**
         * Unlike getVideo, this takes no columnId argument.
         */
        void getAllSeries(String sort, String hotId, String themeId, String lecturerId, String payMode, int page);

        void getAllSeries(String sort, String hotId, String themeId, String lecturerId, String payMode, int page, boolean isLoadMore);

        void getSearch(String searchKey, int page, int pageSize, int isSeries, boolean isClickSearch);
    }
}
