/*
 * Generic result, error and completion callbacks around a plain BaseEntity reply.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.BaseEntity;

public interface NotOnLineMvp {
    interface view {
        void onEntityResult(BaseEntity entity);

        void onError(Throwable e);

        void onComplete();
    }
}
