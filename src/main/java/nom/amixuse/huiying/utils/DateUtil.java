package nom.amixuse.huiying.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Formats the date with a SimpleDateFormat pattern in the device's time zone, e.g.
     * "yyyy-MM-dd" or "MM月dd日 HH:mm".
     */
    public static String parseDateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
