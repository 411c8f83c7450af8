/*
 * Keeps a static list of open activities that other code can read and edit; removeActivity drops
 * one entry.
 */
package nom.amixuse.huiying.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的 Activity 列表。
 */
public class ActivityUtils {
    public static List<Activity> activities = new ArrayList<>();

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
