/*
 * Runs a phone-number registration screen with five fields: phone, SMS code, username, password
 * and password confirmation. Input filters limit what can be typed, and text watchers recheck the
 * fields after each edit, toggling the warning labels and enabling the register button only when
 * all four validity checks pass. Tapping the get-code label with an 11-digit phone fetches a
 * slider captcha into the dialog built at startup, and the slide result is sent with the phone
 * number to request an SMS code. Registering first waits for OpenInstall install data, then posts
 * the form; on success it stores the username and phone, sets result 200 and closes.
 */
package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nom.amixuse.huiying.dialog.SlideVerifyDialog;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.SmsCodeObserver;
import nom.amixuse.huiying.utils.CountDownTimeUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.VerifyBean;
import nom.amixuse.huiying.manage.IMManger;

public class NewRegisterActivity extends BaseActivity {
    public static String TAG = "NewRegisterActivity";

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.et_register1)
    public EditText etRegister1;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.tv_warning1)
    public TextView tvWarning1;
    @BindView(R.id.et_register2)
    public EditText etRegister2;
    @BindView(R.id.et_register3)
    public EditText etRegister3;
    @BindView(R.id.tv_warning2)
    public TextView tvWarning2;
    @BindView(R.id.et_register4)
    public EditText etRegister4;
    @BindView(R.id.iv_password_visibility1)
    public ImageView ivPasswordVisibility1;
    @BindView(R.id.et_register5)
    public EditText etRegister5;
    @BindView(R.id.iv_password_visibility2)
    public ImageView ivPasswordVisibility2;
    @BindView(R.id.tv_warning3)
    public TextView tvWarning3;
    @BindView(R.id.tv_protocol)
    public TextView tvProtocol;
    @BindView(R.id.bt_register)
    public Button btRegister;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.sl_login)
    public CardView cvLogin;
    @BindView(R.id.ll_back)
    public LinearLayout llBack;

    /**
     * These flags track whether each password field shows plain text. They start false, so the
     * first tap on an eye icon reveals the password, and onViewClicked flips them after every
     * toggle.
     */
    public boolean passwordVisible1 = false;
    public boolean passwordVisible2 = false;

    //Countdown timer object
    public CountDownTimeUtils countDownHelper = new CountDownTimeUtils();

    //Updates the get-code button while counting down and when finished
    public CountDownTimeUtils.CountDowntime countDownListener = new CountDownTimeUtils.CountDowntime() {
        // Puts the get-code label back in its orange, enabled state. The selected flag is set
        // again only when the phone holds 11 digits, because onViewClicked treats that flag as the
        // gate for requesting a code.
        @Override
        public void stopTime() {
            tvGetCode.setTextColor(Color.parseColor("#fc8952"));
            tvGetCode.setText("获取验证码");
            tvGetCode.setTextSize(13);
            tvGetCode.setEnabled(true);
            if (etRegister1.getText().toString().replaceAll(" ", "").trim().length() == 11) {
                tvGetCode.setSelected(true);
            }
        }

        // Greys out and disables the label while counting down, so 45 shows as "45s 后可重发".
        // Clearing the selected flag also makes a tap during the countdown show the format toast
        // instead of requesting a code.
        @SuppressLint("DefaultLocale")
        @Override
        public void setTime(int seconds) {
            tvGetCode.setTextColor(Color.parseColor("#CACACA"));
            tvGetCode.setText(String.format("%ds 后可重发", seconds));
            tvGetCode.setSelected(false);
            tvGetCode.setEnabled(false);
        }
    };

    /**
     * This dialog is built once in initCaptchaDialog and reused by requestCaptcha, so initViews
     * must run before any get-code tap or showVerifyDialog would be called on null.
     */
    public SlideVerifyDialog captchaDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register);
        // Binding must come before initViews, because every @BindView field stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        initViews();
    }

    //Initialize views
    public void initViews() {
        //Transparent status bar
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Lays the content out behind a transparent status bar. On API 23 and up, the second
            // setSystemUiVisibility call replaces these flags: it drops LAYOUT_STABLE and adds
            // LIGHT_STATUS_BAR for dark icons.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        //Height of the top view is filled to avoid overlap after the transparent bar is hidden
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
        // The layout is fullscreen, so the title bar gets a top margin equal to the status bar
        // height to keep it from drawing underneath the bar.
        layoutParams.setMargins(0, IMManger.getStatusBarHeight(this), 0, 0);
        rlTitle.setLayoutParams(layoutParams);
        //Title
        tvTitle.getPaint().setFakeBoldText(true);
        //Bold input
        etRegister1.getPaint().setFakeBoldText(true);
        etRegister2.getPaint().setFakeBoldText(true);
        etRegister3.getPaint().setFakeBoldText(true);
        etRegister4.getPaint().setFakeBoldText(true);
        etRegister5.getPaint().setFakeBoldText(true);
        //warning hide
        tvWarning1.setVisibility(View.INVISIBLE);
        tvWarning2.setVisibility(View.INVISIBLE);
        // This label is cleared rather than hidden because it shows text from two sources: the
        // password mismatch message and the server's error message.
        tvWarning3.setText("");
        //Input filter
        etRegister1.setFilters(new InputFilter[]{new PhoneNumberFilter()});
        etRegister2.setFilters(new InputFilter[]{new VerifyCodeFilter()});
        //Disable spaces
        etRegister3.setFilters(new InputFilter[]{new NoSpaceFilter()});
        etRegister4.setFilters(new InputFilter[]{new NoSpaceFilter()});
        etRegister5.setFilters(new InputFilter[]{new NoSpaceFilter()});
        //Build the slide verification dialog
        initCaptchaDialog();
        //Add input watch
        initTextWatchers();
        //Agreement and privacy policy links
        initProtocolText();
    }

    public final void initCaptchaDialog() {
        // The dialog is assembled here only. It is shown later by requestCaptcha once a captcha
        // image has arrived.
        SlideVerifyDialog.Builder siderBuilder = new SlideVerifyDialog.Builder(this);
        siderBuilder.title("请完成验证");
        // Runs after the user slides. It closes the loading dialog opened by the get-code tap,
        // then requests the SMS code with the slide status. The phone text is trimmed only, so the
        // display spaces inserted by the phone watcher stay in it.
        siderBuilder.onSlideResultListener(status -> {
            dismissLoading();
            MainApi.createApi().getPhoneCode(etRegister1.getText().toString().trim(), status, "1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SmsCodeObserver(NewRegisterActivity.this));
        });
        // Cancelling only logs, so the user may tap get-code again to fetch a fresh captcha.
        siderBuilder.onCancelClickListener(() -> {
            MyLog.e(TAG, "取消了滑动验证");
        });
        captchaDialog = siderBuilder.build();
    }

    //Do registration
    public final void doRegister() {
        // No request is sent until OpenInstall delivers install data. Its getData() value goes out
        // as the last register parameter.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                // Arguments go in this order: username, password, phone with spaces removed, SMS
                // code and install data. The confirmation field is not sent; matching is enforced
                // only through the button state and the Enter handler.
                MainApi.createApi().register(etRegister3.getText().toString().trim(),
                        etRegister4.getText().toString().trim(),
                        etRegister1.getText().toString().replaceAll(" ", "").trim(),
                        etRegister2.getText().toString().trim(),
                        appData.getData())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(BaseEntity baseEntity) {
                                // Any earlier server message is cleared first, so only the latest
                                // result is shown.
                                tvWarning3.setText("");
                                if (baseEntity.isSuccess()) {
                                    //Save username and phone
                                    SharedPreferences.Editor session = getSharedPreferences("userlogin", MODE_PRIVATE).edit();
                                    session.putString("username", etRegister3.getText().toString().trim());
                                    session.remove("userpsd");
                                    session.putString("phone", etRegister1.getText().toString().replaceAll(" ", "").trim());
                                    session.commit();//Submit
                                    OpenInstall.reportRegister();
                                    showToastMessage("注册成功");
                                    // Result code 200 with an empty intent is how the caller
                                    // learns that registration succeeded.
                                    setResult(200, new Intent());
                                    finish();
                                } else {
                                    // A failed registration shows the server message in the shared
                                    // warning label. Editing either password field later
                                    // overwrites it.
                                    tvWarning3.setText(baseEntity.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network failures only show a toast. The warning label keeps
                                // whatever it had before.
                                showToastMessage("网络异常，请稍后重试");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    /**
     * Alpha 0.6 gives a greyed look, and the enabled flag actually blocks clicks; both always
     * change together.
     */
    public final void setRegisterEnabled(boolean enabled) {
        if (enabled) {
            MyLog.e(TAG, "可以点击注册按钮");
            //透明度改变，有点类似于变灰不可点击的感觉
            btRegister.setAlpha(1.0f);
            //Can click state
            btRegister.setEnabled(true);
        } else {
            MyLog.e(TAG, "不可以点击注册按钮");
            //透明度改变，有点类似于变灰不可点击的感觉
            btRegister.setAlpha(0.6f);
            //Unclickable state
            btRegister.setEnabled(false);
        }
    }

    /**
     * Every field watcher calls this. Example: phone "138 1234 5678", code "123456", username
     * "alice_01" and two identical passwords enable the button. Two empty passwords also pass,
     * because only equality is checked.
     */
    public final void updateSubmitState() {
        if (isPhoneValid() && isCodeValid() && isUsernameValid() && isPasswordMatch()) {
            setRegisterEnabled(true);
        } else {
            setRegisterEnabled(false);
        }
    }

    /**
     * The plain prefix is set first, then the two spans and a closing sentence are appended. Each
     * span covers its whole string, drawn in #FC8952 without an underline, and opens the matching
     * page in WebActivity.
     */
    public final void initProtocolText() {
        tvProtocol.setText("注册即表示您已阅读、理解并同意");
        SpannableString spannableString = new SpannableString("《示例应用用户协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.openUrl(NewRegisterActivity.this, "http://www.app.example/index/agreement",
                        "示例应用用户协议", false, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 0, "《示例应用用户协议》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spannableString2 = new SpannableString("《示例应用隐私保护政策》");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.openUrl(NewRegisterActivity.this, "http://www.app.example/index/privacy",
                        "示例应用隐私保护政策", false, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }
        };
        spannableString2.setSpan(clickableSpan2, 0, "《示例应用隐私保护政策》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops the tapped link from flashing a background color.
        tvProtocol.setHighlightColor(Color.TRANSPARENT);
        tvProtocol.append(spannableString);
        tvProtocol.append(spannableString2);
        tvProtocol.append("，若您不同意协议或政策，请勿进行后续操作！");
        /*
         * Make the links in the TextView clickable
         */
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void initTextWatchers() {
        // The phone watcher formats the number as "xxx xxxx xxxx", updates the get-code gate and
        // refreshes the phone warning.
        etRegister1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Cell phone number format xxx xxxx xxxx
                if (count == 1) {
                    // count == 1 means a single character was typed; deletions give 0. Typing
                    // "138" makes length 3, so the field becomes "138 ", and "138 1234" (length 8)
                    // becomes "138 1234 ". The setText call re-enters this watcher with count
                    // equal to the full length, so it does not loop. The new source is the whole
                    // string rather than a lone space, so the filter's space check keeps it.
                    int strLen = charSequence.toString().length();
                    if (strLen == 3 || strLen == 8) {
                        etRegister1.setText(charSequence + " ");
                        etRegister1.setSelection(etRegister1.getText().toString().length());
                    }
                }

                // This selected flag is the only check onViewClicked makes before requesting a
                // captcha.
                if (etRegister1.getText().toString().replaceAll(" ", "").trim().length() == 11) {
                    tvGetCode.setSelected(true);
                } else {
                    tvGetCode.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The warning shows for any length other than 11 digits, including an empty field
                // after deleting.
                if (isPhoneValid()) {
                    tvWarning1.setVisibility(View.INVISIBLE);
                } else {
                    tvWarning1.setVisibility(View.VISIBLE);
                }
                updateSubmitState();
            }
        });

        etRegister2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code field has no warning label; it only refreshes the button.
                updateSubmitState();
            }
        });

        etRegister3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The username warning follows isUsernameValid; an empty field counts as valid and
                // hides it.
                if (isUsernameValid()) {
                    tvWarning2.setVisibility(View.INVISIBLE);
                } else {
                    tvWarning2.setVisibility(View.VISIBLE);
                }
                updateSubmitState();
            }
        });

        etRegister4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both password watchers run the same check, so editing either field updates the
                // mismatch message. This replaces any server message shown in the shared label.
                if (isPasswordMatch()) {
                    tvWarning3.setText("");
                } else {
                    tvWarning3.setText("两次输入的密码不一致");
                }
                updateSubmitState();
            }
        });

        etRegister5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This is the same check as the first password watcher, run for the confirmation
                // field.
                if (isPasswordMatch()) {
                    tvWarning3.setText("");
                } else {
                    tvWarning3.setText("两次输入的密码不一致");
                }
                updateSubmitState();
            }
        });

        etRegister5.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter from the last field registers only when the same four checks as
                // updateSubmitState pass. Returning true consumes the key even when the checks
                // fail.
                if (actionId == EditorInfo.IME_NULL) {//回车键
                    if (isPhoneValid() && isCodeValid() && isUsernameValid() && isPasswordMatch()) {
                        doRegister();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 过滤空格
     */
    public static class NoSpaceFilter implements InputFilter {

        /**
         * A source that is exactly one space is dropped by returning empty text; null accepts the
         * input unchanged. A pasted string such as "a b" is not exactly one space, so it is kept
         * whole.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (" ".contentEquals(source)) return "";
            return null;
        }
    }

    /**
     * 手机号最多11位（不含空格）
     */
    public static class PhoneNumberFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Digits are counted in the existing text with spaces removed. Once 11 are present,
            // every insertion is rejected, including one that would replace a selection. A lone
            // typed space is also rejected, so the only spaces come from the watcher's setText.
            String string = dest.toString();
            string = string.replaceAll(" ", "").trim();
            if (string.length() >= 11) {
                return "";//过滤多余的字符
            }
            if (source.equals(" ")) return "";
            return null;
        }
    }

    /**
     * 验证码只能6个字符
     */
    public static class VerifyCodeFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Works like the phone filter but with no space removal: once the existing text trims
            // to 6 characters, further input is dropped.
            String string = dest.toString();
            string = string.trim();
            if (string.length() >= 6) {
                return "";//过滤多余的字符
            }
            if (source.equals(" ")) return "";
            return null;
        }
    }

    @OnClick({R.id.bt_register, R.id.tv_get_code, R.id.tv_login, R.id.iv_password_visibility1, R.id.iv_password_visibility2, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_register:
                doRegister();
                break;
            case R.id.tv_get_code:
                // The loading dialog opened here is closed by requestCaptcha's callbacks or by the
                // slide result listener.
                if (tvGetCode.isSelected()) {
                    showLoadingDialog("加载中...");
                    requestCaptcha();
                } else {
                    showToastMessage("手机号码格式不正确");
                }
                break;
            case R.id.tv_login:
            case R.id.ll_back:
                finish();
                break;
            // Switches between the visible and hidden password input types. Bold and size are
            // applied again afterwards, and the cursor is placed at the end of the existing text.
            case R.id.iv_password_visibility1:
                if (!passwordVisible1) {
                    ivPasswordVisibility1.setImageResource(R.drawable.password_show);
                    etRegister4.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ivPasswordVisibility1.setImageResource(R.drawable.password_hide);
                    etRegister4.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etRegister4.getPaint().setFakeBoldText(true); //设置粗体
                etRegister4.setTextSize(15);
                etRegister4.setFocusable(true);
                etRegister4.setFocusableInTouchMode(true);
                etRegister4.requestFocus();
                etRegister4.setSelection(etRegister4.getEditableText().toString().length());
                passwordVisible1 = !passwordVisible1;
                break;
            // This mirrors the toggle above for the confirmation field and its own flag.
            case R.id.iv_password_visibility2:
                if (!passwordVisible2) {
                    ivPasswordVisibility2.setImageResource(R.drawable.password_show);
                    etRegister5.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ivPasswordVisibility2.setImageResource(R.drawable.password_hide);
                    etRegister5.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etRegister5.getPaint().setFakeBoldText(true); //设置粗体
                etRegister5.setTextSize(15);
                etRegister5.setFocusable(true);
                etRegister5.setFocusableInTouchMode(true);
                etRegister5.requestFocus();
                etRegister5.setSelection(etRegister5.getEditableText().toString().length());
                passwordVisible2 = !passwordVisible2;
                break;
            default:
                break;
        }
    }

    /**
     * Spaces added by the formatter are removed before counting, so "138 1234 5678" counts as 11.
     */
    public final boolean isPhoneValid() {
        return etRegister1.getText().toString().replaceAll(" ", "").trim().length() == 11;
    }

    /**
     * Exactly 6 characters after trimming are required; the filter keeps longer input out.
     */
    public final boolean isCodeValid() {
        return etRegister2.getText().toString().trim().length() == 6;
    }

    /**
     * The name is rejected if any alternative matches: it starts with "qq", "hy" (case-sensitive)
     * or "_", is all digits, has 1 to 5 characters, or has 21 or more. So "hyuser", "12345678" and
     * "abc" fail, and "user_name" passes. An empty name matches none of them and is reported
     * valid.
     */
    public final boolean isUsernameValid() {
        String regex = "^qq|^hy|^_|^\\d+$|^.{1,5}$|^.{21,}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(etRegister3.getText().toString());
        return !m.find();
    }

    /**
     * This is a plain case-sensitive comparison of the two password fields.
     */
    public final boolean isPasswordMatch() {
        return etRegister4.getText().toString().equals(etRegister5.getText().toString());
    }

    /**
     * Fetches a captcha image. On success the dialog shows the background, the slider piece and
     * its y position; otherwise the server message is toasted. Loading is dismissed on both
     * completion and error.
     */
    public final void requestCaptcha() {
        //Get a new slider verification code
        MainApi.createApi().getVerifyImg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerifyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VerifyBean verifyBean) {
                        if (verifyBean.isSuccess()) {//Set background, slider image and y position
                            captchaDialog.showVerifyDialog(verifyBean.getData().getBgFile(),
                                    verifyBean.getData().getImgFile(),
                                    verifyBean.getData().getTncode_y());
                        } else {
                            MyToast.ShowToast(verifyBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }
}
