/*
 * Keeps one lazily created HomeLiveFragment in a static field: the first getInstance call creates
 * it, and later calls return that same object.
 */
package nom.amixuse.huiying.fragment.app50.home;

import nom.amixuse.huiying.fragment.BaseFragment;

public class HomeLiveFragment extends BaseFragment {
    public static HomeLiveFragment homeLiveFragment = null;

    public static HomeLiveFragment getInstance() {
        if (homeLiveFragment == null) {
            homeLiveFragment = new HomeLiveFragment();
        }
        return homeLiveFragment;
    }
}
