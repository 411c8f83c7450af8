// Stand-in for the Aliyun player expand module's GestureDialogManager: keeps the brightness/volume percent a drag changes; shows no dialog.
package com.aliyun.player.alivcplayerexpand.view.gesture;

import android.app.Activity;
import android.view.View;

public class GestureDialogManager {
    public int brightness = -1;
    public float volume = -1;

    public GestureDialogManager(Activity activity) {
    }

    public void showBrightnessDialog(View parent, int currentBrightness) {
        if (brightness < 0) {
            brightness = currentBrightness;
        }
    }

    /** A drag of changePercent of the view height (down is positive) lowers the brightness by as much, kept in 0..100. */
    public int updateBrightnessDialog(int changePercent) {
        return Math.max(0, Math.min(100, brightness - changePercent));
    }

    public void dismissBrightnessDialog() {
        brightness = -1;
    }

    public void showVolumeDialog(View parent, float currentVolume) {
        if (volume < 0) {
            volume = currentVolume;
        }
    }

    public float updateVolumeDialog(int changePercent) {
        return Math.max(0, Math.min(100, volume - changePercent));
    }

    public void dismissVolumeDialog() {
        volume = -1;
    }
}
