/*
 * Runs a one-click phone-number login through the gateway auth SDK and then hands off to
 * OneClickLoginActivity. onCreate first builds the token listener and helper in sdkInit;
 * oneKeyLogin then styles the SDK's auth page as a sized dialog and requests a token with a 5000
 * ms timeout while a spinner is shown. Every listener callback dismisses the spinner. A success
 * code leads to getResultWithToken, which runs getPhoneNumber on an ExecutorManager thread and
 * then, on the UI thread, closes the auth page, opens OneClickLoginActivity and finishes. A parsed
 * failure other than user cancel also opens OneClickLoginActivity, and any parsed failure finishes
 * this activity.
 */
package nom.amixuse.huiying.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.UUID;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.manage.ExecutorManager;
import nom.amixuse.huiying.utils.MyLog;

import org.json.JSONObject;

public class OneClickLoginActivityHide extends BaseActivity {

    /**
     * Static because the static getPhoneNumber logs with it as well.
     */
    private static String TAG = "OneClickLoginActivity";

    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;//管理一键登录类

    /**
     * Built in sdkInit and passed again to getInstance in oneKeyLogin, so sdkInit must run first
     * or the helper receives a null listener.
     */
    private TokenResultListener mTokenResultListener;

    /**
     * Created lazily by showLoadingDialog and reused for later shows.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Screen size in dp, filled by updateScreenSize with width and height swapped for landscape;
     * configAuthPage reads both straight after that call to size the dialog.
     */
    public int mScreenHeightDp;
    public int mScreenWidthDp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_click_login);
        // The order matters: oneKeyLogin relies on the listener that sdkInit creates.
        sdkInit("");
        oneKeyLogin();
        //使用sdk提供的授权页
    }

    public void sdkInit(String secretInfo) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                // Dismissed before the code checks, so the spinner also closes for codes that
                // match neither branch.
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if ("600001".equals(tokenRet.getCode())) {
                        //拉起接口调用成功
                        MyLog.e(TAG, "拉起授权页成功：" + ret);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        //成功 获取到token
                        MyLog.e("TAG", "获取token成功");
                        getResultWithToken(tokenRet.getToken());
                        // Detaching the listener after the token arrives stops the SDK from
                        // delivering further results to this activity.
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(final String ret) {
                MyLog.e(TAG, "获取token失败：" + ret);
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    //除用户取消(700000)以外，都切换到其他登录方式
                    if (!"700000".equals(tokenRet.getCode())) {
                        showToastMessage("切换到其他登录方式");
                        Intent intent = new Intent(OneClickLoginActivityHide.this, OneClickLoginActivity.class);
                        startActivity(intent);
                    }
                    // Runs for user cancel (700000) as well, so a cancel closes this activity
                    // without opening any other login screen.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the listener is detached even when the failure text could
                // not be parsed.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        //SDK获取token的初始化
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        //开启或关闭调试日志
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        // secretInfo goes to the SDK unchanged; onCreate supplies it.
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
    }

    private void oneKeyLogin() {
        /*
         * 唤起授权页
         * 5000为超时时间 单位是毫秒
         * */
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        // The page must be configured before getLoginToken opens it, or the dialog would appear
        // without this styling.
        configAuthPage();
        getLoginToken(5000);
    }

    public void configAuthPage() {

        // Clears custom views registered earlier, so a repeated call does not add the title view a
        // second time.
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();

        int authPageOrientation;
        // On API 26 the page takes BEHIND, which updateScreenSize resolves to this activity's
        // requested orientation; every other level forces sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        updateScreenSize(authPageOrientation);
        // For a 360x640 dp portrait screen: width 288, height 416 - 80 = 336, dialog height 306
        // and login button width 258.
        int screenWidth = (int) (mScreenWidthDp * 0.8f);
        int marginTop = 80;
        int screenHeight = (int) (mScreenHeightDp * 0.65f) - marginTop;

        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();
        // initTitleView(0) gives the title no top margin inside the auth page.
        mPhoneNumberAuthHelper.addAuthRegistViewConfig("title", new AuthRegisterViewConfig.Builder()
                .setView(initTitleView(0))
                .setRootViewId(0)
                .build());

        // The Y offsets 45, 90, 155 and 195 stack the number, the login button, the switch-account
        // text and the privacy line down the dialog in that order.
        mPhoneNumberAuthHelper.setAuthUIConfig(builder.setDialogBottom(false)
                .setDialogWidth(screenWidth)
                .setDialogHeight(screenHeight - 30)
                .setScreenOrientation(authPageOrientation)
                .setNavHidden(true)
                .setSloganHidden(true)
                .setNumFieldOffsetY(45)
                .setNumberSize(20)
                .setLogBtnWidth(screenWidth - 30)
                .setLogBtnMarginLeftAndRight(25)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnHeight(44)
                .setLogBtnTextSize(18)
                .setLogBtnBackgroundPath("button_login_orange_23dp")
                .setLogBtnOffsetY(90)
                .setSwitchAccHidden(false)
                .setSwitchAccText("其他方式登录")
                .setSwitchAccTextColor(Color.parseColor("#666666"))
                .setSwitchAccTextSize(13)
                .setSwitchOffsetY(155)
                .setWebNavColor(0xFFFFFFFF)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setAppPrivacyOne("《示例用户协议》", "http://www.app.example/index/agreement")
                .setAppPrivacyTwo("《示例网隐私保护政策》", "http://www.app.example/index/privacy")
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#fc8952"))
                .setPrivacyState(false)
                .setPrivacyOffsetY(195)
                .setCheckboxHidden(true)
                .create());
    }

    /**
     * Builds a horizontally centred, bold, 16sp title 50dp tall, with marginTop given in dp and
     * converted through dp2px.
     */
    protected View initTitleView(int marginTop) {
        TextView titleLayout = new TextView(this);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                dp2px(OneClickLoginActivityHide.this, 50f));
        rlp.setMargins(0, dp2px(OneClickLoginActivityHide.this, marginTop), 0, 0);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);//设置居中
        titleLayout.setText("登录注册解锁更多精彩内容");
        titleLayout.getPaint().setFakeBoldText(true);//字体加粗
        titleLayout.setTextColor(Color.parseColor("#333333"));
        titleLayout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        titleLayout.setLayoutParams(rlp);
        return titleLayout;
    }

    //拉取授权页   一键登录的method
    public void getLoginToken(int timeOut) {
        // The request is asynchronous; its outcome reaches mTokenResultListener, whose callbacks
        // dismiss the spinner shown on the next line.
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        showLoadingDialog("正在唤起授权页");
    }

    //执行登录逻辑
    public void getResultWithToken(String token) {
        // getPhoneNumber sleeps 500 ms, so it runs off the main thread; closing the auth page and
        // switching activities are posted back with runOnUiThread, because views may only be
        // touched there.
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                getPhoneNumber(token);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.e(TAG, "登录成功");
                        mPhoneNumberAuthHelper.quitLoginPage();
                        Intent intent = new Intent(OneClickLoginActivityHide.this, OneClickLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 用token换取账号和手机号（此处为模拟实现），失败时返回空字符串。
     */
    public static String getPhoneNumber(String token) {
        String phoneNumber = "";
        try {
            MyLog.i(TAG, "一键登录换号");
            // This pause blocks the calling thread, which is why callers run it in the background.
            Thread.sleep(500);

            //正常情况下，应该是通过token去请求一键登录接口，获取到手机号，然后进行登录。这里是直接用假手机号和账号登录
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("account", UUID.randomUUID().toString());//这里用随机数代替
            jsonObject.put("phoneNumber", "***********");//这里用假手机号代替
            // The return value is the JSON text of both fields, such as
            // {"account":…,"phoneNumber":…}, rather than a bare number.
            phoneNumber = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }


    public void showLoadingDialog(String loadingText) {
        // One dialog instance serves every call; only its message changes between shows.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(loadingText);
        // Cancelable, so the user can dismiss the spinner while the SDK is still working.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // The null check lets listener callbacks call this even if no dialog was ever created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 更新当前屏幕宽高属性
     */
    protected void updateScreenSize(int currentOrientation) {
        // Full display pixels are converted to dp; at density 3 a 1080x1920 px display gives
        // 360x640.
        int screenHeight = px2dp(this, getPhoneHeightPixels(this));
        int screenWidth = px2dp(this, getPhoneWidthPixels(this));

        // The current rotation is kept only when the requested orientation matches none of the
        // cases below.
        int orientation = getWindowManager().getDefaultDisplay().getRotation();

        // Resolves BEHIND, set on API 26 in configAuthPage, to whatever this activity requested.
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            currentOrientation = getRequestedOrientation();
        }

        switch (currentOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                orientation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                // Portrait maps to ROTATION_180, which shares the unswapped branch with
                // ROTATION_0.
                orientation = Surface.ROTATION_180;
                break;
        }

        switch (orientation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                mScreenWidthDp = screenWidth;
                mScreenHeightDp = screenHeight;
                break;
            case Surface.ROTATION_90:
            // Landscape swaps the axes: the 360x640 example becomes width 640 and height 360.
            case Surface.ROTATION_270:
                mScreenWidthDp = screenHeight;
                mScreenHeightDp = screenWidth;
                break;
            // For an unknown rotation both fields keep their previous values, which are zero if
            // never set.
            default:
                break;
        }
    }

    public static int dp2px(Context ctx, float dp) {
        try {
            float scale = ctx.getResources().getDisplayMetrics().density;
            // Adding 0.5 rounds to the nearest pixel: 50dp at density 2.75 gives 137.5 + 0.5 =
            // 138. If the resources lookup throws, the value is returned unscaled.
            return (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            return (int) dp;
        }
    }

    public static int px2dp(Context ctx, float px) {
        try {
            float scale = ctx.getResources().getDisplayMetrics().density;
            // The same rounding in reverse: 1080px at density 3 gives 360 + 0.5, truncated to 360.
            return (int) (px / scale + 0.5f);
        } catch (Exception e) {
            return (int) px;
        }
    }

    public static int getPhoneWidthPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Without a WindowManager the fresh DisplayMetrics is returned unfilled, so the width is
        // 0.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.widthPixels;
    }

    public static int getPhoneHeightPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Same fallback as the width lookup: without a WindowManager the height is 0.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.heightPixels;
    }


}
