// Stand-in for the Aliyun player expand module's BrightnessDialog: only its window-brightness reader is used.
package com.aliyun.player.alivcplayerexpand.view.gesturedialog;

import android.app.Activity;

public class BrightnessDialog {
    /** The window's brightness in percent, 10..100; a window that follows the system counts as 100. */
    public static int getActivityBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0 || brightness > 1) {
            return 100;
        }
        return (int) (Math.max(brightness, 0.1f) * 100);
    }
}
