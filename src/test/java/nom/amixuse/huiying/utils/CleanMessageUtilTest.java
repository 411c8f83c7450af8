/*
 * Writes 1 MB into a subfolder of the app cache and 0.5 MB into the cache root, then expects
 * getTotalCacheSize to count both and report 1.50MB, and 0.00MB after clearAllCache. The second
 * test calls getFormatSize with byte counts that fall in MB, GB and TB.
 */
package nom.amixuse.huiying.utils;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanMessageUtilTest {

    @Test
    public void cacheSizeIsCountedAndCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "img");
        dir.mkdirs();
        write(new File(dir, "a"), 1024 * 1024);
        write(new File(context.getCacheDir(), "b"), 512 * 1024);
        // 1024*1024 + 512*1024 bytes is 1.5 MB; the file in img is counted as well, so the size
        // includes subfolders.
        assertEquals("1.50MB", CleanMessageUtil.getTotalCacheSize(context));

        CleanMessageUtil.clearAllCache(context);
        assertEquals("0.00MB", CleanMessageUtil.getTotalCacheSize(context));
    }

    @Test
    public void sizeUnitsFollowTheMagnitude() {
        // 10 KB is 10/1024 = 0.0098 MB, shown as 0.01MB, so sizes below 1 MB are still written in
        // MB with two decimals.
        assertEquals("0.01MB", CleanMessageUtil.getFormatSize(10 * 1024));
        assertEquals("2.00GB", CleanMessageUtil.getFormatSize(2d * 1024 * 1024 * 1024));
        assertEquals("1.25TB", CleanMessageUtil.getFormatSize(1.25d * 1024 * 1024 * 1024 * 1024));
    }

    /**
     * Writes a file of the given length filled with zero bytes; only the length matters to the
     * size count.
     */
    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
