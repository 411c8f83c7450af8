/*
 * Runs the confirm-order screen. It takes either shopping-cart ids or a single goods id, plus a
 * real-goods flag, from the launching intent. On every start and after every picker result it asks
 * CommitPresenter for the balance, an order check and the usable coupons, and fills the views from
 * the CommitMvp.view callbacks. WeChat payment submits code "13" right away. Balance payment
 * checks that a pay password exists, then opens a keypad in a bottom sheet, encrypts the typed
 * password and submits code "14". The callbacks store addressId, couponIds, balance and
 * totalAmount, and later requests and button labels read these values.
 */
package nom.amixuse.huiying.activity.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.io.InputStream;
import java.math.BigDecimal;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.presenter.CommitPresenter;
import nom.amixuse.huiying.utils.Base64Utils;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.RSAUtils;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.mvp.CommitMvp;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.ChangePasswordActivity;
import nom.amixuse.huiying.activity.GoodsListActivity;
import nom.amixuse.huiying.activity.VoucherActivity;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.person.AddressActivity;
import nom.amixuse.huiying.activity.person.MyMoneyActivity;
import nom.amixuse.huiying.activity.person.MyOrderActivity;
import nom.amixuse.huiying.adapter.GoodsAdapter;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.MyMoney;
import nom.amixuse.huiying.model.Order;
import nom.amixuse.huiying.model.PayPwd;
import nom.amixuse.huiying.model.Usable;
import nom.amixuse.huiying.model.WeixinData;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.pay.wxpay.WeiXinUtil;
import nom.amixuse.huiying.view.MyScrollView;
import nom.amixuse.huiying.view.PasswordEditText;
import nom.amixuse.huiying.view.PayPasswordView;

import retrofit2.HttpException;

/**
 * 确认订单
 */

public class WebCommitActivity extends BaseActivity implements View.OnClickListener, PayPasswordView.PayPasswordListener, CommitMvp.view {
    /**
     * Tapping it opens the coupon picker under request code 101.
     */
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public LinearLayout couponsLayout;
    public RelativeLayout singleGoodsLayout, contentLayout;
    public LinearLayout addressLayout, multiGoodsLayout, freightLayout, decreaseLayout;
    public MyScrollView scrollView;
    /**
     * balancePayCheck and wechatCheck are TextViews used as toggles through their selected state.
     * Selecting one clears the other, so at most one payment method is chosen at a time.
     */
    public TextView addressText, consigneeNameText, phoneText, goodsTitleText, goodsNumText, goodsPriceText, couponText, goodsAmountText, discountText, goodsCountText, balancePayCheck, wechatCheck, shippingText, balanceHintText;
    public Button commitButton;
    public ImageView goodsImage, goodsThumbView;
    /**
     * addressId is filled by the address picker or by the consignee in the order check. couponId
     * comes from the coupon picker. goodsId is set only for a single-goods purchase.
     */
    public String addressId, couponId, goodsId;
    public boolean isReal;
    /**
     * cartIds holds whatever the intent carries. couponIds holds the one coupon picked last.
     */
    public List<String> cartIds, shoppingIds, couponIds;
    public CommitPresenter presenter;
    public RecyclerView goodsRecyclerView;
    public GoodsAdapter goodsAdapter;
    /**
     * Passed unchanged to goodsAppPay and left at 0 by this code.
     */
    public int mode = 0;
    /**
     * Both start at 0 until myAmountResult and checkOrderInfoResult replace them, so early
     * comparisons see 0 >= 0.
     */
    public Double balance = 0D, totalAmount = 0D;
    /**
     * A nonzero value makes usableCouponResult show the discount instead of the coupon count.
     */
    public double decreasePrice;
    public BottomSheetDialog bottomSheetDialog;
    public static String TAG = "WebCommitActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit);
        shoppingIds = new ArrayList<>();
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the screen comes back to the front, so the order is fetched
        // again. The dialog is dismissed by onComplete or onError.
        showLoadingDialog("加载中...");
        refreshOrderInfo();
    }


    public final void initViews() {

        // The presenter must exist before onStart calls refreshOrderInfo.
        presenter = new CommitPresenter(this);
        contentLayout = findViewById(R.id.relativeLayout);
        scrollView = findViewById(R.id.myscrollView);
        TextView actionTitle = findViewById(R.id.title);
        actionTitle.setText("确认订单");
        decreaseLayout = findViewById(R.id.decrease_view);
        addressLayout = findViewById(R.id.ll_address);
        addressText = findViewById(R.id.tv_address);
        consigneeNameText = findViewById(R.id.tv_name);
        phoneText = findViewById(R.id.tv_phone);
        singleGoodsLayout = findViewById(R.id.rl_goods1);
        goodsImage = findViewById(R.id.iv_img);
        goodsTitleText = findViewById(R.id.goods_title);
        goodsNumText = findViewById(R.id.orderDel);
        goodsPriceText = findViewById(R.id.price);
        multiGoodsLayout = findViewById(R.id.ll_goods2);
        goodsThumbView = findViewById(R.id.iv_goods_image);
        goodsRecyclerView = findViewById(R.id.recyclerView);
        goodsCountText = findViewById(R.id.tv_goods_num);
        balancePayCheck = findViewById(R.id.tv_huiying_checkbox);
        wechatCheck = findViewById(R.id.tv_wechat_check);
        couponsLayout = findViewById(R.id.ll_coupons);
        couponText = findViewById(R.id.ll_bonus);
        goodsAmountText = findViewById(R.id.amount_of_goods);
        discountText = findViewById(R.id.tv_knock);
        commitButton = findViewById(R.id.tv_commit);
        shippingText = findViewById(R.id.shipping_amount);
        balanceHintText = findViewById(R.id.tv_money_number);
        freightLayout = findViewById(R.id.ll_freight);


        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_huiying_pay).setOnClickListener(this);
        findViewById(R.id.ll_wechat_pay).setOnClickListener(this);
        balancePayCheck.setOnClickListener(this);
        wechatCheck.setOnClickListener(this);
        multiGoodsLayout.setOnClickListener(this);
        couponsLayout.setOnClickListener(this);
        goodsThumbView.setOnClickListener(this);
        goodsCountText.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        // No payment method starts selected, so commit shows a toast until the user picks one.
        wechatCheck.setSelected(false);


        goodsAdapter = new GoodsAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        goodsRecyclerView.setLayoutManager(layoutManager);
        goodsRecyclerView.setAdapter(goodsAdapter);

        // The empty list is replaced by the extra, which Android returns as null when the caller
        // gave no cart ids (a single-goods purchase). That null is then passed to the presenter.
        cartIds = new ArrayList<>();
        /*多商品购买*/
        cartIds = getIntent().getStringArrayListExtra("mShoppingCartIds");
        /*单商品购买*/
        goodsId = getIntent().getStringExtra("mGoodsId");

        // When the flag is missing it defaults to false, so the address and freight rows get
        // hidden.
        isReal = getIntent().getBooleanExtra("isReal", false);
        // Starts empty, so a payment made without picking a coupon sends none.
        couponIds = new ArrayList<>();
        MyLog.d(TAG, "mGoodsId" + goodsId);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 如果是修改地址返回
        if (requestCode == 100 && resultCode == 200)
            addressId = intent.getStringExtra("addressId");
        //如果是优惠券返回
        if (requestCode == 101 && resultCode == 201) {
            couponId = intent.getStringExtra("id");
            // The extra must be a numeric string. For example, "5.00" gives 5.0, which
            // usableCouponResult shows as "-¥5.0".
            decreasePrice = Double.parseDouble(intent.getStringExtra("decreasePrice"));
            // Clearing before adding keeps exactly one coupon, the latest pick.
            couponIds.clear();
            couponIds.add(couponId);
        }
        // Runs for every result, cancelled pickers included, so the order reflects the current
        // address and coupon.
        refreshOrderInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.back:
                finish();
                break;
            // 修改订单商品
            case R.id.iv_goods_image:
            case R.id.tv_goods_num:
                // State 2 only surfaces an error message in checkOrderInfoResult. The goods list
                // screen opens at once and does not wait for it.
                presenter.checkOrderInfo(cartIds, goodsId, couponId, addressId, 2);
                startActivity(new Intent(this, GoodsListActivity.class).putStringArrayListExtra("mShoppingConfirmIds", (ArrayList<String>) shoppingIds));
                break;
            // 修改收货地址（非实物不用地址）
            case R.id.ll_address:
                startActivityForResult(new Intent(this, AddressActivity.class).putExtra("isCheck", true), 100);
                break;
            // 优惠券
            case R.id.ll_coupons:
                // The pick comes back in onActivityResult under request 101 with result 201.
                startActivityForResult(new Intent(this, VoucherActivity.class).putExtra("isOnCheck", true).putStringArrayListExtra("mShoppingCartIds", (ArrayList<String>) cartIds).putExtra("mGoodsId", goodsId), 101);
                // 汇赢币支付
                break;
            case R.id.ll_huiying_pay:
            case R.id.tv_huiying_checkbox:

                // Deselecting brings back the generic pay label and hides the balance hint.
                if (balancePayCheck.isSelected()) {
                    balancePayCheck.setSelected(false);
                    balanceHintText.setVisibility(View.INVISIBLE);
                    commitButton.setText("立即支付");
                } else {
                    balancePayCheck.setSelected(true);
                    wechatCheck.setSelected(false);
                    // Example: balance 100, total 80 shows "实付款：￥ 80.0". Balance 50, total 80
                    // switches the button to the top-up label and shows 50.0 in the hint.
                    if (balance >= totalAmount) {
                        balanceHintText.setVisibility(View.INVISIBLE);
                        commitButton.setText(String.format("实付款：￥ %s", totalAmount));
                    } else {
                        commitButton.setText("余额不足，去充值");
                        balanceHintText.setText(String.format("余额不足（剩余%s汇盈币）", balance));
                        balanceHintText.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // 微信支付
            case R.id.tv_wechat_check:
            case R.id.ll_wechat_pay:
                // The amount label is set first and is replaced by the generic label if this tap
                // deselects WeChat.
                balanceHintText.setVisibility(View.INVISIBLE);
                commitButton.setText(String.format("实付款：￥ %s", totalAmount));
                if (wechatCheck.isSelected()) {
                    wechatCheck.setSelected(false);
                    commitButton.setText("立即支付");
                } else {
                    wechatCheck.setSelected(true);
                    balancePayCheck.setSelected(false);
                }
                break;
            // 提交订单
            case R.id.tv_commit:
                if (balancePayCheck.isSelected()) {
                    MyLog.d(TAG, balance + "  " + totalAmount + "  ");
                    // Sends the user to top up only when the balance is non-negative but below a
                    // nonzero total. For example, 50 against 80 opens MyMoneyActivity, while a
                    // total of 0 goes on to the password check.
                    if ((new BigDecimal(balance).compareTo(new BigDecimal(totalAmount)) < 0) && balance >= 0 && totalAmount != 0) {
                        startActivity(new Intent(WebCommitActivity.this, MyMoneyActivity.class));
                    } else {
                        showLoadingDialog("加载中...");
                        // Submission is posted 100 ms after the loading dialog is shown.
                        // submitPayment then asks whether a pay password is set.
                        new Handler().postDelayed(WebCommitActivity.this::submitPayment, 100);
                    }
                } else if (wechatCheck.isSelected()) {
                    // "13" is the code goodsAppPayResult treats as WeChat. No password field or
                    // ciphertext is sent.
                    submitPayWithPassword("13", null, null);
                } else {
                    if (balancePayCheck.isSelected()||wechatCheck.isSelected())
                        return;
                    showToastMessage("请选择支付方式");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable e) {
        // Every listed request ends here on failure. An HttpException (the server answered with an
        // error status) gets the server message, anything else gets the network message, and the
        // loading dialog closes either way.
        switch (tag) {
            case "checkOrderInfo":
            case "usableCoupon":
            case "myAmount":
            case "goodsAppPay":
            case "checkIsSetPayPwd":
                if (e instanceof HttpException)
                    MyToast.ShowToast("服务器异常，请稍后重试");
                else MyToast.ShowToast("网络异常，请检查网络");
                dismissLoading();
                break;

            default:
                break;
        }
    }

    @Override
    public void onComplete(String tag) {
        // Only the three order-loading requests reveal the content and scroll views. The payment
        // requests just close the dialog.
        switch (tag) {
            case "checkOrderInfo":
            case "usableCoupon":
            case "myAmount":
                contentLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                dismissLoading();
                break;
            case "checkIsSetPayPwd":
            case "goodsAppPay":
                dismissLoading();
                break;
            default:
                break;
        }

    }

    // 刷新订单信息
    public final void refreshOrderInfo() {
        //我的余额
        presenter.myAmount();
        //检验订单
        presenter.checkOrderInfo(cartIds, goodsId, couponId, addressId, 1);
        // The three callbacks may arrive in any order. checkOrderInfoResult compares against
        // whatever balance is stored at that moment, and myAmountResult does not relabel the
        // button itself.
        presenter.usableCoupon(cartIds, goodsId, 1, 10);
    }

    @Override
    public void checkOrderInfoResult(Order order, int state) {
        // 检验订单
        if (state == 1) {
            // State 1 is the refresh requested by refreshOrderInfo.
            if (order.isSuccess()) {
                Order.OrderData data = order.getData();

                // 只有实物商品才需要地址和运费
                if (isReal) {
                    addressLayout.setVisibility(View.VISIBLE);
                    freightLayout.setVisibility(View.VISIBLE);
                    Order.Consignee consignee = data.getConsignee();
                    if (consignee != null) {
                        consigneeNameText.setText(consignee.getConsignee());
                        // The server's consignee id becomes the delivery address for payment, even
                        // if the user never opened the picker.
                        addressId = consignee.getId();
                        phoneText.setText(consignee.getMobile());
                        addressText.setText(consignee.getArea());
                    }
                } else {
                    addressLayout.setVisibility(View.GONE);
                    freightLayout.setVisibility(View.GONE);
                }

                List<Order.CartArr> arrList = data.getCartArr();
                // One item fills the single-goods row and more than one fills the horizontal list.
                // An empty list changes neither.
                if (arrList.size() == 1) {
                    Order.CartArr cartArr = arrList.get(0);
                    ImageUtils.setImageView(getApplicationContext(), cartArr.getGoods_thumb(), goodsImage);
                    goodsTitleText.setText(cartArr.getGoods_name());
                    goodsPriceText.setText(String.format("￥ %s", cartArr.getGoods_price()));
                    goodsNumText.setText(String.format("x %s", cartArr.getGoods_num()));
                    singleGoodsLayout.setVisibility(View.VISIBLE);
                    multiGoodsLayout.setVisibility(View.GONE);
                } else if (arrList.size() > 1) {
                    goodsAdapter.addList(arrList);
                    singleGoodsLayout.setVisibility(View.GONE);
                    multiGoodsLayout.setVisibility(View.VISIBLE);
                    goodsThumbView.setVisibility(View.GONE);
                }
                Order.Total total = data.getTotal();
                // This total is what the payment toggles and the commit check compare against
                // later.
                totalAmount = total.getTotal_amount();
                // With balance 100 and total 80 the button shows the amount. With balance 50 the
                // top-up label appears only if balance payment is selected; otherwise the button
                // text stays as it was.
                if (balance >= totalAmount) {
                    balanceHintText.setVisibility(View.INVISIBLE);
                    commitButton.setText(String.format("实付款：￥ %s", total.getTotal_amount()));
                } else if (balancePayCheck.isSelected()) {
                    commitButton.setText("余额不足，去充值");
                    balanceHintText.setText(String.format("余额不足（剩余%s汇盈币）", balance));
                    balanceHintText.setVisibility(View.VISIBLE);
                }
                goodsCountText.setText(String.format("共 %s 件 ", total.getGoods_count()));
                goodsAmountText.setText(String.format("￥ %s", total.getGoods_amount()));

                discountText.setText(String.format(" ￥%s", total.getMinus_amount()));
                // The shipping amount is compared as the exact string "0", so any other text keeps
                // the freight row and shows the value.
                if (total.getShipping_amount().equals("0")) freightLayout.setVisibility(View.GONE);
                else {
                    shippingText.setText(String.format("￥ %s", total.getShipping_amount()));
                }
            } else showToastMessage(order.getMessage());

        } else if (state == 2) {
            if (order.isSuccess()) {
                // On success the state-2 check result is read and then discarded.
                order.getData();
            } else {
                showToastMessage(order.getMessage());
            }
        }


    }

    @Override
    public void myAmountResult(MyMoney myMoney) {
        if (myMoney.isSuccess()) {
            // Stores the balance only. Labels update at the next order check or payment toggle.
            balance = myMoney.getData().getAmount();
        } else {
            showToastMessage(myMoney.getMessage());
        }
    }

    @Override
    public void usableCouponResult(Usable usable) {
        // The coupon row changes only for a non-empty list. Three coupons show "有3张代金券可用" in grey,
        // and a picked coupon overrides this with its red discount and shows the decrease row.
        if (usable.isSuccess() && usable.getData().getList() != null && usable.getData().getList().size() != 0) {
            couponText.setText(String.format("有%d张代金券可用", usable.getData().getList().size()));
            couponText.setTextColor(Color.parseColor("#666666"));
            if (decreasePrice != 0) {
                couponText.setText("-¥" + decreasePrice);
                couponText.setTextColor(Color.parseColor("#da273b"));
                decreaseLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPayCancel() {
        // Cancel and success both open the order list, then after 200 ms set result 200 and finish
        // this screen.
        super.onPayCancel();
        showToastMessage("取消支付");
        startActivity(new Intent(WebCommitActivity.this, MyOrderActivity.class));
        new Handler().postDelayed(() -> {
            setResult(200, new Intent());
            finish();
        }, 200);
    }

    public final void submitPayment() {
        // The server's answer arrives in checkIsSetPayPwdResult.
        presenter.checkIsSetPayPwd();
    }

    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        startActivity(new Intent(WebCommitActivity.this, MyOrderActivity.class));
        new Handler().postDelayed(() -> {
            setResult(200, new Intent());
            finish();
        }, 200);
    }

    //支付密码接口方法
    @Override
    public void inputPwdFinish(String s, PasswordEditText passwordEditText) {
        // If loading the key or encrypting throws, result stays null and the payment is still
        // submitted with null.
        String result = null;
        try {
            PayPwd payTradePasswd = new PayPwd();
            payTradePasswd.setEncrypt("yes");
            payTradePasswd.setPassword(s);
            InputStream inPublicKey = getResources().getAssets().open("rsa_public_key.pem");
            PublicKey publicKey = RSAUtils.loadPublicKey(inPublicKey);
            // The PayPwd object, with encrypt set to "yes", is turned into a string by Gson.toJson. Its
            // bytes are RSA-encrypted with the public key from the assets, then Base64-encoded.
            result = Base64Utils.encode(RSAUtils.encryptData(new Gson().toJson(payTradePasswd).getBytes(), publicKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoadingDialog("加载中...");
        // A final copy is needed so the delayed lambda can capture the value.
        String finalResult = result;
        // "14" is the balance-payment code. The password field is passed along so
        // goodsAppPayResult can clear it on failure.
        new Handler().postDelayed(() -> submitPayWithPassword("14", passwordEditText, finalResult), 150);
    }

    public final void submitPayWithPassword(String payment, PasswordEditText password, String s) {
        // Both cartIds and goodsId are sent, and one of them may be null depending on how the
        // screen was opened.
        presenter.goodsAppPay(cartIds, couponIds, addressId, "", payment, "", mode, goodsId, "", s, password);
    }

    @Override
    public void forgetPwd() {
        // Opens the password change screen from the keypad's forgot-password action.
        ChangePasswordActivity.start2(this, 3);
    }

    @Override
    public void inputCancel() {
        // The sheet exists only once checkIsSetPayPwdResult has opened the keypad.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        MyToast.ShowToast("取消支付");
    }

    @Override
    public void goodsAppPayResult(Wxpay wxpay, String payType, PasswordEditText passwordEdit) {
        // payType is the code that was given to submitPayWithPassword: "13" or "14".
        if (wxpay.isSuccess()) {
            // 微信支付
            if (payType.equals("13")) {
                WeixinData data = wxpay.getWeixinData();
                WeiXinUtil.payWeiXin(getSupportFragmentManager(), wxApi, data);
            }
            // 余额支付
            else {
                showToastMessage("购买成功");
                finish();
                // The order list opens from the application context after this screen finishes.
                startActivity(new Intent(MainApplication.getAppContext(), MyOrderActivity.class));
            }
        } else {
            showToastMessage(wxpay.getMessage());
            // WeChat calls pass no field, so clearing happens only for a failed password payment.
            if (null != passwordEdit)
                passwordEdit.setText("");
        }
    }

    @Override
    public void checkIsSetPayPwdResult(BaseEntity baseEntity) {
        // With a pay password set, the password keypad opens and inputPwdFinish pays with code
        // "14". Otherwise the server's message is shown and nothing is paid.
        if (baseEntity == null || TextUtils.isEmpty(baseEntity.getError())) return;
        // Passing this as the listener routes keypad input to inputPwdFinish, forgetPwd and
        // inputCancel.
        if (baseEntity.isSuccess()) {
            PayPasswordView payPasswordView = new PayPasswordView(this);
            payPasswordView.setPayPasswordListener(this);
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(payPasswordView);
            bottomSheetDialog.show();
        } else {
            showToastMessage(baseEntity.getMessage());
        }
    }

}
