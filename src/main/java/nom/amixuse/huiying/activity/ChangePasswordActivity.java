/*
 * Runs a screen that resets the login password or sets or resets a six-digit payment password,
 * gated by an SMS code that is sent only after a slider puzzle. The mode comes from the "type"
 * extra. An 11-character phone number marks the code button as selected; tapping the button asks
 * the presenter for a puzzle image, the slide offset requests the SMS code, and success starts a
 * countdown that keeps the button disabled. Commit validates the fields and calls forgetPassword
 * for mode 1, or sends an RSA-encrypted, Base64 JSON payload to setPayPwd for modes 2 and 3.
 * Presenter callbacks then close the screen on success or reset the slider on failure.
 */
package nom.amixuse.huiying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.InputStream;
import java.security.PublicKey;

import nom.amixuse.huiying.dialog.SlideVerifyDialog;
import nom.amixuse.huiying.mvp.ChangePasswordMvp;
import nom.amixuse.huiying.presenter.ChangePasswordPresenter;
import nom.amixuse.huiying.utils.Base64Utils;
import nom.amixuse.huiying.utils.CountDownTimeUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.RSAUtils;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.PayPwd;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, ChangePasswordMvp.view {

    public static String TAG = "ChangePasswordActivity";
    public EditText phoneEdit;
    public EditText codeEdit;
    public ImageView eyeIcon1;
    public ImageView eyeIcon2;
    /**
     * One flag shared by both eye icons, so tapping either icon shows or hides both password
     * fields together.
     */
    public boolean passwordVisible = false;
    public EditText passwordEdit;
    public EditText nextPasswordEdit;
    public CountDownTimeUtils countDownTimer;
    public SlideVerifyDialog verifyDialog;
    public Button codeButton;
    /**
     * 1 resets the login password, 2 sets the payment password, 3 resets it; any other value
     * leaves the layout's title and input settings unchanged.
     */
    public int type;
    public ChangePasswordPresenter presenter;

    /**
     * The extra key "type" must match the key read in initView, which falls back to 1 when the
     * extra is absent.
     */
    public static void start2(Context context, int type) {
        Intent starter = new Intent(context, ChangePasswordActivity.class);
        starter.putExtra("type", type);

        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_changpassword);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callback no longer touches the button after the screen is
        // gone; the timer is created in initView, so it exists once onCreate has run.
        countDownTimer.cancelRunnable();
    }

    /**
     * The button's selected state stands for "the phone field holds exactly 11 characters",
     * counted on the raw untrimmed text: typing the 11th digit of 13800000000 selects it, and
     * deleting one digit clears it again.
     */
    public TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            MyLog.d(TAG, " beforeTextChanged" + s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            MyLog.d(TAG, " onTextChanged" + s.toString() + "  " + start + "  " + before + "  " + count);
            if (s.length() == 11) {
                codeButton.setSelected(true);
            } else {
                codeButton.setSelected(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            MyLog.d(TAG, " afterTextChanged" + s.toString());
        }
    };

    /**
     * Runs once from onCreate and wires every view, the presenter, the timer and the reusable
     * slider dialog; the other methods assume these fields are set.
     */
    public final void initView() {
        presenter = new ChangePasswordPresenter(this);
        findViewById(R.id.back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title);
        // Missing extras default to mode 1, the login-password reset.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                title.setText("重置登录密码");
                break;
            case 2:
                title.setText("设置支付密码");
                break;
            case 3:
                title.setText("重置支付密码");
                break;
        }

        eyeIcon1 = (ImageView) findViewById(R.id.iv_eye1);
        eyeIcon1.setOnClickListener(this);
        eyeIcon2 = (ImageView) findViewById(R.id.iv_eye2);
        eyeIcon2.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.et_phonenumber);
        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit = (EditText) findViewById(R.id.et_code);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        nextPasswordEdit = (EditText) findViewById(R.id.et_nextPassword);
        // Payment modes restrict both fields to digits with a hard cap of six characters; mode 1
        // keeps the layout's own input type and length.
        if (type == 2 || type == 3) {
            passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            passwordEdit.setHint("请输入6位数字新密码");
            nextPasswordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            nextPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            nextPasswordEdit.setHint("请再次输入新密码");
        }
        codeButton = (Button) findViewById(R.id.btn_code);
        findViewById(R.id.btn_code).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        countDownTimer = new CountDownTimeUtils();
        SlideVerifyDialog.Builder builder = new SlideVerifyDialog.Builder(this);
        builder.onCancelClickListener(new SlideVerifyDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {

            }
        });
        // The slider reports the horizontal offset the user dragged to, and that offset is sent to
        // the server as the puzzle answer.
        builder.onSlideResultListener(new SlideVerifyDialog.OnSlideResultListener() {
            @Override
            public void onSlideResult(int slideX) {
                sendPhoneCode(slideX);
            }
        });
        builder.onCancelClickListener(new SlideVerifyDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
            }
        });
        // One dialog instance is built here and reused for every attempt; later callbacks show it,
        // reset it or close it rather than building a new one.
        verifyDialog = builder.build();
    }

    public final void sendPhoneCode(final int slideX) {
        // Sends the trimmed phone number and the slide offset; the third argument is passed as an
        // empty string.
        presenter.getPhoneCode(phoneEdit.getText().toString().trim(), slideX, "");
    }

    /**
     * Drives the code button while the resend countdown runs and restores it when the countdown
     * finishes.
     */
    public CountDownTimeUtils.CountDowntime countDownListener = new CountDownTimeUtils.CountDowntime() {
        @Override
        public void setTime(int millisUntilFinished) {
            SpannableString spannableString;
            // The count is printed as seconds: 60 gives "60s后重新获取" (8 characters), so the black
            // span from length-5 to the end covers only the trailing five characters, "后重新获取".
            spannableString = new SpannableString(String.format("%ds后重新获取", millisUntilFinished));
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), spannableString.length() - 5, spannableString.length()
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            codeButton.setText(spannableString);
            // The button stays disabled for the whole countdown, so the code cannot be requested
            // again by tapping until stopTime runs.
            codeButton.setEnabled(false);
        }

        @Override
        public void stopTime() {
            // The selected state is restored only if the phone field still has 11 characters,
            // because getPhoneCodeResult cleared it when the countdown started.
            if (phoneEdit.getText().length() == 11) {
                codeButton.setSelected(true);
            }
            codeButton.setText("获取验证码");
            // Resets the size to 14 because the countdown text set a 12dp span.
            codeButton.setTextSize(14);
            codeButton.setEnabled(true);
        }
    };

    @Override
    public void getVerifyImgResult(VerifyBean bean) {
        // On success the dialog receives the background image, the puzzle piece image and the
        // piece's vertical position; the loading dialog is dismissed separately, in onComplete or
        // onError.
        if (bean.isSuccess()) {
            verifyDialog.showVerifyDialog(bean.getData().getBgFile(), bean.getData().getImgFile(), bean.getData().getTncode_y());
        } else {
            MyToast.ShowToast(bean.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_code:
                requestPhoneCode();
                break;
            case R.id.btn_commit:
                commitPassword();
                break;
            // Both eye branches flip the same flag and change both fields; they differ only in
            // which field then takes focus.
            case R.id.iv_eye1://显示密码
                if (!passwordVisible) {
                    eyeIcon1.setImageResource(R.drawable.password_show);
                    eyeIcon2.setImageResource(R.drawable.password_show);
                    //设置为显示密码状态
                    if (type == 1) {
                        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        nextPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else if (type == 2 || type == 3) {
                        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        nextPasswordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }

                } else {
                    //设置为隐藏密码状态
                    eyeIcon1.setImageResource(R.drawable.password_hide);
                    eyeIcon2.setImageResource(R.drawable.password_hide);
                    if (type == 1) {
                        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        nextPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else if (type == 2 || type == 3) {
                        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                        nextPasswordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    }
                }
                passwordEdit.setFocusable(true);
                passwordEdit.setFocusableInTouchMode(true);
                passwordEdit.requestFocus();
                // Puts the cursor at the end of the existing text after the input type changes, so
                // typing continues after what is already there.
                passwordEdit.setSelection(passwordEdit.getEditableText().toString().length());
                // Flipped last, so the branch above reads the state from before the tap.
                passwordVisible = !passwordVisible;
                break;
            case R.id.iv_eye2://显示密码
                if (!passwordVisible) {
                    eyeIcon1.setImageResource(R.drawable.password_show);
                    eyeIcon2.setImageResource(R.drawable.password_show);
                    //设置为显示密码状态
                    if (type == 1) {
                        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        nextPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else if (type == 2 || type == 3) {
                        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        nextPasswordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }

                } else {
                    //设置为隐藏密码状态
                    eyeIcon1.setImageResource(R.drawable.password_hide);
                    eyeIcon2.setImageResource(R.drawable.password_hide);
                    if (type == 1) {
                        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        nextPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else if (type == 2 || type == 3) {
                        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                        nextPasswordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    }
                }
                nextPasswordEdit.setFocusable(true);
                nextPasswordEdit.setFocusableInTouchMode(true);
                nextPasswordEdit.requestFocus();
                nextPasswordEdit.setSelection(nextPasswordEdit.getEditableText().toString().length());
                passwordVisible = !passwordVisible;
                break;
            default:
                break;
        }
    }

    /**
     * Reached from the code button and also from getPhoneCodeResult when the puzzle has to be
     * reloaded.
     */
    public final void requestPhoneCode() {
        // A selected button means the number already has 11 characters, so validation is skipped;
        // otherwise only an empty field or one shorter than 11 stops the request, with the hint or
        // an error toast.
        if (!codeButton.isSelected()) {
            if (phoneEdit.getText().toString().trim().length() == 0) {
                MyToast.ShowToast(phoneEdit.getHint().toString());
                return;
            }
            if (phoneEdit.getText().toString().trim().length() > 0 && phoneEdit.getText().toString().trim().length() < 11) {
                MyToast.ShowToast("请输入正确的手机号码");
                return;
            }
        }
        if (!codeButton.isSelected()) {
            if (phoneEdit.getText().toString().trim().length() == 0) {
                MyToast.ShowToast(phoneEdit.getHint().toString());
                return;
            }
            if (phoneEdit.getText().toString().trim().length() > 0 && phoneEdit.getText().toString().trim().length() < 11) {
                MyToast.ShowToast("请输入正确的手机号码");
                return;
            }
        }
        // The loading dialog stays up until the presenter reports getVerifyImg through onComplete
        // or onError.
        showLoadingDialog("加载中");
        presenter.getVerifyImg();
    }

    @Override
    public void getPhoneCodeResult(PhoneCode code) {
        // Error "6000002" reports too many failed slides and loads a fresh puzzle through
        // requestPhoneCode; "6000003" keeps the same puzzle and resets the slider for another try.
        if (code.getError().equals("6000002")) {
            MyToast.ShowToast("验证失败超过三次，正在重新加载图片");
            requestPhoneCode();
        } else if (code.getError().equals("6000003")) {
            MyToast.ShowToast("验证失败，请重试！");
            verifyDialog.resetVerify();
        } else {
            // On success the dialog closes, the button is unselected while the countdown runs, and
            // the code field is filled from the response key.
            if (code.isSuccess()) {
                verifyDialog.closeConfirmDialog();
                showToastMessage("发送成功，请注意查收！");
                codeButton.setSelected(false);
                // The callback is attached before the timer starts so that the first tick already
                // updates the button.
                countDownTimer.setTimeCallback(countDownListener);
                countDownTimer.startRunnable();
                codeEdit.setText(code.getKey());
            } else {
                // Any other failure resets the slider and shows the server's message, leaving the
                // dialog open for a retry.
                verifyDialog.resetVerify();
                showToastMessage(code.getMessage());
            }
        }
    }

    /**
     * Checks fields in screen order and stops at the first problem, showing that field's hint for
     * an empty field or an error for a short phone number.
     */
    public final void commitPassword() {
        if (phoneEdit.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(phoneEdit.getHint().toString());
            return;
        }
        if (phoneEdit.getText().toString().trim().length() > 0 && phoneEdit.getText().toString().trim().length() < 11) {
            MyToast.ShowToast("请输入正确的手机号码");
            return;
        }
        if (codeEdit.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(codeEdit.getHint().toString());
            return;
        }

        if (passwordEdit.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(passwordEdit.getHint().toString());
            return;
        }
        if (nextPasswordEdit.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(nextPasswordEdit.getHint().toString());
            return;
        }
        // Mode 1 sends both password entries to the presenter without comparing them here; the
        // payment modes compare them locally first.
        if (type == 1) {
            presenter.forgetPassword(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(),
                    nextPasswordEdit.getText().toString().trim());
        } else if (type == 2 || type == 3) {
            if (!passwordEdit.getText().toString().trim().equals(nextPasswordEdit.getText().toString().trim())) {
                MyToast.ShowToast("两次输入的密码不一致");
                return;
            }
            // The payment request is a PayPwd serialized to JSON with Gson, encrypted with the RSA
            // public key loaded from the asset "rsa_public_key.pem", Base64-encoded and sent as
            // one string.
            try {
                PayPwd payPwd = new PayPwd();
                payPwd.setPassword(passwordEdit.getText().toString().trim());
                payPwd.setEncrypt("yes");
                payPwd.setMobile_phone(phoneEdit.getText().toString().trim());
                payPwd.setPhone_code(codeEdit.getText().toString().trim());
                InputStream in = getResources().getAssets().open("rsa_public_key.pem");
                PublicKey publicKey = RSAUtils.loadPublicKey(in);
                byte[] encryptedData = RSAUtils.encryptData(new Gson().toJson(payPwd).getBytes(), publicKey);
                String encryptedString = Base64Utils.encode(encryptedData);
                presenter.setPayPwd(encryptedString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void forgetPasswordResult(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            showToastMessage(baseEntity.getMessage());
            finish();
        } else {
            showToastMessage(baseEntity.getMessage());
        }
    }

    @Override
    public void setPayPwdResult(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            showToastMessage(baseEntity.getMessage());
            finish();
        } else {
            showToastMessage(baseEntity.getMessage());
        }
    }

    @Override
    public void onComplete(String type) {
        switch (type) {
            case "getVerifyImg":
                dismissLoading();
                break;
        }
    }

    @Override
    public void onError(String type, Throwable e) {
        switch (type) {
            case "getVerifyImg":
                dismissLoading();
                break;
            case "getPhoneCode":
                MyLog.d(TAG, "onFailure" + e.getMessage());
                verifyDialog.resetVerify();
                MyToast.ShowToast("网络异常，请重试");
                break;
        }
    }

}
