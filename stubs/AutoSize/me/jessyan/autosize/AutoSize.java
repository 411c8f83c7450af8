// Stand-in for AutoSize AutoSize: rescales the display density so that the screen is the given number of dp wide (or high).
package me.jessyan.autosize;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSize {
    /** The design size last applied, reused by AutoSizeCompat.autoConvertDensityOfGlobal; 0 before any. */
    static float sDesignSize;
    static boolean sBaseOnWidth = true;

    public static void autoConvertDensity(Context context, float sizeInDp, boolean isBaseOnWidth) {
        sDesignSize = sizeInDp;
        sBaseOnWidth = isBaseOnWidth;
        apply(context.getResources(), sizeInDp, isBaseOnWidth);
        if (context.getApplicationContext() != null && context.getApplicationContext() != context) {
            apply(context.getApplicationContext().getResources(), sizeInDp, isBaseOnWidth);
        }
    }

    static void apply(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int screenSize = isBaseOnWidth ? system.widthPixels : system.heightPixels;
        float density = screenSize / sizeInDp;
        float scaledDensity = density * (system.scaledDensity / system.density);
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
