/*
 * Drives the reset-password form: four inputs for phone, SMS code, new password and repeated
 * password, with a slide captcha that must pass before an SMS code is sent. Text watchers format
 * the phone as 3-4-4 digit groups, mark the get-code link ready when 11 digits are present, and
 * enable submit only when every field is valid. Tapping get-code asks the presenter for a captcha
 * image; the slide result in the dialog requests the SMS code, and success starts a resend
 * countdown. Submitting calls presenter.forgetPassword, and the presenter answers through the
 * ForgetPasswordMvp.view callbacks, with onComplete and onError keyed by request name.
 */
package nom.amixuse.huiying.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.dialog.SlideVerifyDialog;
import nom.amixuse.huiying.mvp.ForgetPasswordMvp;
import nom.amixuse.huiying.presenter.ForgetPasswordPresenter;
import nom.amixuse.huiying.utils.CountDownTimeUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;

/**
 * 遗忘密码
 */
public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordMvp.view {

    public static String TAG = "ForgetPasswordActivity";

    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.underline)
    public View underline;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.ll_base_title_orange_theme)
    public RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;

    @BindView(R.id.et_1)
    public EditText et1;
    @BindView(R.id.et_2)
    public EditText et2;
    @BindView(R.id.et_3)
    public EditText et3;
    @BindView(R.id.et_4)
    public EditText et4;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.iv_password_visibility1)
    public ImageView ivPasswordVisibility1;
    @BindView(R.id.iv_password_visibility2)
    public ImageView ivPasswordVisibility2;

    @BindView(R.id.v_line1)
    public View vLine1;
    @BindView(R.id.v_line2)
    public View vLine2;
    @BindView(R.id.v_line3)
    public View vLine3;
    @BindView(R.id.v_line4)
    public View vLine4;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.bt_login)
    public Button btLogin;
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_back)
    public TextView textviewBack;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.function)
    public FrameLayout function;

    /**
     * Track whether each password field currently shows plain text; the eye icons flip these flags
     * and pick the matching input type.
     */
    public boolean pwd1Visible, pwd2Visible;//两个密码框是否可见

    /**
     * Created in initViews with this activity as its view; it reports back through the result
     * methods below.
     */
    public ForgetPasswordPresenter presenter;
    /**
     * Index order 0 to 3 is phone, code, password, repeated password; bindEditText, the focus
     * moves and the next/done chaining all depend on this order.
     */
    public List<EditText> editTexts = new ArrayList<>();//用于存储所有的输入框
    /**
     * Parallel to editTexts: underline i belongs to field i and is painted orange while that field
     * is active, grey otherwise.
     */
    public List<View> diverViews = new ArrayList<>();//用于存储所有本输入框的下划线

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_forget_password);
        ButterKnife.bind(this);
        // Order matters: initViews creates the presenter and fills editTexts and diverViews, which
        // bindAllEditTexts walks, and the captcha dialog must exist before any captcha result
        // arrives.
        initViews();
        setupCaptchaDialog();
        bindAllEditTexts();
    }


    public final void initViews() {
        presenter = new ForgetPasswordPresenter(this);
        title.setText("找回密码");
        // The limits count characters with spaces stripped, so the phone field holds 11 digits
        // plus the two separator spaces the watcher inserts.
        et1.setFilters(new InputFilter[]{new LengthFilter(11)});
        et2.setFilters(new InputFilter[]{new LengthFilter(6)});
        et3.setFilters(new InputFilter[]{new LengthFilter(16)});
        et4.setFilters(new InputFilter[]{new LengthFilter(16)});
        // Starts disabled; only the check in afterTextChanged turns it on.
        setLoginButtonEnabled(false);

        editTexts.add(et1);
        editTexts.add(et2);
        editTexts.add(et3);
        editTexts.add(et4);


        diverViews.add(vLine1);
        diverViews.add(vLine2);
        diverViews.add(vLine3);
        diverViews.add(vLine4);

        ivClear.setVisibility(View.GONE);
        pwd1Visible = false;
        pwd2Visible = false;
        ivPasswordVisibility1.setImageResource(R.drawable.password_hide);
        ivPasswordVisibility2.setImageResource(R.drawable.password_hide);
        // Both password fields start masked, matching pwd1Visible and pwd2Visible set to false and
        // the hide icons; onViewClicked swaps this value with 145 when a password is shown.
        et3.setInputType(129);
        et4.setInputType(129);
    }

    /**
     * 设置按钮的状态
     *
     * @param enabled 是否允许点击
     */
    public final void setLoginButtonEnabled(boolean enabled) {
        // The disabled state is also drawn at 60% opacity, so the button looks inactive.
        if (enabled) {
            MyLog.e(TAG, "可以点击登录按钮");
            btLogin.setAlpha(1.0f);
            btLogin.setEnabled(true);
        } else {
            MyLog.e(TAG, "不可以点击登录按钮");
            btLogin.setAlpha(0.6f);
            btLogin.setEnabled(false);
        }
    }

    public final void bindAllEditTexts() {
        for (int i = 0; i < editTexts.size(); i++) {
            bindEditText(i);
        }
    }

    /**
     * Drives the resend countdown; it is started only after an SMS send succeeds and is cancelled
     * in onDestroy.
     */
    public CountDownTimeUtils countDownHelper = new CountDownTimeUtils();
    public CountDownTimeUtils.CountDowntime countDownListener = new CountDownTimeUtils.CountDowntime() {

        // Each tick greys out and disables the get-code link and shows the seconds left, so no new
        // request can start during the countdown.
        @SuppressLint("DefaultLocale")
        @Override
        public void setTime(int remainSecond) {
            tvGetCode.setTextColor(Color.parseColor("#CACACA"));
            tvGetCode.setText(String.format("%ds 后可重发", remainSecond));
            tvGetCode.setSelected(false);
            tvGetCode.setEnabled(false);
        }

        @Override
        public void stopTime() {
            // When the countdown ends the link is enabled again, but it is marked ready (selected)
            // only if the phone still has 11 digits, because onViewClicked checks that flag before
            // requesting a captcha.
            String phoneNumber = et1.getText().toString().replaceAll(" ", "").trim();
            tvGetCode.setSelected(phoneNumber.length() == 11);
            tvGetCode.setTextColor(Color.parseColor("#fc8952"));
            tvGetCode.setText("获取验证码");
            tvGetCode.setTextSize(13f);
            tvGetCode.setEnabled(true);
        }
    };

    /**
     * Attaches three listeners to field num: tap-to-focus, input validation, and keyboard
     * next/done chaining. num indexes both editTexts and diverViews.
     */
    public final void bindEditText(final int num) {
        MyLog.e(TAG, "监听：" + num);
        editTexts.get(num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.e(TAG, "单击了第" + num + "个");
                // Tapping a field makes it the only focusable one; the others lose focusability,
                // so the keyboard and the underline highlight follow the tapped field alone.
                for (int i = 0; i < editTexts.size(); i++) {
                    if (num == i) {
                        diverViews.get(i).setBackgroundColor(Color.parseColor("#FC8952"));
                        editTexts.get(i).setFocusable(true);
                        editTexts.get(i).setFocusableInTouchMode(true);
                        editTexts.get(i).requestFocus();
                        editTexts.get(i).requestFocusFromTouch();
                        InputMethodManager imm = (InputMethodManager) editTexts.get(i).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Shows the soft keyboard for the field that was just given focus in code.
                        imm.showSoftInput(editTexts.get(i), 0);
                    } else {
                        diverViews.get(i).setBackgroundColor(Color.parseColor("#EDEDED"));
                        editTexts.get(i).setFocusable(false);
                        editTexts.get(i).setFocusableInTouchMode(false);
                    }
                }
            }
        });
        editTexts.get(num).addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                MyLog.e(TAG, "第" + num + "个编辑框beforeTextChanged");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyLog.e(TAG, "第" + num + "个编辑框onTextChanged");
                // Inserts separators while the phone is typed. When one new character makes the
                // text 3 long, "138" becomes "138 "; at length 8, "138 1234" becomes "138 1234 ".
                // The nested setText fires this watcher again with count equal to the whole new
                // text (4 or 9), so the count == 1 test stops recursion. Deletions have count 0
                // and add nothing.
                if ((num == 0) && (count == 1)) {
                    int len = s.toString().length();
                    if (len == 3 || len == 8) {
                        et1.setText(s + " ");
                        // Places the cursor after the inserted space so the next digit follows it.
                        et1.setSelection(et1.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                MyLog.e(TAG, "第" + num + "个编辑框afterTextChanged");
                if (num == 0) {
                    // The clear icon follows only the phone field: it shows while the phone has
                    // any text.
                    if (TextUtils.isEmpty(editTexts.get(num).getText())) {
                        ivClear.setVisibility(View.GONE);
                    } else {
                        ivClear.setVisibility(View.VISIBLE);
                    }
                    // Spaces are stripped before counting, so "138 1234 5678" counts as 11 digits
                    // and marks the get-code link ready.
                    String phoneNumber = et1.getText().toString().replaceAll(" ", "").trim();
                    if (phoneNumber.length() == 11) {
                        tvGetCode.setSelected(true);
                    } else {
                        tvGetCode.setSelected(false);
                    }
                }
                // Runs for every field: submit is enabled only when the phone has 11 digits, the
                // code has 6, both passwords are non-empty and the two passwords match exactly.
                // Any other change disables it again.
                if ((et1.getText().toString().replaceAll(" ", "").length() == 11) && (et2.getText().toString().replaceAll(" ", "").length() == 6) && (!TextUtils.isEmpty(et3.getText())) && (!TextUtils.isEmpty(et4.getText())) && (et3.getText().toString().equals(et4.getText().toString()))) {
                    //可启动登录
                    setLoginButtonEnabled(true);
                } else {
                    //不可启动登录
                    setLoginButtonEnabled(false);
                }
            }
        });

        editTexts.get(num).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key, so Enter, Next and Done all either advance or
                // submit; other actions return false and are left to the default handling.
                if ((actionId == EditorInfo.IME_NULL) || (actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_DONE)) {

                    // On fields 0 to 2 the action moves focus to the next field and highlights
                    // only its underline; on the last field it submits after its own checks.
                    if (num < editTexts.size() - 1) {
                        editTexts.get(num + 1).setFocusable(true);
                        editTexts.get(num + 1).setFocusableInTouchMode(true);
                        editTexts.get(num + 1).requestFocus();
                        editTexts.get(num + 1).requestFocusFromTouch();
                        for (int i = 0; i < editTexts.size(); i++) {
                            if (i == num + 1) {
                                diverViews.get(i).setBackgroundColor(Color.parseColor("#FC8952"));
                            } else {
                                diverViews.get(i).setBackgroundColor(Color.parseColor("#EDEDED"));
                            }
                        }
                        InputMethodManager imm = (InputMethodManager) editTexts.get(num + 1).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editTexts.get(num + 1), 0);
                    } else {
                        // This path checks the phone length, code length and password match
                        // itself, because it does not look at whether the submit button is
                        // enabled.
                        if ((et1.getText().toString().replaceAll(" ", "").trim().length() == 11) && (et2.getText().toString().trim().length() == 6)) {
                            if (et3.getText().toString().equals(et4.getText().toString())) {
                                submitReset();
                            } else {
                                showToastMessage("两次输入的密码不一致");
                            }
                        } else {
                            showToastMessage("手机号码或验证码输入不正确");
                        }
                    }
                    // Returning true marks the action as handled.
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick({R.id.back, R.id.bt_login, R.id.iv_clear, R.id.iv_password_visibility1, R.id.iv_password_visibility2, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_login://发送请求,关闭键盘
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Every field loses focus and its highlight, and the keyboard is hidden before the
                // request is sent.
                for (int i = 0; i < editTexts.size(); i++) {
                    editTexts.get(i).setFocusable(false);
                    editTexts.get(i).setFocusableInTouchMode(false);
                    diverViews.get(i).setBackgroundColor(Color.parseColor("#EDEDED"));
                    imm.hideSoftInputFromWindow(editTexts.get(i).getWindowToken(), 0);
                }
                submitReset();
                break;
            case R.id.iv_clear:
                // Clears all four fields, not only the phone; each setText runs the watchers
                // again, which disable the submit button.
                for (int i = 0; i < editTexts.size(); i++) {
                    editTexts.get(i).setText("");
                }
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.iv_password_visibility1:
                // Each eye icon switches its own field between the masked value 129 and the shown
                // value 145, and switches the icon with it.
                if (pwd1Visible) {
                    pwd1Visible = false;
                    ivPasswordVisibility1.setImageResource(R.drawable.password_hide);
                    et3.setInputType(129);
                } else {
                    pwd1Visible = true;
                    ivPasswordVisibility1.setImageResource(R.drawable.password_show);
                    et3.setInputType(145);
                }
                break;
            case R.id.iv_password_visibility2:
                if (pwd2Visible) {
                    pwd2Visible = false;
                    ivPasswordVisibility2.setImageResource(R.drawable.password_hide);
                    et4.setInputType(129);
                } else {
                    pwd2Visible = true;
                    ivPasswordVisibility2.setImageResource(R.drawable.password_show);
                    et4.setInputType(145);
                }
                break;
            case R.id.tv_get_code:
                // Selected means the phone had 11 digits at the last check; otherwise no captcha
                // is requested.
                if (tvGetCode.isSelected()) {
                    showLoadingDialog("加载中...");
                    // The loading dialog stays up until onComplete or onError for "getVerifyImg"
                    // closes it.
                    presenter.getVerifyImg();
                } else {
                    showToastMessage("手机号码格式不正确");
                }
                break;
        }
    }

    public SlideVerifyDialog captchaDialog;

    /**
     * The dialog is built once and reused; getVerifyImgResult shows each new captcha image in it.
     */
    public final void setupCaptchaDialog() {
        SlideVerifyDialog.Builder builder = new SlideVerifyDialog.Builder(this);
        builder.title("请完成验证");
        // A finished slide gives a verification value, which is sent with the space-stripped phone
        // number to request the SMS code.
        builder.onSlideResultListener(verifyCode -> {
            dismissLoading();
            presenter.getPhoneCode(et1.getText().toString().replaceAll(" ", "").trim(), verifyCode, "");
        });
        builder.onCancelClickListener(() -> {
            MyLog.e(TAG, "取消了滑动验证");
        });
        this.captchaDialog = builder.build();
    }


    public final void submitReset() {
        showLoadingDialog("请稍后");
        // Spaces are stripped from the phone, but the code and passwords are sent exactly as
        // typed.
        presenter.forgetPassword(et1.getText().toString().replaceAll(" ", "").trim(), et2.getText().toString(), et3.getText().toString(), et4.getText().toString());
    }

    /**
     * @param verifyBean 滑块验证结果
     */
    @Override
    public void getVerifyImgResult(VerifyBean verifyBean) {
        if (verifyBean.isSuccess()) {
            // The background, the piece image and the piece's vertical position all come from the
            // response.
            captchaDialog.showVerifyDialog(verifyBean.getData().getBgFile(), verifyBean.getData().getImgFile(), verifyBean.getData().getTncode_y());
        } else {
            showToastMessage(verifyBean.getMessage());
        }
    }

    /**
     * 重新发送验证码结果
     */
    @Override
    public void getPhoneCodeResult(PhoneCode phoneCode) {
        // Two error codes are handled before the success check. The first loads a new captcha
        // image after repeated failures, as its toast says; the second keeps the image and resets
        // the slider for another try.
        if (phoneCode.getError().equals("6000002")) {
            showToastMessage("验证失败超过三次，正在重新加载图片");
            presenter.getVerifyImg();
        } else if (phoneCode.getError().equals("6000003")) {
            showToastMessage("验证失败，请重试！");
            captchaDialog.resetVerify();
        } else {
            // On success the countdown listener is set before the timer starts, so the ticks reach
            // tvGetCode, and the captcha dialog is closed. A failure resets the slider and shows
            // the server's message.
            if (phoneCode.isSuccess()) {
                showToastMessage("发送成功，请注意查收！");
                countDownHelper.setTimeCallback(countDownListener);
                countDownHelper.startRunnable();
                captchaDialog.closeConfirmDialog();
            } else {
                captchaDialog.resetVerify();
                showToastMessage(phoneCode.getMessage());
            }
        }
    }

    /**
     * 重置密码结果
     */
    @Override
    public void clickPhomeCodeResult(BaseEntity response) {
        if (response.isSuccess()) {
            showToastMessage(response.getMessage());
            // After a successful reset, the stored "userpsd" entry is removed from the "userlogin"
            // preferences, and then the screen closes.
            SharedPreferences sharedPreferences = getSharedPreferences("userlogin", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("userpsd");
            editor.apply();
            finish();
        } else {
            showToastMessage(response.getMessage());
        }
    }

    /**
     * 找回密码或获取验证图片的请求结束时关闭加载框
     */
    @Override
    public void onComplete(String type) {
        // Only forgetPassword and getVerifyImg close the loading dialog here; for getPhoneCode it
        // was already dismissed when the slide finished.
        switch (type) {
            case "forgetPassword":
            case "getVerifyImg":
                dismissLoading();
                break;
        }
    }

    @Override
    public void onError(String type, Throwable e) {
        switch (type) {
            case "forgetPassword":
            case "getVerifyImg":
                dismissLoading();
                break;
            // A failed SMS request resets the slider so the user can slide again.
            case "getPhoneCode":
                captchaDialog.resetVerify();
                showToastMessage("网络异常，请重试");
                break;
        }
    }


    /**
     * Caps a field by its count of non-space characters rather than its raw length, and rejects a
     * single typed space, so the only spaces come from the separators the watcher inserts.
     */
    public static class LengthFilter implements InputFilter {
        public int maxLength; //最大值

        public LengthFilter(int max) {
            maxLength = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Once the existing text, with spaces stripped, reaches maxLength, each insertion is
            // replaced with nothing. For example, with 11 digits in the phone field the 12th
            // keystroke is dropped. A maxLength of 0 or less turns the cap off.
            if ((maxLength > 0) && (dest.toString().replaceAll(" ", "").trim().length() >= maxLength)) {
                return "";
            }
            if (" ".contentEquals(source)) {
                return "";
            }
            // Returning null accepts the input unchanged.
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Cancelling the countdown stops its callbacks from updating tvGetCode after the activity
        // is destroyed.
        countDownHelper.cancelRunnable();
    }
}
