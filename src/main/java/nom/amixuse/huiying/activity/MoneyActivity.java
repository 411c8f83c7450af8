/*
 * Runs the checkout screen for one video product, paid by WeChat or from the in-app coin balance.
 * Data loads in a chain of presenter callbacks: getMyAmount fills balance, then getUpdateData
 * fills productData and price, then getUsableBonus fills the coupon count, and each step depends
 * on the fields set by the one before. Picking a coupon in BonusListActivity returns through
 * onActivityResult, and the discount is shown only after checkUsableBonus confirms it. Paying goes
 * through doPay to presenter.buyProduct, and onBuyProduct either opens WeChat or reloads.
 * onComplete and onError switch between the loading and error views by request tag.
 */
package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.List;

import nom.amixuse.huiying.mvp.PayMvp;
import nom.amixuse.huiying.presenter.PayPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.person.MyMoneyActivity;
import nom.amixuse.huiying.model.BonusList;
import nom.amixuse.huiying.model.BuyProduct;
import nom.amixuse.huiying.model.CheckUsableBonus;
import nom.amixuse.huiying.model.MyMoney;
import nom.amixuse.huiying.model.ProductData;
import nom.amixuse.huiying.model.StudentUpdateIndex;
import nom.amixuse.huiying.model.UsableBonus;
import nom.amixuse.huiying.model.VoideInfo;
import nom.amixuse.huiying.model.WxRes;
import nom.amixuse.huiying.pay.wxpay.WeiXinUtil;

import retrofit2.HttpException;

/**
 * 收银台页面
 */
public class MoneyActivity extends BaseActivity implements PayMvp.view {

    @BindView(R.id.tv_back)
    public TextView textviewBack;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.ll_base_title_orange_theme)
    public RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.tv_video_title)
    public TextView tvVideoTitle;
    @BindView(R.id.tv_teacher)
    public TextView tvTeacher;
    @BindView(R.id.tv_money_number)
    public TextView moneynumber;
    @BindView(R.id.ll_huiying_pay)
    public LinearLayout llhuiyingPlay;
    @BindView(R.id.ll_wechat_pay)
    public LinearLayout weixinPay;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.ll_bonus)
    public LinearLayout bonusNum;
    @BindView(R.id.iv_video)
    public ImageView ivVideo;
    @BindView(R.id.tv_recharge)
    public TextView tvRecharge;
    @BindView(R.id.tv_get_money)
    public TextView tvGetMoney;
    @BindView(R.id.tv_money_count)
    public TextView tvMoneyCount;
    @BindView(R.id.tv_count_bonus)
    public TextView tvCountBonus;
    @BindView(R.id.iv_bonus)
    public ImageView ivBonus;
    @BindView(R.id.tv_pay_price)
    public TextView tvPayPrice;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.function)
    public FrameLayout function;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.underline)
    public View underline;
    @BindView(R.id.loadingView)
    public LinearLayout loadingView;
    @BindView(R.id.errorView)
    public LinearLayout errorView;
    @BindView(R.id.tv_bonus_check)
    public LinearLayout tvCheck2;
    @BindView(R.id.tv_wechat_check)
    public TextView tvCheck;
    @BindView(R.id.tv_huiying_checkbox)
    public TextView huiyingCheckbox;
    @BindView(R.id.ll_hyb)
    public LinearLayout hyb;

    public static String TAG = "MoneyActivity";

    /**
     * Read from the "mVideoType" extra with a default of 3, which matches none of the branches in
     * requestData.
     */
    public int videoType;
    public String videoId;
    public PayPresenter presenter;
    /**
     * Boxed, and stays null until onUpdateData runs, so any comparison with a primitive before
     * then would throw on unboxing.
     */
    public Double price;
    /**
     * Starts at 0.0 so the comparisons in the click handler do not unbox null before onMyAmount
     * replaces it with the server amount.
     */
    public Double balance = 0.0;
    /**
     * Shortfall still to top up, equal to the price (or discounted price) minus balance; it is
     * only written when the balance falls short.
     */
    public double remainingRecharge;
    /**
     * Two coupon ids that buyProduct and checkUsableBonus receive as separate values; empty
     * strings mean no coupon, and both elements start out null.
     */
    public String[] bonusIds;
    public String videoTypeName;
    public VoideInfo videoInfo;
    /**
     * Set only by selectPayType: "13" for the WeChat row and "14" for the coin-balance row; null
     * until one of them is chosen.
     */
    public String payType;
    /**
     * Pattern "######0.00" always gives two decimals and at least one integer digit, so 50.0
     * formats as "50.00" and 0.5 as "0.50".
     */
    public DecimalFormat moneyFormat;
    //解析一级接口获取数据
    public ProductData productData;
    /**
     * Coupons returned by getUsableBonus; null or empty both leave the coupon row disabled.
     */
    public List<BonusList> bonusList;
    /**
     * Selected coupon value kept as text, such as "20.0" from a double of 20; applyBonusDiscount
     * parses it back with Double.parseDouble.
     */
    public String bonusMoney;
    /**
     * Coupons whose minimum order amount the price meets, counted in updateBonusView and reused to
     * restore the row label after a coupon is cleared.
     */
    public int usableBonusCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_money);
        // Binding must come before initView, because initView writes to the bound title and
        // moneynumber views.
        ButterKnife.bind(this);

        initView();
    }

    public final void initView() {
        // The presenter reports back through the PayMvp.view callbacks implemented below, so it
        // has to exist before requestData makes its first call.
        presenter = new PayPresenter(this);
        videoType = getIntent().getIntExtra("mVideoType", 3);
        videoId = getIntent().getStringExtra("videoId");
        bonusIds = new String[2];
        moneyFormat = new DecimalFormat("######0.00");

        title.setText("收银台");
        moneynumber.setVisibility(View.GONE);
        requestData();
    }

    /**
     * typeName
     * 视频类型；
     * vod：点播
     * series：直播回放
     * live: 直播课程
     */
    public final void requestData() {
        // Starts the load chain: balance first (onMyAmount), then product data and price
        // (onUpdateData), then usable bonuses.
        MyLog.e(TAG, videoType + "：" + videoId);
        // Maps the numeric type to the name the server expects; any other value, including the
        // default 3, leaves videoTypeName unchanged, which is null on first load.
        if (videoType == 0) {
            videoTypeName = "vod";
        } else if (videoType == 1) {
            videoTypeName = "series";
        } else if (videoType == 2) {
            videoTypeName = "live";
        }

        MyLog.e(TAG, "myAmount：" + videoTypeName + "：" + videoId);
        presenter.getMyAmount();
    }

    /**
     * Handles every tap on the screen; the commit button acts on its own label text, so the label
     * set by the pay-type cases decides whether a tap pays or opens recharge.
     */
    @OnClick({R.id.back, R.id.btn_commit, R.id.ll_wechat_pay, R.id.ll_bonus, R.id.ll_huiying_pay, R.id.errorView, R.id.tv_wechat_check, R.id.tv_huiying_checkbox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_commit:
                // The label reads pay-now only after a pay row is chosen and the balance check
                // passes; any other label, including both recharge wordings, falls to the else
                // branch.
                if (btnCommit.getText().equals("立即支付")) {
                    final AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);
                    // Coin-balance payment. The shortfall text is tested first, so a coupon that
                    // brings the price under the balance still reaches the confirm dialog even
                    // when balance is below the full price.
                    if (payType.equals("14")) {
                        // "0.00" here must match exactly the text written by onUpdateData
                        // and applyBonusDiscount when the balance covers the price.
                        if (tvRecharge.getText().equals("0.00")) {
                            exitBuilder.setTitle("确认支付提醒");
                            exitBuilder.setMessage("您正在使用汇盈币进行支付，是否进行支付？");
                            exitBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showLoadingDialog("支付中...");
                                    // Runs through the static payFromDialog helper, which forwards
                                    // to doPay with the same arguments.
                                    payFromDialog(MoneyActivity.this, productData.getProduct_type(), productData.getProduct_id(), bonusIds, payType);
                                }
                            });
                            exitBuilder.setNeutralButton("更换支付方式", null);
                            AlertDialog exitDialog = exitBuilder.create();
                            exitDialog.setCanceledOnTouchOutside(false);
                            exitDialog.setCancelable(false);
                            exitDialog.show();
                        } else if (balance < price) {
                            exitBuilder.setTitle("余额不足提醒");
                            exitBuilder.setMessage("您的余额不足，是否前往充值？");
                            exitBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(MoneyActivity.this, MyMoneyActivity.class);
                                    intent.putExtra("recharge", price + "");
                                    startActivity(intent);
                                }
                            });
                            exitBuilder.setNeutralButton("更换支付方式", null);
                            AlertDialog exitDialog = exitBuilder.create();
                            exitDialog.setCanceledOnTouchOutside(false);
                            exitDialog.setCancelable(false);
                            exitDialog.show();
                        }
                    } else {
                        // WeChat payment skips the confirmation; the loading dialog is closed by
                        // onComplete or onError under the "buyProduct" tag.
                        showLoadingDialog("启动微信中...");
                        doPay(productData.getProduct_type(), productData.getProduct_id(), bonusIds, payType);
                    }
                } else {
                    // The recharge screen opens here without the "recharge" extra that the
                    // shortfall dialog passes.
                    startActivity(new Intent(this, MyMoneyActivity.class));
                }
                break;
            case R.id.ll_wechat_pay:
            case R.id.tv_wechat_check:
                // Both the row and its check mark select WeChat, and no balance check applies, so
                // the button is always ready to pay.
                selectPayType(R.id.ll_wechat_pay);
                btnCommit.setText("立即支付");
                moneynumber.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_huiying_pay:
            case R.id.tv_huiying_checkbox:
                selectPayType(R.id.ll_huiying_pay);
                // price is null until onUpdateData runs; without the check, a tap before
                // then would unbox null in the comparison.
                if (price != null && balance >= price) {
                    btnCommit.setText("立即支付");
                    moneynumber.setVisibility(View.INVISIBLE);
                } else {
                    // Shows the raw Double, so a balance of 30 reads as "30.0".
                    moneynumber.setText(String.format("余额不足（剩余%s汇盈币）", balance));
                    btnCommit.setText("去充值");
                    moneynumber.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.errorView:
                // Retry restarts the whole chain from the balance request, not just the product
                // request.
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                requestData();
                break;
            case R.id.ll_bonus:
                // Request code 999 is what onActivityResult matches; the current bonusIds and
                // price go along with the product keys.
                Intent intent1 = new Intent(this, BonusListActivity.class);
                intent1.putExtra("price", price);
                intent1.putExtra("productType", productData.getProduct_type());
                intent1.putExtra("productId", productData.getProduct_id());
                intent1.putExtra("bonusIds", bonusIds);
                startActivityForResult(intent1, 999);
            default:
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == 210) {
            showLoadingDialog("加载中...");
            bonusMoney = data.getDoubleExtra("money",0.0)+"";
            String[] ids = data.getStringArrayExtra("bonusIds");
            // Copies into the existing array rather than replacing it, so the returned array must
            // hold at least two ids.
            bonusIds[0] = ids[0];
            bonusIds[1] = ids[1];
            MyLog.e(TAG,"mBonusId："+bonusIds[0] +"："+bonusIds[1]);
            // The discount is shown only after the server confirms the bonus, in onCheckUsableBonus ->
            // applyBonusDiscount.
            requestBuy(productData.getProduct_type(), productData.getProduct_id(), bonusIds, payType);
        }else if (requestCode == 999 && resultCode == 220){
            // Clearing restores the undiscounted figures with plain Double text, for example price
            // 99 and balance 30 give "69.0", instead of the two-decimal format used for discounts.
            bonusIds[0] = "";
            bonusIds[1] = "";
            bonusNum.setEnabled(true);
            tvCountBonus.setText(usableBonusCount + "张" + "可用");
            tvCheck2.setBackgroundResource(R.drawable.button_power_orange_3dp);
            tvCountBonus.setTextColor(Color.WHITE);
            ivBonus.setVisibility(View.VISIBLE);
            tvPayPrice.setText(price+"");
            if (balance >= price) {
                tvRecharge.setText("0.00");
            } else {
                remainingRecharge = price - balance;
                tvRecharge.setText(remainingRecharge + "");
            }
        }
    }

    /**
     * 更新支付方式选择，清除selected，同时调整布局
     */
    public final void selectPayType(int id) {
        // Besides setting payType, resizes the coin row: WeChat collapses it to a fixed 50dp and
        // hides the balance details in hyb, while the coin option lets it wrap its content and
        // shows them.
        switch (id) {
            case R.id.ll_wechat_pay:
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 50.0F));
                llhuiyingPlay.setLayoutParams(params1);
                payType = "13";
                tvCheck.setSelected(true);
                huiyingCheckbox.setSelected(false);
                hyb.setVisibility(View.GONE);
                break;
            case R.id.ll_huiying_pay:
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llhuiyingPlay.setLayoutParams(params2);
                payType = "14";
                tvCheck.setSelected(false);
                huiyingCheckbox.setSelected(true);
                hyb.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Checks the field this.payType but sends the payType argument; every caller in this class
     * passes the field itself.
     */
    public final void doPay(String productType, String productId, String[] bonusIds, String payType) {
        if (this.payType == null || TextUtils.isEmpty(this.payType)) {
            showToastMessage("请选择支付方式！");
        } else {
            // Only a null array is replaced with two empty ids; an array whose elements are null
            // is passed on as it is.
            if (bonusIds == null){
                bonusIds = new String[]{"",""};
            }
            // The two coupon ids go into separate argument positions, with the pay type placed
            // between them.
            presenter.buyProduct(productType, productId, bonusIds[0], payType, bonusIds[1]);
        }
    }

    //获取用户信息成功
    @Override
    public void onMyAmount(MyMoney model) {
        // On failure only a toast is shown and the chain stops, so the product, price and coupons
        // are never requested.
        if (model.isSuccess()) {
            // Balance must be set before requestUpdateData, because onUpdateData compares it
            // with the price.
            balance = model.getData().getAmount();
            tvMoneyCount.setText(balance + "");

            //请求一级接口获取价格
            requestUpdateData();
        } else {
            showToastMessage(model.getMessage());
        }
    }

    /**
     * typeName
     * 视频类型；
     * vod：点播
     * series：直播回放
     * live: 直播课程
     */
    public final void requestUpdateData() {
        MyLog.e(TAG, "getUpdateData：" + videoTypeName + ": " + videoId);
        // The WeChat row is clicked 250 ms after the request is sent, whatever the response, so
        // WeChat becomes the default pay type; the Handler posts to the thread that calls this
        // method.
        presenter.getUpdateData(videoTypeName, videoId, "");
        // 选中微信支付按钮
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                weixinPay.performClick();
            }
        }, 250);
    }

    /**
     * 请求可用折扣券
     */
    public final void requestProductData(String productType, String productId) {
        // The result arrives in onUsableBonus, or in onError under the "getUsableBonus" tag.
        presenter.getUsableBonus(productType, productId);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onUpdateData(final StudentUpdateIndex model) {
        // On failure the error is only logged; onComplete then finds productData null and shows
        // the error view.
        if (model.isSuccess()) {
            productData = model.getData();
            videoInfo = productData.getInfo();
            Glide.with(this).load(ImageUtils.getImageUrl(videoInfo.getThumb())).into(ivVideo);
            tvVideoTitle.setText(videoInfo.getTitle());
            // The coupon request is sent after price is set, because updateBonusView compares each
            // coupon's minimum against price.
            price = videoInfo.getPrice();
            tvGetMoney.setText(String.format("需支付：%s 元", price));
            requestProductData(productData.getProduct_type(), productData.getProduct_id());
            tvTeacher.setText("主讲人：" + videoInfo.getLect_name());
            // The shortfall is plain Double text, so price 99 and balance 30 show "69.0", and a
            // covered price shows exactly "0.00".
            if (balance >= price) {
                tvRecharge.setText("0.00");
            } else {
                remainingRecharge = price - balance;
                tvRecharge.setText(remainingRecharge + "");
            }
            tvPayPrice.setText(price + "");
            MyLog.e(TAG, productData.getPopup_type() + ":" + productData.getProduct_id());
        } else {
            MyLog.e(TAG, model.getError());
        }
    }

    /**
     * Success with pay_id "13" hands the returned WeChat order to WeiXinUtil, and the outcome
     * returns in onPaySuccess or onPayCancel.
     */
    @Override
    public void onBuyProduct(BuyProduct model) {
        if (model.isSuccess()) {
            if (model.getData().getPay_id().equals("13")) {
                WxRes wxRes = model.getData().getWxRes();
                WeiXinUtil.payWeiXin(getSupportFragmentManager(), wxApi, wxRes);
            } else {
                showToastMessage("购买成功");
                // A completed balance payment reloads everything from the balance request, so the
                // shown balance and shortfall refresh.
                requestData();
            }
        } else {
            showToastMessage(model.getMessage());
            MyLog.e(TAG, "buyError：" + model.getMessage() + "，" + model.getError());
        }
    }

    /**
     * Static accessors that read the given activity's fields directly, returning the current value
     * or null if it is not yet set.
     */
    public static String getPayType(MoneyActivity moneyActivity) {
        return moneyActivity.payType;
    }

    public static ProductData getProductData(MoneyActivity moneyActivity) {
        return moneyActivity.productData;
    }

    public static String[] getBonusIds(MoneyActivity moneyActivity) {
        return moneyActivity.bonusIds;
    }

    public static Double getPrice(MoneyActivity moneyActivity) {
        return moneyActivity.price;
    }

    /**
     * Used by the confirm dialog's listener to start doPay on this activity.
     */
    public static void payFromDialog(MoneyActivity moneyActivity, String productType, String product_id, String[] bonusIds, String payType) {
        moneyActivity.doPay(productType,product_id,bonusIds,payType);
    }

    /**
     * Asks the server to validate the chosen coupon ids before any discount is shown.
     */
    public final void requestBuy(String productType, String productId,String[] bonusIds, String payType) {
        presenter.checkUsableBonus(productType, productId, bonusIds, payType);
    }

    /**
     * Failure disables the coupon row with the same grey, arrow-less look used when no coupon
     * qualifies.
     */
    @Override
    public void onUsableBonus(UsableBonus model) {
        if (model.isSuccess()) {
            bonusList = model.getData().getList();
            updateBonusView();
        } else {
            MyLog.e(TAG, model.getMessage() + ":" + model.getError());
            bonusNum.setEnabled(false);
            tvCheck2.setBackgroundResource(R.color.white);
            ivBonus.setVisibility(View.GONE);
            tvCountBonus.setText("暂无可用 >");
            tvCountBonus.setTextColor(Color.parseColor("#FFBFBFBF"));
        }
    }

    /**
     * Three outcomes share one disabled look: a null list, an empty list, or a list where no
     * coupon qualifies.
     */
    @SuppressLint("SetTextI18n")
    public final void updateBonusView() {
        if (bonusList == null) {
            bonusNum.setEnabled(false);
            tvCheck2.setBackgroundResource(R.color.white);
            ivBonus.setVisibility(View.GONE);
            tvCountBonus.setText("暂无可用 >");
            tvCountBonus.setTextColor(Color.parseColor("#FFBFBFBF"));
        } else if (bonusList.size() > 0) {
            // Reset before counting so that a reload does not add to the previous count.
            usableBonusCount = 0;
            for (int i = 0; i < bonusList.size(); i++) {
                BonusList model = bonusList.get(i);
                // A coupon counts when the price meets its minimum; for price 100, minimums of 50
                // and 120 give a count of 1 and the label "1张可用".
                if (price >= model.getMin_goods_amount()) {
                    usableBonusCount += 1;
                }
            }
            if (usableBonusCount > 0) {
                bonusNum.setEnabled(true);
                tvCountBonus.setText(usableBonusCount + "张" + "可用");
                tvCheck2.setBackgroundResource(R.drawable.button_power_orange_3dp);
                tvCountBonus.setTextColor(Color.WHITE);
                ivBonus.setVisibility(View.VISIBLE);
            } else {
                bonusNum.setEnabled(false);
                tvCheck2.setBackgroundResource(R.color.white);
                ivBonus.setVisibility(View.GONE);
                tvCountBonus.setText("暂无可用 >");
                tvCountBonus.setTextColor(Color.parseColor("#FFBFBFBF"));
            }
        } else if (bonusList.size() == 0){
            bonusNum.setEnabled(false);
            tvCheck2.setBackgroundResource(R.color.white);
            ivBonus.setVisibility(View.GONE);
            tvCountBonus.setText("暂无可用 >");
            tvCountBonus.setTextColor(Color.parseColor("#FFBFBFBF"));
        }
    }

    /**
     * Success applies the discount; failure shows the server message and empties both ids so a
     * later payment does not send the rejected coupon.
     */
    @Override
    public void onCheckUsableBonus(CheckUsableBonus model) {
        if (model.isSuccess()) {
            applyBonusDiscount();
            dismissLoading();
        } else {
            MyLog.e(TAG, model.getMessage() + ":" + model.getError());
            dismissLoading();
            showToastMessage(model.getMessage());
            bonusIds[0] = "";
            bonusIds[1] = "";
        }
    }

    /**
     * 应用已选折扣券，更新页面
     */
    @SuppressLint("SetTextI18n")
    public final void applyBonusDiscount() {
        // Shows the coupon value as a negative amount and hides the arrow, replacing the
        // coupon-count label.
        tvCountBonus.setText("-¥"+bonusMoney);
        tvCountBonus.setTextColor(Color.parseColor("#FFFC8952"));
        tvCheck2.setBackgroundColor(Color.WHITE);
        ivBonus.setVisibility(View.GONE);
        // The discounted price is recomputed from the full price each time, so choosing a new
        // coupon does not stack discounts.
        Double bonusPrice = price - Double.parseDouble(bonusMoney);
        dismissLoading();

        tvPayPrice.setText("" + bonusPrice);

        // Both shortfall branches recompute remainingRecharge from the discounted price, e.g.
        // price 100, bonus 20, balance 30 -> "50.00"; a covered discounted price keeps "0.00".
        if (balance == 0){
            remainingRecharge = bonusPrice - balance;
            String moneyCount = moneyFormat.format(remainingRecharge);
            tvRecharge.setText(moneyCount + "");
        }else if (balance < bonusPrice){
            remainingRecharge = bonusPrice - balance;
            String moneyCount = moneyFormat.format(remainingRecharge);
            tvRecharge.setText(moneyCount + "");
        }else if (balance >= bonusPrice){
            tvRecharge.setText("0.00");
        }
    }

    /**
     * Payment success closes the checkout after the base class has handled the event.
     */
    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        finish();
    }

    /**
     * Cancelling keeps the screen open so another pay type can be chosen.
     */
    @Override
    public void onPayCancel() {
        super.onPayCancel();
        showToastMessage("取消支付");
    }

    /**
     * Runs when a request finishes, keyed by the presenter's request tag.
     */
    @Override
    public void onComplete(String tag) {
        switch (tag){
            case "getUpdateData":
                // Re-checks the coin-balance case once the product response is in; this branch
                // uses a longer recharge label, which the commit handler still routes to recharge.
                if (huiyingCheckbox.isSelected()){
                    if (price != null && balance >= price) {
                        btnCommit.setText("立即支付");
                        moneynumber.setVisibility(View.INVISIBLE);
                    } else {
                        moneynumber.setText(String.format("余额不足（剩余%s汇盈币）", balance));
                        btnCommit.setText("余额不足，去充值");
                        moneynumber.setVisibility(View.VISIBLE);
                    }
                }
                // productData stays null after a failed product response, so the error view shows
                // and a tap retries.
                if (productData != null){
                    errorView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                }else {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
                break;
            case "buyProduct":
                dismissLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Only the product request shows the error view; coupon and purchase failures just close the
     * loading dialog and toast.
     */
    @Override
    public void onError(String tag, Throwable e) {
        switch (tag){
            case "getUpdateData":
                if (e instanceof HttpException){
                    showToastMessage("服务器异常，请稍后重试");
                }else {
                    showToastMessage("网络异常，请检查网络");
                    MyLog.e(TAG,e.getMessage());
                }
                // The error view's click handler hides it again and calls requestData to retry.
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                break;
            case "buyProduct":
            case "getUsableBonus":
            case "checkUsableBonus":
                dismissLoading();
                if (e instanceof HttpException){
                    showToastMessage("服务器异常，请稍后重试");
                }else {
                    showToastMessage("网络异常，请检查网络");
                }
                MyLog.e(TAG,"buyError："+e.getMessage());
                break;
            default:
                break;
        }
    }
}
