/*
 * Reads display metrics from the context's resources and converts between dp, sp and pixels.
 */
package nom.amixuse.huiying.utils;

import android.content.Context;

public class ScreenUtils {

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 10dp at density 2.75 is
        // 27.5 + 0.5, giving 28.
        return (int) (dp * getScreenDensity(context) + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / getScreenDensity(context) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Uses scaledDensity, so the result follows the user's font size setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
