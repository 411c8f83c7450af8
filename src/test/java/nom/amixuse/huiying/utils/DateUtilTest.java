/*
 * Pins the default time zone to Asia/Shanghai (UTC+8), formats one fixed instant with two
 * patterns, and restores the old zone in finally so that later tests in the JVM keep theirs.
 */
package nom.amixuse.huiying.utils;

import org.junit.Test;

import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class DateUtilTest {

    @Test
    public void formatsInTheDeviceTimeZone() {
        TimeZone old = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 1700000000 s is 2023-11-14 22:13:20 UTC, which is 06:13 next day at UTC+8.
            Date date = new Date(1700000000 * 1000L);
            assertEquals("2023-11-15 06:13", DateUtil.parseDateToStr(date, "yyyy-MM-dd HH:mm"));
            assertEquals("11月15日", DateUtil.parseDateToStr(date, "MM月dd日"));
        } finally {
            TimeZone.setDefault(old);
        }
    }
}
