/*
 * Drives a login screen with three routes: account and password, phone quick login gated by a
 * slide puzzle and an SMS code, and QQ or WeChat authorization through ShareSDK. Clicks and text
 * watchers call into LoginPresenter, which answers through the LoginMvp.view callbacks; each
 * callback branches on the server's success flag or error code. The isQuickLogin flag is shared
 * state that decides which inputs the watchers, the clear icons and the main button act on. A
 * successful login logs out of the IM SDK, binds the push account, writes credentials to the
 * "userlogin" preferences and logs into IM. Both IM outcomes then call startActivity(), which
 * forwards to the activity named by a "className" extra and finishes with result 400.
 */
package nom.amixuse.huiying.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import io.reactivex.annotations.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.dialog.SlideVerifyDialog;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.UUID;
import nom.amixuse.huiying.model.VerifyBean;
import nom.amixuse.huiying.mvp.LoginMvp;
import nom.amixuse.huiying.presenter.LoginPresenter;
import nom.amixuse.huiying.utils.CloudPushServiceUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * 错误：
 * 登录：5000000：账号或密码不正确
 *       5000001：没有绑定手机号
 * 快捷登录验证码：6000002：验证失败超过三次，重新加载图片
 *                 6000003：滑动验证失败
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginMvp.view {

    /**
     * Log tag passed to every MyLog call in this class.
     */
    private static String TAG = "LoginActivity";

    private ImageView clear, clearphone;
    private ImageView password_visibility;
    private Button button_login;
    private EditText mUserName;
    private EditText mPassword, et_phone;
    private TextView tv_forget_password, quick_login;
    private String Online = "http://test.app.example/app_api/v2/";
    private String Offline = "http://203.0.113.150/thinkphp5/public//index.php/app_api/v1/";
    /**
     * Built once in init() and reused for every attempt. getVerifyImgResult shows it,
     * getPhoneCodeResult resets it after a failed slide, and a successful SMS request closes it.
     */
    private SlideVerifyDialog slideVerifyDialog;
    private RelativeLayout relativeLayout_quick_login;
    private LinearLayout linearLayout_username_password;
    private TextView share;
    private LoginPresenter loginPresenter;
    /**
     * Progress dialog for third-party login only. It is created in login() and closed by the
     * ShareSDK callbacks, by loginQQOrWechatResult, by onError and by onResume. The password flow
     * uses its own per-call dialog instead.
     */
    private ProgressDialog mDialog;
    /**
     * Starts true and is set false on the first onRestart, with no reset. After the activity has
     * been restarted once, onResume no longer dismisses mDialog.
     */
    private boolean notRestarted = true;
    private boolean isShowPassword = false;//密码显示、隐藏

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
    }

    /**
     * Must run after setContentView, because every findViewById here depends on the inflated
     * activity_login layout.
     */
    private void init() {
        // The presenter gets this activity as its view, so every network result comes back through
        // the callback methods below.
        loginPresenter = new LoginPresenter(this);
        linearLayout_username_password = findViewById(R.id.linearLayout_username_password);
        relativeLayout_quick_login = findViewById(R.id.relativeLayout_quick_login);
        // Reuses the shared title bar: the background turns transparent and the title and
        // underline are hidden. The "share" slot is relabelled as the register entry.
        RelativeLayout baseTitle_orange_theme = findViewById(R.id.baseTitle_orange_theme);
        baseTitle_orange_theme.setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById((R.id.underline)).setVisibility(View.GONE);
        TextView mTitle = findViewById(R.id.title);
        mTitle.setText("登录");
        mTitle.setVisibility(View.GONE);
        share = findViewById(R.id.share);
        share.setOnClickListener(this);
        share.setText("注册");
        share.setTextColor(getResources().getColor(R.color.color_theme_orange));
        share.setVisibility(View.VISIBLE);
        findViewById(R.id.view).setVisibility(View.GONE);

        clear = findViewById(R.id.clear);
        clear.setOnClickListener(this);

        clearphone = findViewById(R.id.clearphone);
        clearphone.setOnClickListener(this);


        password_visibility = findViewById(R.id.password_visibility);
        password_visibility.setOnClickListener(this);


        button_login = findViewById(R.id.button_login);
        button_login.setOnClickListener(this);
        // Starts disabled. The text watchers and the mode toggle are the only places that enable
        // it.
        button_login.setEnabled(false);

        mUserName = findViewById(R.id.et_user_name);
        // Spaces are removed as they are typed or pasted, so the trim() checks below only ever see
        // spaces that got in some other way.
        mUserName.setFilters(new InputFilter[]{new SpaceFilter()});
        mUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ignored in quick mode, so restoring saved text in onStart cannot enable the
                // button while the screen shows the phone field.
                if (isQuickLogin) return;
                // The button is enabled only when both fields are non-blank after trimming. For
                // example, "abc" with an empty password leaves it at alpha 0.6 and disabled.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    clear.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mPassword.getEditableText().toString().trim())) {
                        button_login.setAlpha(1.0f);
                        button_login.setEnabled(true);
                    } else {
                        button_login.setAlpha(0.6f);
                        button_login.setEnabled(false);
                    }
                } else {
                    clear.setVisibility(View.INVISIBLE);
                    button_login.setAlpha(0.6f);
                    button_login.setEnabled(false);
                }

            }
        });

        mPassword = findViewById(R.id.et_password);
        mPassword.setFilters(new InputFilter[]{new SpaceFilter()});
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the username watcher. The visibility eye appears only while the password
                // has text.
                if (isQuickLogin) return;
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    password_visibility.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mUserName.getEditableText().toString().trim())) {
                        button_login.setAlpha(1.0f);
                        button_login.setEnabled(true);
                    } else {
                        button_login.setAlpha(0.6f);
                        button_login.setEnabled(false);
                    }
                } else {
                    password_visibility.setVisibility(View.INVISIBLE);
                    button_login.setAlpha(0.6f);
                    button_login.setEnabled(false);
                }
            }
        });

        et_phone = findViewById(R.id.et_phone);
        et_phone.setFilters(new InputFilter[]{new SpaceFilter()});
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reversed guard: the phone watcher acts only in quick mode.
                if (!isQuickLogin) return;
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    clearphone.setVisibility(View.VISIBLE);
                    // Only the trimmed length is checked, not the characters. Ten characters keep
                    // the button disabled; exactly eleven enable it.
                    if (s.toString().trim().length() == 11) {
                        button_login.setAlpha(1.0f);
                        button_login.setEnabled(true);
                    } else {
                        button_login.setAlpha(0.6f);
                        button_login.setEnabled(false);
                    }
                } else {
                    clearphone.setVisibility(View.INVISIBLE);
                    button_login.setAlpha(0.6f);
                    button_login.setEnabled(false);
                }
            }
        });

        tv_forget_password = findViewById(R.id.tv_forget_password);
        tv_forget_password.setOnClickListener(this);

        quick_login = findViewById(R.id.quick_login);
        quick_login.setOnClickListener(this);

        findViewById(R.id.iv_QQLogin).setOnClickListener(this);
        findViewById(R.id.iv_WeixinLogin).setOnClickListener(this);

        TextView protocol = findViewById(R.id.protocol);
        protocol.setText("登录即代表您已同意");
        // The span on the next lines covers indices 0 to 8, which is the whole eight-character
        // title including both brackets.
        SpannableString agreementText = new SpannableString("《示例用户协议》");

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the theme orange without an underline. Calling super first
                // keeps the remaining default link styling.
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Opens the agreement page in the in-app WebActivity.
                WebActivity.webActivity(LoginActivity.this, "http://www.app.example/index/agreement", "示例用户协议", false, null);
            }
        };
        agreementText.setSpan(agreementSpan, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString privacyText = new SpannableString("《示例网隐私保护政策》");
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                WebActivity.webActivity(LoginActivity.this, "http://www.app.example/index/privacy", "示例网隐私保护政策", false, null);
            }
        };
        // Indices 0 to 11 cover the whole eleven-character privacy title.
        privacyText.setSpan(privacySpan, 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops a tapped span from painting a background. The
        // LinkMovementMethod set below is needed for ClickableSpan.onClick to fire at all.
        protocol.setHighlightColor(Color.TRANSPARENT);
        protocol.append(agreementText);
        protocol.append(privacyText);
        protocol.setMovementMethod(LinkMovementMethod.getInstance());

        // The slide result is the horizontal distance the user dragged the piece. It is forwarded
        // with the phone number to request the SMS code. Cancelling does nothing extra.
        slideVerifyDialog = new SlideVerifyDialog.Builder(this)
                .title("请完成验证")
                .onSlideResultListener(new SlideVerifyDialog.OnSlideResultListener() {
                    @Override
                    public void onSlideResult(int distanceX) {
                        // Closes any loading dialog still open before the code request goes out.
                        dismissLoading();
                        getQuickLoginCode(distanceX);
                    }
                }).onCancelClickListener(new SlideVerifyDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {

                    }
                }).build();
    }

    /**
     * Restores the saved username and password only when both fields are blank, so text already
     * typed survives a return to this screen. Because a successful password login removes
     * "userpsd", the password usually comes back as the empty default.
     */
    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences sp = getSharedPreferences("userlogin", MODE_PRIVATE);
        String username = sp.getString("username", "");
        String userpsd = sp.getString("userpsd", "");
        if (TextUtils.isEmpty(mUserName.getText().toString().trim()) && (TextUtils.isEmpty(mPassword.getText().toString().trim()))) {
            mUserName.setText(username);
            mPassword.setText(userpsd);
        }
        // Puts the cursor at the end of any restored text.
        mUserName.setSelection(mUserName.length());
        mPassword.setSelection(mPassword.length());
    }

    /**
     * Closes the third-party progress dialog whenever the activity resumes, but only until the
     * activity has been restarted once (see notRestarted).
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mDialog != null && notRestarted) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        notRestarted = false;
    }

    /**
     * On success, shows the puzzle with the background image, the piece image and the piece's
     * vertical offset from the response. Otherwise, shows the server message.
     */
    @Override
    public void getVerifyImgResult(VerifyBean verifyBean) {
        if (verifyBean.isSuccess()) {
            slideVerifyDialog.showVerifyDialog(verifyBean.getData().getBgFile(), verifyBean.getData().getImgFile(), verifyBean.getData().getTncode_y());
        } else {
            MyToast.ShowToast(verifyBean.getMessage());
        }
    }

    /**
     * The error codes are tested before isSuccess. 6000002 fetches a fresh puzzle through
     * getSlideCheckBitmap, which shows its own loading dialog. 6000003 only resets the current
     * puzzle. Any other failure resets it and shows the server message.
     */
    @Override
    public void getPhoneCodeResult(PhoneCode phoneCode) {
        if (phoneCode.getError().equals("6000002")) {
            MyToast.ShowToast("验证失败超过三次，正在重新加载图片");
            getSlideCheckBitmap();
            return;
        }
        if (phoneCode.getError().equals("6000003")) {
            MyToast.ShowToast("验证失败，请重试！");
            slideVerifyDialog.resetVerify();
            return;
        }
        if (phoneCode.isSuccess()) {
            // Passes the trimmed phone number to QuickLoginActivity with request code 302. A 205
            // result from there is handled in onActivityResult by the same forward-and-finish
            // path.
            startActivityForResult(new Intent(this, QuickLoginActivity.class).putExtra("phoneNum", et_phone.getEditableText().toString().trim()), 302);
            MyToast.ShowToast("验证码已发送，请注意查收");
            slideVerifyDialog.closeConfirmDialog();
        } else {
            slideVerifyDialog.resetVerify();
            MyToast.ShowToast(phoneCode.getMessage());
        }
    }

    /**
     * The mDialog parameter shadows the field. It is the per-call dialog created in toLogin and
     * routed through the presenter.
     */
    @Override
    public void loginResult(Login loginRoot, String userName, String password, ProgressDialog mDialog) {
        if (loginRoot == null) {
            MyToast.ShowToast("登录失败，请重启！");
            return;
        }
        showToast(loginRoot.getMessage());
        if (loginRoot.isSuccess()) {
            //1、退出IMsdk
            loginOutIMsdk();

            //2、绑定阿里云账号
            new CloudPushServiceUtils().bingAccount(loginRoot.getData().getUser_id());

            //3、存储登录信息
            Login.LoginData data = loginRoot.getData();
            // Clears the static IM identity in IMManger before the new user's values are stored
            // and used.
            IMManger.userSig = "";
            IMManger.userId = "";
            // commit() writes synchronously, so token, userId and usersig are saved before
            // toLoginIM starts and its callback leaves this screen.
            SharedPreferences.Editor editor = getSharedPreferences("userlogin", MODE_PRIVATE).edit();
            editor.putString("username", userName);
            editor.putString("token", data.getToken());
            // Drops the saved password and keeps only the username, so onStart later restores just
            // the account name.
            editor.remove("userpsd");
            editor.putString("userId", loginRoot.getData().getUser_id());
            editor.putString("usersig", loginRoot.getData().getUser_sig());
            editor.commit();

            //4、登录IMSDK
            toLoginIM(loginRoot.getData().getUser_id(), loginRoot.getData().getUser_sig());

            // Code 5000001 sends the user to CheckPhoneActivity with the typed credentials and
            // islogin=true, under request code 302. A 205 result from there finishes the login in
            // onActivityResult.
            mDialog.dismiss();
        } else if (loginRoot.getError().equals("5000001")) {
            //手机号未绑定
            mDialog.dismiss();
            Intent intent = new Intent(this, CheckPhoneActivity.class);
            intent.putExtra("username", userName);//账号
            intent.putExtra("password", password);//密码
            intent.putExtra("islogin", true);
            startActivityForResult(intent, 302);
        } else if (loginRoot.getError().equals("5000000")){
            mDialog.dismiss();
            MyToast.ShowToast("账号或密码不正确，请重新输入！");
        }
        // Runs for every non-null result, so error codes not matched above also close the dialog.
        // Dismissing an already dismissed dialog has no effect.
        mDialog.dismiss();
    }

    /**
     * bean is raw response text. The JSON object is cut from the first "{" to the last "}"
     * inclusive. For example, "cb( {\"unionid\":\"u1\"} );" becomes "{\"unionid\":\"u1\"}" and
     * yields unionId "u1".
     */
    @Override
    public void getQQUnionIdResult(String bean, String openId, String qqorwechat, String name, String profile) {
        String unionId = null;
        try {
            String str = bean.substring(bean.indexOf("{"), bean.lastIndexOf("}") + 1);
            JSONObject jsonObject = new JSONObject(str);
            //获取所有的key的迭代器
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                //获得key
                String key = it.next();
                String value = jsonObject.getString(key);
                // Empty keys are skipped. Only the "unionid" key is kept, and if it repeats the
                // last value wins.
                if (TextUtils.isEmpty(key)) continue;
                if (key.equals("unionid")) {
                    unionId = value;
                }
            }
        } catch (JSONException e) {
            // A parse failure is only logged. unionId stays null and the login still goes ahead.
            MyLog.e(TAG, "getQQunionid：" + e.getMessage());
            e.printStackTrace();
        }
        // Runs whether or not a union id was found, so the server may receive null for it.
        loginQQorWechat(openId, qqorwechat, name, profile, unionId);
    }

    /**
     * The third-party dialog is closed first, whatever the outcome. On success only userId,
     * usersig and token are stored. Unlike password login, no username is written.
     */
    @Override
    public void loginQQOrWechatResult(Login loginRoot, String openid, String QQOrWechatName, String userName, String profile, String union_id) {
        mDialog.dismiss();
        if (loginRoot.isSuccess()) {
            //退出imsdk
            loginOutIMsdk();

            //绑定阿里云推送账号
            new CloudPushServiceUtils().bingAccount(loginRoot.getData().getUser_id());
            SharedPreferences.Editor editor = getSharedPreferences("userlogin", MODE_PRIVATE).edit();
            editor.putString("userId", loginRoot.getData().getUser_id());
            editor.putString("usersig", loginRoot.getData().getUser_sig());
            editor.putString("token", loginRoot.getData().getToken());
            editor.commit();
            MyToast.ShowToast("登录成功");
            toLoginIM(loginRoot.getData().getUser_id(), loginRoot.getData().getUser_sig());
        } else if (loginRoot.getError().equals("5000001")) {
            // An unbound phone (5000001) opens CheckPhoneActivity with the platform identity and
            // profile under request code 100. Other error codes show nothing here.
            startActivityForResult(new Intent(LoginActivity.this, CheckPhoneActivity.class)
                    .putExtra("openid", openid)
                    .putExtra("qqweixinname", QQOrWechatName)
                    .putExtra("username", userName)
                    .putExtra("headimgurl", profile)
                    .putExtra("unionid", union_id), 100);
        }
    }

    /**
     * Both outcomes close this screen. Only the toast differs, and on failure it appends a request
     * to scan again.
     */
    @Override
    public void verificationResult(UUID verification) {
        if (verification.isSuccess()) {
            MyToast.ShowToast("登陆成功");
            finish();
        }else {
            MyToast.ShowToast(verification.getMessage()+"，请重新扫码");
            finish();
        }
    }

    /**
     * 数据请求错误
     *
     * @param key     扫码验证、滑动验证图片、验证码、登录、QQ UnionId、第三方登录接口
     */
    @Override
    public void onError(String key, Throwable mThrowable, ProgressDialog tDialog) {
        // Each key names one presenter request. A retrofit HttpException means the server answered
        // with an error status; any other throwable is reported as a network problem. The "login"
        // case closes the per-call dialog, "QQUnion" and "loginQQorWX" close mDialog, and
        // "verification" only logs.
        switch (key) {
            case "verify":
                MyLog.e(TAG, "getVerifyImg：" + mThrowable.getMessage());
                dismissLoading();
                break;
            case "phone":
                dismissLoading();
                MyLog.e(TAG, "getPhoneCode：" + mThrowable.getMessage());
                if (mThrowable instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                break;
            case "login":
                MyLog.e(TAG, "login：" + mThrowable.getMessage());
                if (mThrowable instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请稍后重试");
                }
                MyLog.e(TAG, mThrowable.getMessage());
                tDialog.dismiss();
                break;
            case "QQUnion":
                MyLog.e(TAG, "getQQUnionId：" + mThrowable.getMessage());
                mDialog.dismiss();
                break;
            case "loginQQorWX":
                MyLog.e(TAG, "loginForQQOrWechat：" + mThrowable.getMessage());
                mDialog.dismiss();
                if (mThrowable instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请稍后重试");
                }
                break;
            case "verification":
                MyLog.e(TAG, "verification：" + mThrowable.getMessage());
                break;
        }
    }

    @Override
    public void onComplete(String key) {
        // Only the puzzle-image and SMS-code requests close the loading dialog on completion. The
        // other requests close their dialogs in their result callbacks.
        switch (key) {
            case "verify":
            case "phone":
                dismissLoading();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            // The same button means password login in account mode and "request a puzzle, then an
            // SMS code" in quick mode.
            case R.id.button_login:
                //确定登录
                if (!isQuickLogin) {
                    //账号密码登录
                    toLogin();
                } else {
                    //滑动快捷登录，拿到验证码再调登录接口
                    getSlideCheckBitmap();
                }
                break;
            // Both clear icons share one case. The current mode, not the icon tapped, decides
            // which fields are emptied. The watchers then hide the icons and disable the button.
            case R.id.clear:
            case R.id.clearphone:
                //清空账号密码或者手机号
                if (!isQuickLogin) {
                    mUserName.setText("");
                    mPassword.setText("");
                } else {
                    et_phone.setText("");
                }

                break;
            case R.id.iv_QQLogin:
                //QQ登录
                login(QQ.NAME);
                break;
            case R.id.iv_WeixinLogin:
                //跳转微信登录
                login(Wechat.NAME);
                break;
            case R.id.password_visibility:
                //密码显示、隐藏
                if (!isShowPassword) {
                    password_visibility.setImageResource(R.drawable.password_show);
                    mPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    password_visibility.setImageResource(R.drawable.password_hide);
                    mPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mPassword.setFocusable(true);
                mPassword.setFocusableInTouchMode(true);
                mPassword.requestFocus();
                mPassword.setSelection(mPassword.getEditableText().toString().length());
                // Flipped after the icon and input type are updated, so the branch above reads the
                // old state.
                isShowPassword = !isShowPassword;
                break;
            // The watchers ignore the inactive mode's fields, so each branch recomputes the clear
            // icon and button state from the fields it is about to show. Typing done in the other
            // mode is reflected correctly.
            case R.id.quick_login:
                //快捷登录或者密码登录切换
                if (isQuickLogin) {
                    //输入账号密码
                    linearLayout_username_password.setVisibility(View.VISIBLE);
                    relativeLayout_quick_login.setVisibility(View.GONE);
                    quick_login.setText("手机快捷登录");
                    button_login.setText("登录");
                    share.setVisibility(View.VISIBLE);
                    tv_forget_password.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mUserName.getEditableText().toString().trim())) {
                        clear.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(mPassword.getEditableText().toString().trim())) {
                            button_login.setAlpha(1.0f);
                            button_login.setEnabled(true);
                        } else {
                            button_login.setAlpha(0.6f);
                            button_login.setEnabled(false);
                        }
                    } else {
                        clear.setVisibility(View.INVISIBLE);
                        button_login.setAlpha(0.6f);
                        button_login.setEnabled(false);
                        // With a blank username, the eye icon still follows whether the password
                        // holds text.
                        if (!TextUtils.isEmpty(mPassword.getEditableText().toString().trim())){
                            password_visibility.setVisibility(View.VISIBLE);
                        }else {
                            password_visibility.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    //快捷登录
                    linearLayout_username_password.setVisibility(View.GONE);
                    relativeLayout_quick_login.setVisibility(View.VISIBLE);
                    quick_login.setText("账号密码登录");
                    button_login.setText("获取短信验证码");
                    share.setVisibility(View.VISIBLE);
                    tv_forget_password.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(et_phone.getEditableText().toString().trim())) {
                        clearphone.setVisibility(View.VISIBLE);
                        if (et_phone.getEditableText().toString().trim().length() == 11) {
                            button_login.setAlpha(1.0f);
                            button_login.setEnabled(true);
                        } else {
                            button_login.setAlpha(0.6f);
                            button_login.setEnabled(false);
                        }
                    } else {
                        clearphone.setVisibility(View.INVISIBLE);
                        button_login.setAlpha(0.6f);
                        button_login.setEnabled(false);
                    }
                }
                // Flipped only after the layout is updated, so both branches above read the mode
                // being left.
                isQuickLogin = !isQuickLogin;
                break;
            case R.id.share:
                // Registration runs under request code 100. A 200 result carrying "register"
                // triggers toLogin in onActivityResult.
                startActivityForResult(new Intent(this, RegisterActivity.class), 100);
                break;
            case R.id.tv_forget_password:
                //忘记密码
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;
        }
    }

    /**
     * Starts true, so the phone watcher is the active one and the main button requests an SMS code
     * until the user switches modes.
     */
    private boolean isQuickLogin = true;//是否为快捷登录

    /**
     * 请求滑动验证图片并显示
     */
    private void getSlideCheckBitmap() {
        // The loading dialog is closed by onComplete or onError for "verify", or by the slide
        // callback.
        showLoadingDialog("加载中");
        loginPresenter.getVerifyImg();
    }

    /**
     * 用滑动距离请求短信验证码
     */
    private void getQuickLoginCode(int distanceX) {
        // Sends the trimmed phone number and the drag distance. The server's reply arrives in
        // getPhoneCodeResult.
        loginPresenter.getPhoneCode(et_phone.getEditableText().toString().trim(), distanceX, "1");
    }

    /**
     * 账号密码登录
     */
    private void toLogin() {
        // Both values are trimmed. The empty check repeats the button's enabled rule but still
        // warns if it is reached with a blank field, for example through onActivityResult after
        // registration.
        String userName = mUserName.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        if (userName.length() == 0 || password.length() == 0) {
            MyToast.ShowToast("请输入账号或密码");
            return;
        }
        // A new dialog is made for each attempt and handed to the presenter instead of being
        // stored. loginResult or onError("login") closes it.
        ProgressDialog tDialog = new ProgressDialog(this);
        tDialog.setMessage("正在登录...");
        tDialog.setCanceledOnTouchOutside(false);
        tDialog.show();

        loginPresenter.login(userName, password, tDialog);
    }

    /**
     * 登录IM
     *
     * @param uid     用户ID
     * @param usersig 用户凭证
     */
    private void toLoginIM(String uid, String usersig) {
        // Both IM outcomes end in startActivity(), so an IM failure does not keep the user on this
        // screen. Only success installs the user state listener.
        MyLog.e(TAG, "登录IM：" + uid);
        TIMManager.getInstance().login(uid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                MyLog.e(TAG, "IM登录失败：" + code + "   " + desc);
                MyToast.ShowToast("登陆失败");
                // Logs out of IM after the failed login, then leaves the screen anyway.
                loginOutIMsdk();
                //登录IM失败后启动下一个activity
                startActivity();
            }

            @Override
            public void onSuccess() {
                MyLog.e(TAG, "IM登录成功");
                IMManger.setUserStateListener();
                //登录成功后启动下一个activity
                startActivity();
            }
        });
    }

    /**
     * The result is only logged. Callers do not wait for it before continuing.
     */
    private void loginOutIMsdk() {
        IMManger.loginOut(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    MyLog.e(TAG, "连接情况：IM退出失败  错误码：" + code + "   原因：" + desc);
                }

                @Override
                public void onSuccess() {
                    MyLog.e(TAG, "IM退出成功！");
                }
            }
        );
    }

    /**
     * 登录成功后，跳转下一个页面
     */
    private void startActivity() {
        // An optional "className" extra names the screen to open after login. It is removed from
        // the intent before use, so a second call does not launch it again, and it is skipped when
        // it names this class. This activity's own intent is reused with only the component
        // changed, so all other extras travel along. The method always ends with result 400 and
        // finish().
        if (this.getIntent().getExtras() != null) {
            if (this.getIntent().getExtras().getString("className") != null) {
                String activityName = this.getIntent().getExtras().getString("className");
                getIntent().removeExtra("className");
                if (activityName != null && !activityName.equals(getClass().getName())) {
                    try {
                        ComponentName componentName = new ComponentName(this, Class.forName(activityName));
                        startActivity(getIntent().setComponent(componentName));
                    } catch (ClassNotFoundException e) {
                        // An unknown class name is only logged. The activity still sets its result
                        // and finishes below.
                        MyLog.e(TAG, "startActivity" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        }
        setResult(400, new Intent());
        finish();
    }

    /**
     * 第三方登录
     */
    private void login(final String name) {
        // Stored in the field because the ShareSDK callbacks, onError, loginQQOrWechatResult and
        // onResume all close it.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在登录...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // The SDK is initialised with the application context before getPlatform. An unknown
        // platform name closes the dialog and stops.
        ShareSDK.initSDK(MainApplication.getAppContext());
        final Platform platform = ShareSDK.getPlatform(name);
        if (platform == null) {
            mDialog.dismiss();
            return;
        }
        if (platform.isAuthValid()) { // 如果用户之前已经授权，先移除授权
            platform.removeAccount(true); // 移除授权状态和本地缓存，重新授权
        }

        platform.SSOSetting(false);
        // 设置事务监听
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
                // Only the user-info action continues the login. The map is logged entry by entry,
                // and the work is posted to the UI thread because it calls the presenter.
                if (action == Platform.ACTION_USER_INFOR) {
                    for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        MyLog.e(TAG, "setPlatformAction：" + key + "  : " + value);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String openid;
                            String unionid;
                            String profile;
                            String token;
                            // WeChat supplies openid, avatar and unionid directly in the map. For
                            // QQ, the openid and access token come from the platform database and
                            // the avatar from figureurl_2. The union id is left empty because a
                            // separate request fetches it.
                            if (name.equals(Wechat.NAME)) {
                                openid = (String) hashMap.get("openid");
                                profile = (String) hashMap.get("headimgurl");
                                unionid = (String) hashMap.get("unionid");
                                token = null;
                            } else {
                                openid = plat.getDb().getUserId();
                                profile = (String) hashMap.get("figureurl_2");
                                token = plat.getDb().getToken();
                                unionid = "";
                            }
                            String platformLabel;
                            String qqWxName = (String) hashMap.get("nickname");
                            // WeChat logs in straight away with the label "微信". QQ passes the
                            // platform name as the label and first fetches the union id;
                            // getQQUnionIdResult then calls loginQQorWechat.
                            if (name.equals(Wechat.NAME)) {
                                platformLabel = "微信";
                                loginQQorWechat(openid, platformLabel, qqWxName, profile, unionid);
                            } else {
                                platformLabel = name;
                                getQQunionid(token, openid, platformLabel, qqWxName, profile);
                            }
                        }
                    });
                }
                MyLog.e(TAG, "setPlatformActionListener，授权成功" + name);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                MyLog.e(TAG, "setPlatformActionListener，授权失败");
                mDialog.dismiss();
                // Only a missing WeChat client produces a toast. Every other authorization error
                // just closes the dialog.
                if (throwable instanceof WechatClientNotExistException) {
                    MyToast.ShowToast("微信未安装");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                MyLog.e(TAG, "setPlatformActionListener，取消授权");
                mDialog.dismiss();
            }
        });
        // Starts authorization and the user-info fetch. Results arrive in the listener set above.
        platform.showUser(null);
    }

    /**
     * QQ登录时，获取UnionId
     */
    private void getQQunionid(String token, String openId, String qqorwechat, String name, String profile) {
        loginPresenter.getQQUnionId(token, openId, qqorwechat, name, profile);
    }

    /**
     * 上传登录信息（微信/QQ）
     */
    private void loginQQorWechat(String openid, String QQOrWechatName, String userName, String profile, String union_id) {
        // The answer arrives in loginQQOrWechatResult, or in onError under the key "loginQQorWX".
        loginPresenter.loginQQOrWechat(openid, QQOrWechatName, userName, profile, union_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.e(TAG, "onActivityResult： login：" + this.getIntent().getClass().getName());
        // Request 100 with result 200 comes from registration or third-party phone binding, and
        // its two extras are checked independently. "isok" runs the presenter's verification with
        // this activity's "uuid" extra, then finishes with result 400. "register" retries password
        // login with the current fields.
        if (requestCode == 100 && resultCode == 200) {
            String str = data.getStringExtra("isok");
            String register = data.getStringExtra("register");
            if (str != null && str.equals("isok")) {
                MyToast.ShowToast("登录成功");
                String uuid = getIntent().getStringExtra("uuid");
                loginPresenter.verification(uuid);
                setResult(400, new Intent());
                finish();
            }
            if (register != null && register.equals("register")) {
                toLogin();
            }
        } else if (requestCode == 302 && resultCode == 205) {
            // Request 302 with result 205 (phone binding or SMS quick login) installs the IM state
            // listener and leaves through the same forward-and-finish path as a direct login.
            IMManger.setUserStateListener();
            startActivity();
        }
    }

    /**
     * Removes spaces from each inserted chunk. Returning null keeps the chunk unchanged, and
     * returning the stripped text replaces it. For example, pasting "138 0000" inserts "1380000".
     * Existing text is not touched.
     */
    public class SpaceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String text = source.subSequence(start, end).toString();
            if (text.contains(" ")) return text.replace(" ", "");
            return null;
        }
    }

}
