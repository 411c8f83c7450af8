/*
 * Drives the login screen in two tab modes: phone number plus SMS code (loginMode 0) and account
 * plus password (loginMode 1). It also offers WeChat or QQ sign-in through ShareSDK. Text watchers
 * and input filters keep the login button and the get-code button in step with what is typed.
 * Requests then go to NewLoginPresenter, which reports back through the NewLoginMvp.view methods
 * implemented here. On success, each of the three login result handlers writes token, userId and
 * usersig to the "userlogin" preferences and logs into the Tencent IM SDK through loginIm.
 */
package nom.amixuse.huiying.activity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.enjoytoday.shadow.ShadowLayout;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.android.material.tabs.TabLayout;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;
import java.util.Iterator;

import nom.amixuse.huiying.dialog.SlideVerifyDialog;
import nom.amixuse.huiying.mvp.NewLoginMvp;
import nom.amixuse.huiying.presenter.NewLoginPresenter;
import nom.amixuse.huiying.utils.CountDownTimeUtils;
import nom.amixuse.huiying.utils.CloudPushServiceUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.CheckPhoneActivity;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.person.MyCardActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.UUID;
import nom.amixuse.huiying.model.VerifyBean;
import nom.amixuse.huiying.manage.IMManger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Acts as the presenter's view. The presenter is created with this activity, and results come back
 * through the result methods below. Transport failures arrive in onError and completions in
 * onComplete, both keyed by a flag string. Server replies that carry an error code are sorted out
 * inside each result method.
 */
public class LoginActivity extends BaseActivity implements NewLoginMvp.view {
    public static String TAG = "NewLoginActivity";
    @BindView(R.id.iv_wechat_login)
    public ImageView ivWechatLogin;
    @BindView(R.id.iv_qq_login)
    public ImageView ivQQLogin;
    @BindView(R.id.ll_phone_login)
    public LinearLayout llPhoneLogin;
    @BindView(R.id.cb_bottom)
    public CheckBox cbBottom;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.ll_back)
    public LinearLayout llBack;
    @BindView(R.id.tab)
    public TabLayout tab;
    @BindView(R.id.v_tab_left)
    public View vTabLeft;
    @BindView(R.id.v_tab_right)
    public View vTabRight;
    @BindView(R.id.et_login1)
    public EditText etLogin1;
    @BindView(R.id.v_line1)
    public View vLine1;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.et_login2)
    public EditText etLogin2;
    @BindView(R.id.iv_password_visibility)
    public ImageView ivPasswordVisibility;
    @BindView(R.id.v_line2)
    public View vLine2;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.cb)
    public CheckBox cb;
    @BindView(R.id.tv_protocol)
    public TextView tvProtocol;
    @BindView(R.id.bt_login)
    public Button btLogin;
    @BindView(R.id.ll_forget_register)
    public LinearLayout llForgetRegister;
    @BindView(R.id.sl_login)
    public ShadowLayout slLogin;
    @BindView(R.id.lin)
    public LinearLayout lin;
    @BindView(R.id.iv1)
    public ImageView iv1;
    @BindView(R.id.iv2)
    public ImageView iv2;
    @BindView(R.id.tv_register)
    public TextView tvRegister;
    @BindView(R.id.tv_forget_password)
    public TextView tvForgetPassword;
    @BindView(R.id.rl_background)
    public RelativeLayout rlBackground;
    @BindView(R.id.tv_register2)
    public TextView tvRegister2;
    /**
     * Built in initViews after setupSlideVerify. The slide dialog's listener reads this field only
     * when the user finishes a slide, by which time it is set.
     */
    public NewLoginPresenter presenter;
    public String installData;
    public String resultMessage;
    public SlideVerifyDialog slideVerifyDialog;
    /**
     * A tab's index doubles as the loginMode value: position 0 is phone login and position 1 is
     * account login, as the tab listener maps them.
     */
    public final String[] tabTitles = {"手机登录", "账号登录"};
    /**
     * Static so the static nested PhoneInputFilter and PasswordInputFilter can read it. 0 means
     * phone and code, 1 means account and password. showPhoneMode and showAccountMode set it
     * before refilling the fields, so the filters and watchers already see the new mode.
     */
    public static int loginMode;
    /**
     * Per-mode copies of the two fields' text. The afterTextChanged watchers write into the pair
     * for the current mode, and the mode switchers write them back into the fields, so each tab
     * keeps what was typed. savedCode is never read from preferences, so it starts empty on every
     * launch.
     */
    public String savedPhone = "";
    public String savedCode = "";
    public String savedUsername = "";
    public String savedPassword = "";
    /**
     * True only while a tab switch refills the fields. It stops the watchers from writing the
     * restored text, possibly altered by the filters, back into the saved values.
     */
    public boolean switchingTab = false;
    /**
     * Mirrors the cb checkbox through its change listener. The login result handlers read it to
     * decide whether the phone number or username is stored for the next launch.
     */
    public boolean rememberAccount = true;
    /**
     * Tracks whether etLogin2 shows its text in clear. The visibility toggle flips it after
     * changing the input type, and showAccountMode resets it to false together with the masked
     * input type.
     */
    public boolean passwordVisible = false;
    /**
     * Only loginResult sets this. So handleLoginResultAndFinish closes the screen itself only on
     * the account-password path; the phone and third-party handlers call finish() on their own.
     */
    public boolean finishAfterLogin = false;

    /**
     * Runs the resend countdown once a code has been sent. It is started in getPhoneCodeResult and
     * cancelled in onDestroy.
     */
    public CountDownTimeUtils codeCountDownTimer = new CountDownTimeUtils();
    /**
     * setTime runs on each tick with the remaining seconds and keeps tvGetCode disabled and
     * deselected; stopTime runs once at the end and restores it. The selected state is what
     * onViewClicked tests before asking for a code, so during the countdown a tap only shows the
     * format toast.
     */
    public CountDownTimeUtils.CountDowntime countDownCallback = new CountDownTimeUtils.CountDowntime() {
        @Override
        @SuppressLint("DefaultLocale")
        public void setTime(int time) {
            tvGetCode.setTextColor(Color.parseColor("#CACACA"));
            tvGetCode.setText(String.format("%ds 后可重发", time));
            tvGetCode.setSelected(false);
            tvGetCode.setEnabled(false);
        }

        @Override
        public void stopTime() {
            // Re-selects the button only if the field still holds 11 digits once spaces are
            // removed. For example, "138 1234 5678" counts 11 and is selected again, while "138
            // 1234" counts 7 and stays deselected.
            tvGetCode.setSelected(etLogin1.getText().toString().replaceAll(" ", "").trim().length() == 11);
            tvGetCode.setTextColor(Color.parseColor("#fc8952"));
            tvGetCode.setText("获取验证码");
            tvGetCode.setTextSize(13);
            tvGetCode.setEnabled(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initViews, which uses the bound views straight away.
        ButterKnife.bind(this);
        initViews();
    }

    // 初始化数据
    public final void initViews() {
        // On API 21 and up, the layout extends under a transparent status bar. On API 23 and up,
        // the second setSystemUiVisibility call replaces the first flag set: it keeps the
        // fullscreen layout and adds dark status bar icons, but LAYOUT_STABLE is no longer
        // included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            //设置状态栏为透明色
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 状态栏上的文字颜色为黑色
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        // Content is drawn under the status bar, so the title bar is pushed down by the height
        // IMManger.getStatusBarHeight reports.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
        params.setMargins(0, IMManger.getStatusBarHeight(this), 0, 0);
        rlTitle.setLayoutParams(params);

        // 初始化Tab页
        for (String tabTitle : tabTitles) {
            // Each tab gets an inflated custom view holding a bold title and its own indicator
            // view. The indicators are shown and hidden by hand here and in onTabSelected.
            TabLayout.Tab newTab = tab.newTab();
            View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.item_new_login_tab, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_tab);
            textView.setText(tabTitle);
            textView.getPaint().setFakeBoldText(true);
            newTab.setCustomView(view);
            tab.addTab(newTab);
        }

        for (int i = 0; i < tab.getTabCount(); i++) {
            View view = tab.getTabAt(i).getCustomView();
            if (view == null) {
                return;
            }
            View indicator = view.findViewById(R.id.v_indicator);
            // Only the first tab's indicator starts visible, matching the initial phone mode.
            if (i == 0) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.INVISIBLE);
            }
        }
        ivPasswordVisibility.setVisibility(View.GONE);
        // The screen opens in phone mode. The remembered phone number, username and password come
        // from the "userlogin" preferences that the login result handlers write.
        loginMode = 0;
        SharedPreferences shp_login = getSharedPreferences("userlogin", MODE_PRIVATE);
        savedPhone = shp_login.getString("phone", "");
        savedUsername = shp_login.getString("username", "");
        savedPassword = shp_login.getString("userpsd", "");

        // Stored numbers have no spaces, so an 11-digit number is regrouped for display.
        // "13812345678" becomes "138 12345678" after the first insert and "138 1234 5678" after
        // the second, the same 3-4-4 grouping the watcher builds while typing. The get-code button
        // is selected because the number is complete.
        if (savedPhone.length() == 11) {
            StringBuilder us = new StringBuilder(savedPhone);
            us.insert(3, " ");
            us.insert(8, " ");
            savedPhone = us.toString();
            tvGetCode.setSelected(true);
        }
        // The listeners are attached later in setupListeners, so this setText does not run the
        // watchers; that is why the clear icon's visibility is set by hand here. The filters are
        // also installed after this point, so the restored text is not filtered.
        etLogin1.setText(savedPhone);
        if (!TextUtils.isEmpty(etLogin1.getText())) {
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.GONE);
        }
        etLogin2.setText("");
        // 限制第一个输入框的输入类型
        etLogin1.setFilters(new InputFilter[]{new PhoneInputFilter()});
        // 限制第二个输入框的输入类型
        etLogin2.setFilters(new InputFilter[]{new PasswordInputFilter()});
        // 初始化滑动验证码
        setupSlideVerify();
        // 创建Presenter
        presenter = new NewLoginPresenter(this);
        // 设置监听
        setupListeners();
        // 设置协议文字
        setupProtocolText();
        // Re-ticks the agreement box if the user agreed in an earlier attempt. login() stores
        // isAgree as 1 once the check passes.
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        int isAgree = sp.getInt("isAgree", 0);
        if (isAgree == 1) {
            cbBottom.setChecked(true);
        }

    }

    // 设置监听
    public final void setupListeners() {
        // 设置左右切换Tab页监听
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab selectedTab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab selectedTab) {
                // Tab页下方指示器
                for (int i = 0; i < tab.getTabCount(); i++) {
                    View view = tab.getTabAt(i).getCustomView();
                    if (view == null) {
                        return;
                    }
                    View indicator = view.findViewById(R.id.v_indicator);
                    if (i == selectedTab.getPosition()) {
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        indicator.setVisibility(View.INVISIBLE);
                    }
                }

                // switchingTab brackets the mode switch so the watchers fired by the refill leave
                // the saved values alone. It is cleared right after, because the switchers run
                // synchronously.
                switchingTab = true;
                if (selectedTab.getPosition() == 0) {// 切换至手机登录
                    MyLog.e(TAG, "切换至手机登录");
                    showPhoneMode();
                } else { // 切换至账号登录
                    MyLog.e(TAG, "切换至账号登录");
                    showAccountMode();
                }
                switchingTab = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab selectedTab) {
            }
        });
        // 第一个输入框监听
        etLogin1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                MyLog.e(TAG, "第一个编辑框beforeTextChanged");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyLog.e(TAG, "第一个编辑框onTextChanged");
                // Typing in the first field highlights its underline and dims the second; the
                // second field's watcher does the reverse.
                vLine1.setBackgroundColor(Color.parseColor("#FC8952"));
                vLine2.setBackgroundColor(Color.parseColor("#EDEDED"));

                // 给手机号加空格
                if (loginMode == 0) {
                    // Only a one-character insertion triggers grouping, so deletions, pastes and
                    // the watcher's own setText (whose count is the full length) add no spaces.
                    // With "13" typed, entering "8" gives length 3 and the text becomes "138 ".
                    // Typing on to "138 1234" gives length 8 and "138 1234 ". The longer
                    // replacement passes PhoneInputFilter, which rejects only a source that is
                    // exactly one space, and the cursor is moved back to the end.
                    if (count == 1) {
                        int textLength = s.toString().length();
                        if (textLength == 3 || textLength == 8) {
                            etLogin1.setText(s + " ");
                            etLogin1.setSelection(etLogin1.getText().toString().length());
                        }
                    }

                    // The get-code button's selected state is the phone-valid flag: exactly 11
                    // characters once spaces are stripped.
                    if (etLogin1.getText().toString().replaceAll(" ", "").trim().length() == 11) {
                        tvGetCode.setSelected(true);
                    } else {
                        tvGetCode.setSelected(false);
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                MyLog.e(TAG, "第一个编辑框afterTextChanged");
                // During a tab switch the saved values stay as they are. Otherwise the field's
                // text, spaces included in phone mode, is kept for the current mode.
                if (!switchingTab) {
                    if (loginMode == 0) {
                        savedPhone = s.toString();
                    } else {
                        savedUsername = s.toString();
                    }
                }

                // Login button rule: phone mode needs 11 digits and a 6-character code, and
                // account mode needs both fields non-empty. For example, "138 1234 5678" with code
                // "12345" stays disabled until a sixth digit arrives. The clear icon follows
                // whether this field has non-blank text.
                if (!TextUtils.isEmpty(s.toString().trim())) { // 输入框不为空
                    ivClear.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(etLogin2.getText())) {
                        if (loginMode == 0) {
                            if (s.toString().replaceAll(" ", "").trim().length() == 11 && etLogin2.getText().toString().trim().length() == 6) {
                                updateLoginButton(true);
                            } else {
                                updateLoginButton(false);
                            }
                        } else {
                            updateLoginButton(true);
                        }
                    } else {
                        updateLoginButton(false);
                    }
                } else { // 输入框为空
                    ivClear.setVisibility(View.INVISIBLE);
                    updateLoginButton(false);
                }
            }
        });
        // 第二个输入框监听
        etLogin2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                MyLog.e(TAG, "第二个编辑框beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyLog.e(TAG, "第二个编辑框onTextChanged");
                vLine1.setBackgroundColor(Color.parseColor("#EDEDED"));
                vLine2.setBackgroundColor(Color.parseColor("#FC8952"));
            }

            @Override
            public void afterTextChanged(Editable s) {
                MyLog.e(TAG, "第二个编辑框afterTextChanged");
                if (!switchingTab) {
                    if (loginMode == 0) {
                        savedCode = s.toString();
                    } else {
                        savedPassword = s.toString();
                    }
                }

                // Applies the same button rule from the second field's side, so an edit in either
                // field can enable or disable login.
                if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(etLogin1.getText())) { // 输入框不为空
                    if (loginMode == 0) {
                        if (etLogin1.getText().toString().replaceAll(" ", "").trim().length() == 11 && etLogin2.getText().toString().trim().length() == 6) {
                            updateLoginButton(true);
                        } else {
                            updateLoginButton(false);
                        }
                    } else {
                        updateLoginButton(true);
                    }
                } else { // 输入框为空
                    updateLoginButton(false);
                }
            }
        });
        // 第一个输入框键盘点击后监听
        etLogin1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {//参数1：View v就是我们的EditView控件
                MyLog.e(TAG, "第一个编辑框按键监听：" + actionId);
                // IME_NULL covers the Enter key, while DONE and NEXT cover soft-keyboard actions.
                // Each moves focus to the second field, first making it focusable again in case a
                // mode switch or login() turned that off, and then opens the keyboard. Returning
                // true consumes the action.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    etLogin2.setFocusable(true);
                    etLogin2.setFocusableInTouchMode(true);
                    etLogin2.requestFocus();
                    etLogin2.requestFocusFromTouch();
                    vLine1.setBackgroundColor(Color.parseColor("#EDEDED"));
                    vLine2.setBackgroundColor(Color.parseColor("#FC8952"));
                    // 弹出软键盘
                    InputMethodManager inputManager =
                            (InputMethodManager) etLogin2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etLogin2, 0);
                    return true;
                }
                return false;
            }
        });
        // 第二个输入框键盘点击后监听
        etLogin2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {//参数1：View v就是我们的EditView控件
                MyLog.e(TAG, "第二个编辑框按键监听：" + actionId);
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Checks the same rules as the login button before calling login(), and
                    // otherwise names the faulty input. login() still requires the agreement
                    // checkbox.
                    if (loginMode == 0) {
                        if (etLogin1.getText().toString().replaceAll(" ", "").trim()
                                .length() == 11 && etLogin2.getText().toString().trim().length() == 6) {
                            login();
                        } else {
                            showToastMessage("手机号码或验证码输入不正确");
                        }
                    } else {
                        if (!TextUtils.isEmpty(etLogin1.getText()) && !TextUtils.isEmpty(etLogin2.getText())) {
                            login();
                        } else {
                            showToastMessage("账号或密码为空");
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        // 是否记住账号
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rememberAccount = isChecked;
            }
        });
        // 第一个输入框点击监听
        etLogin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vLine1.setBackgroundColor(Color.parseColor("#FC8952"));
                vLine2.setBackgroundColor(Color.parseColor("#EDEDED"));

                // Tapping one field makes the other non-focusable and this one focusable again.
                // Because fields left non-focusable by the mode switchers or login() still receive
                // clicks, a tap is what brings focus and the keyboard back.
                etLogin2.setFocusable(false);
                etLogin2.setFocusableInTouchMode(false);

                etLogin1.setFocusable(true);
                etLogin1.setFocusableInTouchMode(true);
                etLogin1.requestFocus();
                etLogin1.requestFocusFromTouch();
                // 弹出软键盘
                InputMethodManager inputManager =
                        (InputMethodManager) etLogin1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etLogin1, 0);
            }
        });
        // 第二个输入框点击监听
        etLogin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vLine1.setBackgroundColor(Color.parseColor("#EDEDED"));
                vLine2.setBackgroundColor(Color.parseColor("#FC8952"));

                etLogin1.setFocusable(false);
                etLogin1.setFocusableInTouchMode(false);

                etLogin2.setFocusable(true);
                etLogin2.setFocusableInTouchMode(true);
                etLogin2.requestFocus();
                etLogin2.requestFocusFromTouch();
                // 弹出软键盘
                InputMethodManager inputManager =
                        (InputMethodManager) etLogin2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etLogin2, 0);
            }
        });
    }


    // 设置协议文字
    public final void setupProtocolText() {
        // Builds the prefix followed by two clickable titles. Each span covers its whole string,
        // draws in the accent colour without underline, and opens WebActivity with the matching
        // policy page when tapped.
        tvProtocol.setText("登录即代表您已同意");
        // 用户协议
        SpannableString ss1 = new SpannableString("《示例软件用户协议》");
        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.openUrl(LoginActivity.this, "http://www.app.example/index/agreement", "示例软件用户协议", false, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }
        }, 0, "《示例软件用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 隐私协议
        SpannableString ss2 = new SpannableString("《示例软件隐私保护政策》");
        ss2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.openUrl(LoginActivity.this, "http://www.app.example/index/privacy", "示例软件隐私保护政策", false, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }
        }, 0, "《示例软件隐私保护政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 将SpannableString设置到TextView中
        tvProtocol.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明，否则会一直出现高亮
        // Appending keeps the spans on the text, so both titles stay tappable after the plain
        // prefix.
        tvProtocol.append(ss1);
        tvProtocol.append(ss2);
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());// 开始响应点击事件
    }

    // 点击监听
    @OnClick({R.id.ll_back, R.id.iv_wechat_login, R.id.iv_qq_login, R.id.tv_forget_password, R.id.iv_clear,
            R.id.iv_password_visibility, R.id.tv_get_code, R.id.bt_login, R.id.tv_register, R.id.tv_register2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back: // 返回键
                finish();
                break;
            case R.id.tv_register: // 注册
            case R.id.tv_register2:
                // Registration uses request code 100, which onActivityResult shares with the
                // third-party phone-binding screen. A result code of 200 with an "isok" or
                // "register" extra decides what follows.
                startActivityForResult(new Intent(this, RegisterActivity.class), 100);  //启动intent 并给intent设置请求码100
                break;
            case R.id.iv_clear: // 清空按钮
                etLogin1.setText("");
                // In account mode, clearing the account also clears the password; in phone mode
                // the typed code is kept.
                if (loginMode == 1) {
                    etLogin2.setText("");
                }
                break;
            case R.id.iv_password_visibility: // 密码显示隐藏

                // Swaps between visible and masked text. 1 | 128 is TYPE_CLASS_TEXT with
                // TYPE_TEXT_VARIATION_PASSWORD, the same type showAccountMode sets. The field is
                // then made focusable, focused and given a cursor at the end of its text before
                // the flag flips.
                if (!passwordVisible) { //显示密码
                    ivPasswordVisibility.setImageResource(R.drawable.password_show);
                    etLogin2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ivPasswordVisibility.setImageResource(R.drawable.password_hide);
                    etLogin2.setInputType(1 | 128);
                }
                etLogin2.setFocusable(true);
                etLogin2.setFocusableInTouchMode(true);
                etLogin2.requestFocus();
                etLogin2.setSelection(etLogin2.getEditableText().toString().length());
                passwordVisible = !passwordVisible;
                break;
            case R.id.tv_get_code: // 获取验证码
                // Only fetches the slide-verify image when the number is complete, as shown by
                // tvGetCode being selected; the flow continues in getVerifyImgResult and then in
                // the slide listener.
                if (tvGetCode.isSelected()) {
                    showLoadingDialog("加载中...");
                    presenter.getVerifyImg();
                } else {
                    showToastMessage("手机号码格式不正确");
                }
                break;
            case R.id.bt_login: // 登录
                login();
                break;
            case R.id.tv_forget_password: // 忘记密码
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.iv_wechat_login: // 微信登录
                loginThirdParty(Wechat.NAME);
                break;
            case R.id.iv_qq_login: // QQ登录
                loginThirdParty(QQ.NAME);
                break;
        }
    }

    /**
     * Drops focus from both fields and hides the keyboard first, so the keyboard closes even when
     * the agreement check fails. Once the box is ticked, the agreement is saved and the mode picks
     * the request: phone mode goes through fetchInstallAndLogin, account mode goes straight to the
     * presenter.
     */
    public final void login() {
        etLogin1.setFocusable(false);
        etLogin1.setFocusableInTouchMode(false);

        etLogin2.setFocusable(false);
        etLogin2.setFocusableInTouchMode(false);
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etLogin1.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etLogin2.getWindowToken(), 0);

        if (!cbBottom.isChecked()) {
            showToastMessage("请勾选下方同意协议再进行后续操作");
        } else {
            SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt("isAgree", 1);
            edit.apply();
            if (loginMode == 0) {
                fetchInstallAndLogin();
            } else {
                loginWithAccount();
            }

        }
    }

    // 设置滑动验证
    public final void setupSlideVerify() {
        // The dialog is built once and reused for every code request. A completed slide hides the
        // loading dialog and sends the code request with the digits-only phone number, the slide
        // value and the constant "1"; cancelling only logs.
        SlideVerifyDialog.Builder builder = new SlideVerifyDialog.Builder(LoginActivity.this);
        builder.title("请完成验证");
        builder.onSlideResultListener(slideValue -> {
            dismissLoading();
            presenter.getPhoneCode(etLogin1.getText().toString().replaceAll(" ", "").trim(), slideValue, "1");
        });
        builder.onCancelClickListener(() -> MyLog.e(TAG, "取消了滑动验证"));
        slideVerifyDialog = builder.build();
    }

    // 动态改变登录按钮的状态
    public final void updateLoginButton(boolean isLoginEnabled) {
        // A disabled button stays on screen at 60% opacity.
        if (isLoginEnabled) {
            MyLog.e(TAG, "可以点击登录按钮");
            btLogin.setAlpha(1f);
            btLogin.setEnabled(true);
        } else {
            MyLog.e(TAG, "不可以点击登录按钮");
            btLogin.setAlpha(0.6f);
            btLogin.setEnabled(false);
        }
    }

    // 过滤第一个输入框的内容
    public static class PhoneInputFilter implements InputFilter {
        /**
         * Returning "" drops the inserted text and returning null accepts it. In phone mode, any
         * insertion is dropped once the current text already holds 11 digits without spaces, so
         * "138 1234 5678" refuses a twelfth digit. A lone space is dropped in both modes, which is
         * why the watcher adds grouping spaces through setText with longer text.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 判断type是否为手机号登录
            if (loginMode == 0) {
                // 去掉空格后限制只能输入11位的手机号
                if (dest.toString().replaceAll(" ", "").trim().length() >= 11) {
                    return "";
                }

            }

            // 限制不能输入空格
            if (" ".contentEquals(source)) {
                return "";
            }
            // 如果不匹配条件，则不进行拦截，正常显示
            return null;
        }
    }

    // 过滤第二个输入框的内容
    public static class PasswordInputFilter implements InputFilter {
        /**
         * In phone mode, insertion stops once the current text reaches 6 characters. A lone typed
         * space is rejected in both modes.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 判断type是否为手机号登录
            if (loginMode == 0) {
                // 限制只能输入6位的验证码
                if (dest.toString().trim().length() >= 6) {
                    return "";
                }
            }
            // 限制不能输入空格
            if (" ".contentEquals(source)) {
                return "";
            }
            // 如果不匹配条件，则不进行拦截，正常显示
            return null;
        }
    }

    // 账号密码登录
    @Override
    public void loginResult(Login login) {
        if (login == null) {
            showToastMessage("登录失败！");
            return;
        }
        // On success, the previous IM session is logged out, push is bound to the user id and the
        // cached IM credentials in IMManger are cleared. The new token, user id and signature are
        // then written with commit, which finishes writing before loginIm starts. With remember
        // on, the username is kept and any stored password removed; with it off, both are blanked.
        if (login.isSuccess()) { // 登录成功
            logoutIm();
            new CloudPushServiceUtils().bingAccount(login.getData().getUser_id());
            MyLog.e(TAG, "token:***");
            IMManger.userSig = "";
            IMManger.userId = "";
            SharedPreferences share = getSharedPreferences("userlogin", MODE_PRIVATE);
            SharedPreferences.Editor edit = share.edit();
            edit.putString("token", login.getData().getToken());
            edit.putString("userId", login.getData().getUser_id());
            edit.putString("usersig", login.getData().getUser_sig());
            if (rememberAccount) {
                edit.putString("username", etLogin1.getText().toString().trim());
                edit.remove("userpsd");
            } else {
                edit.putString("username", "");
                edit.putString("userpsd", "");
            }
            edit.commit();
            MyLog.e(TAG, "账号密码登录成功，跳转IM登录");
            // Account login is the only path that sets this, so the IM callback's
            // handleLoginResultAndFinish closes the screen.
            finishAfterLogin = true;
            loginIm(login.getData().getUser_id(), login.getData().getUser_sig());
        } else if (login.getError().equals("5000001")) { // 需要绑定手机号
            dismissLoading();
            Intent intent = new Intent(this, CheckPhoneActivity.class);
            intent.putExtra("username", etLogin1.getText().toString().trim());
            intent.putExtra("password", etLogin2.getText().toString().trim());
            intent.putExtra("islogin", true);
            startActivityForResult(intent, 302);
            showToastMessage("系统检测您没有绑定手机号，请绑定手机号！");
        } else if (login.getError().equals("5000000")) {
            dismissLoading();
            MyLog.e(TAG, "账号或密码不正确");
            showToastMessage("账号或密码不正确，请重新输入！");
        } else {
            dismissLoading();
            MyLog.e(TAG, "登录失败，错误码为：" + login.getError());
            showToastMessage("登录失败，请重试！");
        }
    }

    /**
     * Sends the trimmed account and password to the presenter. The loading dialog is later
     * dismissed by loginResult's failure branches, by onError, or by the IM callback.
     */
    public final void loginWithAccount() {
        showLoadingDialog("正在登录...");
        presenter.login(etLogin1.getText().toString().trim(), etLogin2.getText().toString().trim());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.e(TAG, "onActivityResult： login：" + getIntent().getClass().getName());
        // For request 100 with result 200, an "isok" extra equal to "isok" reports a finished scan
        // login. The "uuid" extra from this activity's own intent is sent for verification, result
        // 400 is set and the screen finishes. A "register" extra equal to "register" reloads the
        // remembered values from preferences and repaints the current mode with them. Both extras
        // are null-checked because getStringExtra returns null when an extra is absent.
        if (requestCode == 100 && resultCode == 200) {   //当请求码为100并且返回码为200时
            String isok = "";
            if (data != null) {
                isok = data.getStringExtra("isok");
            }
            String register = "";
            if (data != null) {
                register = data.getStringExtra("register");
            }
            if (isok != null) {
                if (isok.equals("isok")) {
                    MyToast.ShowToast("登录成功");
                    String uuid = getIntent().getStringExtra("uuid");
                    presenter.verification(uuid);
                    setResult(400, new Intent());
                    finish();
                }
            }
            if (register != null) {
                if (register.equals("register")) {
                    SharedPreferences shp_login = getSharedPreferences("userlogin", MODE_PRIVATE);
                    savedPhone = shp_login.getString("phone", "");
                    savedUsername = shp_login.getString("username", "");
                    savedPassword = shp_login.getString("userpsd", "");
                    if (loginMode == 0) {
                        showPhoneMode();
                    } else {
                        showAccountMode();
                    }
                }
            }
        } else if (requestCode == 302 && resultCode == 205) {
            // Phone binding started from account login returned 205. The IM state listener is
            // attached and the shared exit step runs.
            IMManger.setUserStateListener();
            handleLoginResultAndFinish();
        }
    }

    // 错误
    @Override
    public void onError(String flag, Throwable e) {
        // Flag names come from the presenter. For "login", "getPhoneCode", "loginQQorWX" and
        // "phone", a Retrofit HttpException (a non-2xx reply) gets the server message and any
        // other throwable gets the network message. "verify" and "QQUnion" only close the loading
        // dialog.
        switch (flag) {
            case "login": // 登录
                MyLog.e(TAG, "login：" + e.getMessage());
                if (e instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请稍后重试");
                }
                MyLog.e(TAG, e.getMessage());
                dismissLoading();
                break;
            case "verification":
                MyLog.e(TAG, "verification：" + e.getMessage());
                break;
            case "verify": // 获取验证图片
                MyLog.e(TAG, "getVerifyImg：" + e.getMessage());
                dismissLoading();
                break;
            case "QQUnion": // 获取QQ UnionId
                MyLog.e(TAG, "getQQUnionId：" + e.getMessage());
                dismissLoading();
                break;
            case "getPhoneCode": // 发送验证码
                dismissLoading();
                if (e instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请检查网络");
                }
                break;
            case "loginQQorWX": // 第三方登录
                MyLog.e(TAG, "loginForQQOrWechat：" + e.getMessage());
                dismissLoading();
                if (e instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请稍后重试");
                }
                break;
            case "phone":// 获取手机验证码
                dismissLoading();
                MyLog.e(TAG, "getPhoneCode：" + e.getMessage());
                if (e instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请检查网络");
                }
                break;
        }
    }

    // 完成
    @Override
    public void onComplete(String flag) {
        // Only the image and code requests close the loading dialog on completion; other flags are
        // ignored here.
        switch (flag) {
            case "verify": // 获取验证图片
                dismissLoading();
                break;
            case "phone": // 获取手机验证码
                dismissLoading();
                break;
        }
    }

    // 获取图片成功
    @Override
    public void getVerifyImgResult(VerifyBean verificationBean) {
        // Closes the loading dialog, then shows the slide dialog with the background image, the
        // piece image and its vertical position from the response. A failed response shows the
        // server message instead.
        dismissLoading();
        if (verificationBean.isSuccess()) {
            slideVerifyDialog.showVerifyDialog(verificationBean.getData().getBgFile(), verificationBean.getData().getImgFile(), verificationBean.getData().getTncode_y());
        } else {
            showToastMessage(verificationBean.getMessage());
        }
    }

    // 请求验证码
    @Override
    public void getPhoneCodeResult(PhoneCode phoneCode) {
        // Error codes are checked before isSuccess. 6000002 fetches a fresh image and 6000003
        // resets the slider for another try. Success closes the dialog and starts the resend
        // countdown, and any other failure resets the slider and shows the server message. Loading
        // was already dismissed by the slide listener.
        if (phoneCode.getError().equals("6000002")) {
            showToastMessage("验证失败超过三次，正在重新加载图片");
            presenter.getVerifyImg();
        } else if (phoneCode.getError().equals("6000003")) {
            showToastMessage("验证失败，请重试！");
            slideVerifyDialog.resetVerify();
        } else if (phoneCode.isSuccess()) {
            showToastMessage("验证码已发送，请注意查收");
            codeCountDownTimer.setTimeCallback(countDownCallback);
            codeCountDownTimer.startRunnable();
            slideVerifyDialog.closeConfirmDialog();
        } else {
            slideVerifyDialog.resetVerify();
            showToastMessage(phoneCode.getMessage());
        }
    }

    // 手机登录
    @Override
    public void phoneQuickLoginResult(Login login) {
        // On success, the phone number is stored digits-only when remembered, and initViews
        // regroups it on the next launch. loginIm is started, but this method finishes the screen
        // without waiting for its callback: at once after a toast, or when the user answers the
        // registration dialog. OpenInstall.reportRegister is sent on each successful phone login.
        if (login.isSuccess()) {
            IMManger.userId = "";
            IMManger.userSig = "";
            new CloudPushServiceUtils().bingAccount(login.getData().getUser_id());
            SharedPreferences share = getSharedPreferences("userlogin", MODE_PRIVATE);
            SharedPreferences.Editor edit = share.edit();
            edit.putString("token", login.getData().getToken());
            edit.putString("userId", login.getData().getUser_id());
            edit.putString("usersig", login.getData().getUser_sig());
            if (rememberAccount) {
                edit.putString("phone", etLogin1.getText().toString().replaceAll(" ", "").trim());
            } else {
                edit.putString("phone", "");
            }
            edit.commit();
            resultMessage = login.getMessage();
            MyLog.e(TAG, "手机登录成功，跳转IM登录");
            loginIm(login.getData().getUser_id(), login.getData().getUser_sig());
            OpenInstall.reportRegister();
            // A message containing "注册成功" offers a jump to MyCardActivity; both dialog buttons end
            // this screen.
            if (resultMessage.contains("注册成功")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                builder.setMessage(resultMessage);
                builder.setPositiveButton("立即查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(LoginActivity.this, MyCardActivity.class));
                        finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.show();
            } else {
                showToastMessage("登录成功");
                finish();
            }
        } else if (login.getError().equals("5000000")) {
            // On this path, error 5000000 is reported as a wrong code. Other errors show the
            // server message as is.
            dismissLoading();
            MyLog.e(TAG, "手机登录，验证码错误");
            showToastMessage("验证码错误");
        } else {
            dismissLoading();
            MyLog.e(TAG, "手机登录失败，错误码为：" + login.getError());
            showToastMessage(login.getMessage());
        }
    }

    // 扫码登录
    @Override
    public void verificationResult(UUID uuid) {
        // The screen finishes whether or not verification succeeded; a failure message asks the
        // user to scan again.
        if (uuid.isSuccess()) {
            showToastMessage("登录成功");
        } else {
            showToastMessage(uuid.getMessage() + "，请重新扫码");
        }
        finish();
    }


    // 从返回内容中解析QQ UnionId后登录
    @Override
    public void getQQUnionIdResult(String json, String openid, String name, String
            nickname, String imgurl) {
        // The response is cut to the span from the first "{" to the last "}", dropping any text
        // around the JSON object, and then each key is scanned for "unionid". If the key is
        // missing or parsing throws JSONException, unionId stays null and the third-party login is
        // still sent with it. The openid and profile fields pass through unchanged.
        String unionId = null;
        try {
            json = json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1);
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            String value = null;
            while (iterator.hasNext()) {
                key = iterator.next();
                value = jsonObject.getString(key);
                if (!TextUtils.isEmpty(key) && key.equals("unionid")) {
                    unionId = value;
                }
            }
        } catch (JSONException e) {
            MyLog.e(TAG, "getQQUnionId:e:" + e.getMessage());
            e.printStackTrace();
        }

        presenter.loginForQQOrWechat(openid, name, unionId, nickname, imgurl);
    }

    // 第三方登录
    @Override
    public void loginForQQOrWechatResult(Login login, String openid, String platformName, String
            unionId, String userName, String avatar) {
        // Stores the same token, user id and signature as the other success paths, but no username
        // or phone. Like phone login, it finishes the screen independently of the IM callback.
        if (login.isSuccess()) {
            logoutIm();
            new CloudPushServiceUtils().bingAccount(login.getData().getUser_id());
            SharedPreferences share = getSharedPreferences("userlogin", MODE_PRIVATE);
            SharedPreferences.Editor edit = share.edit();
            edit.putString("userId", login.getData().getUser_id());
            edit.putString("usersig", login.getData().getUser_sig());
            edit.putString("token", login.getData().getToken());
            edit.commit();
            loginIm(login.getData().getUser_id(), login.getData().getUser_sig());
            if (login.getMessage().contains("注册成功")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(login.getMessage());
                builder.setPositiveButton("立即查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(LoginActivity.this, MyCardActivity.class));
                        finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.show();
            } else {
                showToastMessage("登录成功");
                finish();
            }

        } else if (login.getError().equals("5000001")) {
            dismissLoading();
            // For error 5000001, the platform identity and profile go to CheckPhoneActivity under
            // request code 100, so its result is read by the same branch that handles
            // registration.
            startActivityForResult(new Intent(this, CheckPhoneActivity.class).putExtra("openid", openid).putExtra("qqweixinname", platformName).putExtra("username", userName).putExtra("headimgurl", avatar).putExtra("unionid", unionId), 100);
        } else {
            dismissLoading();
            MyLog.e(TAG, "第三方登录失败，错误码为：" + login.getError());
            showToastMessage("登录失败，请重试！");
        }
    }

    public final void loginIm(String userId, String userSig) {
        MyLog.e(TAG, "IM登录：-----------------------------");
        MyLog.e(TAG, "IM登录：user_id:" + userId);
        MyLog.e(TAG, "IM登录：user_sig:***");

        // Both outcomes close the loading dialog and run handleLoginResultAndFinish. A failure
        // also shows a toast and logs out any IM session; the preferences written earlier are left
        // as they are.
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {//登录IM
            @Override
            public void onError(int i, final String s) {
                dismissLoading();
                showToastMessage("登录失败");
                MyLog.e(TAG, "IM登录失败:i:" + i + ",s:" + s);
                logoutIm();
                handleLoginResultAndFinish();
            }

            @Override
            public void onSuccess() {
                dismissLoading();
                MyLog.e(TAG, "IM登录成功");
                IMManger.setUserStateListener();
                handleLoginResultAndFinish();
            }
        });
    }

    public final void logoutIm() {
        // The outcome is only logged, and callers carry on without waiting for it.
        IMManger.loginOut(new TIMCallBack() {         //取消IM连接
            @Override
            public void onError(int code, String desc) {
                MyLog.e(TAG, "连接情况：IM退出失败，错误码：" + code + "，原因：" + desc);
            }

            @Override
            public void onSuccess() {
                MyLog.e(TAG, "IM退出成功！");

            }
        });
    }

    /**
     * Phone login waits for OpenInstall's install data before sending the request. The work is
     * posted with runOnUiThread because it reads the fields and shows a dialog, and the data is
     * kept in installData.
     */
    public final void fetchInstallAndLogin() {
        //获取OpenInstall初始化时保存的数据
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                Log.e(TAG, "onInstall: " + appData.getData());
                runOnUiThread(() -> {
                    installData = appData.getData();
                    showLoadingDialog("加载中...");
                    presenter.phoneQuickLogin(etLogin1.getText().toString().replaceAll(" ", "").trim(), etLogin2.getText().toString().trim());
                });
            }
        });
    }

    public final void loginThirdParty(String name) {
        showLoadingDialog("正在登录...");
        // Returns after closing the loading dialog when ShareSDK has no platform of that name. An
        // existing authorization is removed so the user authorizes again each time, and
        // showUser(null) asks for the profile, which arrives in onComplete with ACTION_USER_INFOR.
        Platform platform = ShareSDK.getPlatform(name);
        if (platform == null) {
            dismissLoading();
            return;
        }
        if (platform.isAuthValid()) { // 已经授权过
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                MyLog.e(TAG, "QQ/微信SSO授权成功，token:***");
                // Only the user-info action continues. The WeChat profile map already holds
                // openid, avatar and unionid, so it logs in directly. For any other name, here QQ,
                // the open id and token come from the platform database, and the union id needs an
                // extra presenter request that ends in getQQUnionIdResult.
                if (action == Platform.ACTION_USER_INFOR) {
                    if (hashMap.entrySet().iterator().hasNext()) {
                        MyLog.e(TAG, "QQ/微信SSO授权成功，key:" + hashMap.entrySet().iterator().next().getKey());
                        MyLog.e(TAG, "QQ/微信SSO授权成功，value:" + hashMap.entrySet().iterator().next().getValue());
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 用户名
                            String userName = (String) hashMap.get("nickname");
                            if (name.equals("Wechat")) {
                                // 微信
                                String openId = (String) hashMap.get("openid");
                                String avatar = (String) hashMap.get("headimgurl");
                                String unionId = (String) hashMap.get("unionid");
                                presenter.loginForQQOrWechat(openId, "微信", unionId, userName, avatar);
                            } else {
                                // QQ
                                String openId = platform.getDb().getUserId();
                                String avatar = (String) hashMap.get("figureurl_2");
                                String token = platform.getDb().getToken();
                                presenter.getQQUnionId(token, openId, name, userName, avatar);
                            }
                        }
                    });
                    MyLog.e(TAG, "QQ/微信SSO授权成功，name:" + name);
                } else {
                    dismissLoading();
                    MyLog.e(TAG, "QQ/微信SSO授权成功，但action不对，action:" + action);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                MyLog.e(TAG, "QQ/微信SSO授权失败，name:" + name);
                dismissLoading();
                // Only a missing WeChat client produces a toast; other errors just close the
                // loading dialog.
                if (throwable instanceof WechatClientNotExistException) {
                    showToastMessage("微信未安装");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                MyLog.e(TAG, "QQ/微信SSO取消授权");
                dismissLoading();
            }
        });
        platform.showUser(null);
    }

    public final void handleLoginResultAndFinish() {
        // A "className" extra names the screen to open after login. This activity's own intent,
        // with all its other extras, is re-pointed at that class and started. The extra is removed
        // first, so a second call does not relaunch it. A name equal to LoginActivity, or one
        // Class.forName cannot load, is skipped.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("className") != null) {
                String className = getIntent().getExtras().getString("className");
                getIntent().removeExtra("className");
                if (className != null && !className.equals(LoginActivity.class.getName())) {
                    try {
                        ComponentName componentName = new ComponentName(LoginActivity.this, Class.forName(className));
                        startActivity(getIntent().setComponent(componentName));
                    } catch (ClassNotFoundException e) {
                        MyLog.e(TAG, "startActivity" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        }
        // Result 400 is set on every call; finishing depends on finishAfterLogin.
        setResult(400, new Intent());
        if (finishAfterLogin) {
            finish();
        }
    }

    public final void showPhoneMode() {
        // loginMode is set first so the filters and watchers apply phone rules to the refilled
        // text. Hints, icons and input types then switch to numeric entry, and the password toggle
        // is hidden.
        loginMode = 0;
        etLogin1.setHint("请输入手机号");
        etLogin2.setHint("请输入验证码");
        etLogin1.setText(savedPhone);
        etLogin2.setText(savedCode);
        tvGetCode.setVisibility(View.VISIBLE);
        ivPasswordVisibility.setVisibility(View.GONE);
        cb.setText("记住手机号");
        iv1.setImageResource(R.drawable.ic_new_login_phone);
        iv2.setImageResource(R.drawable.ic_new_login_check);
        passwordVisible = true;
        etLogin1.setInputType(InputType.TYPE_CLASS_PHONE);
        etLogin2.setInputType(InputType.TYPE_CLASS_NUMBER);
        vTabLeft.setBackgroundResource(R.drawable.new_login_tab_top_left_white);
        vTabRight.setBackgroundResource(R.drawable.new_login_tab_top_right_gray);

        // Both fields become non-focusable with plain underlines until the user taps one; the
        // click listeners restore focus.
        etLogin1.setFocusable(false);
        etLogin2.setFocusable(false);
        etLogin1.setFocusableInTouchMode(false);
        etLogin2.setFocusableInTouchMode(false);

        vLine1.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLine2.setBackgroundColor(Color.parseColor("#EDEDED"));
    }

    public final void showAccountMode() {
        // Account mode shows the password toggle with its hidden icon and a masked input type,
        // consistent with passwordVisible being false.
        loginMode = 1;
        etLogin1.setHint("请输入学员名/手机号");
        etLogin2.setHint("请输入密码");
        etLogin1.setText(savedUsername);
        etLogin2.setText(savedPassword);
        tvGetCode.setVisibility(View.GONE);
        ivPasswordVisibility.setVisibility(View.VISIBLE);
        cb.setText("记住账号/自动登录");
        iv1.setImageResource(R.drawable.ic_new_login_account);
        iv2.setImageResource(R.drawable.ic_new_login_password);
        passwordVisible = false;
        ivPasswordVisibility.setImageResource(R.drawable.password_hide);
        etLogin1.setInputType(InputType.TYPE_CLASS_TEXT);
        etLogin2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        vTabLeft.setBackgroundResource(R.drawable.new_login_tab_top_left_gray);
        vTabRight.setBackgroundResource(R.drawable.new_login_tab_top_right_white);

        etLogin1.setFocusable(false);
        etLogin2.setFocusable(false);
        etLogin1.setFocusableInTouchMode(false);
        etLogin2.setFocusableInTouchMode(false);

        vLine1.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLine2.setBackgroundColor(Color.parseColor("#EDEDED"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.e(TAG, "生命周期：onDestroy");
        // The loading dialog is dismissed and the countdown cancelled, so neither its callbacks
        // nor the dialog act on views after the activity is gone.
        dismissLoading();
        codeCountDownTimer.cancelRunnable();
    }
}
