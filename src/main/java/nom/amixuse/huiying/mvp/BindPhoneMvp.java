/*
 * Minimal contract: one request with no arguments, answered by a callback that receives a User.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.User;

public interface BindPhoneMvp {
    interface view {
        void getBindDataResult(User user);
    }

    interface presenter {
        void getBindData();
    }
}
