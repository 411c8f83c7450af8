/*
 * Binds a phone number to the account in three steps: a slide-puzzle check, an SMS code, and a
 * bind request. Tapping the code button checks the number and fetches puzzle images. The dialog's
 * slide result goes to the SMS request, and a successful send starts a countdown that relabels the
 * button. The bind button sends the number and code; server error "5000001" opens a confirm dialog
 * that calls a second endpoint. The responses share two pieces of state: which of three panels is
 * visible (input form, card panel, already-claimed panel), and the code button's selected flag.
 */
package nom.amixuse.huiying.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.dialog.SlideVerifyDialog;
import nom.amixuse.huiying.model.Phone;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.CountDownTimeUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

//绑定手机
public class OverPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitle;
    private EditText mPhoneNumber;
    private View mLlCountTime;
    private EditText mEtCode;
    private Button mBtnCode;
    private Button mOver;
    /**
     * Its text is compared with "0s" in getSlideCheckBitmap to decide whether a new code may be
     * requested, and it is quoted in the wait toast.
     */
    private TextView mTvCountTime;
    private SlideVerifyDialog slideVerifyDialog;
    /**
     * Trimmed phone text saved when the code button is tapped; the requests themselves read and
     * trim the field again.
     */
    private String mStrPhone;
    private String mStrCode;
    /**
     * Three sibling panels: llYanzhang holds the input form and starts visible, llYanzhang2 shows
     * the validity dates and card count, and llYiLing shows the already-claimed message. Every
     * response branch that changes them leaves exactly one visible.
     */
    private View llYanzhang;
    private View llYanzhang2;
    private View llYiLing;
    private TextView tvTime;
    private TextView numZhang;
    private Button btnShiYong;
    private TextView tvYiling;
    private TextView tvKefu;
    private Button btnIsok;
    private TextView tvActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overphone);
        initView();
    }

    // 重新获取验证码的时间计时器
    private CountDownTimeUtils utils;
    /**
     * Countdown callback for the code button. While it ticks, the button is disabled and shows the
     * seconds left. When it stops, the button is turned back on, and selected only if the phone
     * field holds exactly 11 characters.
     */
    private CountDownTimeUtils.CountDowntime callback = new CountDownTimeUtils.CountDowntime() {
        // Called with the seconds left. For example, 42 gives "42s后重新获取". The black span covers
        // the last five characters "后重新获取", leaving "42s" uncoloured. The 12dp size span covers
        // the whole label, and the button stays disabled so no second request can start
        // mid-countdown.
        @Override
        public void setTime(int time) {
            // 把时间重置为lable
            SpannableString spannableString = new SpannableString(
                    String.format("%ds后重新获取", time));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    getResources().getColor(R.color.color_black));
            spannableString.setSpan(foregroundColorSpan,
                    spannableString.length() - 5, spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // 把时间的字体大小变小
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            spannableString.setSpan(sizeSpan, 0, spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mBtnCode.setText(spannableString);
            mBtnCode.setEnabled(false);


        }

        // The plain string replaces the spanned label and drops its 12dp size span, so the size is
        // set back to 14 explicitly.
        @Override
        public void stopTime() {
            if(mPhoneNumber.getText().length() == 11){
                mBtnCode.setSelected(true);
            }
            mBtnCode.setText("获取验证码");
            mBtnCode.setTextSize(14);
            mBtnCode.setEnabled(true);

        }
    };
    /**
     * Day-only pattern shared by both bind responses to format the card's validity dates.
     */
    private SimpleDateFormat mSimpleDateFormat;


    /**
     * Binds views and shows only the input panel. It underlines the customer-service and activity
     * links, routes clicks to onClick, and builds the slide dialog once so each code request
     * reuses it.
     */
    private void initView() {
        mTitle = findViewById(R.id.title);
        mTitle.setText("设置手机号");
        findViewById(R.id.back).setOnClickListener(this);
        mPhoneNumber = findViewById(R.id.etPhone);
        mLlCountTime = findViewById(R.id.ll_count_time);
        mEtCode = findViewById(R.id.etCode);
        mBtnCode = findViewById(R.id.getCode);
        mOver = findViewById(R.id.bt_over);
        mTvCountTime = findViewById(R.id.codeTime);
        llYanzhang = findViewById(R.id.ll_yanzheng);
        llYanzhang2 = findViewById(R.id.ll_yanzheng2);
        llYiLing = findViewById(R.id.ll_yiling);
        llYanzhang.setVisibility(View.VISIBLE);
        llYanzhang2.setVisibility(View.GONE);
        llYiLing.setVisibility(View.GONE);
        tvTime = findViewById(R.id.tv_time);
        numZhang = findViewById(R.id.tv_num_zhang);
        btnShiYong = findViewById(R.id.bt_shiyong);
        tvYiling = findViewById(R.id.tv_yiling);
        tvKefu = findViewById(R.id.tv_kefu);
        //下划线
        tvKefu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvKefu.getPaint().setAntiAlias(true);
        btnIsok = findViewById(R.id.btn_isok);
        tvActivity = findViewById(R.id.tv_activity);
        tvActivity.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvActivity.getPaint().setAntiAlias(true);
        mTitle.setOnClickListener(this);
        mBtnCode.setOnClickListener(this);
        mOver.setOnClickListener(this);
        tvActivity.setOnClickListener(this);
        btnShiYong.setOnClickListener(this);
        btnIsok.setOnClickListener(this);
        tvKefu.setOnClickListener(this);
        utils = new CountDownTimeUtils();
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        //滑动验证
        slideVerifyDialog = new SlideVerifyDialog.Builder(this)
                .onSlideResultListener(new SlideVerifyDialog.OnSlideResultListener() {
                    @Override
                    public void onSlideResult(int slideResult) {
                        // The slide result from the dialog goes straight to the SMS request as the
                        // puzzle answer.
                        toCode(slideResult);
                    }
                })
                .onCancelClickListener(new SlideVerifyDialog.OnCancelClickListener() {
                    // Cancelling changes nothing; the next code tap fetches a fresh image.
                    @Override
                    public void onCancelClick() {
                    }
                }).build();
    }

    /**
     * Back, btn_isok and bt_shiyong all just close the screen. The code button only rejects an
     * empty number here and leaves the length and countdown checks to getSlideCheckBitmap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getCode:
                mStrPhone = mPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(mStrPhone)) {
                    showToastMessage("请输入手机号码");
                    return;
                }
                getSlideCheckBitmap();
                break;
            case R.id.bt_over:
                toReceive();
                break;
            case R.id.btn_isok:
                finish();
                break;
            case R.id.bt_shiyong:
                finish();
                break;
            case R.id.tv_kefu:
                startActivity(new Intent(OverPhoneActivity.this, CustomerServiceActivity.class));
                break;
            case R.id.tv_activity:
                showToastMessage("待完善");
                break;
        }
    }

    /**
     * 请求绑定手机号码
     */
    private void toReceive() {
        // Checks run in order: code not empty, number not empty (its hint is the toast), then
        // number at least 11 characters. A 10-character number stops here, while 11 or more is
        // passed to the server unchanged.
        mStrCode = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(mStrCode)) {
            showToastMessage("请输入验证码");
            return;
        }
        if (mPhoneNumber.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(mPhoneNumber.getHint().toString());
            return;
        } else if (mPhoneNumber.getText().toString().trim().length() > 0 && mPhoneNumber.getText()
                .toString().trim().length() < 11) {
            MyToast.ShowToast("请输入正确的手机号码");
            return;
        }
        // Results are observed on the main thread because every branch updates views or toasts.
        MainApi.createApi().bindMobilePhone(mPhoneNumber.getText().toString().trim(), mEtCode.getText().toString().trim())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Phone>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Phone bind) {
                        if (bind.isSuccess()) {
                            Phone.PhoneData data = bind.getData();
                            MyToast.ShowToast("绑定成功");
                            // Status 1 swaps the input form for the card panel; any other status
                            // closes the screen right after the success toast.
                            if (data.getStatus() == 1) {
                                llYanzhang.setVisibility(View.GONE);
                                llYanzhang2.setVisibility(View.VISIBLE);
                                llYiLing.setVisibility(View.GONE);
                                // Server times are in seconds and Date takes milliseconds, so each
                                // is multiplied by 1000L; the long literal keeps the product out
                                // of int range.
                                Date createTmieDate = new Date(data.getStart_time() * 1000L);
                                Date endTmieDate = new Date(data.getEnd_time() * 1000L);
                                String start_time = mSimpleDateFormat.format(createTmieDate);
                                String end_time = mSimpleDateFormat.format(endTmieDate);
                                tvTime.setText(String.format("有效时间：%s", start_time + "-" + end_time));
                                numZhang.setText(String.format("%s张", bind.getData().getCard_num()));
                            } else {
                                finish();
                            }
                        } else {
                            // Error "5000001" hands the server message to a confirm dialog instead
                            // of a toast; any other error only shows its message.
                            if (bind.getError().equals("5000001")) {
                                toBindTwo(bind.getMessage());
                                return;
                            }

                            showToastMessage(bind.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToastMessage("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Shows the server's message. Only 确定 sends confirmUnPhone with the current number and code,
     * while 取消 just dismisses. Here status 0 closes the screen and any other status shows the card
     * panel, the reverse of the status test in toReceive.
     */
    private void toBindTwo(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainApi.createApi().confirmUnPhone(mPhoneNumber.getText().toString().trim(),
                                mEtCode.getText().toString().trim())
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Phone>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onNext(@NonNull Phone bind_two) {
                                        // The server message is shown on every response, before
                                        // the success or failure branch adds its own feedback.
                                        showToastMessage(bind_two.getMessage());
                                        if (bind_two.isSuccess()) {
                                            MyToast.ShowToast("换绑成功");
                                            Phone.PhoneData data = bind_two.getData();
                                            if (data.getStatus() == 0) {
                                                finish();
                                            } else {
                                                llYanzhang.setVisibility(View.GONE);
                                                llYanzhang2.setVisibility(View.VISIBLE);
                                                llYiLing.setVisibility(View.GONE);
                                                Date createTmieDate = new Date(data.getStart_time() * 1000L);
                                                Date endTmieDate = new Date(data.getEnd_time() * 1000L);
                                                String start_time = mSimpleDateFormat.format(createTmieDate);
                                                String end_time = mSimpleDateFormat.format(endTmieDate);
                                                tvTime.setText(String.format("有效时间：%s", start_time + "-" + end_time));
                                                numZhang.setText(String.format("%s张", data.getCard_num()));
                                            }

                                        } else {
                                            // On failure the username from the response data is
                                            // put into the already-claimed text, and only that
                                            // panel is left visible.
                                            tvYiling.setText(String.format("亲，该号码已在用户名为\"%s\"的账号领取过该礼包，不能重复领取哦。", bind_two.getData().getUsername()));
                                            llYanzhang.setVisibility(View.GONE);
                                            llYanzhang2.setVisibility(View.GONE);
                                            llYiLing.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        showToastMessage("网络异常，请稍后重试");
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                })
                .show();
    }

    /**
     * 获取获取图形验证码
     */
    private void getSlideCheckBitmap() {


        // stopTime sets the selected flag when the field holds 11 characters, and a sent code
        // clears it. While the button is selected, the empty and length checks are skipped.
        if (!mBtnCode.isSelected()) {
            if (mPhoneNumber.getText().toString().trim().length() == 0) {
                MyToast.ShowToast(mPhoneNumber.getHint().toString());
                return;
            } else if (mPhoneNumber.getText().toString().trim().length() > 0 &&
                    mPhoneNumber.getText().toString().trim().length() < 11) {
                MyToast.ShowToast("请输入正确的手机号码");
                return;
            }
            if (!mTvCountTime.getText().toString().equals("0s")) {
                MyToast.ShowToast(String.format("请在%s后重新获取", mTvCountTime.getText().toString()));
               return;
            }
        }

        // The countdown-text check runs again whether or not the button is selected, so a request
        // never goes out unless that text reads "0s".
        if (!mTvCountTime.getText().toString().equals("0s")) {
            MyToast.ShowToast(String.format("请在%s后重新获取", mTvCountTime.getText().toString()));
            return;
        }
        // The loading dialog opened here is closed in onComplete or onError.
        showLoadingDialog("加载中");
        // A failing image request reaches onError, which closes the loading dialog.
        MainApi.createApi().getVerifyImg()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerifyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerifyBean verifyBean) {
                        // The background, the piece image and the piece's y position go to the
                        // dialog. A failed response only toasts, so the loading dialog is then
                        // closed by onComplete.
                        if (verifyBean.isSuccess()) {
                            slideVerifyDialog.showVerifyDialog(verifyBean.getData().getBgFile(), verifyBean.getData().getImgFile(), verifyBean.getData().getTncode_y());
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

    /**
     * 获取验证码
     */
    private void toCode(int slideResult) {
        // Sends the trimmed number, the slide result and "1" to request the SMS code.
        MainApi.createApi().getPhoneCode(mPhoneNumber.getText().toString().trim(), slideResult, "1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PhoneCode>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull PhoneCode responses) {
                // Error codes are checked before isSuccess. "6000002" re-enters
                // getSlideCheckBitmap for a new puzzle, which repeats the countdown and number
                // checks. "6000003" only resets the slider on the current image.
                if (responses.getError().equals("6000002")) {
                    MyToast.ShowToast("验证失败超过三次，正在重新加载图片");
                    getSlideCheckBitmap();
                    return;
                } else if (responses.getError().equals("6000003")) {
                    MyToast.ShowToast("验证失败，请重试！");
                    slideVerifyDialog.resetVerify();
                    return;
                }
                if(responses.isSuccess()){
                    showToastMessage("发送成功，请注意查收！");
                    // Clearing the selected flag before starting the countdown means stopTime
                    // decides whether the button is selected again.
                    mBtnCode.setSelected(false);
                    // From here each tick calls setTime and the end calls stopTime. The dialog
                    // closes only after a successful send, so failures keep it open for another
                    // slide.
                    utils.setTimeCallback(callback);
                    utils.startRunnable();
                    slideVerifyDialog.closeConfirmDialog();
                }else{
                    slideVerifyDialog.resetVerify();
                    showToastMessage(responses.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Network failures reset the slider and show a toast; no countdown starts.
                MyLog.e("发送成功", "onFailure" + e.getMessage());
                slideVerifyDialog.resetVerify();
                showToastMessage("网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
