/*
 * Registration screen that takes a phone number through a captcha-gated SMS code request and a
 * code check, then hands off to the next registration page. Pressing the code button validates the
 * number and asks the presenter for a slider image. A passed slide sends the slider width with the
 * number to request the SMS code, and a successful send starts the resend countdown. Pressing next
 * checks the code field, the agreement box and the number, then has the presenter check the code.
 * On success the number and code go to RegisterActivity2, whose result of 200 is passed back to
 * this page's caller before it closes.
 */
package nom.amixuse.huiying.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nom.amixuse.huiying.dialog.SlideVerifyDialog;
import nom.amixuse.huiying.mvp.RegisterMvp;
import nom.amixuse.huiying.presenter.RegisterPresenter;
import nom.amixuse.huiying.utils.CountDownTimeUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.PhoneValidator;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterMvp.view {
    public static String TAG = RegisterActivity.class.getSimpleName();
    /**
     * Filled by ButterKnife.bind in onCreate. The other view fields are only assigned in
     * initViews, so none of them may be used before onCreate has run.
     */
    @BindView(R.id.et_phonenumber)
    public EditText mPhoneNumber;
    @BindView(R.id.et_code)
    public EditText mEtCode;
    public TextView btnCode;
    public Button btnNext;
    public TextView tvCountTime;
    public CheckBox agreeCheckBox;
    /**
     * Built once in initViews. Its slide listener is what triggers requestPhoneCode.
     */
    public SlideVerifyDialog captchaHelper;
    /**
     * Started only after a successful SMS send, and cancelled in onDestroy.
     */
    public CountDownTimeUtils countDownHelper;
    public RegisterPresenter smsPresenter;
    /**
     * 手机号码输入满11位后,根据格式是否正确启用下一步按钮.
     */
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            MyLog.d(TAG, "afterTextChanged：" + editable.toString());
            // Nothing changes until the trimmed text reaches 11 characters, so a shorter edit
            // leaves both buttons as the last full-length check set them.
            if (editable.toString().trim().length() < 11) {
                return;
            }
            // A number PhoneValidator accepts marks btnCode selected and makes next usable.
            // Otherwise next drops back to the 0.6 alpha disabled look also set in initViews.
            if (PhoneValidator.isValidPhone(editable.toString().trim())) {
                btnCode.setSelected(true);
                btnNext.setEnabled(true);
                btnNext.setAlpha(1);
            } else {
                btnCode.setSelected(false);
                btnNext.setEnabled(false);
                btnNext.setAlpha(0.6f);
            }
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register);
        // Must run before initViews, because initViews attaches the watcher to the
        // ButterKnife-bound mPhoneNumber.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 找到控件并初始化显示
     */
    @SuppressLint("SetTextI18n")
    public final void initViews() {
        // The presenter keeps this activity as its view and reports every request outcome through
        // the RegisterMvp.view callbacks below.
        smsPresenter = new RegisterPresenter(this);
        findViewById(R.id.back).setOnClickListener(this);
        TextView tv1 = findViewById(R.id.protocol);
        agreeCheckBox = findViewById(R.id.cb);
        tv1.setHighlightColor(Color.TRANSPARENT);//设置高亮的颜色
        tv1.setMovementMethod(LinkMovementMethod.getInstance());//点击事件的情况
        // buildAgreementText places both links by searching this text for the title brackets, so
        // any edit must keep the two bracketed titles.
        tv1.setText(
                buildAgreementText("注册即表示您已阅读、理解并同意《示例应用用户协议》 《示例应用隐私保护政策》，若您不同意协议或政策，请勿进行后续操作！"),
                TextView.BufferType.SPANNABLE);
        ((TextView) findViewById(R.id.title)).setText("注册");
        btnCode = findViewById(R.id.btn_code);
        tvCountTime = findViewById(R.id.tv_count_time);
        btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
        // Next stays disabled until the watcher sees a valid full-length number.
        btnNext.setEnabled(false);
        btnNext.setAlpha(0.6f);
        btnCode.setOnClickListener(this);
        mPhoneNumber.addTextChangedListener(phoneTextWatcher);
        //验证图片
        SlideVerifyDialog.Builder captchaBuilder = new SlideVerifyDialog.Builder(this);
        // The slider reports a width, which is forwarded unchanged as the verification value of
        // the SMS request.
        captchaBuilder.onSlideResultListener(new SlideVerifyDialog.OnSlideResultListener() {
            @Override
            public void onSlideResult(int captchaWidth) {
                requestPhoneCode(captchaWidth);
            }
        });
        captchaBuilder.onCancelClickListener(new SlideVerifyDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {

            }
        });
        captchaHelper = captchaBuilder.build();
        //验证码计时
        countDownHelper = new CountDownTimeUtils();
        // setTime receives the remaining seconds and keeps btnCode disabled, so 45 shows "45s
        // 后可重发". stopTime restores the label, the color and clickability.
        countDownHelper.setTimeCallback(new CountDownTimeUtils.CountDowntime() {
            @Override
            public void setTime(int time) {
                btnCode.setTextColor(Color.parseColor("#CACACA"));
                btnCode.setText(String.format("%ds 后可重发", time));
                btnCode.setEnabled(false);
            }

            @Override
            public void stopTime() {
                btnCode.setTextColor(Color.parseColor("#fc8952"));
                btnCode.setText("获取验证码");
                btnCode.setEnabled(true);
            }
        });
    }

    /**
     * 发送手机验证码之后返回的结果
     *
     * @param phoneCode PhoneCode
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getPhoneCodeResult(PhoneCode phoneCode) {

        //验证失败超过三次
        if (phoneCode.getError().equals("6000002")) {
            // This error code starts over from the image request. That path re-checks the number
            // and shows the loading dialog again.
            MyToast.ShowToast("验证失败超过三次，正在重新加载图片！");
            checkPhoneAndLoadCaptcha();
        } else if (phoneCode.getError().equals("6000003")) {
            //验证失败
            MyToast.ShowToast("验证失败，请重试！");
            // This code only resets the slider in the open dialog and does not fetch a new image.
            captchaHelper.resetVerify();
        } else {
            // On success the dialog closes and btnCode is deselected before the countdown disables
            // it.
            if (phoneCode.isSuccess()) {//发送成功
                MyToast.ShowToast("发送成功，请注意查收！");
                btnCode.setSelected(false);
                captchaHelper.closeConfirmDialog();
                countDownHelper.startRunnable();
            } else {//发送失败
                // Any other failure resets the slider so the user can retry, then shows the server
                // message.
                captchaHelper.resetVerify();
                MyToast.ShowToast(phoneCode.getMessage());
            }
        }
    }

    /**
     * 在验证手机号验证码是否可用之后,根据结果进入下一步或提示错误
     *
     * @param result 校验结果
     */
    @Override
    public void clickPhomeCodeResult(BaseEntity result) {
        // Phone and code are read from the fields again when the response arrives. Request code 1
        // here is the one onActivityResult checks.
        if (result.isSuccess()) {
            //如果验证码验证成功,将手机号码和验证码传递到下一个页面进行注册
            // This page stays open until the next one returns its result to onActivityResult.
            startActivityForResult(new Intent(this,
                    RegisterActivity2.class)
                    .putExtra("phone", mPhoneNumber.getText().toString().trim())
                    .putExtra("code",mEtCode.getText().toString().trim()), 1);
        } else {
            showToastMessage(result.getMessage() );
        }
    }

    /**
     * 下一个页面注册完成后,将结果返回给登录页面并关闭当前页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 combined with result code 200 closes this page. Any other outcome,
        // including backing out of the next page, leaves it open for another try.
        if (requestCode == 1 && resultCode == 200) {
            setResult(200, new Intent().putExtra("register","register"));
            finish();
        }
    }

    /**
     * 返回按钮、获取验证码按钮和下一步按钮
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        // Handles the three views registered in initViews: back, btn_code and btn_next.
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.btn_code://获取验证码
                checkPhoneAndLoadCaptcha();

                break;
            case R.id.btn_next://下一步
                // Checks run in order: empty code, then the agreement box, then
                // verifyAndRegister's own field checks.
                if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    showToastMessage( "请输入正确的验证码");
                } else {
                    if (agreeCheckBox.isChecked()) {
                        verifyAndRegister();
                    } else {
                        showToastMessage("请勾选下方同意协议再进行后续操作");
                    }
                }
                break;
        }
    }


    /**
     * 用来进行手机号码验证
     */
    public final void checkPhoneAndLoadCaptcha() {
        // Checked again here because btnCode stays clickable even when the watcher has not marked
        // it selected.
        if (!PhoneValidator.isValidPhone(mPhoneNumber.getText().toString().trim())) {
            MyToast.ShowToast("请输入正确的手机号码");
        } else {
            //手机号码验证通过，加载验证图片
            showLoadingDialog("加载中");
            // The loading dialog shown above is dismissed in onComplete or onError under the name
            // getVerifyImg.
            smsPresenter.getVerifyImg();
        }
    }

    /**
     * 请求完成
     *
     * @param s 请求名称
     */
    @Override
    public void onComplete(String s) {
        // Only the image request closes the loading dialog, since it is the only request that
        // opens one.
        switch (s) {
            case "getVerifyImg":
                dismissLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String error, Throwable throwable) {
        // An image failure only dismisses the loading dialog. The SMS send and the code check
        // share one network-error toast.
        switch (error) {
            case "getVerifyImg":
                //验证图片加载失败
                dismissLoading();
                break;
            case "getPhoneCode":
            case "clickPhomeCode":
                MyLog.d(TAG, "onFailure：" + throwable.getMessage());
                showToastMessage( "网络异常，请稍后重试");
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证图片的结果
     *
     * @param verifyBean 验证图片数据
     */
    @Override
    public void getVerifyImgResult(VerifyBean verifyBean) {
        // The dialog receives the background image, the piece image and its vertical position from
        // the response data.
        if (verifyBean.isSuccess()) {
            //显示验证窗并加载图片
            captchaHelper.showVerifyDialog(verifyBean.getData().getBgFile(),
                    verifyBean.getData().getImgFile(),
                    verifyBean.getData().getTncode_y());
        } else {
            //图片加载获取失败
            MyToast.ShowToast(verifyBean.getMessage());
        }
    }

    /**
     * Repeats the phone checks because the next button can be pressed with any code text. For an
     * empty field, the field's hint text is used as the toast message.
     */
    public final void verifyAndRegister() {
        if (mPhoneNumber.getText().toString().trim().length() == 0) {//手机号为空
            MyToast.ShowToast(mPhoneNumber.getHint().toString());
            return;
        }
        if (!PhoneValidator.isValidPhone(mPhoneNumber.getText().toString().trim())) {//判断手机号格式是否正确
            MyToast.ShowToast("请输入正确的手机号码");
            return;
        }
        if (mEtCode.getText().toString().trim().length() == 0) {//验证码为空
            MyToast.ShowToast(mEtCode.getHint().toString());
            return;
        }

        //校验验证码
        smsPresenter.clickPhomeCode(mPhoneNumber.getText().toString().trim(), mEtCode.getText().toString().trim());
    }

    /**
     * 滑动验证通过后,将手机号和验证结果传过去,请求发送手机验证码
     *
     * @param verifyCodeWidth 滑动验证的结果
     */
    public final void requestPhoneCode(int verifyCodeWidth) {
        // The number is trimmed as in the other requests. The third argument "1" is passed through
        // as-is.
        smsPresenter.getPhoneCode(mPhoneNumber.getText().toString().trim(), verifyCodeWidth, "1");
    }

    /**
     * 是用于点击同意协议，或者是隐私政策详情的。
     */
    public final SpannableString buildAgreementText(String agreement) {
        // Each span runs from an opening bracket to one past its closing bracket, so the brackets
        // are part of the link. indexOf finds the first title and lastIndexOf the second. With one
        // pair only, both spans cover the same range. With none, the start is -1 and setSpan
        // throws.
        SpannableString info = new SpannableString(agreement);
        // Opens the agreement page in WebActivity with its title.
        info.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                //需要加载的网页地址
                String url = "http://www.app.example/index/agreement";
                //title为标题名字
                WebActivity.openUrl(RegisterActivity.this, url, "示例应用用户协议", false, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // After the default link styling, the color is replaced and the underline removed.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));//设置颜色
                ds.setUnderlineText(false); // 不显示下划线
            }
        }, agreement.indexOf("《"), agreement.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Opens the privacy page the same way, over the last bracketed title.
        info.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                //需要加载的网页地址
                String url = "http://www.app.example/index/privacy";
                //title为标题名字
                WebActivity.openUrl(RegisterActivity.this, url, "示例应用隐私保护政策", false, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));//设置颜色
                ds.setUnderlineText(false); // 不显示下划线
            }
        }, agreement.lastIndexOf("《"), agreement.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return info;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countDownHelper is created in initViews, so it is set here once onCreate has completed.
        countDownHelper.cancelRunnable();
    }



}
