/*
 * Shows an order confirmation screen and pays for the order, either from the in-app balance behind
 * a pay password or through WeChat. The goods arrive from the launching Intent as shopping-cart
 * ids or as a single goods id. On each start, and after the address or voucher picker returns,
 * getdata asks CommitPresenter for the balance, the order totals and the usable vouchers, and the
 * results come back through the CommitMvp.view callbacks. The balance (mAmount) and the amount due
 * (mTotal_amount) are shared by those callbacks and the click handler, which uses them to decide
 * whether the pay button offers to pay or to recharge. Balance payment runs checkIsSetPayPwd, then
 * the password sheet, then goodsAppPay with method "14" and the encrypted password, while WeChat
 * payment calls goodsAppPay with "13" and passes the returned data to WeiXinUtil.
 */
package nom.amixuse.huiying.activity;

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
import com.suke.widget.SwitchButton;

import io.reactivex.annotations.Nullable;

import java.math.BigDecimal;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.person.AddressActivity;
import nom.amixuse.huiying.activity.person.MyMoneyActivity;
import nom.amixuse.huiying.activity.person.MyOrderActivity;
import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.GoodsAdapter;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.MyMoney;
import nom.amixuse.huiying.model.Order;
import nom.amixuse.huiying.model.PayPwd;
import nom.amixuse.huiying.model.Usable;
import nom.amixuse.huiying.model.WeixinData;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.mvp.CommitMvp;
import nom.amixuse.huiying.pay.wxpay.WeiXinUtil;
import nom.amixuse.huiying.presenter.CommitPresenter;
import nom.amixuse.huiying.utils.Base64Utils;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.RSAUtils;
import nom.amixuse.huiying.view.MyScrollView;
import nom.amixuse.huiying.view.PasswordEditText;
import nom.amixuse.huiying.view.PayPasswordView;

import retrofit2.HttpException;

// 确认订单类
public class CommitActivity extends BaseActivity implements View.OnClickListener, PayPasswordView.PayPasswordListener, CommitMvp.view {

    private static String TAG = CommitActivity.class.getSimpleName();
    private TextView mUserName;
    private TextView tvPhone;
    private TextView mAddress;
    private SwitchButton ivChack;
    private TextView tvKnock;
    private LinearLayout llCoupons;
    private TextView bonusNum;
    private ImageView ivImg;
    private TextView goodsTitle;
    private TextView orderDel;
    private TextView price;
    private Button tvCommit;
    private ImageView mIV_goods_image;
    private TextView tvGoodsNum;
    private LinearLayout llGoods2;
    private RelativeLayout rlGoods1;
    private TextView huiyingCheckbox;
    private ImageView imageView6;
    private TextView tvWeixinCheck;
    private TextView mHuiyingNumber;
    private Double mAmount;  //我的余額
    /**
     * The chained assignment starts both values at 0.0, so any comparison made before a response
     * arrives treats the balance and the amount due as zero, and the balance then counts as
     * enough.
     */
    private Double mTotal_amount = mAmount = 0.0;    //需要支付的金额
    /**
     * This value is sent unchanged to goodsAppPay, and tapping the switch sets it to 1 when the
     * switch turns on and to 0 when it turns off.
     */
    private int isCheck = 0;            //是否使用余额
    private TextView amountOfGoods;   //商品总金额
    private TextView mShippingAmount;      //运费
    private LinearLayout mLl_freight;
    /**
     * This is the discount of the voucher chosen in VoucherActivity, and while it is 0 the voucher
     * row shows only the number of usable vouchers.
     */
    private double mDecreasePrice;
    private LinearLayout mDecreaseView;
    private String mVoucherId;
    /**
     * The list holds at most the one voucher picked last, because each pick clears it first, and
     * goodsAppPay sends this list rather than mVoucherId.
     */
    private List<String> mVouchersIds;
    private LinearLayout mLinearLayout;
    private String mGoodsId;
    private List<String> mShoppingCartIds;
    private boolean mIsReal;
    private RecyclerView mRecyclerView;
    private GoodsAdapter mAdapter;
    /**
     * The id stays null until the user picks an address or an order response with a consignee
     * fills it in, and it is sent with both checkOrderInfo and goodsAppPay.
     */
    private String mAddressId;
    private List<String> mStringList;
    private RelativeLayout relativeLayout;
    private MyScrollView scrollView;
    private LinearLayout llAddress;
    private CommitPresenter commitPresenter;
    /**
     * The dialog is kept in a field so that inputCancel can close the password sheet shown in
     * checkIsSetPayPwdResult.
     */
    private BottomSheetDialog bottomSheetDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit);
        mStringList = new ArrayList<>();
        initView();
    }

    private void initView() {
        commitPresenter = new CommitPresenter(this);
        relativeLayout = findViewById(R.id.relativeLayout);
        scrollView = findViewById(R.id.myscrollView);
        //标题
        TextView title = findViewById(R.id.title);
        title.setText("确认订单");
        //总布局
        mLinearLayout = findViewById(R.id.linearlayout);
        //减免
        mDecreaseView = findViewById(R.id.decrease_view);
        //收货地址
        llAddress = findViewById(R.id.ll_address);
        mAddress = findViewById(R.id.tv_address);
        mUserName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        //商品布局1
        rlGoods1 = findViewById(R.id.rl_goods1);
        ivImg = findViewById(R.id.iv_img);
        goodsTitle = findViewById(R.id.goods_title);
        orderDel = findViewById(R.id.orderDel);
        price = findViewById(R.id.price);
        //商品布局2
        llGoods2 = findViewById(R.id.ll_goods2);
        mIV_goods_image = findViewById(R.id.iv_goods_image);
        mRecyclerView = findViewById(R.id.recyclerView);
        tvGoodsNum = findViewById(R.id.tv_goods_num);
        //支付方式
        huiyingCheckbox = findViewById(R.id.huiying_checkbox);
        imageView6 = findViewById(R.id.imageView6);
        tvWeixinCheck = findViewById(R.id.tv_check);
        //是否使用余额
        ivChack = findViewById(R.id.iv_chack);
        llCoupons = findViewById(R.id.ll_coupons);
        bonusNum = findViewById(R.id.bonusNum);
        //金额
        amountOfGoods = findViewById(R.id.amount_of_goods);
        tvKnock = findViewById(R.id.tv_knock);
        tvCommit = findViewById(R.id.tv_commit);
        mShippingAmount = findViewById(R.id.shipping_amount);
        mHuiyingNumber = findViewById(R.id.moneynumber);
        mLl_freight = findViewById(R.id.ll_freight);
        //点击事件
        findViewById(R.id.back).setOnClickListener(this);// 返回按钮
        findViewById(R.id.llhuiying_play).setOnClickListener(this);
        findViewById(R.id.weixin_pay).setOnClickListener(this);
        huiyingCheckbox.setOnClickListener(this);
        tvWeixinCheck.setOnClickListener(this);
        llGoods2.setOnClickListener(this);
        ivChack.setOnClickListener(this);
        llCoupons.setOnClickListener(this);

        mIV_goods_image.setOnClickListener(this);
        tvGoodsNum.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        tvWeixinCheck.setSelected(false);
        mAdapter = new GoodsAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The horizontal strip is used only when the order has more than one item.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // 从购物车过来的集合
        mShoppingCartIds = new ArrayList<>();
        // The list is null when the caller sent only mGoodsId, and it is passed unchanged to the
        // presenter and to VoucherActivity.
        mShoppingCartIds = getIntent().getStringArrayListExtra("mShoppingCartIds");
        // 查询商品信息的id
        mGoodsId = getIntent().getStringExtra("mGoodsId");
        // 是否为实体商品
        mIsReal = getIntent().getBooleanExtra("isReal", false);
        mVouchersIds = new ArrayList<>();
        MyLog.e(TAG, "mGoodsId" + mGoodsId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The loading dialog stays up until the first of the three requests completes or any of
        // them fails (see onComplete and onError).
        showLoadingDialog("加载中...");
        // onStart runs again each time the user comes back from another screen, so the order data
        // is fetched again at that point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getdata();
            }
        }, 250);
    }

    private void getdata() {

        // The three requests are issued independently, so their responses may arrive in any order,
        // and only type 1 of checkOrderInfo makes the callback render the order.
        commitPresenter.myAmount();
        // 查询订单数据
        commitPresenter.checkOrderInfo(mShoppingCartIds, mGoodsId, mVoucherId, mAddressId, 1);
        // 代金券信息
        commitPresenter.usableCoupon(mShoppingCartIds,mGoodsId,1,10);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address picker is started with request 100 and reports a pick with result 200, and
        // only then is the new address id taken.
        if (requestCode == 100 && resultCode == 200) {
            mAddressId = data.getStringExtra("addressId");
        }

        // The voucher picker (request 101) returns result 201 with the voucher id and its discount
        // as a numeric string.
        if (requestCode == 101 && resultCode == 201) {
            mVoucherId = data.getStringExtra("id");
            mDecreasePrice = Double.parseDouble(data.getStringExtra("decreasePrice"));

            mVouchersIds.clear();
            mVouchersIds.add(mVoucherId);
        }
        // The data is fetched again for every result, including a cancelled pick, so that the
        // totals follow the chosen address and voucher.
        getdata();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.llhuiying_play:
            case R.id.huiying_checkbox:
                // Selecting the balance deselects WeChat, so at most one method is selected. The
                // label then shows the amount due when the balance covers it: with a balance of
                // 30.0 and 25.0 due, it reads 实付款：￥ 25.0. Otherwise it shows the recharge prompt
                // with the remaining balance.
                if (huiyingCheckbox.isSelected()) {
                    huiyingCheckbox.setSelected(false);
                    mHuiyingNumber.setVisibility(View.INVISIBLE);
                    tvCommit.setText("立即支付");
                }else{
                    huiyingCheckbox.setSelected(true);
                    tvWeixinCheck.setSelected(false);
                    if(mAmount >= mTotal_amount){
                        mHuiyingNumber.setVisibility(View.INVISIBLE);
                        tvCommit.setText(String.format("实付款：￥ %s", mTotal_amount));
                    }else{
                        tvCommit.setText("余额不足，去充值");
                        mHuiyingNumber.setText(String.format("余额不足（剩余%s汇盈币）", mAmount));
                        mHuiyingNumber.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.iv_chack:
                if (ivChack.isChecked()) {
                    isCheck = 0;
                    ivChack.setChecked(false);
                } else {
                    isCheck = 1;
                    ivChack.setChecked(true);
                }
                break;
            case R.id.iv_goods_image:
            case R.id.tv_goods_num:
                // The order is requested again with type 2, whose callback only reports a failure,
                // before the goods list opens.
                commitPresenter.checkOrderInfo(mShoppingCartIds, mGoodsId, mVoucherId, mAddressId, 2);
                startActivity(new Intent(this, GoodsListActivity.class)
                .putStringArrayListExtra("mShoppingConfirmIds",(ArrayList<String>) mStringList));
                break;

            case R.id.ll_address:
                // isCheck makes AddressActivity act as a picker, and its answer comes back in
                // onActivityResult under request 100.
                startActivityForResult(new Intent(this, AddressActivity.class).putExtra("isCheck",true), 100);
                break;

            case R.id.ll_coupons:
                // The voucher picker gets the same cart ids and goods id, so it can list the
                // vouchers for this order, and it answers under request 101.
                startActivityForResult(new Intent(this, VoucherActivity.class)
                        .putExtra("isOnCheck", true)
                        .putStringArrayListExtra("mShoppingCartIds", (ArrayList<String>) mShoppingCartIds)
                        .putExtra("mGoodsId", mGoodsId), 101);
                break;

            case R.id.tv_check:
            case R.id.weixin_pay:
                // Any tap first shows the amount due. Deselecting WeChat then resets the label to
                // 立即支付, while selecting it clears the balance option.
                mHuiyingNumber.setVisibility(View.INVISIBLE);
                tvCommit.setText(String.format("实付款：￥ %s", mTotal_amount));
                if (tvWeixinCheck.isSelected()) {
                    tvWeixinCheck.setSelected(false);
                    tvCommit.setText("立即支付");
                } else {
                    tvWeixinCheck.setSelected(true);
                    huiyingCheckbox.setSelected(false);

                }
                break;

            case R.id.tv_commit:
                if (huiyingCheckbox.isSelected()) {
                MyLog.e(TAG,mAmount+"  "+mTotal_amount + "  ");
                    //            Amount：余额
                    //            total_amount：需要支付金额
                    BigDecimal bg =new BigDecimal(mAmount);
                    BigDecimal bg1 =new BigDecimal(mTotal_amount);
                    // Recharge is offered only when the balance is below the amount due and the
                    // amount due is not zero. With a balance of 5.0 and 12.5 due, MyMoneyActivity
                    // opens. With a balance of 20.0, or with 0 due, the flow goes on to the
                    // password check.
                    if(bg.compareTo(bg1)<0 && mAmount>=0&&mTotal_amount!=0){
                        startActivity(new Intent(this, MyMoneyActivity.class));
                    }else{
                        // This loading dialog stays until checkIsSetPayPwd completes or fails.
                        showLoadingDialog("加载中...");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                VerifyPayPwd();
                            }
                        }, 100);
                    }
                }else if(tvWeixinCheck.isSelected()){
                    // WeChat payment skips the password step, and because no PasswordEditText is
                    // passed, a failed call has no field to clear.
                    toPayGoods("13", null, null);
                }else if(!(huiyingCheckbox.isSelected()) && !(tvWeixinCheck.isSelected())){
                    showToastMessage("请选择支付方式");
                }
                break;
        }
    }
    private void VerifyPayPwd(){
            // The answer arrives in checkIsSetPayPwdResult, which opens the password sheet.
            commitPresenter.checkIsSetPayPwd();
    }


    // 提交商品支付
    private void toPayGoods(String payMethod, @Nullable PasswordEditText passwordEditText, @Nullable String encrypt) {

        // Only payMethod, the password field and encrypt differ between calls. The voucher list,
        // address, cart ids, goods id and isCheck are read from the fields as they stand at the
        // moment of payment.
        commitPresenter.goodsAppPay(mShoppingCartIds, mVouchersIds, mAddressId, "",payMethod, "", isCheck, mGoodsId, "", encrypt, passwordEditText);
    }


    @Override
    public void onPaySuccess() {
        super.onPaySuccess();

        // The order list opens first, and 200 ms later this screen returns result 200 to its
        // caller and closes.
        startActivity(new Intent(this, MyOrderActivity.class));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(200, new Intent());
                finish();
            }
        }, 200);
    }

    @Override
    public void onPayCancel() {
        super.onPayCancel();
        showToastMessage("取消支付");
        // A cancelled payment also ends on the order list with result 200, so the caller cannot
        // tell it from a success by the result code alone.
        startActivity(new Intent(this, MyOrderActivity.class));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(200, new Intent());
                finish();
            }
        }, 200);
    }

    @Override
    public void forgetPwd() {
        ChangePasswordActivity.start2(this, 3);
    }


    @Override
    public void inputPwdFinish(String password,final PasswordEditText passwordEditText) {
        // The value stays null if loading the key or encrypting fails. In that case the exception
        // is only printed, and the payment call still goes out with a null encrypt value.
        String afterencrypt = null;
        try {
            //构建加密类进行加密
            PayPwd payPwd = new PayPwd();
            payPwd.setEncrypt("yes");
            payPwd.setPassword(password);
            PublicKey publicKey = RSAUtils.loadPublicKey(getResources().getAssets().open("rsa_public_key.pem"));
            //转换成json字符串后加密
            byte[] encryptByte = RSAUtils.encryptData(new Gson().toJson(payPwd).getBytes(), publicKey);
            //基础base64编码
            afterencrypt = Base64Utils.encode(encryptByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoadingDialog("加载中...");
        // The value is copied into a final local because the anonymous Runnable can only capture
        // effectively final variables.
        final String finalAfterencrypt = afterencrypt;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Method 14 takes the balance path in goodsAppPayResult, and the field is passed
                // along so that a failed attempt can clear the typed digits.
                toPayGoods("14", passwordEditText, finalAfterencrypt);
            }
        }, 150L);
    }

    @Override
    public void inputCancel() {
        // The sheet exists only after a successful checkIsSetPayPwd, so it may be null or already
        // closed here.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        MyToast.ShowToast("取消支付");
    }

    @Override
    public void myAmountResult(MyMoney money) {
        // On failure mAmount keeps its earlier value, which is 0.0 if no balance was ever
        // received.
        if(money.isSuccess()){
            mAmount = money.getData().getAmount();
        }else {
            showToastMessage(money.getMessage());
        }

    }

    @Override
    public void checkOrderInfoResult(Order data,int type) {
        // type == 1 订单数据
        if(type == 1){
            if(data.isSuccess()){
                List<Order.CartArr> cartArr = null;
                Order.OrderData orderData = data.getData();
                // 实体商品显示收货地址和运费
                if (mIsReal) {
                    llAddress.setVisibility(View.VISIBLE);
                    mLl_freight.setVisibility(View.VISIBLE);
                    Order.Consignee consignee = orderData.getConsignee();
                    if(consignee != null){
                        mUserName.setText(consignee.getConsignee());
                        mAddressId = consignee.getId();
                        tvPhone.setText(consignee.getMobile());
                        mAddress.setText(consignee.getArea());
                    }
                } else {
                    llAddress.setVisibility(View.GONE);
                    mLl_freight.setVisibility(View.GONE);
                }
                // 无论是实体商品还是  非实体商品
                cartArr = orderData.getCartArr();
                // One item fills the single-goods row and several items go to the horizontal list.
                // An empty list leaves both rows as they were.
                int size = cartArr.size();
                if(size == 1){
                    Order.CartArr cartArr2 = cartArr.get(0);
                    ImageUtils.setImageView(getApplicationContext(), cartArr2.getGoods_thumb(),ivImg);
                    goodsTitle.setText(cartArr2.getGoods_name());
                    price.setText(String.format("￥ %s", cartArr2.getGoods_price()));
                    orderDel.setText(String.format("x %s",cartArr2.getGoods_num()));
                    rlGoods1.setVisibility(View.VISIBLE);
                    llGoods2.setVisibility(View.GONE);
                }else if(size > 1){
                    mAdapter.addList(cartArr);
                    rlGoods1.setVisibility(View.GONE);
                    llGoods2.setVisibility(View.VISIBLE);
                    mIV_goods_image.setVisibility(View.GONE);
                }


                Order.Total total = orderData.getTotal();
                mTotal_amount = total.getTotal_amount();
                // The check uses whatever balance has arrived so far. With a balance of 0.0 and
                // 12.5 due, the label changes only when the balance option is selected, and
                // otherwise it keeps its previous text.
                if (mAmount >= mTotal_amount) {
                    // 余额足够
                    mHuiyingNumber.setVisibility(View.INVISIBLE);
                    tvCommit.setText(String.format("实付款：￥ %s", total.getTotal_amount()));
                }else if(huiyingCheckbox.isSelected()){
                    // 余额不足，去充值
                    tvCommit.setText("余额不足，去充值");
                    mHuiyingNumber.setText(String.format("余额不足（剩余%s汇盈币）", mAmount));
                    mHuiyingNumber.setVisibility(View.VISIBLE);
                }
                tvGoodsNum.setText(String.format("共 %s 件 ", total.getGoods_count()));
                amountOfGoods.setText(String.format("￥ %s", total.getGoods_amount()));
                tvKnock.setText(String.format(" ￥%s", total.getMinus_amount()));
                // 邮费
                if (total.getShipping_amount().equals("0")) {
                    mLl_freight.setVisibility(View.GONE);
                } else {
                    mShippingAmount.setText(String.format("￥ %s", total.getShipping_amount()));
                }
            }else{
                showToastMessage(data.getMessage());
            }
        }else if(type == 2){
            // Type 2 comes from the goods-image click and only surfaces an error message.
            if(!data.isSuccess()){
                showToastMessage(data.getMessage());
            }
        }
    }

    @Override
    public void usableCouponResult(Usable data) {
        // When the call fails or the list is empty, the label keeps whatever text it already had.
        if(data.isSuccess() && data.getData().getList() != null && data.getData().getList().size() != 0){
            bonusNum.setText(String.format("有%d张代金券可用",data.getData().getList().size()));
            bonusNum.setTextColor(Color.parseColor("#666666"));
            // A chosen voucher replaces the count with its discount in red, so a discount of 5.0
            // shows -¥5.0, and the discount row is made visible.
            if (mDecreasePrice != 0) {
                bonusNum.setText("-" + "¥" + mDecreasePrice);
                bonusNum.setTextColor(Color.parseColor("#da273b"));
                mDecreaseView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void checkIsSetPayPwdResult(BaseEntity data) {
        // With no response or an empty error the flow stops here and nothing is paid. With a pay
        // password set, the password keypad opens and inputPwdFinish pays; otherwise the server's
        // message is shown.
        if(data == null || TextUtils.isEmpty(data.getError())){
            return;
        }
        if(data.isSuccess()){
            PayPasswordView payPasswordView = new PayPasswordView(this);
            payPasswordView.setPayPasswordListener(this);
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(payPasswordView);
            bottomSheetDialog.show();
        }else {
            showToastMessage(data.getMessage());
        }
    }

    @Override
    public void goodsAppPayResult(Wxpay data, String payMethod, PasswordEditText passwordEditText) {
        if(data.isSuccess()){
            // Method 13 passes the server's WeChat payment data, together with the inherited
            // wxApi, to WeiXinUtil.
            if(payMethod.equals("13")){
                WeixinData weixinData = data.getWeixinData();
                WeiXinUtil.payWeiXin(getSupportFragmentManager(),wxApi,weixinData);
            }else{
                // Any other method is the balance payment, which finishes here: this screen closes
                // and the order list opens.
                showToastMessage("购买成功");
                finish();
                startActivity(new Intent(MainApplication.getAppContext(),MyOrderActivity.class));
            }
        }else{
            showToastMessage(data.getMessage());
            // The typed password is cleared so the user can try again in the same sheet.
            if (null != passwordEditText) {
                passwordEditText.setText("");
            }
        }
    }


    @Override
    public void onError(String tag, Throwable t) {
        // Tags are mapped to numbers first. Each of the five request tags shows a toast and closes
        // the loading dialog: an HttpException means the server answered with an error status, and
        // anything else is reported as a network failure. Unknown tags are ignored.
        int type;
        switch (tag){
            case "myAmount":
                type = 0;
                break;
            case "checkOrderInfo":
                type = 1;
                break;
            case "usableCoupon":
                type = 2;
                break;
            case "checkIsSetPayPwd":
                type = 3;
                break;
            case "goodsAppPay":
                type = 4;
                break;
            default:
                type = -1;
                break;
        }
        switch (type){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                if (t instanceof HttpException)
                    MyToast.ShowToast("服务器异常，请稍后重试");
                else
                    MyToast.ShowToast("网络异常，请检查网络");
                dismissLoading();
                break;
        }
    }

    @Override
    public void onComplete(String tag) {
        // The three loading requests reveal the page content, so the page appears as soon as the
        // first of them completes, while the two payment steps only close the loading dialog.
        int type;
        switch (tag){
            case "myAmount":
                type = 0;
                break;
            case "checkOrderInfo":
                type = 1;
                break;
            case "usableCoupon":
                type = 2;
                break;
            case "checkIsSetPayPwd":
                type = 3;
                break;
            case "goodsAppPay":
                type = 4;
                break;
            default:
                type = -1;
                break;
        }
        switch (type){
            case 0:
            case 1:
            case 2:
                relativeLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                dismissLoading();
                break;
            case 3:
            case 4:
                dismissLoading();
                break;
        }
    }
}
