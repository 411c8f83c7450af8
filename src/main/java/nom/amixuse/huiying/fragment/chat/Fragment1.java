package nom.amixuse.huiying.fragment.chat;

import nom.amixuse.huiying.fragment.BaseFragment;

/**
 * Empty page of the emotion panel, standing for an emotion set that has no grid yet.
 */
public class Fragment1 extends BaseFragment {
}
