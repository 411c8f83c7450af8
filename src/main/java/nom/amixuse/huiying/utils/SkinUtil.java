/*
 * Darkens a root view when the system night mode is on.
 */
package nom.amixuse.huiying.utils;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;

public class SkinUtil {

    /**
     * 按系统的深色模式给页面换皮肤：深色模式下根布局用黑色背景，否则保持布局里的背景。
     */
    public static void apply(View view) {
        // The mask keeps only the night bits of uiMode, so an undefined night mode counts as day.
        int nightMode = view.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            view.setBackgroundColor(Color.BLACK);
        }
    }
}
