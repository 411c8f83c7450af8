/*
 * Callbacks for a collection screen; onDeleteResult returns the row position, and errorTag is a
 * string shared by onError and onComplete.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Collection;

public interface CollectionMvp {
    interface view {
        void onCollectionResult(Collection entity);

        void onDeleteResult(BaseEntity entity, int position);

        void onError(Throwable e, String errorTag);

        void onComplete(String errorTag);
    }
}
