/*
 * Shows a two-choice screen: log back in to the Tencent IM SDK using the stored credentials, or
 * log out through ExitHelper. The back key is swallowed, so the user has to pick one of the two.
 * As the NotOnLineMvp view it receives results: on a successful entity whose local logout also
 * succeeds, it clears cached member data, the app's login info and the IM session, then opens
 * MainActivity and finishes. Errors are shown as toasts, and onComplete unbinds the cloud-push
 * account.
 */
package nom.amixuse.huiying.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.mvp.NotOnLineMvp;
import nom.amixuse.huiying.utils.LoginChecker;
import nom.amixuse.huiying.utils.ExitHelper;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.CloudPushServiceUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.MainActivity;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.BaseEntity;

import retrofit2.HttpException;

/**
 * TAG is static and reached through getTag, so the anonymous IM callbacks can log under the same
 * tag.
 */
public class NotOnLineActivity extends BaseActivity implements NotOnLineMvp.view {
    public static String TAG = "NotOnLineActivity";
    @BindView(R.id.tv_logout)
    public TextView tvLogout;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    /**
     * Left null until the first onComplete creates it.
     */
    public CloudPushServiceUtils pushServiceUtils;
    public SharedPreferences loginPrefs;

    public ExitHelper exitHelper;
    public ACache cacheManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cacheManager = ACache.get(this);
        setContentView(R.layout.activity_notline);
        ButterKnife.bind(this);
        exitHelper = new ExitHelper(this);
        // The userlogin preferences supply the userId and usersig that loginIm passes to the IM
        // login.
        loginPrefs = getSharedPreferences("userlogin", MODE_PRIVATE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for BACK consumes the key, so the screen cannot be dismissed with it;
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onEntityResult(BaseEntity entity) {

        // Nothing happens when the entity succeeds but LoginChecker.logOut returns false: no
        // cleanup, no navigation and no toast.
        if (entity.isSuccess()) {
            if (new LoginChecker(this).logOut()) {
                // One try block covers both removals, so an exception on the first skips the
                // second, but the login info is still cleared and navigation still runs.
                try {
                    if (cacheManager.remove("My/mymember")) {
                        MyLog.e(TAG, "缓存数据：My/myMember，删除成功");
                    }
                    cacheManager.remove("ZiXuanFragment");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Local login state is cleared before the IM logout and the return to
                // MainActivity, so the next screen starts out logged out.
                MainApplication.clearLoginInfo();
                logoutIm();
                startActivity(new Intent(NotOnLineActivity.this, MainActivity.class));
                finish();
            }
        } else {
            showToastMessage(entity.getMessage());
        }

    }


    @Override
    public void onError(Throwable e) {

        // An HttpException means the server answered with an error status, and gets the
        // server-error toast; any other throwable is reported as a network error.
        if (e instanceof HttpException) {
            showToastMessage("服务器异常，请稍后重试");
        } else {
            showToastMessage("网络异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
        // Created on first call so unbindAccount never runs on null.
        if (pushServiceUtils == null) {
            pushServiceUtils = new CloudPushServiceUtils();
        }
        pushServiceUtils.unbindAccount();
    }

    @OnClick({R.id.tv_login, R.id.tv_logout})
    public void onViewClicked(View view) {
        // The debug flag is set on every click before the dispatch on view id; an id that matches
        // neither case does nothing further.
        MainApplication.isDebug = true;
        switch (view.getId()) {
            case R.id.tv_login:
                loginIm();
                break;
            case R.id.tv_logout:
                logoutAccount();
                break;
        }
    }

    //重新登录
    public final void loginIm() {
        // The loading dialog is dismissed in both callbacks, so it closes whether the login
        // succeeds or fails.
        showLoadingDialog("登录中...");
        // Uses the saved userId and usersig, falling back to IMManger's values when either is
        // absent.
        TIMManager.getInstance().login(loginPrefs.getString("userId", IMManger.userId), loginPrefs.getString("usersig", IMManger.userSig), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                showToastMessage("登录失败");
                dismissLoading();
                //退出
                triggerLogout(NotOnLineActivity.this);
            }

            @Override
            public void onSuccess() {
                showToastMessage("登录成功");
                dismissLoading();
                // A successful login only finishes this screen; it does not open MainActivity.
                finish();

            }

        });
    }

    /**
     * A static entry point so the anonymous TIMCallBack can start the logout on the given
     * activity.
     */
    public static void triggerLogout(NotOnLineActivity activity) {
       activity.logoutAccount();
    }

    public final void logoutAccount() {
        exitHelper.exit();
    }

    /**
     * Im退出
     */
    public final void logoutIm() {
        // Only failures are logged; success needs no action here, because the caller goes on to
        // MainActivity without waiting for this callback.
        IMManger.loginOut(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                MyLog.e(getTag(), "IM退出失败，错误码：" + code + "，原因：" + desc);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    public static String getTag() {
        return TAG;
    }
}
