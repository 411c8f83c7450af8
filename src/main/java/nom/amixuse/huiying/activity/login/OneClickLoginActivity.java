/*
 * Runs a login screen with two tabs, phone number plus SMS code and account plus password, and
 * also starts QQ or WeChat sign-in through ShareSDK. The activity is the view of NewLoginMvp: it
 * hands input to NewLoginPresenter and gets each outcome back through the result callbacks, or
 * through onError with a string tag naming the request. Every successful server login stores the
 * token, user id and user sig in the "userlogin" SharedPreferences, then logs into the Tencent IM
 * SDK, and both IM outcomes end in handleLoginResultAndFinish. The static loginType selects the
 * mode and is read by the watchers, the two input filters and login(). An SMS code is requested
 * only after a slide check: getVerifyImg, then the dialog, then getPhoneCode, then a resend
 * countdown.
 */
package nom.amixuse.huiying.activity.login;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.google.android.material.tabs.TabLayout;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;
import java.util.Iterator;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.activity.CheckPhoneActivity;
import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.dialog.SlideVerifyDialog;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.UUID;
import nom.amixuse.huiying.model.VerifyBean;
import nom.amixuse.huiying.mvp.NewLoginMvp;
import nom.amixuse.huiying.presenter.NewLoginPresenter;
import nom.amixuse.huiying.utils.CloudPushServiceUtils;
import nom.amixuse.huiying.utils.CountDownTimeUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Implements NewLoginMvp.view so the presenter created in init can report back. The view fields
 * are bound by ButterKnife in onCreate, so none of them may be touched before that bind.
 */
public class OneClickLoginActivity extends BaseActivity implements NewLoginMvp.view {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @BindView(R.id.iv_qq_login)
    ImageView ivQQLogin;
    @BindView(R.id.et_login1)
    EditText etLogin1;
    @BindView(R.id.et_login2)
    EditText etLogin2;
    @BindView(R.id.ll_phone_login)
    LinearLayout llPhoneLogin;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.iv_password_visibility)
    ImageView ivPasswordVisibility;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_register2)
    TextView tvRegister2;
    @BindView(R.id.ll_forget_register)
    LinearLayout llForgetRegister;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.v_line2)
    View vLine2;
    @BindView(R.id.v_tab_left)
    View vTabLeft;
    @BindView(R.id.v_tab_right)
    View vTabRight;

    /**
     * Tab labels in display order: index 0 is phone login and index 1 is account login, matching
     * the positions checked in onTabSelected.
     */
    private final String[] titles = {"手机登录", "账号登录"};
    private static String TAG = "NewLoginActivity";
    //登录类型 0:手机登录    1:账号登录
    private static int loginType;
    //手机登录
    private String savedPhone = "";
    /**
     * Each tab keeps its own pair of texts. afterTextChanged copies field edits into the pair for
     * the current loginType, and changeToPhoneLogin/changeToAccountLogin write the pair back into
     * the fields, so switching tabs keeps what was typed.
     */
    private String savedCode = "";
    //账号登录
    private String savedUsername = "";
    /**
     * Filled from the cached "userpsd" key in init and again after a registration result.
     */
    private String savedPassword = "";

    /**
     * True only while onTabSelected refills the fields, so the text watchers don't copy that
     * restored text into the saved fields as if it were a user edit.
     */
    private boolean isChange = false;
    /**
     * Mirrors the checkbox and stays true until the box is first toggled. The login result
     * handlers read it to decide whether the phone or username stays in preferences.
     */
    private boolean rememberAccount = true;
    /**
     * Password visibility state flipped by iv_password_visibility. changeToAccountLogin resets it
     * to false together with the hidden icon and the masked input type.
     */
    private boolean isShowPassword = false;

    private SlideVerifyDialog slideVerifyDialog;
    private NewLoginPresenter newLoginPresenter;

    /**
     * Drives the resend countdown on tvGetCode through countDowntime. It is started after a code
     * is sent and cancelled in onDestroy.
     */
    private CountDownTimeUtils countDownTimer = new CountDownTimeUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // The bind must come before init, because init and the listeners it registers dereference
        // the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // On Lollipop and later the content is laid out under a transparent status bar. From M on,
        // the second setSystemUiVisibility call replaces the first flag set: LAYOUT_FULLSCREEN is
        // kept, and LAYOUT_STABLE gives way to dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // Since the layout now extends under the status bar, the title is pushed down by the
        // status bar height that IMManger reports.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
        params.setMargins(0, IMManger.getStatusBarHeight(this), 0, 0);
        rlTitle.setLayoutParams(params);

        // Tabs are added before viewListener registers the selection listener, so the automatic
        // selection of the first tab doesn't run changeToPhoneLogin. The starting phone mode is
        // set up by hand below.
        for (String title : titles) {
            TabLayout.Tab tabItem = tab.newTab();
            View view = LayoutInflater.from(this).inflate(R.layout.item_new_login_tab, null);
            TextView tv = view.findViewById(R.id.tv_tab);
            tv.setText(title);
            tv.getPaint().setFakeBoldText(true);
            tabItem.setCustomView(view);
            tab.addTab(tabItem);
        }
        // Shows the indicator under the first tab only, matching the phone tab that is selected at
        // start. A tab without a custom view stops the loop.
        for (int i = 0; i < tab.getTabCount(); i++) {
            View customView = tab.getTabAt(i).getCustomView();
            if (customView == null) {
                return;
            }
            View vIndicator = customView.findViewById(R.id.v_indicator);
            if (i == 0) {
                vIndicator.setVisibility(View.VISIBLE);
            } else {
                vIndicator.setVisibility(View.INVISIBLE);
            }
        }

        // The password eye belongs only to account mode, which is not the starting tab.
        ivPasswordVisibility.setVisibility(View.GONE);

        //缓存数据
        loginType = 0;
        // Restores the cached login data. savedCode is never cached, so the code field always
        // starts empty.
        SharedPreferences useLogin = getSharedPreferences("userlogin", MODE_PRIVATE);
        savedPhone = useLogin.getString("phone", "");
        savedUsername = useLogin.getString("username", "");
        savedPassword = useLogin.getString("userpsd", "");
        // An 11-digit cached phone is shown in the same grouped form the watcher produces:
        // inserting at 3 and then at 8 turns 13812345678 into "138 1234 5678". tvGetCode's
        // selected state serves as the "phone complete" flag that onViewClicked checks.
        if (savedPhone.length() == 11) {
            StringBuilder sb = new StringBuilder(savedPhone);
            sb.insert(3, " ");
            sb.insert(8, " ");
            savedPhone = sb.toString();
            tvGetCode.setSelected(true);
        }
        // The watchers aren't attached yet (viewListener runs later), so this setText triggers no
        // formatting or button update. That is why the clear icon is set by hand here.
        etLogin1.setText(savedPhone);
        if (!TextUtils.isEmpty(etLogin1.getText())) {
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.GONE);
        }
        etLogin2.setText("");

        //过滤手机号中的空格
        InputFilter spaceFilter1 = new SpaceFilter1();
        // Filters are installed after the cached text is set, so they only act on later input.
        etLogin1.setFilters(new InputFilter[]{spaceFilter1});
        //过滤验证码/密码中的空格，手机登录时验证码限制为6位
        InputFilter spaceFilter2 = new SpaceFilter2();
        etLogin2.setFilters(new InputFilter[]{spaceFilter2});

        //滑动验证弹框
        initSlideVerifyDialog();
        //获取presenter
        newLoginPresenter = new NewLoginPresenter(this);

        //设置监听器
        viewListener();
        //设置隐私协议
        setProtocol();
    }

    private void initSlideVerifyDialog() {
        slideVerifyDialog = new SlideVerifyDialog.Builder(this).title("请完成验证").onSlideResultListener(result -> {
            //result 即为认证的参数，需要传给服务器进行二次验证
            dismissLoading();
            // The slide result is forwarded with the phone stripped of its grouping spaces. The
            // presenter answers in getPhoneCodeResult.
            newLoginPresenter.getPhoneCode(etLogin1.getText().toString().replaceAll(" ", "").trim(), result, "1");
        }).onCancelClickListener(() -> {
            //取消了滑动验证框
            MyLog.e(TAG, "取消了滑动验证");
        }).build();
    }

    /**
     * Wires every input behaviour: tab switching, phone grouping, login button enabling, keyboard
     * actions, the remember checkbox and focus handling on the two fields. It is called once from
     * init, after the cached text is in place.
     */
    private void viewListener() {
        //监听滑动
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //设置tab的指示器标签是否可见
                for (int i = 0; i < OneClickLoginActivity.this.tab.getTabCount(); i++) {
                    View customView = OneClickLoginActivity.this.tab.getTabAt(i).getCustomView();
                    if (customView == null) {
                        return;
                    }
                    View vIndicator = customView.findViewById(R.id.v_indicator);
                    if (i == tab.getPosition()) {
                        vIndicator.setVisibility(View.VISIBLE);
                    } else {
                        vIndicator.setVisibility(View.INVISIBLE);
                    }
                }

                // isChange brackets the mode switch, so the setText calls inside it are not stored
                // back into the saved texts.
                isChange = true;
                if (tab.getPosition() == 0) {
                    MyLog.e(TAG, "切换至手机登录");
                    changeToPhoneLogin();
                } else {
                    MyLog.e(TAG, "切换至账号登录");
                    changeToAccountLogin();
                }
                isChange = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //手机号前三个字符和前八个字符后加空格
        etLogin1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                MyLog.e(TAG, "第一个编辑框beforeTextChanged");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyLog.e(TAG, "第一个编辑框onTextChanged");
                // Typing in the first field highlights its underline in orange and greys the
                // second one.
                vLine1.setBackgroundColor(Color.parseColor("#FC8952"));
                vLine2.setBackgroundColor(Color.parseColor("#EDEDED"));
                if (loginType == 0) {
                    // count == 1 means one character was inserted. At lengths 3 and 8 a space is
                    // appended: the third digit gives "138 " and the eighth character gives "138
                    // 1234 ". The nested setText re-enters this watcher with count 4 or 9, so no
                    // second space is added. The cursor is then moved to the end of the new text.
                    if (count == 1) {
                        //如果是输入时
                        //输入长度
                        int length = s.toString().length();
                        //如果长度为3、8时，会触发然后进行+空格操作
                        if (length == 3 || length == 8) {
                            etLogin1.setText(s + " ");
                            etLogin1.setSelection(etLogin1.getText().toString().length());
                        }
                    }
                    // The get-code button is marked ready only when exactly 11 digits remain after
                    // the spaces are removed.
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
                // Only real edits update the saved text of the current mode, because isChange is
                // true while a tab switch restores text.
                if (!isChange) {
                    if (loginType == 0) {
                        savedPhone = s.toString();
                    } else {
                        savedUsername = s.toString();
                    }
                }
                // Whitespace-only text counts as empty: the clear icon hides and login is
                // disabled.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    ivClear.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(etLogin2.getText())) {
                        if (loginType == 0) {
                            // Phone mode needs 11 digits and a 6-character code. Account mode only
                            // needs both fields to be non-empty.
                            if (s.toString().replaceAll(" ", "").trim().length() == 11 && etLogin2.getText().toString().trim().length() == 6) {
                                //可以登录
                                loginEnable(true);
                            } else {
                                //不能登录
                                loginEnable(false);
                            }
                        } else {
                            //可以登录
                            loginEnable(true);
                        }
                    } else {
                        loginEnable(false);
                    }
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                    loginEnable(false);
                }
            }
        });
        etLogin2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                MyLog.e(TAG, "第二个编辑框beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyLog.e(TAG, "第二个编辑框onTextChanged");
                // Typing in the second field moves the orange underline to it.
                vLine1.setBackgroundColor(Color.parseColor("#EDEDED"));
                vLine2.setBackgroundColor(Color.parseColor("#FC8952"));
            }

            @Override
            public void afterTextChanged(Editable s) {
                MyLog.e(TAG, "第二个编辑框afterTextChanged");
                // Same split as in the first watcher: the code goes to savedCode in phone mode and
                // the password to savedPassword in account mode, except during a tab switch.
                if (!isChange) {
                    if (loginType == 0) {
                        savedCode = s.toString();
                    } else {
                        savedPassword = s.toString();
                    }
                }
                if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(etLogin1.getText())) {
                    if (loginType == 0) {
                        // Same rule as in the first watcher, checked from this field too, so a
                        // change in either field updates the button.
                        if (etLogin1.getText().toString().replaceAll(" ", "").trim().length() == 11 && etLogin2.getText().toString().trim().length() == 6) {
                            //可以登录
                            loginEnable(true);
                        } else {
                            loginEnable(false);
                        }
                    } else {
                        //可以登录
                        loginEnable(true);
                    }
                } else {
                    loginEnable(false);
                }
            }
        });
        //第一个编辑框及键盘监听
        etLogin1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MyLog.e(TAG, "第一个编辑框按键监听：" + actionId);
                // IME_NULL is also the action id sent for a hardware Enter key, so Enter, Done and
                // Next all move on to the second field.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT) {
                    //处理事件
                    etLogin2.setFocusable(true);
                    // The second field may have been made unfocusable by a tab switch, a login or
                    // a tap on the first field, so its focusability is restored before focus is
                    // requested.
                    etLogin2.setFocusableInTouchMode(true);
                    etLogin2.requestFocus();
                    etLogin2.requestFocusFromTouch();
                    vLine1.setBackgroundColor(Color.parseColor("#EDEDED"));
                    vLine2.setBackgroundColor(Color.parseColor("#FC8952"));
                    //以下代码防失效
                    InputMethodManager imm = (InputMethodManager) etLogin2.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etLogin2, 0); //显示键盘
                    return true;
                }
                // Returning false leaves any other action to the default handling.
                return false;
            }
        });
        //第二个编辑框及键盘监听
        etLogin2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MyLog.e(TAG, "第二个编辑框按键监听：" + actionId);
                //收起键盘,进行登录处理
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT) {
                    //处理事件
                    if (loginType == 0) {
                        // Same checks as the button-enabling rule. Input that fails them gets a
                        // toast instead of a login request.
                        if (etLogin1.getText().toString().replaceAll(" ", "").trim().length() == 11 && etLogin2.getText().toString().trim().length() == 6) {
                            //可以登录
                            login();
                        } else {
                            showToastMessage("手机号码或验证码输入不正确");
                        }
                    } else {
                        if (!TextUtils.isEmpty(etLogin1.getText()) && !TextUtils.isEmpty(etLogin2.getText())) {
                            //可以登录
                            login();
                        } else {
                            showToastMessage("账号或密码为空");
                        }
                    }
                    // The action is consumed whether or not a login starts.
                    return true;
                }
                return false;
            }
        });
        //记住手机号/密码
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rememberAccount = isChecked;
            }
        });
        //点击第一个编辑框
        etLogin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vLine1.setBackgroundColor(Color.parseColor("#FC8952"));
                vLine2.setBackgroundColor(Color.parseColor("#EDEDED"));
                // Only the tapped field stays focusable, so focus can't jump to the other one.
                // Fields made unfocusable elsewhere get focus back only through these click
                // handlers or the editor action.
                etLogin2.setFocusable(false);
                etLogin2.setFocusableInTouchMode(false);
                etLogin1.setFocusable(true);
                etLogin1.setFocusableInTouchMode(true);
                etLogin1.requestFocus();
                etLogin1.requestFocusFromTouch();
                InputMethodManager imm = (InputMethodManager) etLogin1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etLogin1, 0); //显示键盘
            }
        });
        //点击第二个编辑框
        etLogin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vLine1.setBackgroundColor(Color.parseColor("#EDEDED"));
                vLine2.setBackgroundColor(Color.parseColor("#FC8952"));
                etLogin1.setFocusable(false);
                etLogin1.setFocusableInTouchMode(false);
                etLogin2.setFocusable(true);
                etLogin2.setFocusableInTouchMode(true);
                etLogin2.requestFocus();
                etLogin2.requestFocusFromTouch();
                InputMethodManager imm = (InputMethodManager) etLogin2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etLogin2, 0); //显示键盘
            }
        });
    }

    /**
     * A disabled button is also dimmed to 60% opacity, and it is fully opaque when enabled.
     */
    private void loginEnable(boolean isEnable) {
        if (isEnable) {
            MyLog.e(TAG, "可以点击登录按钮");
            btLogin.setAlpha(1f);
            btLogin.setEnabled(true);
        } else {
            MyLog.e(TAG, "不可以点击登录按钮");
            btLogin.setAlpha(0.6f);
            btLogin.setEnabled(false);
        }
    }

    /**
     * Sets loginType before refilling the fields, so the watchers fired by setText already apply
     * phone rules. Both fields end up unfocusable with grey underlines until the user taps one.
     */
    private void changeToPhoneLogin() {
        loginType = 0;

        etLogin1.setHint("请输入手机号");
        etLogin2.setHint("请输入验证码");
        etLogin1.setText(savedPhone);
        etLogin2.setText(savedCode);

        tvGetCode.setVisibility(View.VISIBLE);
        ivPasswordVisibility.setVisibility(View.GONE);

        cb.setText("记住手机号");
        iv1.setImageResource(R.drawable.ic_new_login_phone);
        iv2.setImageResource(R.drawable.ic_new_login_check);

        isShowPassword = true;
        // Phone mode uses a phone keypad for the number and a numeric keypad for the code.
        etLogin1.setInputType(InputType.TYPE_CLASS_PHONE);
        etLogin2.setInputType(InputType.TYPE_CLASS_NUMBER);

        vTabLeft.setBackgroundResource(R.drawable.new_login_tab_top_left_white);
        vTabRight.setBackgroundResource(R.drawable.new_login_tab_top_right_gray);

        etLogin1.setFocusable(false);
        etLogin2.setFocusable(false);
        etLogin1.setFocusableInTouchMode(false);
        etLogin2.setFocusableInTouchMode(false);
        vLine1.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLine2.setBackgroundColor(Color.parseColor("#EDEDED"));
    }

    /**
     * Account counterpart of changeToPhoneLogin. It restores the username and password, shows the
     * eye icon instead of get-code, and always starts with the password hidden.
     */
    private void changeToAccountLogin() {
        loginType = 1;
        etLogin1.setHint("请输入学员名/手机号");
        etLogin2.setHint("请输入密码");
        etLogin1.setText(savedUsername);
        etLogin2.setText(savedPassword);

        tvGetCode.setVisibility(View.GONE);
        ivPasswordVisibility.setVisibility(View.VISIBLE);

        cb.setText("记住账号/自动登录");
        iv1.setImageResource(R.drawable.ic_new_login_account);
        iv2.setImageResource(R.drawable.ic_new_login_password);

        isShowPassword = false;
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

    /**
     * Reached from the login button and from the editor action on the second field. Both fields
     * are made unfocusable and the keyboard is closed before the request, then loginType picks the
     * phone or the account request.
     */
    private void login() {
        etLogin1.setFocusable(false);
        etLogin1.setFocusableInTouchMode(false);
        etLogin2.setFocusable(false);
        etLogin2.setFocusableInTouchMode(false);
        //登录时收起键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etLogin1.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etLogin2.getWindowToken(), 0);
        //切换账号登录和手机登录
        if (loginType == 0) {
            //手机号+验证码登录
            phoneLogin();
        } else {
            //账号+密码登录
            accountLogin();
        }
    }

    private void phoneLogin() {
        showLoadingDialog("加载中...");
        // Sends the phone without grouping spaces. The loading dialog is closed by
        // phoneQuickLoginResult on failure, or by the IM callback after a successful login.
        newLoginPresenter.phoneQuickLogin(etLogin1.getText().toString().replaceAll(" ", "").trim(), etLogin2.getText().toString().trim());
    }

    private void accountLogin() {
        showLoadingDialog("正在登录...");
        // The reply arrives in loginResult. On success the dialog stays up through the IM login.
        newLoginPresenter.login(etLogin1.getText().toString().trim(), etLogin2.getText().toString().trim());
    }

    /**
     * Starts QQ or WeChat sign-in for the given ShareSDK platform name. Any existing authorization
     * is removed first, then showUser(null) asks for the profile, which arrives in onComplete with
     * ACTION_USER_INFOR. If no platform is found, the dialog is simply closed.
     */
    private void qqOrWechatLogin(String name) {
        showLoadingDialog("正在登录...");
        //QQ/微信登录
        // 激活SDK
        ShareSDK.initSDK(MainApplication.getAppContext());
        //通过platform类得到平台对象
        Platform platform = ShareSDK.getPlatform(name);
        if (platform == null) {
            dismissLoading();
            return;
        }
        // removeAccount(true) drops the stored authorization, so a fresh authorization is
        // requested each time.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);
        //监听授权结果
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                MyLog.e(TAG, "QQ/微信SSO授权成功");
                // Only a user-info result continues the login. Any other action closes the dialog.
                // The presenter calls are posted to the UI thread through runOnUiThread.
                if (action == Platform.ACTION_USER_INFOR) {
                    if (res.entrySet().iterator().hasNext()) {
                        MyLog.e(TAG, "QQ/微信SSO授权成功，key:" + res.entrySet().iterator().next().getKey());
                        MyLog.e(TAG, "QQ/微信SSO授权成功，value:" + res.entrySet().iterator().next().getValue());
                    }
                    //在UI线程刷新View
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //昵称
                            String nickname = (String) res.get("nickname");
                            // The branch compares name with the literal "Wechat", and any other
                            // name takes the QQ path. For WeChat the profile map holds openid and
                            // unionid, so the login request goes out at once with the type "微信".
                            if (name.equals("Wechat")) {
                                //微信
                                //openId
                                String openid = (String) res.get("openid");
                                //图像路径
                                String headimgurl = (String) res.get("headimgurl");
                                //unionid
                                String unionid = (String) res.get("unionid");
                                newLoginPresenter.loginForQQOrWechat(openid, "微信", unionid, nickname, headimgurl);
                            } else {
                                //QQ
                                //openId
                                String openid = platform.getDb().getUserId();
                                //图像路径
                                String headimgurl = (String) res.get("figureurl_2");
                                //获取unionID
                                String token = platform.getDb().getToken();
                                // For QQ, the openid and token come from the platform's stored
                                // auth data, and the union id must be fetched first.
                                // getQQUnionIdResult then calls loginForQQOrWechat with the
                                // platform name as the type.
                                newLoginPresenter.getQQUnionId(token, openid, name, nickname, headimgurl);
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
            public void onError(Platform platform, int action, Throwable throwable) {
                MyLog.e(TAG, "QQ/微信SSO授权失败，name:" + name);
                dismissLoading();
                // Only the missing-WeChat-client error gets a toast. Other failures just close the
                // dialog.
                if (throwable instanceof WechatClientNotExistException) {
                    showToastMessage("微信未安装");
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                //取消授权回调该方法
                MyLog.e(TAG, "QQ/微信SSO取消授权");
                // A cancelled authorization only closes the loading dialog.
                dismissLoading();
            }
        });

        //获取用户资料
        platform.showUser(null);
    }

    /**
     * Second login step after every successful server login. Both IM outcomes close the dialog and
     * end in handleLoginResultAndFinish, so the screen closes even when IM login fails. On failure
     * the IM SDK is logged out first; on success the user state listener is set.
     */
    private void loginIM(String user_id, String user_sig) {
        MyLog.e(TAG, "IM登录：-----------------------------");
        MyLog.e(TAG, "IM登录：user_id:" + user_id);
        TIMManager.getInstance().login(user_id, user_sig, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                //取消进度条
                dismissLoading();
                showToastMessage("登录失败");
                MyLog.e(TAG, "IM登录失败:i:" + i + ",s:" + s);
                //退出IM SDK
                loginOutIMSdk();
                handleLoginResultAndFinish();
            }

            //登录成功的回调
            @Override
            public void onSuccess() {
                //取消进度条
                dismissLoading();
                //跳转页面
                showToastMessage("登录成功");
                MyLog.e(TAG, "IM登录成功");
                //设置用户状态监听
                IMManger.setUserStateListener();
                handleLoginResultAndFinish();
            }
        });
    }

    /**
     * Logs out of the IM SDK through IMManger. Both outcomes are only logged, and callers go on
     * without waiting for it.
     */
    private void loginOutIMSdk() {
        //退出IM_SDK
        IMManger.loginOut(new TIMCallBack() {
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
     * If the launching intent carries a "className" extra naming another activity, that same
     * intent, extras included, is pointed at that class and started. For example,
     * "a.b.DetailActivity" starts DetailActivity with the original extras. The extra is removed
     * first, and a name equal to this class is skipped. An unknown class is only logged. In every
     * case result 400 is set and the activity finishes.
     */
    private void handleLoginResultAndFinish() {
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("className") != null) {
            String className = getIntent().getExtras().getString("className");
            getIntent().removeExtra("className");
            if (className != null && !className.equals(getClass().getName())) {
                try {
                    ComponentName componentName = new ComponentName(this, Class.forName(className));
                    startActivity(getIntent().setComponent(componentName));

                } catch (ClassNotFoundException e) {
                    MyLog.e(TAG, "startActivity" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        setResult(400, new Intent());
        finish();
    }

    /**
     * Builds the agreement line: a plain prefix followed by two clickable titles, each opening its
     * page in WebActivity. The span ends 9 and 11 equal the lengths of the two titles, so each
     * whole title is clickable, in orange and without underline. LinkMovementMethod is needed for
     * ClickableSpan to receive taps.
     */
    private void setProtocol() {
        tvProtocol.setText("登录即代表您已同意");
        SpannableString yongHuXieYi = new SpannableString("《示例网用户协议》");
        yongHuXieYi.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.openUrl(OneClickLoginActivity.this, "http://www.app.example/index/agreement", "示例网用户协议", false, null);
            }
        }, 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString yinSiXieYi = new SpannableString("《示例网隐私保护政策》");
        yinSiXieYi.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.openUrl(OneClickLoginActivity.this, "http://www.app.example/index/privacy", "示例网隐私保护政策", false, null);
            }
        }, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the pressed background behind a tapped title.
        tvProtocol.setHighlightColor(Color.TRANSPARENT);
        tvProtocol.append(yongHuXieYi);
        tvProtocol.append(yinSiXieYi);
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Closes any loading dialog still shown and cancels the resend countdown started in
     * getPhoneCodeResult.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyLog.e(TAG, "生命周期：onDestroy");
        dismissLoading();
        countDownTimer.cancelRunnable();
    }

    /**
     * ButterKnife routes taps on the listed views here, and the view id picks the action.
     */
    @OnClick({R.id.ll_back, R.id.tv_register, R.id.tv_register2, R.id.tv_forget_password,
            R.id.iv_clear, R.id.iv_password_visibility, R.id.tv_get_code, R.id.iv_wechat_login,
            R.id.iv_qq_login, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_register:
            case R.id.tv_register2:
                //注册
                Intent intent = new Intent(this, RegisterActivity.class);
                // Request code 100 is matched in onActivityResult together with result code 200.
                // The CheckPhoneActivity opened after a social login uses the same request code.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_forget_password:
                //忘记密码
                Intent intent1 = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_clear:
                // In account mode clearing also empties the password. In phone mode a typed code
                // is kept.
                etLogin1.setText("");
                if (loginType == 1) {
                    etLogin2.setText("");
                }
                break;
            case R.id.tv_get_code:
                // Selected means 11 digits are present and no countdown is running, since setTime
                // clears the flag. The request chain continues in getVerifyImgResult.
                if (tvGetCode.isSelected()) {
                    //获取验证码
                    showLoadingDialog("加载中...");
                    newLoginPresenter.getVerifyImg();
                } else {
                    showToastMessage("手机号码格式不正确");
                }
                break;
            case R.id.iv_wechat_login:
                //微信登录
                qqOrWechatLogin(Wechat.NAME);
                break;
            case R.id.iv_qq_login:
                //QQ登录
                qqOrWechatLogin(QQ.NAME);
                break;
            case R.id.bt_login:
                //登录
                login();
                break;
            case R.id.iv_password_visibility:
                //密码可见与不可见
                if (!isShowPassword) {
                    ivPasswordVisibility.setImageResource(R.drawable.password_show);
                    etLogin2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ivPasswordVisibility.setImageResource(R.drawable.password_hide);
                    etLogin2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etLogin2.setFocusable(true);
                etLogin2.setFocusableInTouchMode(true);
                etLogin2.requestFocus();
                etLogin2.setSelection(etLogin2.getEditableText().toString().length());

                // The state flips after it is applied, so the next tap does the opposite.
                isShowPassword = !isShowPassword;

                break;
            default:
                break;
        }
    }

    /**
     * Request 100 with result 200 comes from registration or phone binding. "isok" means the user
     * is already logged in: the launching intent's "uuid" goes to verification and the screen
     * closes with result 400. "register" reloads the cached credentials into the current tab.
     * Request 302 with 205 is the phone check after an account login, and it finishes as an IM
     * login would.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.e(TAG, "onActivityResult： login：" + this.getIntent().getClass().getName());
        if (requestCode == 100 && resultCode == 200) {
            // With null data both extras become empty strings, so neither branch below runs.
            String isok = data != null ? data.getStringExtra("isok") : "";
            String register = data != null ? data.getStringExtra("register") : "";
            if (isok != null && isok.equals("isok")) {
                MyToast.ShowToast("登录成功");
                String uuid = getIntent().getStringExtra("uuid");
                newLoginPresenter.verification(uuid);
                setResult(400, new Intent());
                finish();
            }
            if (register != null && register.equals("register")) {
                //注册成功 缓存注册信息
                SharedPreferences useLogin = getSharedPreferences("userlogin", MODE_PRIVATE);
                savedPhone = useLogin.getString("phone", "");
                savedUsername = useLogin.getString("username", "");
                savedPassword = useLogin.getString("userpsd", "");
                // The refill runs outside the isChange bracket, so the watchers copy the reloaded
                // text into the saved fields again.
                if (loginType == 0) {
                    changeToPhoneLogin();
                } else {
                    changeToAccountLogin();
                }
            }
        } else if (requestCode == 302 && resultCode == 205) {
            //账号与密码登录——设置用户状态监听
            IMManger.setUserStateListener();
            handleLoginResultAndFinish();
        }
    }

    /**
     * On success, shows the slide dialog with the background image, the piece image and its
     * vertical offset from the response. Its result continues in the listener set in
     * initSlideVerifyDialog.
     */
    @Override
    public void getVerifyImgResult(VerifyBean verifyBean) {
        dismissLoading();
        if (verifyBean.isSuccess()) {
            slideVerifyDialog.showVerifyDialog(verifyBean.getData().getBgFile(), verifyBean.getData().getImgFile(),
                    verifyBean.getData().getTncode_y());
        } else {
            showToastMessage(verifyBean.getMessage());
        }
    }

    /**
     * Handles the account/password login. A null response only shows a toast. On success the
     * previous IM session is logged out, the push account is bound to the new user id, IMManger's
     * cached id and sig are cleared, and the session keys are stored. Error "5000001" sends the
     * entered username and password to CheckPhoneActivity (request 302). "5000000" and any other
     * error only show a toast.
     */
    @Override
    public void loginResult(Login login) {
        if (login != null) {
            if (login.isSuccess()) {
                //登录成功
                loginOutIMSdk();
                //绑定Ali推送
                new CloudPushServiceUtils().bingAccount(login.getData().getUser_id());
                // 清空当前登录会话信息
                IMManger.userId = "";
                IMManger.userSig = "";
                //缓存数据
                SharedPreferences.Editor edit = getSharedPreferences("userlogin", MODE_PRIVATE).edit();
                edit.putString("token", login.getData().getToken());
                edit.putString("userId", login.getData().getUser_id());
                edit.putString("usersig", login.getData().getUser_sig());
                //登录成功后选择是否记住用户名
                if (rememberAccount) {
                    // Remembering keeps the trimmed username but removes any cached password.
                    // Otherwise both are blanked.
                    edit.putString("username", etLogin1.getText().toString().trim());
                    edit.remove("userpsd");
                } else {
                    edit.putString("username", "");
                    edit.putString("userpsd", "");
                }
                // commit writes synchronously, so the values are stored before the IM login
                // starts.
                edit.commit();
                MyLog.e(TAG, "账号密码登录成功，跳转IM登录");
                //跳转IM登录
                loginIM(login.getData().getUser_id(), login.getData().getUser_sig());

            } else {
                if (login.getError().equals("5000001")) {
                    //登录信息与账号信息不一致
                    dismissLoading();
                    Intent intent = new Intent(this, CheckPhoneActivity.class);
                    intent.putExtra("username", etLogin1.getText().toString().trim());
                    intent.putExtra("password", etLogin2.getText().toString().trim());
                    intent.putExtra("islogin", true);
                    startActivityForResult(intent, 302);
                } else if (login.getError().equals("5000000")) {
                    dismissLoading();
                    //账号或密码不正确
                    MyLog.e(TAG, "账号或密码不正确");
                    showToastMessage("账号或密码不正确，请重新输入！");
                } else {
                    dismissLoading();
                    //登录失败
                    MyLog.e(TAG, "登录失败，错误码为：" + login.getError());
                    showToastMessage("登录失败，请重试！");
                }
            }
        } else {
            showToastMessage("登录失败，请重启！");
        }
    }

    /**
     * Phone-and-code counterpart of loginResult. It stores the same session keys plus the phone
     * without spaces when remembering (blank otherwise), then goes on with loginIM. "5000000" is
     * reported as a wrong code, and other errors get a generic toast.
     */
    @Override
    public void phoneQuickLoginResult(Login login) {
        if (login.isSuccess()) {
            //登录成功
            //清空当前登录会话信息
            IMManger.userSig = "";
            IMManger.userId = "";
            //绑定Ali推送
            new CloudPushServiceUtils().bingAccount(login.getData().getUser_id());
            //缓存数据
            SharedPreferences.Editor edit = getSharedPreferences("userlogin", MODE_PRIVATE).edit();
            edit.putString("token", login.getData().getToken());
            edit.putString("userId", login.getData().getUser_id());
            edit.putString("usersig", login.getData().getUser_sig());
            if (rememberAccount) {
                edit.putString("phone", etLogin1.getText().toString().replaceAll(" ", "").trim());
            } else {
                edit.putString("phone", "");
            }
            edit.commit();
            MyLog.e(TAG, "手机登录成功，跳转IM登录");
            //跳转IM登录
            loginIM(login.getData().getUser_id(), login.getData().getUser_sig());
        } else {
            if (login.getError().equals("5000000")) {
                dismissLoading();
                //验证码错误
                MyLog.e(TAG, "手机登录，验证码错误");
                showToastMessage("验证码错误");
            } else {
                dismissLoading();
                //登录失败
                MyLog.e(TAG, "手机登录失败，错误码为：" + login.getError());
                showToastMessage("登录失败");
            }
        }
    }

    @Override
    public void loginForQQOrWechatResult(Login login, String openId, String type, String unionid, String nickname, String headimgurl) {
        // On success stores userId, usersig and token, binds the push account and logs into IM.
        // Error "5000001" opens CheckPhoneActivity with the social profile so a phone can be
        // bound, under request 100. Its "isok" or "register" reply is then handled in
        // onActivityResult.
        if (login.isSuccess()) {
            // 清空当前登录会话信息
            loginOutIMSdk();
            //绑定Ali推送
            new CloudPushServiceUtils().bingAccount(login.getData().getUser_id());
            //缓存数据
            SharedPreferences.Editor edit = getSharedPreferences("userlogin", MODE_PRIVATE).edit();
            edit.putString("userId", login.getData().getUser_id());
            edit.putString("usersig", login.getData().getUser_sig());
            edit.putString("token", login.getData().getToken());
            edit.commit();
            MyToast.ShowToast("登录成功");
            loginIM(login.getData().getUser_id(), login.getData().getUser_sig());
        } else {
            dismissLoading();
            if (login.getError().equals("5000001")) {
                //跳转绑定手机号
                Intent intent = new Intent(this, CheckPhoneActivity.class);
                intent.putExtra("openid", openId);
                intent.putExtra("qqweixinname", type);
                intent.putExtra("username", nickname);
                intent.putExtra("headimgurl", headimgurl);
                intent.putExtra("unionid", unionid);
                startActivityForResult(intent, 100);
            } else {
                showToastMessage("登录失败");
            }
        }
    }

    @Override
    public void getQQUnionIdResult(String result, String oldOpenId, String type, String nickname, String headImgUrl) {
        //当前openId为隐藏openId，所以要先获取unionID，再走流程
        String unionId = null;
        try {
            // Takes the JSON object out of the raw reply, from the first "{" to the last "}", so
            // surrounding text is ignored: prefix({"unionid":"u1"}) yields {"unionid":"u1"}. The
            // key loop keeps the value of "unionid". On a parse failure the error is logged,
            // unionId stays null, and loginForQQOrWechat is still called with the original openid.
            String s = result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1);
            JSONObject jsonObject = new JSONObject(s);
            Iterator<String> nameItr = jsonObject.keys();
            String name;
            String value;
            while (nameItr.hasNext()) {
                name = nameItr.next();
                value = jsonObject.getString(name);
                if (!TextUtils.isEmpty(name)) {
                    if (name.equals("unionid")) {
                        unionId = value;
                    }
                }
            }
        } catch (JSONException e) {
            MyLog.e(TAG, "getQQUnionId:e:" + e.getMessage());
            e.printStackTrace();
        }
        newLoginPresenter.loginForQQOrWechat(oldOpenId, type, unionId, nickname, headImgUrl);
    }

    /**
     * Error "6000002" reloads the slide images, and "6000003" resets the slider for another try.
     * For any other reply, success shows a toast, starts the resend countdown and closes the
     * dialog; failure resets the slider and shows the server message.
     */
    @Override
    public void getPhoneCodeResult(PhoneCode phoneCode) {
        if (phoneCode.getError().equals("6000002")) {
            showToastMessage("验证失败超过三次，正在重新加载图片");
            newLoginPresenter.getVerifyImg();
        } else if (phoneCode.getError().equals("6000003")) {
            showToastMessage("验证失败，请重试！");
            slideVerifyDialog.resetVerify();
        } else {
            if (phoneCode.isSuccess()) {
                showToastMessage("验证码已发送，请注意查收");
                //启动倒计时
                countDownTimer.setTimeCallback(countDowntime);
                countDownTimer.startRunnable();
                //关闭验证码弹框
                slideVerifyDialog.closeConfirmDialog();
            } else {
                slideVerifyDialog.resetVerify();
                showToastMessage(phoneCode.getMessage());
            }
        }
    }

    /**
     * Result of the uuid sent from onActivityResult. Either way a toast is shown and the activity
     * finishes, and on failure the toast asks for a new scan.
     */
    @Override
    public void verificationResult(UUID uuid) {
        if (uuid.isSuccess()) {
            showToastMessage("登录成功");
        } else {
            showToastMessage(uuid.getMessage() + "，请重新扫码");
        }
        finish();
    }

    @Override
    public void onError(String error, Throwable e) {
        // The tag says which request failed. Retrofit's HttpException means the server answered
        // with an error status and gets a server message; any other throwable is treated as a
        // network problem. "verify" and "QQUnion" only close the dialog, and "verification" only
        // logs.
        switch (error) {
            case "verify":
                //获取验证图片失败
                MyLog.e(TAG, "getVerifyImg：" + e.getMessage());
                dismissLoading();
                break;
            case "phone":
                //获取验证码失败
                dismissLoading();
                MyLog.e(TAG, "getPhoneCode：" + e.getMessage());
                if (e instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请检查网络");
                }
                break;
            case "login":
                //登录失败
                MyLog.e(TAG, "login：" + e.getMessage());
                //网络环境不佳或其他因素
                if (e instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请稍后重试");
                }
                MyLog.e(TAG, e.getMessage());
                dismissLoading();
                break;
            case "QQUnion":
                //获取unionid失败
                MyLog.e(TAG, "getQQUnionId：" + e.getMessage());
                dismissLoading();
                break;
            case "loginQQorWX":
                //QQ/微信登录失败
                MyLog.e(TAG, "loginForQQOrWechat：" + e.getMessage());
                dismissLoading();
                //网络环境不佳或其他因素
                if (e instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请稍后重试");
                }
                break;
            case "getPhoneCode":
                //获取验证码失败
                dismissLoading();
                if (e instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请检查网络");
                }
                break;
            case "verification":
                MyLog.e(TAG, "verification：" + e.getMessage());
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(String type) {
        // Closes the loading dialog when the verify-image or phone-code request ends. Other types
        // are ignored.
        switch (type) {
            case "phone":
                //获取验证码结束
                dismissLoading();
                break;
            case "verify":
                //获取验证图片结束
                dismissLoading();
                break;
            default:
                break;
        }
    }

    /**
     * A static nested class, which is why loginType is static. In phone mode, once the field holds
     * 11 digits not counting spaces, any insertion is refused by returning an empty replacement:
     * "138 1234 5678" accepts no twelfth digit. Deletions still work, since their empty source is
     * replaced by an equally empty one.
     */
    public static class SpaceFilter1 implements InputFilter{

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //手机登录不能输入空格，11位后不能输入
            if (loginType == 0) {
                if (dest.toString().replaceAll(" ", "").trim().length() >= 11) {
                    return "";
                }
            }
            //输入即有空格  去掉
            if (" ".contentEquals(source)) {
                return "";
            } else {
                return null;
            }
        }
    }

    /**
     * Same scheme for the second field: in phone mode the code stops at 6 characters, and a single
     * typed space is dropped in both modes.
     */
    public static class SpaceFilter2 implements InputFilter{

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //手机登录不能输入空格，6位后不能输入
            if (loginType == 0) {
                if (dest.toString().trim().length() >= 6) {
                    return "";
                }
            }
            //输入即有空格  去掉
            if (" ".contentEquals(source)) {
                return "";
            } else {
                return null;
            }
        }
    }

    /**
     * setTime runs on each tick: tvGetCode turns grey, shows the seconds left (42 gives "42s
     * 后可重发") and is disabled. stopTime restores the label and re-enables the view, marking it
     * selected only if the phone field still holds 11 digits.
     */
    CountDownTimeUtils.CountDowntime countDowntime = new CountDownTimeUtils.CountDowntime() {
        @SuppressLint("DefaultLocale")
        @Override
        public void setTime(int time) {
            tvGetCode.setTextColor(Color.parseColor("#CACACA"));
            tvGetCode.setText(String.format("%ds 后可重发", time));
            tvGetCode.setSelected(false);
            tvGetCode.setEnabled(false);
        }

        @Override
        public void stopTime() {
            tvGetCode.setSelected(etLogin1.getText().toString().replaceAll(" ", "").trim().length() == 11);
            tvGetCode.setTextColor(Color.parseColor("#fc8952"));
            tvGetCode.setText("获取验证码");
            tvGetCode.setTextSize(13);
            tvGetCode.setEnabled(true);
        }
    };
}
