/*
 * Homework load callback plus error and completion signals; the error callback carries the
 * Throwable.
 */
package nom.amixuse.huiying.mvp.club;

import nom.amixuse.huiying.model.ClubHomeWork;

public interface MyHomeWorkMvp {
    interface view {
        void onHomeWorkLoaded(ClubHomeWork clubHomeWork);

        void onError(Throwable e);

        void onComplete();
    }
}
