/*
 * Runs the first step of phone registration: the user enters a number, passes a slide-puzzle check
 * to get an SMS code, then enters the code and continues. Tapping the code button runs
 * getSlideCheckBitmap, which validates the field and asks RegisterPresenter for puzzle images;
 * getVerifyImgResult opens SlideVerifyDialog, whose slide result goes through toCode to
 * getPhoneCode, and getPhoneCodeResult then starts the resend countdown. Next runs toNext, which
 * validates both fields and calls clickPhomeCode; on success it opens RegisterActivity2 for result
 * and forwards that screen's result 200. Several checks compare mTvCountTime's text with "0s" to
 * decide whether a new code may be requested.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.dialog.SlideVerifyDialog;
import nom.amixuse.huiying.dialog.UpdateDialog;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;
import nom.amixuse.huiying.mvp.RegisterMvp;
import nom.amixuse.huiying.presenter.RegisterPresenter;
import nom.amixuse.huiying.utils.CountDownTimeUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterMvp.view {
    private EditText mPhoneNumber;
    private EditText mEtCode;
    private TextView mBtnCode;
    private View mLlCountTime;
    private TextView mTvCountTime;
    private Button mBtnNext;
    private static String TAG = "RegisterActivity";
    private RegisterPresenter registerPresenter;
    /**
     * Built once in init and reused for every attempt; its slide result feeds toCode.
     */
    private SlideVerifyDialog slideVerifyDialog;
    /**
     * Countdown helper; the callback is attached only after a code has been sent successfully.
     */
    private CountDownTimeUtils utils;
    private UpdateDialog dialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register);
        init();
    }

    private void init() {
        // The presenter answers through the RegisterMvp.view methods below; a failed request
        // arrives in onError with its tag.
        registerPresenter = new RegisterPresenter(this);
        if (dialog == null) {
            dialog = new UpdateDialog();
        }

        findViewById(R.id.back).setOnClickListener(this);
        TextView runPermission = ((TextView) findViewById(R.id.protocol));
        runPermission.setText("注册即表示您已阅读、理解并同意");
        SpannableString spannableString1 = new SpannableString("《示例网用户协议》");
        // The span covers the whole bracketed text, so any tap on it opens the page in
        // WebActivity; updateDrawState recolors it and removes the underline.
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                WebActivity.webActivity(RegisterActivity.this,"http://www.portal.example/index/agreement","示例网用户协议",false,null);
            }
        },0,spannableString1.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spannableString2 = new SpannableString("《示例网隐私保护政策》");
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                WebActivity.webActivity(RegisterActivity.this,"http://www.portal.example/index/privacy","示例网隐私保护政策",false,null);            }
        },0,spannableString2.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The transparent highlight hides the tap background, and LinkMovementMethod is what makes
        // the ClickableSpans respond to taps at all.
        runPermission.setHighlightColor(Color.TRANSPARENT);
        runPermission.append(spannableString1);
        runPermission.append(spannableString2);
        runPermission.append("，若您不同意协议或政策，请勿进行后续操作！");
        runPermission.setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(R.id.title)).setText("注册");
        mPhoneNumber = (EditText) findViewById(R.id.et_phonenumber);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mBtnCode = (TextView) findViewById(R.id.btn_code);
        mLlCountTime = findViewById(R.id.ll_count_time);
        mTvCountTime = (TextView) findViewById(R.id.tv_count_time);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
        // Next starts disabled and dimmed until the watcher sees an 11-character number.
        mBtnNext.setEnabled(false);
        mBtnNext.setAlpha(0.6f);
        mBtnCode.setOnClickListener(this);
        mPhoneNumber.addTextChangedListener(mTextPhoneNumber);
        utils = new CountDownTimeUtils();
        slideVerifyDialog = new SlideVerifyDialog.Builder(this)
                .onSlideResultListener(new SlideVerifyDialog.OnSlideResultListener() {
                    @Override
                    public void onSlideResult(int result) {
                        toCode(result);

                    }
                })
                .onCancelClickListener(new SlideVerifyDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {

                    }
                })
                .build();
    }

    private TextWatcher mTextPhoneNumber = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            MyLog.e(TAG, "onTextChanged：" + s.toString() + "  " + start + "  " + before + "  " + count);
            // Acts only while the countdown text reads "0s"; otherwise the button states stay as
            // they are. Example: typing the 11th digit makes s.length() 11, which selects the code
            // button and enables Next at full opacity; deleting one digit reverses both.
            if (mTvCountTime.getText().toString().equals("0s")) {
                if (s.length() == 11) {
                    mBtnCode.setSelected(true);
                    mBtnNext.setEnabled(true);
                    mBtnNext.setAlpha(1f);
                } else {
                    mBtnCode.setSelected(false);
                    mBtnNext.setEnabled(false);
                    mBtnNext.setAlpha(0.6f);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // beforeTextChanged and afterTextChanged only log; all state changes happen in
            // onTextChanged.
            MyLog.e(TAG, " beforeTextChanged：" + s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            MyLog.e(TAG, "afterTextChanged：" + s.toString());
        }
    };

    private CountDownTimeUtils.CountDowntime callback = new CountDownTimeUtils.CountDowntime() {
        @Override
        public void setTime(int time) {
            // While counting, the code button is grey and disabled, so it cannot start a second
            // request; with time 60 the label reads "60s 后可重发".
            mBtnCode.setTextColor(Color.parseColor("#CACACA"));
            mBtnCode.setText(String.format("%ds 后可重发", time));
            mBtnCode.setEnabled(false);
        }

        @Override
        public void stopTime() {
            // When the countdown ends, the button comes back. It is selected only if the number
            // is still 11 characters.
            mBtnCode.setSelected(mPhoneNumber.getText().length() == 11);
            mBtnCode.setTextColor(Color.parseColor("#fc8952"));
            mBtnCode.setText("获取验证码");
            mBtnCode.setTextSize(13);
            mBtnCode.setEnabled(true);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_code:
                //验证图片形验证码

                getSlideCheckBitmap();
                break;
            case R.id.btn_next:
                toNext();
                break;
        }
    }

    private void getSlideCheckBitmap() {
        // A selected code button means the watcher already saw 11 characters, so the field checks
        // are skipped.
        if (!mBtnCode.isSelected()) {
            if (mPhoneNumber.getText().toString().trim().length() == 0) {
                MyToast.ShowToast(mPhoneNumber.getHint().toString());
                return;
            } else if (mPhoneNumber.getText().toString().trim().length() > 0 && mPhoneNumber.getText().toString().trim().length() < 11) {
                MyToast.ShowToast("请输入正确的手机号码");
                return;
            } else if (!mTvCountTime.getText().toString().equals("0s")) {
                MyToast.ShowToast(String.format("请在%s后重新获取", mTvCountTime.getText().toString()));
                return;
            }
        }
        // The countdown check is repeated outside the block so that a selected button cannot get
        // past it.
        if (!mTvCountTime.getText().toString().equals("0s")) {
            MyToast.ShowToast(String.format("请在%s后重新获取", mTvCountTime.getText().toString()));
            return;
        }

        // The indicator is dismissed by onError or onComplete for the getVerifyImg tag.
        showLoadingDialog("加载中");
        registerPresenter.getVerifyImg();
    }

    private void toCode(int result) {
        // result is the value the dialog reports for the slide; the number is read again at this
        // point, so an edit made while the dialog was open is the one sent.
        registerPresenter.getPhoneCode(mPhoneNumber.getText().toString().trim(), result, "1");
    }

    private void toNext() {
        // Checked in order: empty number, number shorter than 11 characters, empty code; for empty
        // fields the field hint doubles as the message.
        if (mPhoneNumber.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(mPhoneNumber.getHint().toString());
            return;
        } else if (mPhoneNumber.getText().toString().trim().length() > 0 && mPhoneNumber.getText().toString().trim().length() < 11) {
            MyToast.ShowToast("请输入正确的手机号码");
            return;
        } else if (mEtCode.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(mEtCode.getHint().toString());
            return;
        }
        registerPresenter.clickPhomeCode(mPhoneNumber.getText().toString().trim(), mEtCode.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used in clickPhomeCodeResult; a 200 from the next step is
        // passed on with a "register" extra, and this screen closes.
        if (requestCode == 1 && resultCode == 200) {
            setResult(200, new Intent().putExtra("register", "register"));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // utils is created in init, so it is set here once onCreate has run; this pairs with
        // startRunnable in getPhoneCodeResult.
        utils.cancelRunnable();
    }

    @Override
    public void getVerifyImgResult(VerifyBean bean) {
        if (bean.isSuccess()) {
            // The dialog receives the background image, the piece image and the piece's vertical
            // position from the response.
            slideVerifyDialog.showVerifyDialog(bean.getData().getBgFile(), bean.getData().getImgFile(), bean.getData().getTncode_y());
        } else MyToast.ShowToast(bean.getMessage());
    }

    @Override
    public void getPhoneCodeResult(PhoneCode data) {
        // The two error codes are checked before isSuccess: the first restarts the puzzle with new
        // images through getSlideCheckBitmap, and the second resets the slider in the dialog that
        // is still open.
        if (data.getError().equals("6000002")) {
            MyToast.ShowToast("验证失败超过三次，正在重新加载图片！");
            getSlideCheckBitmap();
            return;
        } else if (data.getError().equals("6000003")) {
            MyToast.ShowToast("验证失败，请重试！");
            slideVerifyDialog.resetVerify();
            return;
        } else if (data.isSuccess()) {
            MyToast.ShowToast("发送成功，请注意查收！");
            // Deselecting makes the next getSlideCheckBitmap run the field checks again; the
            // callback set here drives the button label while counting.
            mBtnCode.setSelected(false);
            utils.setTimeCallback(callback);
            utils.startRunnable();
            slideVerifyDialog.closeConfirmDialog();

        } else {
            slideVerifyDialog.resetVerify();
            MyToast.ShowToast(data.getMessage());
        }
    }

    @Override
    public void clickPhomeCodeResult(BaseEntity data) {
        if (data.isSuccess()) {
            // Phone and code are read again from the fields and passed to the next step, which
            // checks nothing further here; request code 1 is matched in onActivityResult.
            startActivityForResult(new Intent(this, RegisterActivity2.class)
                    .putExtra("phone", mPhoneNumber.getText().toString().trim())
                    .putExtra("code", mEtCode.getText().toString().trim()), 1);

        } else {
            showToast(data.getMessage());
        }
    }

    @Override
    public void onError(String tag, Throwable e) {
        // Only the image request drives the loading indicator. All three requests report
        // failures with a toast.
        switch (tag){
            case "getVerifyImg":
                dismissLoading();
                showToast("网络异常，请稍后重试");
                break;
            case "getPhoneCode":
            case "clickPhomeCode":
                MyLog.e(TAG, "onFailure：" + e.getMessage());
                showToast("网络异常，请稍后重试");
                break;
        }
    }

    @Override
    public void onComplete(String tag) {
        // Only the image request shows a loading indicator, so only its tag needs handling when it
        // completes.
        switch (tag){
            case "getVerifyImg":
                dismissLoading();
                break;
        }
    }
}
