/*
 * Checks ACache on a plain Application: a serialized list and a JSON string are stored under keys
 * containing slashes, read back by type, and one key is removed. Reading the list entry as JSON
 * must give null, and remove returns true only the first time for a key.
 */
package nom.amixuse.huiying.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Config swaps in the plain Application class, so the app's own Application is not created for
 * these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ACacheTest {

    @Test
    public void keepsObjectsOnDiskUntilRemoved() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put("My/mymember", new ArrayList<>(Arrays.asList("a", "b")));
        cache.put("activity/WebActivity", "{\"news_id\":\"7\"}");

        assertEquals(Arrays.asList("a", "b"), cache.getAsObject("My/mymember"));
        assertEquals("7", cache.getAsJSONObject("activity/WebActivity").getString("news_id"));
        // A serialized list is not JSON text, so getAsJSONObject must return null for it rather
        // than throw.
        assertNull(cache.getAsJSONObject("My/mymember"));

        assertTrue(cache.remove("My/mymember"));
        assertNull(cache.getAsObject("My/mymember"));
        // A second remove of the same key must return false, since the entry is already gone.
        assertFalse(cache.remove("My/mymember"));
    }
}
