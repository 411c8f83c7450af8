/*
 * Runs phone-number verification for three cases taken from intent extras: an account login that
 * needs a phone added (islogin), a third-party login carrying an openid, and binding a phone to
 * the current account. The code button goes through requestVerifyCode, which asks the presenter
 * for a slide-captcha image. getVerifyImgResult shows the SlideVerifyDialog, its slide result goes
 * to sendPhoneCode, and getPhoneCodeResult starts the resend countdown. The next button runs
 * submitForm, which picks the presenter call from isLogin and openId; each result callback then
 * stores session data or sets an activity result and finishes. onError and onComplete dispatch on
 * the presenter's tag string.
 */
package nom.amixuse.huiying.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import nom.amixuse.huiying.dialog.SlideVerifyDialog;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.presenter.CheckPhonePresenter;
import nom.amixuse.huiying.utils.CountDownTimeUtils;
import nom.amixuse.huiying.utils.CloudPushServiceUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.mvp.CheckPhoneMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.Phone;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;

import retrofit2.HttpException;

/**
 * 手机验证界面
 */
public class CheckPhoneActivity extends BaseActivity implements View.OnClickListener, CheckPhoneMvp.view {
    public static String TAG = "CheckPhoneActivity";
    /**
     * Third-party profile values read from intent extras in initView and passed as they are to
     * loginCheckPhone.
     */
    public String headImgUrl;
    public String openId;
    public String qqWeixinName;
    public String unionId;
    public EditText phoneInput;
    public EditText codeInput;
    public Button codeButton;
    public Button nextButton;
    public TextView countdownView;
    /**
     * Drives the resend countdown; it gets countdownCallback only when a code has been sent, and
     * onDestroy cancels it.
     */
    public CountDownTimeUtils countdownTimer;
    /**
     * Read from the islogin extra, default false; true sends submitForm to addPhoneCode with
     * userName and password.
     */
    public boolean isLogin;
    public String userName;
    public String password;
    /**
     * Slide captcha dialog built once in initView, then shown, reset and closed by the
     * verify-image and phone-code results.
     */
    public SlideVerifyDialog captchaHelper;
    public CheckPhonePresenter presenter;

    /**
     * 提示用户是否进行绑定。
     */
    public final void showConfirmDialog(String msg) {
        // Cancel only dismisses the dialog; confirm reads the trimmed phone and code at click time
        // and hands them to confirmUnPhone, whose outcome arrives in confirmUnPhoneResult.
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.confirmUnPhone(phoneInput.getText().toString().trim(), codeInput.getText().toString().trim());
                    }
                })
                .show();
    }

    //-------------------------------------- 编辑框的文本监听器（验证手机号的合法性） begin --------------------------------------//
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            MyLog.d(TAG, " beforeTextChanged：" + s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            MyLog.d(TAG, " onTextChanged：" + s.toString() + "  " + start + "  " + before + "  " + count);
            // Nothing changes unless countdownView reads 0s, so the button states stay as they are
            // while that view shows any other text.
            if (countdownView.getText().toString().equals("0s")) {
                if (s.length() == 11) {
                    codeButton.setSelected(true);
                    nextButton.setEnabled(true);
                    nextButton.setAlpha(1);
                } else {
                    codeButton.setSelected(false);
                    nextButton.setEnabled(false);
                    nextButton.setAlpha(0.6f);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            MyLog.d(TAG, " afterTextChanged：" + s.toString());
        }
    };
    /**
     * Receives ticks from countdownTimer once getPhoneCodeResult has attached it.
     */
    public CountDownTimeUtils.CountDowntime countdownCallback = new CountDownTimeUtils.CountDowntime() {
        @Override
        public void setTime(int time) {
            // For time 60 the text is 60s后重新获取 (8 characters), so the colour span from length-5
            // covers 后重新获取 and leaves 60s uncoloured; the size span sets 12dp over the whole text.
            SpannableString s = new SpannableString(String.format("%ds后重新获取", time));
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), s.length() - 5, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new AbsoluteSizeSpan(12, true), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            codeButton.setText(s);
            // Disabling the button on each tick blocks another request until stopTime enables it
            // again.
            codeButton.setEnabled(false);
        }

        @Override
        public void stopTime() {
            // Restores the plain label at size 14, replacing the 12dp span text, and selects the
            // button again only if the phone field holds 11 characters.
            codeButton.setText("获取验证码");
            codeButton.setTextSize(14);
            codeButton.setEnabled(true);
            if (phoneInput.getText().length() == 11) {
                codeButton.setSelected(true);
            }
        }
    };

    /**
     * 动态发送手机验证码
     */
    public final void sendPhoneCode(int slideX) {
        // Called with the slide offset from the dialog's result listener; the local isLogin is the
        // string 1 when an openid came in and 0 otherwise, separate from the isLogin field.
        String phoneNum = this.phoneInput.getText().toString().trim();
        String isLogin = TextUtils.isEmpty(openId) ? "0" : "1";
        presenter.getPhoneCode(phoneNum, slideX, isLogin);
    }

    /**
     * 进行腾讯IM登录
     */
    public final void loginTencentIm(String userId, String userSig) {
        MyLog.d(TAG,"userState登录IM："+userId);
        // Both outcomes set result 205 and finish, so the caller sees the same code either way;
        // only success installs the IM user state listener.
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                MyLog.d(CheckPhoneActivity.TAG,"userState登录失败:"+code+"   "+desc);
                MyLog.d(TAG, "登录失败");
                MyToast.ShowToast("登录失败");
                CheckPhoneActivity.this.setResult(205);
                CheckPhoneActivity.this.finish();
            }

            @Override
            public void onSuccess() {
                MyLog.d(TAG,"userState登录成功");
                MyLog.d(TAG, "登录成功");
                IMManger.setUserStateListener();
                CheckPhoneActivity.this.setResult(205);
                CheckPhoneActivity.this.finish();
            }
        });
    }

    /**
     * Stops at the first failed check with a toast: an empty phone shows the field hint, 1 to 10
     * characters show a format message, and an empty code shows the code hint.
     */
    public final void submitForm() {
        if (phoneInput.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(phoneInput.getHint().toString());
            return;
        }
        if (phoneInput.getText().toString().trim().length() > 0 && phoneInput.getText().toString().trim().length() < 11) {
            MyToast.ShowToast("请输入正确的手机号码");
            return;
        }
        if (codeInput.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(codeInput.getHint().toString());
            return;
        }
        // isLogin sends the untrimmed fields with userName and password to addPhoneCode; without
        // an openid the phone is bound; with an openid the third-party login waits for
        // OpenInstall.
        if (isLogin) {
            MyLog.d(TAG, "1:" + userName + " " + phoneInput.getText().toString() + " " + codeInput.getText().toString());
            presenter.addPhoneCode(userName, password, phoneInput.getText().toString(), codeInput.getText().toString());
        } else {
            MyLog.d(TAG, "mIsLogin：2");
            if (TextUtils.isEmpty(openId)) {
                presenter.bindMobilePhone(phoneInput.getText().toString().trim(), codeInput.getText().toString().trim());
            } else {
                //绑定手机号
                OpenInstall.getInstall(new AppInstallAdapter() {
                    @Override
                    public void onInstall(AppData appData) {
                        //获取渠道数据
                        CheckPhoneActivity.this.runOnUiThread(() -> presenter.loginCheckPhone(openId, qqWeixinName, phoneInput.getText().toString().trim(),
                                codeInput.getText().toString().trim(), userName, headImgUrl, unionId));
                    }
                });
            }
        }
    }

    /**
     * 进行作图验证，滑动验证
     */
    public final void requestVerifyCode() {
        // When the code button is not selected the phone is checked as in submitForm; a selected
        // button skips those checks.
        if (!codeButton.isSelected()) {
            if (phoneInput.getText().toString().trim().length() == 0) {
                MyToast.ShowToast(phoneInput.getHint().toString());
                return;
            }
            if (phoneInput.getText().toString().trim().length() > 0 && phoneInput.getText().toString().trim().length() < 11) {
                MyToast.ShowToast("请输入正确的手机号码");
                return;
            }

            if (!countdownView.getText().toString().equals("0s")) {      //验证码没有过期，则提示用户。
                MyToast.ShowToast(String.format("请在%s后重新获取", countdownView.getText().toString()));
                return;
            }
        }
        // The countdown check runs in both cases; any text other than 0s blocks the request and is
        // quoted in the toast, for example 请在30s后重新获取.
        if (!countdownView.getText().toString().equals("0s")) {
            MyToast.ShowToast(String.format("请在%s后重新获取", countdownView.getText().toString()));
            return;
        }

        //显示加载等待框
        showLoadingDialog("加载中");

        //加载图片验证码
        presenter.getVerifyImg();
    }

    /**
     * Looks up views, so it must run after setContentView; the presenter is created first so later
     * callbacks have a target.
     */
    public final void initView() {
        presenter = new CheckPhonePresenter(this);
        Intent intent = getIntent();
        openId = intent.getStringExtra("openid");
        MyLog.d(TAG, TextUtils.isEmpty(openId) + "，TextUtils.isEmpty(mOpenid)的值是：" + openId);
        qqWeixinName = intent.getStringExtra("qqweixinname");
        userName = intent.getStringExtra("username");
        password = intent.getStringExtra("password");
        headImgUrl = intent.getStringExtra("headimgurl");
        unionId = intent.getStringExtra("unionid");
        isLogin = intent.getBooleanExtra("islogin", false);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("手机号验证");

        phoneInput = (EditText) findViewById(R.id.et_phonenumber);
        codeInput = (EditText) findViewById(R.id.et_code);
        codeButton = (Button) findViewById(R.id.btn_code);
        countdownView = (TextView) findViewById(R.id.tv_count_time);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        // Next starts disabled at alpha 0.6 until the watcher sees 11 characters.
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.6f);

        codeButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(phoneTextWatcher);

        //创建倒计时
        countdownTimer = new CountDownTimeUtils();

        //加载滑动验证码。
        SlideVerifyDialog.Builder builder = new SlideVerifyDialog.Builder(this);
        //设置结果监听
        builder.onSlideResultListener(slideX -> sendPhoneCode(slideX));
        //设置取消验证的监听
        builder.onCancelClickListener(() -> {

        });
        //创建图片验证码.
        captchaHelper = builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkphone);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_code:
                requestVerifyCode();
                break;
            case R.id.btn_next:
                submitForm();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countdownTimer and captchaHelper are created in initView, so this teardown depends on
        // initView having run.
        countdownTimer.cancelRunnable();
        captchaHelper.closeConfirmDialog();
    }

    @Override
    public void loginCheckPhoneResult(Login bean) {
        // On success the push service is bound to the user id, and the id, IM signature and token
        // are written to the userlogin preferences with commit, which writes synchronously. A
        // registration is then reported to OpenInstall and result 200 with the isok extra is
        // returned.
        if (bean.isSuccess()) {
            new CloudPushServiceUtils().bingAccount( bean.getData().getUser_id());
            SharedPreferences us = getSharedPreferences("userlogin", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = us.edit();
            editor.putString("userId", bean.getData().getUser_id());
            editor.putString("usersig", bean.getData().getUser_sig());
            editor.putString("token", bean.getData().getToken());
            editor.commit();
            OpenInstall.reportRegister();
            setResult(200, new Intent().putExtra("isok", "isok"));
            finish();
        } else {
            showToastMessage(bean.getMessage());
        }
    }

    @Override
    public void confirmUnPhoneResult(Phone bean) {
        //绑定手机号码，
        if (bean.isSuccess()) {
            setResult(200, new Intent().putExtra("isok", "isok"));
            finish();
        } else {
            showToastMessage(bean.getMessage());
        }
    }

    @Override
    public void getVerifyImgResult(VerifyBean verifyBean) {
        if (verifyBean.isSuccess()) {
            // The background image, the piece image and tncode_y from the response go to the
            // captcha dialog.
            captchaHelper.showVerifyDialog(verifyBean.getData().getBgFile(), verifyBean.getData().getImgFile(), verifyBean.getData().getTncode_y());
        } else {
            MyToast.ShowToast(verifyBean.getMessage());
        }
    }

    @Override
    public void getPhoneCodeResult(PhoneCode phoneCode) {
        // Error 6000002 restarts the whole flow through requestVerifyCode, which loads a new
        // image; 6000003 only resets the current dialog.
        if (phoneCode.getError().equals("6000002")) {
            MyToast.ShowToast("验证失败超过三次，正在重新加载图片");
            //操作出错三次，重新加载验证码图像的操作。
            requestVerifyCode();    //加载验证码。
            return;
        }

        if (phoneCode.getError().equals("6000003")) {   //验证出错，更换图片，重新验证
            MyToast.ShowToast("验证失败，请重试！");
            captchaHelper.resetVerify();
            return;
        }

        //发送验证码的消息
        if (phoneCode.isSuccess()) {
            // On success the dialog closes and the code button is deselected. The callback is
            // attached before startRunnable, and the key from the response is written into the
            // code field.
            captchaHelper.closeConfirmDialog();
            MyToast.ShowToast("发送成功，请注意查收！");
            codeButton.setSelected(false);
            countdownTimer.setTimeCallback(countdownCallback);
            countdownTimer.startRunnable();
            codeInput.setText(phoneCode.getKey());
        } else {
            captchaHelper.resetVerify();
            showToastMessage(phoneCode.getMessage());
        }
    }

    @Override
    public void addPhoneCodeResult(Login bean) {
        MyLog.d(TAG, "next：" + bean.getMessage());
        if (bean.isSuccess()) {
            // The static IMManger userId and userSig are cleared before the new session is saved;
            // loginTencentIm then sets the result and finishes.
            IMManger.userId = "";
            IMManger.userSig="";
            new CloudPushServiceUtils().bingAccount(bean.getData().getUser_id());
            SharedPreferences us = getSharedPreferences("userlogin", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = us.edit();
            editor.putString("token", bean.getData().getToken());
            editor.putString("userId", bean.getData().getUser_id());
            editor.putString("usersig", bean.getData().getUser_sig());
            editor.commit();
            loginTencentIm(bean.getData().getUser_id(), bean.getData().getUser_sig());
        }
        // The server message is shown for both success and failure.
        MyToast.ShowToast(bean.getMessage());
    }

    @Override
    public void bindMobilePhoneResult(Phone bean) {
        if (bean.isSuccess()) {
            // An isComplete extra turns success into result 111 with no data; otherwise the result
            // is 200 with an empty intent.
            if(getIntent().getBooleanExtra("isComplete", false)){
                setResult(111);
                finish();
                return;
            }
            setResult(200, new Intent());
            finish();
        } else {
            // Error 5000001 asks the user to confirm through showConfirmDialog, which leads to
            // confirmUnPhone; any other error only shows the message.
            if (bean.getError().equals("5000001")) {
                showConfirmDialog(bean.getMessage());
            } else {
                showToastMessage(bean.getMessage());
            }
        }
    }

    @Override
    public void onError(String tag, Throwable t) {
        // Tags name the presenter calls. getPhoneCode resets the captcha and always reports a
        // network problem, getVerifyImg only hides the loading dialog, and other tags are ignored.
        // An HttpException is reported as a server error and any other throwable as a network
        // error.
        switch (tag) {
            case "addPhoneCode":
                MyLog.d(TAG, "addPhoneCode：" + t.getMessage());
                if (t instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                break;
            case "getPhoneCode":
                MyLog.d(TAG, "onFailure：" + t.getMessage());
                captchaHelper.resetVerify();
                MyToast.ShowToast("网络异常，请检查网络");
                break;
            case "getVerifyImg":      //验证码图像加载出错
                dismissLoading();
                break;
            case "loginCheckPhone":
            case "bindMobilePhone":
            case "confirmUnPhone":
                if (t instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                break;
        }
    }

    @Override
    public void onComplete(String tag) {
        // Only getVerifyImg completion is handled, closing the loading dialog opened in
        // requestVerifyCode.
        switch (tag) {
            case "getVerifyImg":      //加载验证码图像完毕的回调
                dismissLoading();
                break;
        }
    }

}
