/*
 * Sets up the app process: in the main process on a VM without built-in multidex support,
 * attachBaseContext creates a lock file in the cache directory, starts LoadMultiDexActivity in a
 * new task, polls until that file is removed or about four seconds pass, and then calls
 * MultiDex.install. onCreate then creates the notification channel, applies night mode, assigns
 * the static appContext and loginPrefs, initialises toast, IM and push helpers, sets
 * SmartRefreshLayout defaults and starts counting started activities. The static helpers that read
 * appContext or loginPrefs depend on onCreate having assigned them.
 */
package nom.amixuse.huiying;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import androidx.appcompat.app.AppCompatDelegate;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.io.File;

import androidx.multidex.MultiDex;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.utils.AppInitializer;
import nom.amixuse.huiying.utils.DeviceUtils;
import nom.amixuse.huiying.utils.LastUpdateTimeFormat;
import nom.amixuse.huiying.utils.CloudPushServiceUtils;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.activity.LoadMultiDexActivity;

public class MainApplication extends MultiDexApplication {

    public boolean ready = false;
    public static String TAG = "MainApplication";
    /**
     * Null until onCreate assigns it, so getAppContext and getFirstLaunchPrefs only work after
     * that point.
     */
    public static Context appContext;
    /**
     * The "userlogin" preferences file; clearLoginInfo removes its "token", "userId" and "usersig"
     * keys.
     */
    public static SharedPreferences loginPrefs;
    /**
     * Number of started activities minus stopped ones, kept by the lifecycle callbacks from
     * registerLifecycleCallbacks.
     */
    public int activityCount = 0;
    public static boolean isDebug;
    public static boolean NEW_LOGIN;

    public MainApplication() {
        new WindowManager.LayoutParams();
    }

    public static int getActivityCount(MainApplication mainApplication) {
        return mainApplication.activityCount;
    }

    /**
     * Postfix increment returns the old value: with activityCount at 2 this returns 2 and leaves
     * the field at 3. decrementActivityCount works the same way.
     */
    public static int incrementActivityCount(MainApplication mainApplication) {
        return mainApplication.activityCount++;
    }

    public static int decrementActivityCount(MainApplication mainApplication) {
        return mainApplication.activityCount--;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Clears the in-memory IM credentials first, then removes the stored keys; apply writes to
     * disk asynchronously.
     */
    public static void clearLoginInfo() {
        IMManger.userId = "";
        IMManger.userSig = "";

        SharedPreferences.Editor editor = loginPrefs.edit();
        editor.remove("token");
        editor.remove("userId");
        editor.remove("usersig");
        editor.apply();
    }

    //返回当前的context
    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isDarkMode(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Masks out the night bits of uiMode, so both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
        // give false.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static String getImei() {
        Log.e("devlog", "进入获取IMEI");
        CloudPushServiceUtils pushServiceUtils = new CloudPushServiceUtils();
        return pushServiceUtils.getDeviceID();
    }

    public static SharedPreferences getFirstLaunchPrefs() {
        return appContext.getSharedPreferences("first", MODE_PRIVATE);
    }

    public static String getToken() {
        // The log shows only "***" for a non-empty token, so the value itself is not written out.
        Log.e("devlog", "用户的token:" + (loginPrefs.getString("token", "").isEmpty() ? "" : "***"));
        return loginPrefs.getString("token", "");
    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDexApplication's own attachBaseContext already calls MultiDex.install. That is why
        // the later install in installMultiDex is logged as the second one.
        super.attachBaseContext(base);

        Log.d(TAG, "attachBaseContext-getPackageName: " + base.getPackageName());
        Log.d(TAG, "attachBaseContext-getProcessName: " + DeviceUtils.getProcessName(base));

        Log.e(TAG, "loadMultiDex1"+System.currentTimeMillis());

        //只有主进程运行的时候才需要初始化
        boolean isMainProcess = isMainProcess(base);
        Log.d(TAG, "attachBaseContext-isMainProcess: " + isMainProcess);

        // Other processes of the app skip the dex wait entirely, so the loader activity is started
        // only once.
        if (isMainProcess) {
            if (!DeviceUtils.isVmMultidexCapable()) {
                installMultiDex(base);
                Log.e(TAG, "loadMultiDex2"+System.currentTimeMillis());
            }
        }
    }

    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityStarted(Activity activity) {
                // The count goes up on start and down on stop, so switching from activity A to B
                // goes 1, 2, 1 and never reaches zero. It reaches zero only when no activity is
                // started, which is when the background message is logged.
                activityCount++;
            }
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {
                activityCount--;
                if (activityCount == 0) {
                    Log.e(TAG, ">>>>>>>>>>>>>>>>>>>切到后台 lifecycle");
                    Log.e(TAG, "onActivityStopped: >>>>>>>>>>>>>>>>>>切换到后台");
                }
            }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * 轮询等待 dex 加载结果
     *
     */
    public final void waitForDexLoad(Context context) {
        // Must be the same path as the one used in createLoadDexTempFile; otherwise the loop would
        // stop at once.
        File lock = new File(context.getCacheDir().getAbsolutePath(), "load_dex.tmp");

        try {
            Log.d(TAG, "checkUntilLoadDexSuccess: >>> ");
            int count = 0;
            // Polls every 100 ms. If the file is missing at the start the loop is skipped and 0 is
            // logged. Otherwise count passes 40 on the 41st sleep, so the wait ends after about
            // 4100 ms. An interrupt is caught below and ends the wait early.
            while (lock.exists()) {
                Thread.sleep(100);
                Log.d(TAG, "checkUntilLoadDexSuccess: sleep count = " + ++count);
                //如果等待超过4秒，则跳出循环，加载dex已经超时了
                if (count > 40) {
                    Log.d(TAG, "checkUntilLoadDexSuccess: 超时，等待时间： " + count * 100);
                    break;
                }
            }
            Log.d(TAG, "checkUntilLoadDexSuccess: 轮循结束，等待时间 " + count * 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupNotificationChannel() {
        // 创建通知渠道，适用于 Android 8.0 及更新版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e(TAG, "2");
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // If a channel with id "1" already exists, it keeps its existing importance and
            // behaviour settings.
            NotificationChannel notificationChannel = new NotificationChannel("1", "notification channel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("notification description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Android reads this array as alternating off and on durations in milliseconds,
            // starting with the delay before the first vibration.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public boolean getReady() {
        return ready;
    }

    public final void initSmartRefresh() {
        // 设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((Context context, RefreshLayout layout) -> {
            layout.setHeaderHeight(55f);
            layout.setPrimaryColorsId(R.color.white, R.color.gray);
            layout.setEnableOverScrollDrag(true);
            ClassicsHeader header = new ClassicsHeader(context);
            // This is a static field, so the new release text applies to every ClassicsHeader, not
            // only this one.
            ClassicsHeader.REFRESH_HEADER_RELEASE = "松开立即刷新";
            header.setFinishDuration(400);
            header.setTextSizeTitle(14f);
            header.setTextTimeMarginTop(4f);
            header.setTextSizeTime(10f);
            header.setSpinnerStyle(SpinnerStyle.Scale);
            header.setTimeFormat(new LastUpdateTimeFormat("上次更新 %s"));
            return header;
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, R.color.gray);
            // The footer creator also sets the header height, so both creators give layouts the
            // same 55 height.
            layout.setHeaderHeight(55f);
            layout.setEnableOverScrollDrag(true);
            //指定为经典Footer
            ClassicsFooter footer = new ClassicsFooter(context);
            footer.setFinishDuration(400);
            footer.setDrawableSize(20f);
            footer.setTextSizeTitle(14f);
            footer.setSpinnerStyle(SpinnerStyle.Scale);
            return footer;
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The channel with id "1" exists before any push or IM code below can post a notification.
        setupNotificationChannel();
        if (isDarkMode(this)) {
            Log.e(TAG, "深色模式");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        AppInitializer.init(this);

        // These are assigned only after AppInitializer.init has returned, so appContext and
        // loginPrefs are still unset during that call.
        appContext = getApplicationContext();
        loginPrefs = appContext.getSharedPreferences("userlogin", MODE_PRIVATE);
        MyToast.init(this);
        IMManger.init(this);
        new CloudPushServiceUtils().register(this);

        initSmartRefresh();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A builder with no detections sets a VM policy that detects and penalises nothing,
            // replacing any earlier VM policy.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

        registerLifecycleCallbacks();

    }


    /***
     * 判断当前进程是否是主进程
     * @param context 上下文
     * @return true：主进程
     */
    public final boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = DeviceUtils.getProcessName(context);
        // The main process name equals the package name; a secondary process declared with a colon
        // suffix, such as "nom.amixuse.huiying:remote", does not match.
        return packageName.equals(processName);
    }

    /**
     * 安装 MultiDex：先创建临时文件并启动 LoadMultiDexActivity，等待临时文件消失后再执行 MultiDex.install
     *
     */
    public final void installMultiDex(Context context) {
        // The lock file must exist before the activity starts; otherwise waitForDexLoad could see
        // no file and return at once.
        createLoadDexTempFile(context);

        Intent loadMultiDexActivity = new Intent(context, LoadMultiDexActivity.class);
        // NEW_TASK is required because the context here is not an Activity.
        loadMultiDexActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loadMultiDexActivity);

        waitForDexLoad(context);
        long start = System.currentTimeMillis();
        // Runs whether the wait ended because the file was removed or because the timeout was
        // reached.
        MultiDex.install(context);
        Log.d(TAG, "第二次 MultiDex.install 结束，耗时: " + (System.currentTimeMillis() - start));
        logPreActivityTime();
    }

    public final void createLoadDexTempFile(Context context) {
        try {
            // 创建 dex 加载过程中的临时文件
            File lock = new File(context.getCacheDir().getAbsolutePath(), "load_dex.tmp");
            // An existing file is left as it is. A failed createNewFile is only printed, and the
            // later wait then returns straight away.
            if (!lock.exists()) {
                Log.d(TAG, "newTempFile: ");
                lock.createNewFile();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void logPreActivityTime() {
        long start = System.currentTimeMillis();
        Log.d(TAG, "preNewActivity 耗时: " + (System.currentTimeMillis() - start));
    }

    /**
     * The flag is read back only through getReady; nothing shown here sets it besides this method.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
