/*
 * Wraps Android's Log at error, debug and info levels; String.valueOf lets any object, including
 * null, be logged.
 */
package nom.amixuse.huiying.utils;

import android.util.Log;

public class MyLog {

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
