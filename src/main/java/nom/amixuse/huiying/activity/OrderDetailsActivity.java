/*
 * Shows the details of one order whose id and type arrive as intent extras, and lets the user pay
 * for it or delete it. The type string picks one of three presenter requests (goods, currency
 * top-up or course), and each answer comes back through its own result callback, which fills the
 * shared text and image views and sets the status labels. The pay and delete buttons act only when
 * their text matches the label that a pending-payment result wrote into them. The presenter
 * reports errors and completion by method name, and those callbacks close the loading dialog and
 * reveal the content.
 */
package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.model.DetailsHub;
import nom.amixuse.huiying.model.DetailsOrder;
import nom.amixuse.huiying.model.DetailsVod;
import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.WeixinData;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.mvp.OrderDetailsMvp;
import nom.amixuse.huiying.pay.wxpay.WeiXinUtil;
import nom.amixuse.huiying.presenter.OrderDetailsPresenter;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.view.MyScrollView;

import retrofit2.HttpException;

/**
 * 描述：订单详情
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener, OrderDetailsMvp.view {

    private static String TAG = "OrderDetailsActivity";
    private SimpleDateFormat mSimpleDateFormat;
    private TextView mMMOrderMoney;
    private TextView mOrderAllMoney;
    private String mTrackNum;
    private ImageView mMImageView;
    private ImageView mPattern;
    private TextView mOrderNumber;
    private TextView mAddTime;
    private TextView mPayName;
    private TextView mUsername;
    private TextView mPhoneNumber;
    private TextView mAddress;
    private TextView mRight_Button;
    private TextView mLeft_Button;
    /**
     * The order id and type are read from the intent in initView and reused by the detail request,
     * delete and pay calls, so they stay fixed for the life of the screen.
     */
    private String mOrderId;
    private String mType;
    private TextView mDoingSth;
    private TextView mBuy_type;
    private LinearLayout mLinearLayout;
    private MyScrollView mMyScrollView;
    private OrderDetailsPresenter orderDetailsPresenter;
    private View mItem_details;
    private View mLayout_address;
    /**
     * The loading dialog is built in initView and closed only by onError or by onComplete for the
     * three detail requests.
     */
    private Dialog mWeiboDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before getData, because it is what reads mOrderId and mType out of the
        // intent that getData is given.
        setContentView(R.layout.activity_order_details);
        //初始化View
        initView();
        //获取网络数据
        getData(mOrderId, mType);
    }

    @SuppressLint("SimpleDateFormat")
    private void initView() {
        // The presenter gets this activity as its view, so every request it makes reports back
        // through the callback methods below.
        orderDetailsPresenter = new OrderDetailsPresenter(this);
        findViewById(R.id.back).setOnClickListener(this);
        mLinearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        mMyScrollView = (MyScrollView) findViewById(R.id.myscrollView);
        mBuy_type = (TextView) findViewById(R.id.buy_type);
        TextView orderName = (TextView) findViewById(R.id.tv_order_title);
        mLayout_address = findViewById(R.id.layout_address);
        mItem_details = findViewById(R.id.item_details);
        mRight_Button = (TextView) findViewById(R.id.Right_Button);
        mRight_Button.setOnClickListener(this);
        mDoingSth = (TextView) findViewById(R.id.doingSth);
        mPattern = (ImageView) findViewById(R.id.pattern);
        mLeft_Button = (TextView) findViewById(R.id.Left_Button);
        mLeft_Button.setOnClickListener(this);
        TextView mTitle = (TextView) findViewById(R.id.title);
        mOrderNumber = (TextView) findViewById(R.id.orderNumber);
        mAddTime = (TextView) findViewById(R.id.addTime);
        mPayName = (TextView) findViewById(R.id.payName);
        mOrderAllMoney = (TextView) findViewById(R.id.orderMoney);
        mUsername = (TextView) findViewById(R.id.username);
        mPhoneNumber = (TextView) findViewById(R.id.phoneNumber);
        mAddress = (TextView) findViewById(R.id.address);
        // Date pattern for the order time line, applied in all three detail callbacks to minute
        // precision.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        mTitle.setText("订单详情");
        // The orderName extra goes straight into the title view, so it shows before any network
        // data arrives.
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        mType = intent.getStringExtra("type");
        orderName.setText(intent.getStringExtra("orderName"));
        mMImageView = (ImageView) findViewById(R.id.imageView);
        mMMOrderMoney = (TextView) findViewById(R.id.tv_order_money);
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loadingTips));
    }


    /**
     * 获取网络数据
     *
     * @param orderId 订单id
     * @param type    订单类型
     */
    private void getData(String orderId, String type) {

        // Both the address block and the details block start hidden; a known type then reveals the
        // details block, and only a goods result with a real first item reveals the address block.
        mLayout_address.setVisibility(View.GONE);
        mItem_details.setVisibility(View.GONE);
        // The hash-code switch narrows the string quickly, and each case re-checks equals, so
        // another string with the same hash code still leaves i at -1.
        int i = -1;
        // hashCode is called on the type extra directly, so the intent must carry a non-null type.
        switch (type.hashCode()) {
            case 492316965:
                if (type.equals("goods_order")) {
                    i = 0;
                }
                break;
            case 1036773120:
                if (type.equals("hyb_order")) {
                    i = 1;
                }
                break;
            case -1265979686:
                if (type.equals("vod_order")) {
                    i = 2;
                }
                break;
            default:
                break;
        }
        // An unknown type matches no case, so no request is sent, onComplete never fires, and the
        // content layout stays as the layout file defines it.
        switch (i) {
            case 0:  //商品订单
                mItem_details.setVisibility(View.VISIBLE);
                orderDetailsPresenter.getOrderDetails(orderId);
                break;
            case 1:  //橙币充值
                mItem_details.setVisibility(View.VISIBLE);
                orderDetailsPresenter.getOrderHybDetails(orderId);
                break;
            case 2:  //课程订单
                mItem_details.setVisibility(View.VISIBLE);
                orderDetailsPresenter.getOrderVodDetails(orderId);
                break;
            default:
                break;
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Left_Button:
                // The button works only when a goods result has relabelled it for a pending order;
                // with any other text the click does nothing.
                if (mLeft_Button.getText().equals("删除订单")) {
                    deleteOrder(mOrderId, mType);

                }
                break;

            case R.id.Right_Button:
                // Each detail callback sets this label only in its pending-payment branch, so paid
                // or cancelled orders never start a payment.
                if (mRight_Button.getText().equals("立即付款")) {
                    Payment(mOrderId);
                }


            default:
                break;
        }
    }

    /**
     * 支付订单
     *
     * @param orderId 订单id
     */
    private void Payment(String orderId) {

        // The server's answer arrives in GoodsOrderInfoPayResult, which passes any payment
        // parameters on to refreshData.
        orderDetailsPresenter.GoodsOrderInfoPay(orderId, mType);
    }

    /**
     * 删除当前订单
     *
     * @param orderId 订单id
     * @param type    订单类型
     */
    private void deleteOrder(final String orderId, final String type) {
        // The presenter is called only from the confirm button; cancel just dismisses the dialog,
        // and the outcome arrives in deleteOrderInfoResult.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除当前订单？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderDetailsPresenter.deleteOrderInfo(orderId, type);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 刷新数据
     *
     * @param msg    操作结果
     * @param weixin 微信参数
     */
    public void refreshData(String msg, WeixinData weixin) {
        // Either argument may be null, so a caller can show a message, start a payment, do both or
        // do neither.
        if (msg != null) {
           showToastMessage(msg);
        }
        if (weixin != null) {
            // Hands the server-issued parameters to the WeChat payment helper, together with the
            // fragment manager and the wxApi instance this activity can reach.
            WeiXinUtil.payWeiXin(getSupportFragmentManager(), wxApi, weixin);
        }
    }

    /**
     * 获取订单详情数据
     *
     * @param response 数据
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getOrderDetailsResult(DetailsOrder response) {
        // An unsuccessful response changes nothing here, so the views keep their layout defaults.
        if (response.isSuccess()) {
            DetailsOrder.OrderDetails result = response.getData().getList();
            // The courier number is kept only when the server sends one, so an earlier value is
            // not replaced by null.
            if (result.getCourier_num() != null) {  //运单号
                mTrackNum = result.getCourier_num();
            }
            mOrderNumber.setText(String.format("订单号：%s", result.getOrder_sn()));
            // add_time is in seconds and Date wants milliseconds; 60 becomes 60000. Widening to
            // long before the multiply keeps large timestamps from overflowing int.
            Date date = new Date(((long) result.getAdd_time()) * 1000L);
            String addTime = mSimpleDateFormat.format(date);
            mAddTime.setText(String.format("下单时间：%s", addTime));
            mPayName.setText(String.format("支付方式：%s", result.getPay_name()));
            mOrderAllMoney.setText("￥ " + result.getOrder_amount());
            // Contact and address lines are shown only when the list is non-empty and its first
            // item has is_real equal to 1.
            if ((result.getOrder_goods_list().size() != 0) && (result.getOrder_goods_list().get(0).getIs_real() == 1)) {
                mUsername.setText(result.getConsignee());
                mPhoneNumber.setText(result.getMobile());
                mAddress.setText(String.format("地址：%s", result.getAddress()));
                mLayout_address.setVisibility(View.VISIBLE);
            }

            // Status decision: order_status "1" with pay_status "2" means paid, "1" with any other
            // pay_status means awaiting payment, and any other order_status means cancelled.
            if (result.getOrder_status().equals("1")) {
                if (result.getPay_status().equals("2")) {
                    // If a shipping status is present, only an order whose first item is not real
                    // (is_real other than 1) is marked complete; a real item with a shipping
                    // status keeps the layout's default labels.
                    if (!(result.getShipping_status() == null)) {
                        if (!(result.getOrder_goods_list().get(0).getIs_real() == 1)) {
                            //交易完成
                            mBuy_type.setText("交易完成");
                            mDoingSth.setText("欢迎再次光临");
                            ImageUtils.setMipmap(this, R.drawable.dealsuccess_orange, mPattern);
                            mRight_Button.setVisibility(View.GONE);
                            MyLog.e(TAG,"交易完成");
                        }
                    } else {
                        mBuy_type.setText("交易完成");
                        mDoingSth.setText("欢迎再次光临");
                        ImageUtils.setMipmap(this, R.drawable.dealsuccess_orange, mPattern);
                        mRight_Button.setVisibility(View.GONE);
                        MyLog.e(TAG,"交易完成");
                    }
                } else {
                    // Writing the delete and pay labels here is what turns on the matching
                    // branches in onClick.
                    ImageUtils.setMipmap(this, R.drawable.payorder_orange, mPattern);  //待付款
                    mDoingSth.setText("请尽快付款");
                    mBuy_type.setText("待付款");
                    mLeft_Button.setText("删除订单");
                    mRight_Button.setText("立即付款");
                    MyLog.e(TAG,"待付款");

                }

            } else {
                // Only the right button is hidden for a cancelled order; the left button keeps
                // whatever text the layout gave it.
                mBuy_type.setText("已取消");
                mRight_Button.setVisibility(View.GONE);
                MyLog.e(TAG,"已取消");
            }

           // The thumbnail and the second amount line always use the first goods entry and the
           // order amount, whatever status branch ran above.
           ImageUtils.setImageView(this, result.getOrder_goods_list().get(0).getGoods_thumb(), mMImageView);
            mMMOrderMoney.setText(String.format("￥%s ", result.getOrder_amount()));

        }
    }
    /**
     * 获取橙币支付数据
     *
     * @param response 数据
     */
    @Override
    public void getOrderHybDetailsResult(DetailsHub response) {
        if (response.isSuccess()){
            DetailsHub.HubList result = response.getData().getList();
            mOrderNumber.setText(String.format("订单号：%s", result.getOrder_sn()));
            Date date = new Date(((long) result.getAdd_time()) * 1000L);
            String addTime = mSimpleDateFormat.format(date);
            mAddTime.setText(String.format("下单时间：%s", addTime));
            mPayName.setText(String.format("支付方式：%s", result.getPay_name()));
            mOrderAllMoney.setText("￥ " + result.getOrder_amount());
            // For top-up orders a pay_status of "1" means paid, unlike goods orders, which test
            // "2"; the left button is never relabelled, so these orders cannot be deleted from
            // here.
            if (result.getPay_status().equals("1")){
                mBuy_type.setText("交易完成");
                mDoingSth.setText("欢迎再次光临");
                ImageUtils.setMipmap(this, R.drawable.dealsuccess_orange, mPattern);
                mRight_Button.setVisibility(View.GONE);
            }else {
                mBuy_type.setText("待付款");
                ImageUtils.setMipmap(this, R.drawable.payorder_orange, mPattern);  //待付款
                mDoingSth.setText("请尽快付款");
                mRight_Button.setText("立即付款");
            }
            ImageUtils.setImageView(this, result.getThumb(), mMImageView);
            mMMOrderMoney.setText(String.format("￥%s ", result.getOrder_amount()));
        }
    }

    /**
     * 获取点播支付数据
     *
     * @param response 数据
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getOrderVodDetailsResult(DetailsVod response) {
        if (response.isSuccess()) {
            DetailsVod.VodList result = response.getData().getList();
            mOrderNumber.setText(String.format("订单号：%s", result.getOut_trade_no()));
            Date date = new Date(((long) result.getAdd_time()) * 1000L);
            String addTime = mSimpleDateFormat.format(date);
            mAddTime.setText(String.format("下单时间：%s", addTime));
            mPayName.setText(String.format("支付方式：%s", result.getPay_name()));
            mOrderAllMoney.setText("￥ " + result.getOrder_amount());
            // Course orders use the same rule as top-ups, where "1" means paid and anything else
            // means pending, and they use out_trade_no as the order number shown.
            if (result.getPay_status().equals("1")) {
                mBuy_type.setText("交易完成");
                mDoingSth.setText("欢迎再次光临");
                ImageUtils.setMipmap(this, R.drawable.dealsuccess_orange, mPattern);
                mRight_Button.setVisibility(View.GONE);
            } else {
                mBuy_type.setText("待付款");
                ImageUtils.setMipmap(this, R.drawable.payorder_orange, mPattern);  //待付款
                mDoingSth.setText("请尽快付款");
                mRight_Button.setText("立即付款");
            }
            ImageUtils.setImageView(this, result.getThumb(), mMImageView);
            mMMOrderMoney.setText(String.format("￥%s ", result.getOrder_amount()));
        }
    }

    /**
     * 获取支付订单数据
     *
     * @param response 数据
     */
    @Override
    public void GoodsOrderInfoPayResult(Wxpay response) {
        // On success only the WeChat data is passed on; a failure shows the server's own message
        // instead.
        if (response.isSuccess()){
            refreshData(null,response.getWeixinData());
        }else{
            showToastMessage(response.getMessage());
        }
    }


    /**
     * 删除订单数据
     *
     * @param response 数据
     */
    @Override
    public void deleteOrderInfoResult(LivePower response) {
        // After a delete succeeds the screen closes, since the order it shows no longer exists.
        if (response.isSuccess()){
            showToastMessage("删除成功");
            finish();
        }else{
            showToastMessage(response.getMessage());
        }
    }

    /**
     * 请求出错，此处可根据错误类型给予不同的提示
     *
     * @param method 请求方法名
     * @param e      异常
     */
    @Override
    public void onError(String method, Throwable e) {
        // The three detail requests, pay and delete close the loading dialog and show an error
        // toast here.
        switch (method) {
            case "getOrderDetails":
            case "getOrderHybDetails":
            case "getOrderVodDetails":
            case "GoodsOrderInfoPay":
            case "deleteOrderInfo":
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                // Retrofit throws HttpException when the server answered with a non-2xx status, so
                // it is reported as a server problem, and every other throwable is reported as a
                // network problem.
                if (e instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                break;

            default:
                break;
        }
    }
    /**
     * 请求结束
     *
     * @param method 请求方法名
     */
    @Override
    public void onComplete(String method) {
        // Only the three detail requests reveal the content and close the dialog on completion;
        // pay and delete completions fall to default and change nothing.
        switch (method) {
            case "getOrderDetails":
            case "getOrderHybDetails":
            case "getOrderVodDetails":
                mLinearLayout .setVisibility(View.VISIBLE);
                mMyScrollView.setVisibility(View.VISIBLE);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                break;

            default:
                break;
        }
    }
}
