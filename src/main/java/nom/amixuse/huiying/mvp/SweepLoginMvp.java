/*
 * One callback that receives the app's own UUID model type, not java.util.UUID.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.UUID;

public interface SweepLoginMvp {
    interface view {
        void onLoginResult(UUID data);
    }
}
