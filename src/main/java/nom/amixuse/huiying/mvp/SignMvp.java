/*
 * Save result and error callbacks; unlike most contracts here, it has no completion callback.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.BaseEntity;

public interface SignMvp {
    interface view {
        void onSaveResult(BaseEntity resultBody);

        void onError(Throwable throwable);
    }
}
