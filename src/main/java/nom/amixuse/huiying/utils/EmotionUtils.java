package nom.amixuse.huiying.utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Emoji codes "[n|L]" and their GIFs in the assets, "emoticon/n.gif" (the files the IM face
 * messages use).
 */
public class EmotionUtils {

    public static final int EMOTION_CLASSIC_TYPE = 1;
    public static final int EMOTION_COUNT = 40;

    /**
     * Code → asset file, in code order.
     */
    public static Map<String, String> EMOTION_CLASSIC_MAP2 = new LinkedHashMap<>();

    static {
        for (int i = 1; i <= EMOTION_COUNT; i++) {
            EMOTION_CLASSIC_MAP2.put("[" + i + "|L]", "emoticon/" + i + ".gif");
        }
    }

    /**
     * The map of the given type; an unknown type gives an empty map.
     */
    public static Map<String, String> getEmojiMap(int type) {
        return type == EMOTION_CLASSIC_TYPE ? EMOTION_CLASSIC_MAP2 : Collections.<String, String>emptyMap();
    }

    /**
     * The image of a code as an asset URI that Glide loads, or null for an unknown code.
     */
    public static String getImgByName(int type, String name) {
        String file = getEmojiMap(type).get(name);
        return file == null ? null : "file:///android_asset/" + file;
    }
}
