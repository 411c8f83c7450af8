/*
 * Static helpers that read process and system facts from ActivityManager, system properties and
 * Build.
 */
package nom.amixuse.huiying.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class DeviceUtils {

    /**
     * 当前进程的名字，查不到时为 null。
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, so it is checked before the loop.
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                // The match is by pid, so each process of the app gets its own name.
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * 虚拟机自己能加载多个 dex（ART，java.vm.version 2.1 及以上），不用再装 MultiDex。
     */
    public static boolean isVmMultidexCapable() {
        // For example, "2.1.0" splits into 2 and 1, giving true, and "1.6.0" gives false. A
        // missing property falls back to "0.0", and a non-numeric part gives false.
        String[] version = System.getProperty("java.vm.version", "0.0").split("\\.");
        try {
            int major = Integer.parseInt(version[0]);
            // A version without a dot counts its minor as 0, so "3" passes.
            int minor = version.length > 1 ? Integer.parseInt(version[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 应用 packageName 的运行状态：1 前台，2 后台，0 没有运行。
     */
    public static int getAppRunningState(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                // Only a process whose name equals packageName matches; other processes of the
                // same app are not counted.
                if (info.processName.equals(packageName)) {
                    // Any importance other than foreground, such as visible, counts as background
                    // (2).
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 1 : 2;
                }
            }
        }
        return 0;
    }

    /**
     * 系统版本号，如 "13"。
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
