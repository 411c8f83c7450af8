/*
 * Logout result callback, with error and completion signals for the request.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.BaseEntity;

public interface SettingMvp {
    interface view {
        void onLogoutResult(BaseEntity result);

        void onError(Throwable e);

        void onComplete();
    }
}
