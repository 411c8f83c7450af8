/*
 * One load callback plus error and completion signals; where is an int passed alongside the loaded
 * list.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.NewList;

public interface NewsListMvp {
    interface view {
        void onNewsListLoaded(NewList data, int where);

        void onError(Throwable e);

        void onComplete();
    }
}
