/*
 * Shows a screen offering two choices, log back in or log out, and swallows the back key so one of
 * them must be taken. Logging in signs in to the Tencent IM SDK with the user id and signature
 * stored in the "userlogin" preferences; success closes the screen and failure falls through to
 * logging out. Logging out calls the server's logout endpoint, and only when the server reports
 * success and the cookie store is emptied does it clear cached member data and login info, sign
 * out of IM, open MainActivity and finish.
 */
package nom.amixuse.huiying.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.PersistentCookieStore;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.CloudPushServiceUtils;
import nom.amixuse.huiying.utils.MyLog;

import retrofit2.HttpException;

public class NotOnLineActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "NotOnLineActivity";
    private ACache mCache;
    private SharedPreferences mPreferences;
    private CloudPushServiceUtils cloudPushServiceUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCache = ACache.get(this);
        setContentView(R.layout.activity_notline);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        // Loaded after the listeners are set but before any click can be delivered, so logIn
        // always finds mPreferences set.
        mPreferences = getSharedPreferences("userlogin", Context.MODE_PRIVATE);
    }

    private boolean isSuccess = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                isSuccess = true;
                logIn();
                break;
            case R.id.tv_logout:
                isSuccess = true;
                loginOut();
                break;
        }

        // Set on every click reaching this method, before the asynchronous login or logout has
        // finished.
        MainApplication.NEW_LOGIN = true;
    }

    private void logIn() {
        // Missing preference entries fall back to the current IMManger values; on failure the full
        // logout runs instead of leaving the session half restored.
        TIMManager.getInstance().login(mPreferences.getString("userId", IMManger.userId), mPreferences.getString("usersig", IMManger.userSig), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                showToastMessage("登录失败");
                loginOut();
            }

            @Override
            public void onSuccess() {
                showToastMessage("登录成功");
                finish();
            }
        });
    }

    private void loginOut() {
        // retry(2) resubscribes after an error up to two more times, so at most three logout
        // requests are made before onError; the request runs on an io thread and results arrive on
        // the main thread, where toasts and navigation must happen.
        MainApi.createApi()
                .logout()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            PersistentCookieStore cookieStore = new PersistentCookieStore(NotOnLineActivity.this);
                            // If removeAll reports failure nothing further happens: no toast, no
                            // navigation, and the user stays on this screen.
                            if (cookieStore.removeAll()) {
                                try {
                                    if (mCache.remove("My/mymember")) {
                                        MyLog.e(TAG, "缓存数据：My/myMember，删除成功");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                MainApplication.clearLoginInfo();
                                loginOutIMSdk();
                                startActivity(new Intent(NotOnLineActivity.this, MainActivity.class));
                                finish();
                            }
                        } else {
                            showToastMessage(baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            showToastMessage("服务器异常，请稍后重试");
                        } else {
                            showToastMessage("网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows only a normal completion, so the push account is
                        // unbound even when the server reported failure, but never after onError.
                        if (cloudPushServiceUtils == null) {
                            cloudPushServiceUtils = new CloudPushServiceUtils();
                        }
                        cloudPushServiceUtils.unbindAccount();
                    }
                });
    }

    private void loginOutIMSdk() {
        IMManger.loginOut(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                MyLog.e(TAG, "im退出失败  错误码：" + i + "   原因：" + s);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the screen cannot be dismissed without choosing login or
        // logout.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
