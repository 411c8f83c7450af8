/*
 * Lets the user buy the membership tier named by the "service_type" extra, paying by WeChat or
 * from an in-app coin balance. onStart shows a loading dialog and asks BuyVipPresenter for data.
 * The presenter's callbacks fill in the balance, the user header and the first item on sale, and
 * complete or onError then closes the dialog. The commit button's label also acts as state: "立即支付"
 * submits the order, and any other label opens the recharge screen. Coin payment runs
 * verifyPayPwd, then the password sheet, then the RSA-encrypted password, then commit; WeChat goes
 * straight to commit and then to WeiXinUtil.
 */
package nom.amixuse.huiying.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import io.reactivex.annotations.Nullable;

import java.security.PublicKey;
import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.person.MyMoneyActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.fragment.vipfragment.PrivilegeFragment;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.BuyVip;
import nom.amixuse.huiying.model.MyMoney;
import nom.amixuse.huiying.model.MyVip;
import nom.amixuse.huiying.model.PayPwd;
import nom.amixuse.huiying.model.WeixinData;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.mvp.BuyVipMvp;
import nom.amixuse.huiying.pay.wxpay.WeiXinUtil;
import nom.amixuse.huiying.presenter.BuyVipPresenter;
import nom.amixuse.huiying.utils.Base64Utils;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.RSAUtils;
import nom.amixuse.huiying.view.CircleImageView;
import nom.amixuse.huiying.view.PasswordEditText;
import nom.amixuse.huiying.view.PayPasswordView;

public class BuyVipActivity extends BaseActivity implements BuyVipMvp.view, View.OnClickListener, PayPasswordView.PayPasswordListener {

    private static String TAG = "BuyVipActivity";
    private Dialog mWeiboDialog;
    private BuyVipPresenter buyVipPresenter;
    /**
     * Holds the first item from buyVipResult and stays null until that arrives. Clicks that need
     * its price or goods id skip that work while it is null.
     */
    private BuyVip.DataList mDataList;
    private CircleImageView mUser_icon;
    private TextView mUsername, mLevel, mCar_money, mCar_type, mTv_check, mAll_money, mWinxinCheck;
    /**
     * Read from the intent and passed on to the presenter and the privilege fragment; "2" and "3"
     * also change the title.
     */
    private String mService_type;
    private TextView mHuiyingNumber, mHuiyingPlay;
    /**
     * Kept so the password sheet can be dismissed by inputCancel or after a successful coin
     * payment.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * The coin balance is 0 until myMoneyResult succeeds, so any positive price counts as
     * unaffordable before then.
     */
    private Double mAmount = 0D;
    private TextView mVip_commit;
    private ScrollView mScrollView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buyvip);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        title.setText("购买会员");
        findViewById(R.id.switch_account).setOnClickListener(this);
        findViewById(R.id.weixin_pay).setOnClickListener(this);
        findViewById(R.id.rl_yue_car).setOnClickListener(this);
        findViewById(R.id.llhuiying_play).setOnClickListener(this);
        mScrollView = findViewById(R.id.scrollView);
        mVip_commit = findViewById(R.id.vip_commit);
        findViewById(R.id.vip_commit).setOnClickListener(this);
        mUser_icon = findViewById(R.id.user_icon);
        mUsername = findViewById(R.id.username);
        mLevel = findViewById(R.id.level);
        mTv_check = findViewById(R.id.cb_check);
        mCar_money = findViewById(R.id.car_money);
        mCar_type = findViewById(R.id.car_type);
        mAll_money = findViewById(R.id.all_money);
        mHuiyingNumber = findViewById(R.id.moneynumber);
        mHuiyingPlay = findViewById(R.id.huiying_checkbox);
        mHuiyingPlay.setOnClickListener(this);
        // The service starts out selected, which matches the total that buyVipResult writes when
        // the item loads.
        mTv_check.setSelected(true);
        mTv_check.setOnClickListener(this);
        mWinxinCheck = findViewById(R.id.tv_check);
        mWinxinCheck.setOnClickListener(this);
        // getStringExtra returns null when the extra is absent, and the equals calls below
        // dereference it, so every launcher must supply service_type.
        mService_type = getIntent().getStringExtra("service_type");
        buyVipPresenter = new BuyVipPresenter(this);

        if (mService_type.equals("2")) {
            title.setText("购买VIP会员");
        } else if (mService_type.equals("3")) {
            title.setText("购买至尊听课券会员");
        }

        PrivilegeFragment privilegeFragment = new PrivilegeFragment();
        privilegeFragment.setServiceType(mService_type);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayout, privilegeFragment)
                .commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, so coming back from recharge or password
        // setup reloads the balance and the item.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loadingTips));
        buyVipPresenter.getData(mService_type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            // Deselecting shows a ￥0 total; reselecting restores the item price, or leaves the
            // text unchanged if the item hasn't loaded yet.
            case R.id.cb_check://选中购买
            case R.id.rl_yue_car:
                if (mTv_check.isSelected()) {
                    mAll_money.setText("￥0");
                    mTv_check.setSelected(false);
                } else {
                    if (mDataList != null) {
                        mAll_money.setText("￥"+mDataList.getShop_price());
                    }
                    mTv_check.setSelected(true);
                }
                break;
            case R.id.weixin_pay://微信支付
            case R.id.tv_check:
                // Recharge applies only to coin payment, so choosing WeChat hides the low-balance
                // notice and resets the button to pay-now.
                mHuiyingNumber.setVisibility(View.INVISIBLE);
                mVip_commit.setText("立即支付");

                if (mWinxinCheck.isSelected()) {
                    mWinxinCheck.setSelected(false);

                } else {
                    // Selecting one payment method clears the other, so at most one is selected;
                    // deselecting leaves neither selected.
                    mWinxinCheck.setSelected(true);
                    mHuiyingPlay.setSelected(false);
                }
                break;
            case R.id.llhuiying_play://汇盈币支付
            case R.id.huiying_checkbox:
                if (mDataList != null) {
                    if (mAmount >= Double.valueOf(mDataList.getShop_price())) {
                        MyLog.e(TAG, "余额大于需要支付金额");
                    } else {
                        mHuiyingNumber.setText(String.format("余额不足（剩余%s汇盈币）", mAmount));
                        mVip_commit.setText("充值汇盈币");
                        mHuiyingNumber.setVisibility(View.VISIBLE);
                    }
                }

                if (mHuiyingPlay.isSelected()) {
                    mHuiyingPlay.setSelected(false);
                    mHuiyingNumber.setVisibility(View.INVISIBLE);
                    mVip_commit.setText("立即支付");
                } else {
                    mHuiyingPlay.setSelected(true);
                    mWinxinCheck.setSelected(false);
                }

                break;
            case R.id.switch_account://切换账号
                startActivity(new Intent(this, OneClickLoginActivity.class));
                break;

            case R.id.vip_commit://确认购买
                // Any label other than pay-now can only be the recharge text, so that branch opens
                // MyMoneyActivity.
                if (mVip_commit.getText().equals("立即支付")) {
                    if (mTv_check.isSelected()) {//已选服务
                        if (mWinxinCheck.isSelected()) {//微信

                            // WeChat needs no pay password, so commit gets no password field and
                            // no encrypted value.
                            commit(null, null);
                        } else {//汇盈币
                            if (mHuiyingPlay.isSelected()) {
                                // Coin payment first asks the server about the pay password; the
                                // answer arrives in verifyPayPwdResult.
                                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loadingTips));
                                buyVipPresenter.verifyPayPwd();
                            }
                        }
                    } else {
                        if (!mTv_check.isSelected()) {
                            showToastMessage("请选择需要购买的服务");
                        } else {
                            showToastMessage("请选择支付方式");
                        }
                    }
                } else {
                    startActivity(new Intent(this, MyMoneyActivity.class));
                }
                break;
        }
    }

    /**
     * Maps the selection to pay_type: 14 for coin, 13 for WeChat. WeChat is checked last, so it
     * would win if both were set. The presenter hands the result back to weChatPay together with
     * the same pay_type and password field.
     */
    private void commit(@Nullable PasswordEditText passwordEditText, @Nullable String encrypt) {
        String pay_type = null;
        if (mHuiyingPlay.isSelected()) {
            pay_type = "14";
        }

        if (mWinxinCheck.isSelected()) {
            pay_type = "13";
        }

        if (mDataList == null){
            return;
        }

        //生成订单
        buyVipPresenter.getWeChatPay(null, null, "","", pay_type, "", 0, mDataList.getGoods_id(), "", encrypt, pay_type, passwordEditText);

    }

    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        finish();
    }

    @Override
    public void onPayCancel() {
        super.onPayCancel();
        showToastMessage("取消支付");
    }

    @Override
    public void forgetPwd() {
        // Opens the password screen with mode 3, where the missing-password dialog passes 2.
        ChangePasswordActivity.start2(this, 3);
    }

    @Override
    public void inputPwdFinish(String pwd, PasswordEditText passwordEditText) {

        String afterencrypt = null;
        try {
            //加密
            PayPwd encryptPayPwd = new PayPwd();
            encryptPayPwd.setEncrypt("yes");
            encryptPayPwd.setPassword(pwd);
            PublicKey publicKey = RSAUtils.loadPublicKey(getResources().getAssets().open("rsa_public_key.pem"));
            byte[] bytes = RSAUtils.encryptData(new Gson().toJson(encryptPayPwd).getBytes(), publicKey);
            afterencrypt = Base64Utils.encode(bytes);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //提交
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loadingTips));
        // The anonymous Runnable can only capture effectively final locals, hence this copy.
        // commit then runs on the main looper 150 ms after the loading dialog appears.
        String finalAfterencrypt = afterencrypt;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commit(passwordEditText, finalAfterencrypt);
            }
        }, 150);
    }

    @Override
    public void inputCancel() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        MyToast.ShowToast("取消支付");
    }

    @Override
    public void myMoneyResult(MyMoney myMoneyResult) {

        if (myMoneyResult.isSuccess()) {
            // Only stores the balance; the UI compares against it only in the coin click and in
            // buyVipResult. So if buyVipResult arrives first, that comparison uses 0.
            mAmount = myMoneyResult.getData().getAmount();
        } else {
            showToastMessage(myMoneyResult.getMessage());
        }

    }

    @Override
    public void myVipResult(MyVip myVipResult) {
        if (myVipResult.isSuccess()) {
            MyVip.VipData data = myVipResult.getData();

            ImageUtils.setIconImageView(this, data.getMember().getHead_img(), mUser_icon);
            mLevel.setText(data.getMember().getService_name());
            mUsername.setText(data.getMember().getUsername());

        }
    }

    @Override
    public void buyVipResult(BuyVip buyVipResult) {
        if (buyVipResult.isSuccess()) {
            List<BuyVip.DataList> list = buyVipResult.getData().getList();
            // Only the first item is used. An empty list, or a failed response, leaves mDataList
            // null and the price views untouched.
            if (list.size() != 0) {
                //购买物品
                mDataList = list.get(0);
                mCar_money.setText(String.format("%s元", mDataList.getShop_price()));
                // Same affordability rule as the coin click, but without toggling. It updates the
                // notice and button only while coin is the selected method, e.g. price 99 with
                // balance 120 restores pay-now.
                if (!(mAmount >= Double.valueOf(mDataList.getShop_price()))) {
                    if (mHuiyingPlay.isSelected()) {

                        mHuiyingNumber.setText(String.format("余额不足（剩余%s汇盈币）", mAmount));
                        mVip_commit.setText("充值汇盈币");
                        mHuiyingNumber.setVisibility(View.VISIBLE);
                    }
                } else if (mHuiyingPlay.isSelected()) {
                    mHuiyingNumber.setVisibility(View.INVISIBLE);
                    mVip_commit.setText("立即支付");
                }
                mCar_type.setText(mDataList.getCard_name());
                mCar_type.setTextSize(14);
                mCar_type.setTextColor(Color.WHITE);
                mAll_money.setText("￥" + mDataList.getShop_price());
            }
        }
    }


    @Override
    public void verifyPayPwdResult(BaseEntity baseEntity) {
        // A null entity or an empty error code ends here, so neither the sheet nor a dialog
        // appears.
        if (baseEntity == null || TextUtils.isEmpty(baseEntity.getError())) {
            return;
        }

        //弹出键盘，输入密码
        if (baseEntity.isSuccess()) {
            // The sheet's listener is this activity, which receives inputPwdFinish, inputCancel
            // and forgetPwd. Outside touches don't close it.
            PayPasswordView payPasswordView = new PayPasswordView(this);
            payPasswordView.setPayPasswordListener(this);
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(payPasswordView);
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            bottomSheetDialog.show();
        } else {
            // Error code 5000003 gets a blocking dialog that can't be cancelled. Its positive
            // button opens password setup; the neutral button has no listener and only dismisses,
            // so the user can pick another method. Any other error is shown as a toast.
            if (baseEntity.getError().equals("5000003")) {
                //"你尚未设置支付密码，请设置支付密码后再选择汇盈币支付
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("支付失败");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("你尚未设置支付密码，请设置支付密码后再选择汇盈币支付，是否立即前往设置支付密码？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChangePasswordActivity.start2(BuyVipActivity.this, 2);
                    }
                });
                builder.setNeutralButton("更换支付方式", null);
                AlertDialog ad = builder.create();
                ad.setCanceledOnTouchOutside(false);
                ad.setCancelable(false);
                ad.show();
            } else {
                MyToast.ShowToast(baseEntity.getMessage());
            }
        }
    }

    @Override
    public void weChatPay(Wxpay wxpayResult, String pay_type, PasswordEditText passwordEditText) {
        if (wxpayResult.isSuccess()) {
            // Pay type 13 hands the WeChat order data and the base class's wxApi to WeiXinUtil,
            // and the outcome comes back through onPaySuccess or onPayCancel. Any other type has
            // already settled on the server, so the screen closes at once.
            if (pay_type.equals("13")) {
                WeixinData weixinData = wxpayResult.getWeixinData();
                WeiXinUtil.payWeiXin(getSupportFragmentManager(), wxApi, weixinData);
            } else {
                showToastMessage("购买成功");

                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
                finish();
            }
        } else {
            showToastMessage(wxpayResult.getMessage());
            // Clears the typed password after a failed coin payment so it can be re-entered;
            // WeChat passes null here.
            if (passwordEditText != null) {
                passwordEditText.setText("");
            }
        }
    }

    @Override
    public void onError() {
        WeiboDialogUtils.closeDialog(mWeiboDialog);
        // Hides the content on a failed load so stale or empty fields are not shown; complete
        // shows it again.
        mScrollView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void complete() {
        WeiboDialogUtils.closeDialog(mWeiboDialog);
        mScrollView.setVisibility(View.VISIBLE);
    }
}
