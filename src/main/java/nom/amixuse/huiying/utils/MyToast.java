package nom.amixuse.huiying.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class MyToast {

    /**
     * Set once by init from the application; every toast uses it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static void init(Context context) {
        MyToast.context = context.getApplicationContext();
    }

    /**
     * May be called from any thread (ConstituteStudyPlanDialog toasts from an io thread); the toast
     * is shown on the main thread.
     */
    public static void ShowToast(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> ShowToast(text));
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void ShowToast(String text, int gravity) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * Shown only in a debuggable build.
     */
    public static void DebugToast(String text) {
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ShowToast(text);
        }
    }

    public static String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
