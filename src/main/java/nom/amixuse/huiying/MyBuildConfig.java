/*
 * Fixed build constants (debug flags, application id, build type and version) plus a runtime check
 * of whether the installed application is marked debuggable.
 */
package nom.amixuse.huiying;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class MyBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "nom.amixuse.huiying";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "4.7.1";
  public static final boolean LOG_DEBUG = true;

  public static boolean isApkInDebug(Context context) {
    try {
      ApplicationInfo info = context.getApplicationInfo();
      // Tests the FLAG_DEBUGGABLE bit of the application flags; any exception makes the check
      // return false instead of propagating.
      return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    } catch (Exception e) {
      return false;
    }
  }
}
