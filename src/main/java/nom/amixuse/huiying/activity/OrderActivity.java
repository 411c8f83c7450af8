/*
 * Shows the user's order list one page at a time and lets them cancel, delete or pay for an order,
 * or copy its number. Each request goes through OrderPresenter. Results come back through the
 * *Result callbacks, and list-load outcomes through onError and onComplete keyed by request name.
 * allOrderInfoResult replaces or appends the adapter's rows depending on the type given to
 * getData. The page field is shared by refresh, load-more, focus reload and error handling. Every
 * successful cancel, delete or pay request resets it to 1 and reloads, and a pay request also
 * opens a progress dialog that the payment callbacks dismiss.
 */
package nom.amixuse.huiying.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.OrderAdapter;
import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.MyAllOrder;
import nom.amixuse.huiying.model.WeixinData;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.mvp.OrderMvp;
import nom.amixuse.huiying.pay.wxpay.WeiXinUtil;
import nom.amixuse.huiying.presenter.OrderPresenter;
import nom.amixuse.huiying.utils.MyToast;

public class OrderActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, OrderAdapter.OrderCallBack, OrderMvp.view {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.textview_back)
    TextView textviewBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.function)
    FrameLayout function;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.baseTitle_orange_theme)
    RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.recyclerOrder)
    RecyclerView recyclerOrder;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private ClipboardManager clipboardManager;
    private ClipData clipData;
    private OrderAdapter mOrderAdapter;
    private OrderPresenter orderPresenter;
    /**
     * One-based page index sent to the presenter: raised before a load-more, set back to 1 for
     * every full reload, and stepped back by onError when a load fails.
     */
    private int page=1;
    /**
     * Created only in refreshData when payment data arrives; onPaySuccess and onPayFinish dismiss
     * it.
     */
    private ProgressDialog mDialog;
    /**
     * Shown by the adapter when a page-replacing load returns a non-success result; errorView
     * takes its place after a request error.
     */
    private View emptyView;
    private View errorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        orderPresenter=new OrderPresenter(this);
        title.setText("我的账单");
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Inflated against the RecyclerView's parent for layout params but not attached; it only
        // appears once passed to setEmptyView.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_box, (ViewGroup) recyclerOrder.getParent(), false);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setBackgroundColor(Color.parseColor("#ffffff"));
        errorView=LayoutInflater.from(this).inflate(R.layout.error_view, (ViewGroup) recyclerOrder.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with whatever page currently holds, which onError has already stepped
                // back after a failed load-more, and still replaces the list.
                getData(1);
            }
        });
        recyclerOrder.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first allOrderInfoResult fills it.
        mOrderAdapter=new OrderAdapter(R.layout.item_order,null,this);
        mOrderAdapter.setOrderCallBack(this);
        recyclerOrder.setAdapter(mOrderAdapter);
        getData(1);
    }
    // type 1 replaces the list, type 2 appends the next page
    private void getData(int type){
        // The page size of 10 must match the 10 that allOrderInfoResult compares the returned
        // count against to decide whether more pages exist.
        orderPresenter.allOrderInfo(page,10,type);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, after page 1 has loaded this asks for page 2 with type 2; if that request
        // errors, onError returns page to 1.
        page++;
        getData(2);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page=1;
        getData(1);
    }

    @Override
    public void cancelOrder(final String orderId, final String orderType) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("确定取消当前订单？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderPresenter.cancelOrder(orderId,orderType);
            }
        });
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    @Override
    public void GoodsOrderInfoPay(String orderId, String type) {
        orderPresenter.GoodsOrderInfoPay(orderId,type);
    }

    @Override
    public void deleteOrder(final String orderId, final String type) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("确定删除当前订单？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderPresenter.deleteOrder(orderId,type);
            }
        });
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    @Override
    public void OnItemLongClickCode(String orderId) {
        // A null or empty id copies nothing and shows no toast.
        if (TextUtils.isEmpty(orderId)){return;}
        // The clip carries only the order id as plain text; the first argument is just the clip's
        // label.
        clipData = ClipData.newPlainText("Simple test",orderId);
        clipboardManager.setPrimaryClip(clipData);
        showToast("订单号已复制成功");
    }

    /**
     * Reloads page 1 before anything else. Cancel and delete pass a message with null data, while
     * pay passes null message with data, which opens the dialog and hands the data to
     * WeiXinUtil.payWeiXin.
     */
    public void refreshData(String msg, WeixinData data){
        page=1;
        getData(1);
        if (msg!=null){
            showToast(msg);
        }
        if (data!=null){
            mDialog=new ProgressDialog(this);
            mDialog.setMessage("正在跳转安全支付...");
            mDialog.show();
            WeiXinUtil.payWeiXin(getSupportFragmentManager(),mIWXAPI,data);
        }
    }
    public void refreshDataError(String msg){
        MyToast.ShowToast(msg);
    }

    @OnClick({R.id.iv_back, R.id.textview_back, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.textview_back:
            case R.id.back:
                this.finish();
                break;
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each window focus gain restarts at page 1 and issues a page-replacing reload.
        if (hasFocus) {
            page=1;
            getData(1);
        }
    }

    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        // Closes the dialog opened in refreshData once payment reports back.
        mDialog.dismiss();
    }

    @Override
    public void onPayFinish() {
        super.onPayFinish();
        mDialog.dismiss();
    }

    @Override
    public void allOrderInfoResult(MyAllOrder result, int type) {
        if (result.isSuccess()){
            if (type==1){
                // Type 1 discards the current rows; type 2 keeps them and adds the new page at the
                // end.
                mOrderAdapter.setNewData(result.getData().getList());
            }else if (type==2){
                mOrderAdapter.addData(result.getData().getList());
            }
            // A short page means no more data: 7 rows disables load-more. Exactly 10 keeps it
            // enabled even when nothing remains, and the next load-more then returns fewer.
            if (result.getData().getList().size()<10){
                refresh.setEnableLoadMore(false);
            }else {
                refresh.setEnableLoadMore(true);
            }
        }else {
            // On a non-success result, a page-replacing load clears the rows and shows emptyView.
            // An append keeps the existing rows and only toasts the server message.
            refresh.setEnableLoadMore(false);
            if (type==1){
                mOrderAdapter.setNewData(null);
                mOrderAdapter.setEmptyView(emptyView);
            }else {
                MyToast.ShowToast(result.getMessage());
            }
        }
    }

    @Override
    public void cancelOrderResult(LivePower result) {
        if (result.isSuccess()){
            // Success resets to page 1 and reloads, so the cancelled order's new state is shown.
            refreshData("取消成功",null);
        }else {
            refreshDataError(result.getMessage());
        }

    }

    @Override
    public void GoodsOrderInfoPayResult(Wxpay result) {
        if (result.isSuccess()){
            refreshData(null,result.getWeixinData());
        }else {
            refreshDataError(result.getMessage());
        }
    }

    @Override
    public void deleteOrderResult(LivePower result) {
        if (result.isSuccess()){
            refreshData("删除成功",null);
        }else {
            refreshDataError(result.getMessage());
        }
    }

    @Override
    public void onError(String name,Throwable throwable) {
        switch (name){
            case "allOrderInfo":
                // One request name serves both refresh and load-more, so both indicators are
                // ended. The error view replaces the empty view until a tap retries.
                // Only a load-more asks for a page past 1, so that is the page given back here.
                if (page > 1) {
                    page--;
                }
                refresh.finishRefresh(false);
                refresh.finishLoadMore(false);
                mOrderAdapter.setEmptyView(errorView);
                break;
        }
    }

    @Override
    public void onComplete(String name) {
        switch (name){
            case "allOrderInfo":
                // Both indicators are ended as successful, because a single request name covers
                // refresh and load-more.
                refresh.finishRefresh(true);
                refresh.finishLoadMore(true);
                break;
        }
    }
}
