/*
 * Logs a user in with a phone number and an SMS code, then signs the user into the IM service. The
 * number arrives through the intent. Tapping click_here validates it and requests a slide-check
 * image, and the slider position returned by SlideVerifyDialog is then sent to request the SMS
 * code. Once every code digit is typed, the presenter performs the login. phoneQuickLoginResult
 * stores the response and saves the credentials. The presenter's onComplete callback then starts
 * the IM login, which sets result code 205 and closes the screen. A single loading dialog field is
 * shared by these steps, and the error and complete callbacks close it.
 */
package nom.amixuse.huiying.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.dialog.SlideVerifyDialog;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;
import nom.amixuse.huiying.mvp.QuickLoginMvp;
import nom.amixuse.huiying.presenter.QuickLoginPresenter;
import nom.amixuse.huiying.utils.CloudPushServiceUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.view.VerifyCodeView;

import retrofit2.HttpException;

public class QuickLoginActivity extends BaseActivity implements View.OnClickListener, QuickLoginMvp.view {
    private static String TAG = "QuickLoginActivity";
    private TextView error;
    private VerifyCodeView verifyCodeView;
    private String phoneNum;
    /**
     * Loading dialog shared by the code-request and login steps; each later callback closes
     * whichever dialog is current.
     */
    private Dialog mWeiboDialog;
    private QuickLoginPresenter quickLoginPresenter;
    /**
     * Built once in initView. It reports the slider position, which is sent with the phone number
     * to request the SMS code.
     */
    private SlideVerifyDialog slideVerifyDialog;
    private boolean test;
    /**
     * Last login response, kept so onComplete can decide whether to start the IM login.
     */
    private Login mLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        // The number comes from the caller's intent and may be null; the click_here handler checks
        // it before any request is made.
        phoneNum = getIntent().getStringExtra("phoneNum");
        initView();
    }

    private void initView() {
        quickLoginPresenter = new QuickLoginPresenter(this);
        View back = findViewById(R.id.back);
        back.setOnClickListener(this);
        findViewById(R.id.underline).setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.title);
        title.setVisibility(View.GONE);
        View view = findViewById(R.id.view);
        view.setVisibility(View.GONE);
        error = (TextView) findViewById(R.id.error);
        TextView textview_back = (TextView) findViewById(R.id.textview_back);
        textview_back.setVisibility(View.VISIBLE);
        textview_back.setTextColor(Color.parseColor("#414141"));
        TextView phone = (TextView) findViewById(R.id.tv_phone);
        View click_here = findViewById(R.id.click_here);
        click_here.setOnClickListener(this);
        if (!TextUtils.isEmpty(phoneNum)) {
            phone.setText("验证码已发送至 " + phoneNum);
        }
        verifyCodeView = findViewById(R.id.verify_code_view);
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Once all digits are entered, a loading dialog appears and the login request
                // starts 500 ms later on the main thread.
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(QuickLoginActivity.this, getString(R.string.loadingTips));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        verifyCode();
                    }
                }, 500);
            }

            @Override
            public void invalidContent() {

            }
        });
        slideVerifyDialog = new SlideVerifyDialog.Builder(this)
                .onSlideResultListener(new SlideVerifyDialog.OnSlideResultListener() {
                    @Override
                    public void onSlideResult(int location) {
                        getQuickLoginCode(location);
                    }
                })
                .onCancelClickListener(new SlideVerifyDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {

                    }
                })
                .build();
    }

    private void verifyCode() {
        // Sends the phone number and the typed digits. The reply reaches phoneQuickLoginResult,
        // followed by onComplete or onError.
        quickLoginPresenter.phoneQuickLogin(phoneNum, verifyCodeView.getEditContent());
    }

    /**
     * Uses the user id and signature from the login response. Only on success does it set result
     * code 205 and close the screen; an IM failure is only logged and leaves the user on this
     * screen.
     */
    private void toLoginIM(String userId, String userSig) {
        MyLog.e(TAG, "IM登录：" + userId);
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                MyLog.e(TAG, "IM登录失败:" + i + "   " + s);
            }

            @Override
            public void onSuccess() {
                MyLog.e(TAG, "IM登录成功");
                IMManger.setUserStateListener();
                setResult(205);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_here:
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loadingTips));
                // Validation runs in a posted task after the loading dialog is created. An empty
                // number, or one that is not exactly 11 characters, closes the dialog and stops;
                // for example, a 10-digit number shows the format toast and no image is requested.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(phoneNum)) {
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                            MyToast.ShowToast("请输入手机号！");
                            return;
                        } else if (phoneNum.length() != 11) {
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                            MyToast.ShowToast("手机号格式不正确！");
                            return;
                        }
                        getSlideCheckBitmap();
                    }
                });
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void getSlideCheckBitmap() {
        // The presenter's reply arrives in getVerifyImgResult, which opens the slide dialog.
        quickLoginPresenter.getVerifyImg();
    }

    private void getQuickLoginCode(int verificationCode) {
        // The slider position is passed as the verification value, together with the fixed type
        // argument "1".
        quickLoginPresenter.getPhoneCode(phoneNum, verificationCode, "1");
    }

    @Override
    public void phoneQuickLoginResult(Login login) {
        // The response is stored first so onComplete can read it. On success, the cached IM id and
        // signature are cleared, the user id is bound to the push service, and the token, user id
        // and signature are saved in the "userlogin" preferences with a synchronous commit. The
        // message toast is shown whether the login succeeded or not.
        mLogin = login;
        if (login.isSuccess()){
            IMManger.userSig = "";
            IMManger.userId = "";
            // 推送服务绑定账号
            CloudPushServiceUtils cloudPushServiceUtils = new CloudPushServiceUtils();
            cloudPushServiceUtils.bingAccount(login.getData().getUser_id());
            SharedPreferences sp = getSharedPreferences("userlogin", MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("token", login.getData().getToken());
            edit.putString("userId", login.getData().getUser_id());
            edit.putString("usersig", login.getData().getUser_sig());
            edit.commit();
        }
        MyToast.ShowToast(login.getMessage());
    }

    @Override
    public void getVerifyImgResult(VerifyBean verifyBean) {
        if (verifyBean.isSuccess()) {
            // Passes the background image, the piece image and the piece's vertical position from
            // the response to the dialog.
            slideVerifyDialog.showVerifyDialog(
                    verifyBean.getData().getBgFile(),
                    verifyBean.getData().getImgFile(),
                    verifyBean.getData().getTncode_y());
        } else {
            MyToast.ShowToast(verifyBean.getMessage());
        }
    }

    @Override
    public void getPhoneCodeResult(PhoneCode phoneCode) {
        // Error 6000002 fetches a fresh image, while 6000003 only resets the slider. Otherwise,
        // success closes the dialog, and any other failure resets the slider and shows the server
        // message.
        if (phoneCode.getError().equals("6000002")) {
            MyToast.ShowToast("验证失败超过三次，正在重新加载图片");
            getSlideCheckBitmap();
        } else if (phoneCode.getError().equals("6000003")) {
            MyToast.ShowToast("验证失败，请重试！");
            slideVerifyDialog.resetVerify();
        } else {
            if (phoneCode.isSuccess()) {
                MyToast.ShowToast("验证码已发送，请注意查收");
                slideVerifyDialog.closeConfirmDialog();
            } else {
                slideVerifyDialog.resetVerify();
                MyToast.ShowToast(phoneCode.getMessage());
            }
        }
    }

    @Override
    public void onError(String type, Throwable throwable) {
        // Every known case closes the loading dialog. A getVerifyImg failure shows no toast, while
        // code and login failures show one message for HTTP errors and another for all other
        // errors.
        switch (type) {
            case "getVerifyImg":
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                break;
            case "getPhoneCode":
            case "phoneQuickLogin":
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                if (throwable instanceof HttpException) {
                    // 处理服务器异常
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    // 其他网络异常
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(String type) {
        switch (type) {
            case "getVerifyImg":
            case "getPhoneCode":
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                break;
            case "phoneQuickLogin":
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                // The IM login starts only when a response is stored and its error code is
                // "2000000".
                if (mLogin != null && !TextUtils.isEmpty(mLogin.getError()) && mLogin.getError().equals("2000000")) {
                    toLoginIM(mLogin.getData().getUser_id(), mLogin.getData().getUser_sig());
                }
                break;
            default:
                break;
        }
    }
}
