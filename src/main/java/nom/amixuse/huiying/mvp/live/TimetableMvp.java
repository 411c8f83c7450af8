/*
 * Course schedule callback, with Throwable errors and a completion signal that takes no arguments.
 */
package nom.amixuse.huiying.mvp.live;

import nom.amixuse.huiying.model.CourseScheduleInfo;

public interface TimetableMvp {
    interface view {
        void getTimeTableResult(CourseScheduleInfo courseScheduleInfo);

        void onError(Throwable e);

        void onComplete();
    }
}
