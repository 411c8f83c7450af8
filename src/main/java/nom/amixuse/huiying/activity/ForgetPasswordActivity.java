/*
 * Walks a user through the first step of password recovery: checking the phone number, passing a
 * slide check, sending an SMS code and checking that code. A tap on the code button runs the local
 * checks and asks ForgetPasswordPresenter for the verify image. getVerifyImgResult then shows the
 * slide dialog, and its slide offset goes back through toCode to request the SMS code. On success,
 * a countdown locks the code button. A successful code check opens ForgetPasswordActivity2 with
 * request code 1, and a 200 result from it also closes this screen.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.dialog.SlideVerifyDialog;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;
import nom.amixuse.huiying.mvp.ForgetPasswordMvp;
import nom.amixuse.huiying.presenter.ForgetPasswordPresenter;
import nom.amixuse.huiying.utils.CountDownTimeUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, ForgetPasswordMvp.view {
    private static String TAG = ForgetPasswordActivity.class.getSimpleName();
    private EditText mPhoneNumber;
    private EditText mEtCode;
    private TextView mBtnCode;
    private Button mBtnNext;


    /**
     * Wraps the countdown area; the 0s text of mTvCountTime inside it is what getSlideCheckBitmap
     * and the phone watcher test before they act.
     */
    private View mLlCountTime;
    private TextView mTvCountTime;

    private SlideVerifyDialog slideVerifyDialog;
    private CountDownTimeUtils countDownTimer;
    private ForgetPasswordPresenter forgetPasswordPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forgetpassword);
        init();
    }

    private void init() {
        forgetPasswordPresenter = new ForgetPasswordPresenter(this);

        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("找回密码");

        mPhoneNumber = findViewById(R.id.et_phonenumber);
        mEtCode = findViewById(R.id.et_code);
        mBtnCode = findViewById(R.id.btn_code);
        mBtnNext = findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
        // The next button starts disabled and dimmed; afterTextChanged enables it only while the
        // trimmed phone number has exactly 11 characters.
        mBtnNext.setEnabled(false);
        mBtnNext.setAlpha(0.6f);

        //倒计时
        mLlCountTime = findViewById(R.id.ll_count_time);
        mTvCountTime = findViewById(R.id.tv_count_time);

        mBtnCode.setOnClickListener(this);
        mPhoneNumber.addTextChangedListener(mTextPhoneNumber);
        countDownTimer = new CountDownTimeUtils();
        // Built once and reused: getVerifyImgResult shows it, and getPhoneCodeResult resets or
        // closes it depending on the server reply.
        slideVerifyDialog = new SlideVerifyDialog.Builder(this)
                .onSlideResultListener(new SlideVerifyDialog.OnSlideResultListener() {
                    @Override
                    public void onSlideResult(int slideX) {
                        // slideX is the horizontal offset the user dragged to; it is sent as-is
                        // with the phone number to request the SMS code.
                        toCode(slideX);
                    }
                })
                .onCancelClickListener(new SlideVerifyDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {

                    }
                })
                .build();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_code:
                getSlideCheckBitmap();
                break;
            case R.id.btn_next:
                toNext();
                break;
        }
    }

    /**
     * mBtnCode is selected only when the phone field had exactly 11 characters at its last edit,
     * so the phone checks run only when it is not selected. For example, with "1381234" (7 digits)
     * the code shows a toast and returns before any request is made.
     */
    private void getSlideCheckBitmap() {
        if (!mBtnCode.isSelected()) {
            if (mPhoneNumber.getText().toString().trim().length() == 0) {
                MyToast.ShowToast(mPhoneNumber.getHint().toString());
                return;
            }

            if (mPhoneNumber.getText().toString().trim().length() > 0 &&
                    mPhoneNumber.getText().toString().trim().length() < 11) {
                MyToast.ShowToast("请输入正确的手机号码");
                return;
            }

            if (!mTvCountTime.getText().toString().equals("0s")) {
                MyToast.ShowToast(String.format("请在%s后重新获取", mTvCountTime.getText().toString()));
                return;
            }
        }
        // Runs whether or not the button is selected, so no new image is requested until the
        // countdown text reads 0s.
        if (!mTvCountTime.getText().toString().equals("0s")) {
            MyToast.ShowToast(String.format("请在%s后重新获取", mTvCountTime.getText().toString()));
            return;
        }


        // The loading dialog is closed in onComplete or onError for "getVerifyImg", so every
        // request made here ends with one of them.
        showLoadingDialog("加载中");
        forgetPasswordPresenter.getVerifyImg();
    }

    /**
     * Passes an empty third argument; the phone number is read again at slide time, so edits made
     * while the dialog is open are used.
     */
    private void toCode(int slideX) {
        forgetPasswordPresenter.getPhoneCode(mPhoneNumber.getText().toString().trim(), slideX, "");
    }

    private void toNext() {
        if (mPhoneNumber.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(mPhoneNumber.getHint().toString());
            return;
        }

        // Only empty and 1 to 10 character numbers are rejected here; the next button itself is
        // enabled only at exactly 11 characters.
        if (mPhoneNumber.getText().toString().trim().length() > 0 &&
                mPhoneNumber.getText().toString().trim().length() < 11) {
            MyToast.ShowToast("请输入正确的手机号码");
            return;
        }
        if (mEtCode.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(mEtCode.getHint().toString());
            return;
        }

        forgetPasswordPresenter.clickPhomeCode(mPhoneNumber.getText().toString().trim(),
                mEtCode.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the launch in clickPhomeCodeResult, and ForgetPasswordActivity2
        // sets 200 after a successful reset, so both screens close together.
        if (requestCode == 1 && resultCode == 200) {
            finish();
        }
        MyLog.e(TAG, requestCode + "  " + resultCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with startRunnable in getPhoneCodeResult; the timer is created in init, so this
        // call runs even if no countdown was started.
        countDownTimer.cancelRunnable();
    }

    @Override
    public void getVerifyImgResult(VerifyBean bean) {
        if (bean.isSuccess()) {
            // The background image, the piece image and the piece's vertical position all come
            // from the same response.
            slideVerifyDialog.showVerifyDialog(bean.getData().getBgFile(), bean.getData().getImgFile(),
                    bean.getData().getTncode_y());
            return;
        }
        MyToast.ShowToast(bean.getMessage());
    }

    @Override
    public void getPhoneCodeResult(PhoneCode bean) {

        // The two error codes are checked before isSuccess. The first code requests a fresh image
        // through getSlideCheckBitmap, and the second only resets the slider on the current image.
        if (bean.getError().equals("6000002")) {
            MyToast.ShowToast("验证失败超过三次，正在重新加载图片");
            getSlideCheckBitmap();
            return;
        }
        if (bean.getError().equals("6000003")) {
            MyToast.ShowToast("验证失败，请重试！");
            slideVerifyDialog.resetVerify();
            return;
        }

        if (bean.isSuccess()) {
            MyToast.ShowToast("发送成功，请注意查收！");
            // The button is deselected before the countdown starts; stopTime selects it again if
            // the phone field then holds 11 characters.
            mBtnCode.setSelected(false);
            countDownTimer.setTimeCallback(callback);
            countDownTimer.startRunnable();

            slideVerifyDialog.closeConfirmDialog();
            return;
        }

        slideVerifyDialog.resetVerify();
        MyToast.ShowToast(bean.getMessage());
    }

    @Override
    public void clickPhomeCodeResult(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            // The trimmed phone number and code are forwarded as "phone" and "code" extras, which
            // ForgetPasswordActivity2 sends with the new password.
            startActivityForResult(new Intent(this, ForgetPasswordActivity2.class)
                    .putExtra("phone", mPhoneNumber.getText().toString().trim())
                    .putExtra("code", mEtCode.getText().toString().trim()), 1);
        } else {
            showToast(baseEntity.getMessage());
        }
    }

    @Override
    public void onError(String getMothed, Throwable e) {
        // Each branch is keyed by the presenter method name. Only the image request closes the
        // loading dialog, and only the code request resets the slider.
        switch (getMothed){
            case "getVerifyImg":
                dismissLoading();
                break;
            case "getPhoneCode":
                MyLog.e(TAG, "onFailure：" + e.getMessage());
                slideVerifyDialog.resetVerify();
                MyToast.ShowToast("网络异常，请重试");
                break;
            case "clickPhomeCode":
                MyLog.e(TAG, "失败");
                MyToast.ShowToast("网络异常，请重试");
                break;
        }
    }

    @Override
    public void onComplete(String getMothed) {
        if (getMothed.equals("getVerifyImg")){
            dismissLoading(); //下载结束关闭 加载框
        }
    }

    private TextWatcher mTextPhoneNumber = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            MyLog.e(TAG, "beforeTextChanged：" + charSequence.toString());
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            MyLog.e(TAG, "onTextChanged：" + charSequence.toString() + "  " + start + "  " + before + "  " + count);
            // While a countdown is showing, typing does not change the code button's selected
            // state.
            if (mTvCountTime.getText().toString().equals("0s")) {
                if (charSequence.length() == 11) {
                    mBtnCode.setSelected(true);
                } else {
                    mBtnCode.setSelected(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Uses the trimmed length while onTextChanged uses the raw length, so "13812345678 "
            // enables the next button but leaves the code button unselected.
            if (editable.toString().trim().length() == 11) {
                mBtnNext.setAlpha(1f);
                mBtnNext.setEnabled(true);
            } else {
                mBtnNext.setAlpha(0.6f);
                mBtnNext.setEnabled(false);
            }
            MyLog.e(TAG, "afterTextChanged：" + editable.toString());
        }
    };

    private CountDownTimeUtils.CountDowntime callback = new CountDownTimeUtils.CountDowntime() {
        @Override
        public void setTime(int time) {
            mBtnCode.setTextColor(Color.parseColor("#CACACA"));
            // For example, time 45 shows "45s 后可重发"; the button stays disabled until stopTime
            // runs.
            mBtnCode.setText(String.format("%ds 后可重发", time));
            mBtnCode.setEnabled(false);
        }

        @Override
        public void stopTime() {
            mBtnCode.setTextColor(Color.parseColor("#fc8952"));
            // Uses the raw, untrimmed length, matching the rule in onTextChanged.
            mBtnCode.setSelected(mPhoneNumber.getText().length() == 11);
            mBtnCode.setText("获取验证码");
            mBtnCode.setTextSize(13);
            mBtnCode.setEnabled(true);
        }
    };

}
