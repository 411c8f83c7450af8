/*
 * Push notice callbacks; the setting result and the error both carry status and index, so the view
 * receives the same two ints whether the request succeeds or fails.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.PushNoticeList;

public interface PushMvp {
    interface view {
        void onPushListLoaded(PushNoticeList pushList);

        void onPushSettingResult(BaseEntity entity, int status, int index);

        void onRequestError(String fun, Throwable t, int status, int index);

        void onComplete();
    }
}
