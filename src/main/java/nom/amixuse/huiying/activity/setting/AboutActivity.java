/*
 * About screen that shows the installed version name, opens the app's store page for rating, and
 * checks for updates. A check reads the local versionCode and shows a progress dialog. A
 * Handler-posted Runnable then waits about one second before asking AboutPresenter for update
 * info. The presenter answers through appUpdate or appUpdateError. appUpdate compares the server's
 * version number with the stored versionCode and shows either AppUpdateDialog or an "already
 * latest" toast.
 */
package nom.amixuse.huiying.activity.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.dialog.AppUpdateDialog;
import nom.amixuse.huiying.model.Update;
import nom.amixuse.huiying.mvp.AboutMvpView;
import nom.amixuse.huiying.presenter.AboutPresenter;
import nom.amixuse.huiying.utils.MarketUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

public class AboutActivity extends BaseActivity implements View.OnClickListener,AboutMvpView.aboutView{
    private TextView mVersion;
    private String mPackageName;
    /**
     * Local versionCode, set by checkVersion and compared in appUpdate; it stays 0 until a check
     * reads it successfully.
     */
    private int version;
    /**
     * Ticks counted by mRunnable, reset to 0 at the start of each check.
     */
    private int mTimenum = 0;
    private Handler mHandler;
    private ProgressDialog mDialog;
    private AboutPresenter aboutPresenter ;
    private TextView mTitle;
    private static String TAG = "AboutActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_about);
        mVersion = ((TextView) findViewById(R.id.tv_version));
        findViewById(R.id.back).setOnClickListener(this);
        mTitle = (TextView)findViewById(R.id.title);
        mTitle.setText("关于我们");
        findViewById(R.id.tv_check_version).setOnClickListener(this);
        findViewById(R.id.tv_scoring).setOnClickListener(this);
        aboutPresenter = new AboutPresenter(this);
        try {
            // Reads versionName (a string) only for the label; the int field version is filled
            // separately from versionCode in checkVersion.
            String version = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            mVersion.setText(String.format("汇富网 v%s", version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mPackageName = getPackageName();
        mDialog = new ProgressDialog(this);// 初始化进度条
        mDialog.setCanceledOnTouchOutside(false);// 手指点击空白处,dialog不消失
        mHandler = new Handler();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
            break;
            // 版本检测
            case R.id.tv_check_version:
                checkVersion();
                break;
            // 评分
            case R.id.tv_scoring:
                MarketUtils.launchAppDetail(this, "nom.amixuse.huiying", "");
                break;

        }
    }
    /**
     * Opens the store details page for a fixed package id through a market: URI;
     * FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an activity.
     */
    public void  goToMarket(Context context,String packageName) {

        Uri uri = Uri.parse("market://details?id=nom.amixuse.huiying");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
    /**
     * 延时一秒执行，模拟菊花转
     */
    public void checkVersion() {
        // 获取版本号
        try {
            // Refreshes version before each check; if the package lookup fails, the previous value
            // is kept.
            PackageInfo info = getApplication()
                    .getPackageManager().getPackageInfo(mPackageName, 0);
            version = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mDialog.setMessage("正在检测...");
        mDialog.show();// 显示进度条
        // Reset so that each check waits the full delay before sending the request.
        mTimenum = 0;
        // Runs the first tick synchronously, which posts the next tick and raises mTimenum to 1.
        // The tick posted one second later raises it to 2 and sends the request.
        mRunnable.run();
    }
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself first. Once the count passes 1, removeCallbacks below cancels that
            // pending post, so the request is sent only once per check.
            mHandler.postDelayed(mRunnable, 1000);// 每隔1s执行
            mTimenum++;
            if (mTimenum > 1) {
                mDialog.dismiss();// 销毁进度条
                aboutPresenter.getAppUpdate();
                mHandler.removeCallbacks(mRunnable);
            }
        }
    };
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending tick, so the dialog dismissal and the update request do not run
        // after the activity is destroyed.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    @Override
    public void appUpdate(Update update) {
        Update.UpdateData updateData = update.getData();
        // The update dialog appears only when the server's version number is strictly greater than
        // the local one; an equal or lower number reports that the app is already up to date.
        if (updateData.getUpdate_info().getV_num()>version) {
            MyLog.e(TAG,"getAppUpDate 版本号"+updateData.getUpdate_info().getV_num());
            AppUpdateDialog.newInstance(update).show(getSupportFragmentManager(), "UpdateDialog");
        }else {
            MyToast.ShowToast("已经是最新版了");
            MyLog.e(TAG,"getAppUpDate 已经是最新版了");
        }
    }

    @Override
    public void appUpdateError(String code, String message) {
        showToastMessage(message);
    }

    @Override
    public void onError() {

    }
}
