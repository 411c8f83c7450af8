package nom.amixuse.huiying.fragment.chat;

import android.os.Bundle;

import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.chat.live.EmotiomLiveComplateFragment;

/**
 * Makes the emoji page of the live emotion panel.
 */
public class FragmentFactory {

    private static FragmentFactory factory;

    public static FragmentFactory getSingleFactoryInstance() {
        if (factory == null) {
            factory = new FragmentFactory();
        }
        return factory;
    }

    /**
     * An emoji grid page showing the emoji map of emotionMapType (EmotionUtils.getEmojiMap);
     * emotionType is not used (both callers pass 1).
     */
    public BaseFragment getEmotionFragment(int emotionType, int emotionMapType) {
        Bundle bundle = new Bundle();
        bundle.putInt("EMOTION_MAP_TYPE", emotionMapType);
        return BaseFragment.newInstance(EmotiomLiveComplateFragment.class, bundle);
    }
}
