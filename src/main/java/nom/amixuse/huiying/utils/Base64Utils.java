/*
 * Base64-encodes bytes on one line; NO_WRAP leaves out line breaks.
 */
package nom.amixuse.huiying.utils;

import android.util.Base64;

public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
