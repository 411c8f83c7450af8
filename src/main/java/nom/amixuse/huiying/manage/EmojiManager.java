package nom.amixuse.huiying.manage;

import java.util.ArrayList;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.EmojiAdapter;

/**
 * The chat's emoji pictures.
 */
public class EmojiManager {

    /** The emoji of the emoji keyboard, in its order, without its delete key. */
    public static ArrayList<Integer> getEmojiResourceList() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int res : EmojiAdapter.emojiList) {
            if (res != R.drawable.rc_icon_emoji_delete) {
                list.add(res);
            }
        }
        return list;
    }
}
