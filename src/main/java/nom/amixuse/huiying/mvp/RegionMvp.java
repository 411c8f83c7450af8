/*
 * Region load callback, with error and completion signals that take no arguments.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.Region;

public interface RegionMvp {
    interface view {
        void onRegionLoaded(Region region);

        void onError();

        void onComplete();
    }
}
