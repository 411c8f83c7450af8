/*
 * Shows the user's orders as a paged list of 10 per page, with pull-to-refresh and load-more, and
 * lets each row cancel, pay for, delete or copy an order. Row taps reach the activity through the
 * OrderAdapter callback. They either open a confirm dialog or call OrderPresenter directly, and
 * the presenter answers through the OrderMvp.view methods here. Two fields carry state between a
 * request and its reply: page holds the last page asked for, and orderItem holds the row a cancel
 * or delete was confirmed on. A successful pay request goes to startWeixinPay, which reloads page
 * 1 and shows a progress dialog until onPaySuccess or onPayCancel closes it.
 */
package nom.amixuse.huiying.activity.person;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import nom.amixuse.huiying.presenter.OrderPresenter;
import nom.amixuse.huiying.mvp.OrderMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.OrderAdapter;
import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.MyAllOrder;
import nom.amixuse.huiying.model.WeixinData;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.pay.wxpay.WeiXinUtil;

public class MyOrderActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, OrderMvp.view {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_back)
    public TextView textviewBack;
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.underline)
    public View underline;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.function)
    public FrameLayout function;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.ll_base_title_orange_theme)
    public RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.recyclerOrder)
    public RecyclerView recyclerOrder;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.errorView)
    public LinearLayout errorView;
    @BindView(R.id.loadingView)
    public LinearLayout loadingView;
    @BindView(R.id.tv_not_goods1)
    public TextView tvNotGoods1;
    @BindView(R.id.tv_not_goods2)
    public TextView tvNotGoods2;
    @BindView(R.id.emptyView)
    public LinearLayout emptyView;

    /**
     * Created in initView before the first loadOrders call; every request and confirm path goes
     * through it.
     */
    public OrderPresenter orderPresenter;
    public OrderAdapter orderAdapter;
    public ProgressDialog progressDialog;
    /**
     * 1-based page last requested. onLoadMore raises it before asking, a failed list load lowers
     * it again, and refresh, retry, pay and a near-empty delete reset it to 1.
     */
    public int page = 1;
    /**
     * Set from the adapter's list when a cancel or delete is confirmed; the reply finds it again
     * by indexOf rather than trusting the old position.
     */
    public MyAllOrder.DataList orderItem;
    public ClipboardManager clipboardManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_order);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Must run before initView, which reads the bound views such as title, refresh and
        // recyclerOrder.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onComplete(String str) {
        // Only the list request tag ends the refresh and load-more spinners and hides the loading
        // and error views; other tags are ignored here.
        if (str.equals("allOrderInfo")) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteOrderResult(LivePower livePower) {
        // Gives -1 when the adapter has no list yet or the confirmed row is no longer in it, and
        // then no row update is made.
        int pos = orderAdapter.lists != null ? orderAdapter.lists.indexOf(orderItem) : -1;
        if (livePower.isSuccess()){
            showToastMessage("删除成功");
            // Delete passes mode 2 to updateData, where cancel passes mode 1.
            if (pos >= 0) orderAdapter.updateData(pos, 2);
            // With 3 or fewer rows left after the update, the list is rebuilt from page 1 behind
            // the loading view instead of staying almost empty.
            if (orderAdapter.getItemCount() <= 3){
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                page = 1;
                loadOrders(1);
            }
        }else {
            showToastMessage(livePower.getMessage());
        }

    }

    /**
     * A failed list request shows the error view. Tapping the error view retries the load. A
     * failed cancel, pay or delete shows a toast.
     */
    @Override
    public void onError(String str, Throwable th) {
        if (str.equals("allOrderInfo")) {
            // Undoes onLoadMore's increment so the next load-more asks for the same page again;
            // e.g. on page 2, load-more asks for 3, it fails, page returns to 2. Page 1 is never
            // lowered.
            if (page > 1) {
                page--;
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            // Any failed cancel, pay or delete request lands here with the same generic network
            // message.
            showToastMessage("网络异常，请稍后重试");
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; onError rolls it back if the list request fails.
        page++;
        loadOrders(2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Turns load-more back on, since allOrderInfoResult turns it off once the server reports
        // no more data.
        refresh.setEnableLoadMore(true);
        page = 1;
        loadOrders(1);
    }


    @Override
    public void cancelOrderResult(LivePower livePower) {
        int pos = orderAdapter.lists != null ? orderAdapter.lists.indexOf(orderItem) : -1;
        if (livePower.isSuccess()) {
            showToastMessage("取消成功");
            if (pos >= 0) orderAdapter.updateData(pos,1);
        } else {
            showToastMessage(livePower.getMessage());
        }
    }

    @Override
    public void GoodsOrderInfoPayResult(Wxpay wxpay) {
        if (wxpay.isSuccess()) {
            // A null type means no toast; startWeixinPay still reloads page 1 before handing off
            // to payment.
            startWeixinPay(null, wxpay.getWeixinData());
        } else {
            showToastMessage(wxpay.getMessage());
        }
    }

    //刷新列表
    @Override
    public void allOrderInfoResult(MyAllOrder myAllOrder, int pageType) {
        // Hidden up front and shown again only when a first-page request comes back unsuccessful.
        emptyView.setVisibility(View.GONE);
        if (myAllOrder.isSuccess()) {
            // pageType 1 (first load, refresh, retry) replaces the rows and 2 (load-more) appends
            // them; any other value changes nothing on success.
            if (pageType == 1) {
                orderAdapter.setData(myAllOrder.getData().getList());
            } else if (pageType == 2) {
                orderAdapter.addData(myAllOrder.getData().getList());
            }

        } else {
            // A failed first page clears the list and shows the empty view. A failed later page
            // keeps the rows and toasts the message. When that message is the server's end-of-data
            // text, load-more stays off until the next refresh.
            if (pageType == 1) {
                orderAdapter.setData(null);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // Calls equals on the message, so the reply's message must not be null here.
                if (myAllOrder.getMessage().equals("没有更多数据了")) {
                    refresh.setEnableLoadMore(false);
                }
                showToastMessage(myAllOrder.getMessage());
            }
        }
    }

    @OnClick({R.id.back, R.id.errorView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Retry from the error state always asks for pageType 1 starting again from page 1.
            case R.id.errorView:
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility((View.VISIBLE));
                page = 1;
                loadOrders(1);
                break;
        }
    }


    //立即付款
    public void payOrder(String orderId, String orderNo) {
        // The reply arrives in GoodsOrderInfoPayResult; no confirm dialog is shown for payment.
        orderPresenter.GoodsOrderInfoPay(orderId, orderNo);
    }

    //删除订单
    public void showDeleteDialog(final String id, final String orderNumber, final int pos) {
        // Only the positive button does anything; the negative button has a null listener, so it
        // just closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除当前订单？");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Row captured at confirm time, not at tap time; deleteOrderResult looks
                        // it up again by identity.
                        orderItem = orderAdapter.lists.get(pos);
                        orderPresenter.deleteOrder(id, orderNumber);
                    }
                });

        builder.setNegativeButton("取消", null);
        builder.show();

    }

    //取消订单
    public void showCancelDialog(final String orderId, final String orderNumber, final int pos) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定取消当前订单？");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Same capture as delete; cancelOrderResult uses it to update that row
                        // with mode 1.
                        orderItem = orderAdapter.lists.get(pos);
                        orderPresenter.cancelOrder(orderId, orderNumber);
                    }
                });

        builder.setNegativeButton("取消", null);
        builder.show();
    }

    //复制订单号
    public void copyOrderNumber(String orderNumber) {
        // Null or empty numbers are dropped with no clipboard change and no toast.
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }
        // The first argument is only the clip's label; the copied text is the order number.
        ClipData clipData = ClipData.newPlainText("Simple test", orderNumber);
        clipboardManager.setPrimaryClip(clipData);
        showToastMessage("订单号已复制成功");
    }

    public final void loadOrders(int pageType) {
        // Asks for the current page with a fixed size of 10; allOrderInfoResult uses pageType to
        // choose between replacing and appending.
        orderPresenter.allOrderInfo(page, 10, pageType);
    }

    @Override
    public void onPayCancel() {
        super.onPayCancel();
        // Closes the dialog opened in startWeixinPay once the payment flow reports back.
        progressDialog.dismiss();
    }

    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        progressDialog.dismiss();
    }

    public final void initView() {
        // Must exist before the callback or loadOrders below can send any request.
        orderPresenter = new OrderPresenter(this);
        title.setText("我的账单");
        emptyView.setVisibility(View.GONE);
        // The screen starts in the loading state; onComplete or onError clears it.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        recyclerOrder.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter(this);
        recyclerOrder.setAdapter(orderAdapter);
        // The row reports its action as the button's label text, so the cases must match those
        // labels exactly; an unmatched label does nothing.
        orderAdapter.setOrderCallBack(new OrderAdapter.OrderCallBack() {
            @Override
            public void OnItemClick(String type, String orderId, String orderNumber, int pos) {
                switch (type) {
                    case "取消订单":
                        MyOrderActivity.this.showCancelDialog(orderId, orderNumber, pos);
                        break;
                    case "立即付款":
                        MyOrderActivity.this.payOrder(orderId, orderNumber);
                        break;
                    case "删除订单":
                        MyOrderActivity.this.showDeleteDialog(orderId,orderNumber,pos);
                        break;
                }
            }

            @Override
            public void OnItemLongClick(String orderNumber) {
                MyOrderActivity.this.copyOrderNumber(orderNumber);
            }
        });
        loadOrders(1);
    }

    /**
     * Always reloads page 1 and turns load-more back on, whatever the arguments. A non-null type
     * is shown as a toast. A non-null req opens a progress dialog, then hands the request to
     * WeiXinUtil with the inherited wxApi.
     */
    public void startWeixinPay(String type, WeixinData req) {
        page = 1;
        loadOrders(1);
        refresh.setEnableLoadMore(true);
        if (type != null) {
            showToastMessage(type);
        }
        if (req != null) {
            progressDialog = new ProgressDialog(MyOrderActivity.this);
            progressDialog.setMessage("正在跳转安全支付...");
            progressDialog.show();
            WeiXinUtil.payWeiXin(getSupportFragmentManager(), wxApi, req);
        }
    }

}
