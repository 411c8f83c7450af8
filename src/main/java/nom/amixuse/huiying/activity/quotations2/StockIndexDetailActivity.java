/*
 * Shows the detail page of one stock index in a web view, lets the user switch to another index
 * from a drop-down list, and runs a purchase flow in a pay dialog. The presenter delivers the
 * index list, pay-dialog data, ticket list, order data and payment data through the view
 * callbacks. The activity keeps the shared order state (indexId, goodsId, bonusId, useBalance,
 * tinyAppId, agreement flag), and every order request reads it. Choosing a combo, a ticket or the
 * coin toggle each re-requests the order with the current values, and dismissing the dialog resets
 * balance and ticket. The chrome client moves page video into a fullscreen landscape overlay,
 * which the page or the back key can close.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import nom.amixuse.huiying.mvp.quotations2.StockIndexMvp;
import nom.amixuse.huiying.presenter.quotations2.StockIndexPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.adapter.quotations2.StockIndexDetailAdapter;
import nom.amixuse.huiying.dialog.StockIndexPayDialog;
import nom.amixuse.huiying.model.WxRes;
import nom.amixuse.huiying.model.quotations2.index_detail.StockIndexListModel;
import nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog.StockIndexPayDialogDataModel;
import nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog.StockIndexPayDialogDiscountListModel;
import nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog.StockIndexPayDialogPayDataModel;
import nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog.StockIndexPayDialogTicketListModel;
import nom.amixuse.huiying.pay.wxpay.WeiXinUtil;

public class StockIndexDetailActivity extends BaseActivity implements StockIndexMvp.view {


    @BindView(R.id.img_stock_index_detail_back)
    ImageView imgStockIndexDetailBack;
    @BindView(R.id.rel_head)
    RelativeLayout relHead;

    @BindView(R.id.lin_stock_index_detail_name)
    LinearLayout linStockIndexDetailName;

    @BindView(R.id.tv_stock_index_detail_name)
    TextView tvStockIndexDetailName;
    @BindView(R.id.img_stock_index_detail_switch)
    ImageView imgStockIndexDetailSwitch;
    @BindView(R.id.tv_stock_index_detail_buy)
    TextView tvStockIndexDetailBuy;
    @BindView(R.id.web_stock_index_detail)
    WebView webStockIndexDetail;
    @BindView(R.id.rec_stock_index_detail)
    RecyclerView recStockIndexDetail;
    private StockIndexPresenter presenter;
    private StockIndexDetailAdapter adapter;
    /**
     * Overwritten in initData by the intent extra, which may be null; onIndexListLoaded treats
     * null or empty as "use the first index".
     */
    private String indexName = "";
    /**
     * Id of the index on screen, set when the list loads or an item is clicked; sent with the
     * pay-dialog and ticket requests.
     */
    private int indexId;
    private StockIndexPayDialog payDialog;
    /**
     * Combo used for orders; onPayDialogData defaults it to the first discount entry, and
     * onComboSelected replaces it.
     */
    private int goodsId;
    /**
     * Selected ticket, with 0 meaning none; reset when the combo changes and when the dialog is
     * dismissed.
     */
    private int bonusId;
    private FrameLayout fullscreenContainer;
    private FrameLayout.LayoutParams fullScreenLayoutParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null exactly while fullscreen video is shown; onShowCustomView sets it together with
     * fullscreenContainer and customViewCallback, and exitCustomView clears it.
     */
    private View customView;
    private String fromIndex = null;
    /**
     * 1 when the user pays partly with balance, 0 otherwise; passed as-is to loadOrder.
     */
    private int useBalance = 0;
    private String treatyText;
    private String treatyLink;
    /**
     * Starts true, so buying works until the user unticks the agreement.
     */
    private boolean treatyAgreed = true;
    /**
     * Taken from the latest pay data; onBuyClick refuses to pay while it is empty.
     */
    private String tinyAppId;

    /**
     * Returns true for every URL, so the web view never handles navigation itself; this client
     * either opens the pay dialog or loads the URL in place.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("")) {
                // The isAdded guard keeps a repeated tap from showing the dialog fragment twice;
                // data is requested right after show so the response can fill the dialog.
                if (!payDialog.isAdded()) {
                    payDialog.show(getSupportFragmentManager(), "stockIndexPayDialog");
                    presenter.loadPayDialogData("stock", indexId, "");
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_index_detail);
        // Views must be bound before initData, which reads them.
        ButterKnife.bind(this);
        initData();
        // Locked to portrait; onShowCustomView switches to landscape and exitCustomView returns to
        // sensor portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame is shown while a video is loading.
            FrameLayout frameLayout = new FrameLayout(StockIndexDetailActivity.this);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onHideCustomView() {
            exitCustomView();
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one custom view at a time: a second request is declined at once through its own
            // callback.
            if (StockIndexDetailActivity.this.customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            StockIndexDetailActivity.this.getWindow().getDecorView();
            FrameLayout decor = (FrameLayout) StockIndexDetailActivity.this.getWindow().getDecorView();
            // TouchInterceptLayout consumes touches, so they do not fall through to the page
            // underneath the video.
            fullscreenContainer = new TouchInterceptLayout(StockIndexDetailActivity.this);
            fullscreenContainer.addView(view, fullScreenLayoutParams);
            StockIndexDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            decor.addView(fullscreenContainer, fullScreenLayoutParams);
            customView = view;
            // Passing false enters fullscreen, since the parameter means "leave".
            setFullScreen(false);
            customViewCallback = callback;
            webStockIndexDetail.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    };

    /**
     * Does nothing when no video is fullscreen, so both onHideCustomView and the back key can call
     * it. Window flags and orientation are restored before the overlay is removed and the state
     * cleared; the web view is notified last.
     */
    private void exitCustomView() {
        if (customView == null) {
            return;
        }
        setFullScreen(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webStockIndexDetail.setVisibility(View.VISIBLE);
    }


    private void initData() {
        indexName = getIntent().getStringExtra("stockIndexName");
//        如果首页跳转过来，有个名字
        fromIndex = getIntent().getStringExtra("fromIndex");
        Log.e("devtrace", "跳转成功，传过来的指标名字 " + fromIndex);
        // A name from the home-page extra takes priority over stockIndexName.
        if (fromIndex != null) {
            indexName = fromIndex;
        }
        Log.e("devtrace", "收到的指标名字 " + indexName);
        // Rotation 180 marks the list as collapsed; the name-row click toggles between 0 and 180
        // together with the list's visibility.
        imgStockIndexDetailSwitch.setRotation(180f);
        adapter = new StockIndexDetailAdapter();
        recStockIndexDetail.setLayoutManager(new LinearLayoutManager(this));
        recStockIndexDetail.setAdapter(adapter);
        // On an item click the name and id are updated, the list is collapsed by clicking the name
        // row (which toggles it), and the page loads with the extra headers.
        adapter.setOnItemClickListener(model -> {
            indexName = model.getTitle();
            indexId = model.getId();
            tvStockIndexDetailName.setText(indexName);
            linStockIndexDetailName.performClick();
            loadIndexUrl(model.getView_url());
        });


        presenter = new StockIndexPresenter(this);
        // The index list arrives later through onIndexListLoaded.
        presenter.init();

        initWebSettings();
        webStockIndexDetail.setWebViewClient(webViewClient);
        webStockIndexDetail.setWebChromeClient(webChromeClient);

        payDialog = new StockIndexPayDialog();
        payDialog.setListener(new StockIndexPayDialog.PayActionListener() {
            @Override
            public void onComboSelected(StockIndexPayDialogDiscountListModel model) {
                // A new combo drops the chosen ticket, because tickets are reloaded for the new
                // goods.
                goodsId = model.getGoods_id();
                bonusId = 0;
                presenter.loadTicketList(indexId, goodsId);
                presenter.loadOrder(goodsId, "stock", bonusId, useBalance);
            }

            @Override
            public void onCoinToggled(boolean checked) {
                useBalance = checked ? 1 : 0;
                presenter.loadOrder(goodsId, "stock", bonusId, useBalance);
            }

            @Override
            public void onAgreementClick() {
                // Without a link, the agreement click opens nothing.
                if (TextUtils.isEmpty(treatyLink)) {
                    return;
                }
                WebActivity.openUrl(StockIndexDetailActivity.this, treatyLink, treatyText, false, null);
            }


            @Override
            public void onBuyClick() {
                // Checks run in order: agreement first, then the payment id from the last order
                // data.
                if (!treatyAgreed) {
                    MyToast.ShowToast("请点击同意《投资服务协议》之后继续！");
                    return;
                }
                if (TextUtils.isEmpty(tinyAppId)) {
                    MyToast.ShowToast("系统错误，请重试！");
                    return;
                }
                presenter.requestTinyPay(tinyAppId);
            }


            @Override
            public void onTicketSelected(StockIndexPayDialogTicketListModel.DiscountListBean data) {
                bonusId = data.getBonus_id();
                presenter.loadOrder(goodsId, "stock", bonusId, useBalance);
            }

            @Override
            public void onAgreementToggled(boolean checked) {
                treatyAgreed = checked;
            }

            @Override
            public void onDismiss() {
                // Clears balance and ticket, so the next opening starts without them; goodsId and
                // the agreement flag stay as they were.
                useBalance = 0;
                bonusId = 0;
            }
        });
    }

    private void initWebSettings() {
        WebSettings webSettings = webStockIndexDetail.getSettings();
        // No cache, so every load fetches the page again; JavaScript and DOM storage are on for
        // the index pages.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setEnableSmoothTransition(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);

        MyLog.d(tag, "User-Agent：" + webSettings.getUserAgentString());
        // Appends an app marker to the default user agent.
        webSettings.setUserAgent(webSettings.getUserAgentString() + " BrightfieldApp");
    }

    /**
     * Sends the login token as a header only for https URLs. The User-Agent header is built from
     * the app prefix, version name, "Android", OS release, brand and model; for example, release
     * 13 on brand B and model M gives "...-<version> Android 13 (B M)".
     */
    private void loadIndexUrl(String url) {
        Map<String, String> extraHeaders = new HashMap<>();
        if (url != null && url.startsWith("https://")) {
            extraHeaders.put("token", MainApplication.getToken());
        }
        extraHeaders.put("User-Agent", String.format("%s%s %s %s (%s %s)",
                "BrightfieldApp-", MyToast.getVersionName(), "Android",
                Build.VERSION.RELEASE, Build.BRAND, Build.MODEL));

        webStockIndexDetail.loadUrl(url, extraHeaders);
        // 只记录请求头的名字，不把 token 写进日志
        MyLog.d(tag, "loadUrl：" + url + "extraHeaders：" + extraHeaders.keySet());
    }

    /**
     * Returns true for every touch that reaches it, so the touch stops at this layer.
     */
    public static class TouchInterceptLayout extends FrameLayout {
        public TouchInterceptLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }


    /**
     * With leave true, FLAG_FULLSCREEN is cleared (a value of 0 under that mask); with false, it
     * is set.
     */
    private void setFullScreen(boolean leave) {
        Window window = getWindow();

        if (leave) {//退出全屏
            window.setFlags(0,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {//进入全屏
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onError(String err) {
        // Only the payment-success message closes the dialog; every message, including that one,
        // is shown as a toast.
        if (err.equals("支付成功")) {
            if (payDialog.getShowsDialog()) {
                payDialog.dismiss();

            }
        }
        MyToast.ShowToast(err);
    }

    @OnClick({R.id.img_stock_index_detail_back, R.id.lin_stock_index_detail_name, R.id.tv_stock_index_detail_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_stock_index_detail_back:
                finish();
                break;

            case R.id.lin_stock_index_detail_name:
                // Toggles the index list and rotates the arrow to match.
                if (recStockIndexDetail.getVisibility() == View.GONE) {
                    recStockIndexDetail.setVisibility(View.VISIBLE);
                    imgStockIndexDetailSwitch.setRotation(0);
                } else {
                    recStockIndexDetail.setVisibility(View.GONE);
                    imgStockIndexDetailSwitch.setRotation(180);
                }
                break;

            case R.id.tv_stock_index_detail_buy:
                if (!payDialog.isAdded()) {
                    payDialog.show(getSupportFragmentManager(), "stockIndexPayDialog");
                    presenter.loadPayDialogData("stock", indexId, "");
                }
                break;

        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onPayDialogData(StockIndexPayDialogDataModel model) {
        // The agreement text and link are stored even when the dialog is closed. An empty list
        // keeps the previous goodsId.
        treatyText = model.getServiceTreaty().getText();
        treatyLink = model.getServiceTreaty().getLink();
        if (model.getList().size() != 0) {
            goodsId = model.getList().get(0).getGoods_id();
        }
        if (payDialog.getDialog()!=null&&payDialog.getShowsDialog()) {

            payDialog.setIndexName(indexName);
            // The coin option shows only when the user's amount is above 0.
            payDialog.setCoinVisible(model.getMy_amount() > 0);
            payDialog.setDiscountList(model.getList());

            // Tickets and the order are requested only while the dialog is showing, using the
            // default or current combo.
            presenter.loadTicketList(indexId, goodsId);
            presenter.loadOrder(goodsId, "stock", bonusId, useBalance);
        }
    }

    @Override
    public void onIndexListLoaded(StockIndexListModel model) {
        // With an empty list nothing is shown or loaded.
        if (model.getList().size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(indexName)) indexName = model.getList().get(0).getTitle();

        tvStockIndexDetailName.setText(indexName);
        int number = 0;
        // Picks the first entry whose title equals indexName; with no match, number stays 0. For
        // example, name "X" not in the list loads entry 0, while the title still reads "X".
        for (int i = 0; i < model.getList().size(); i++) {
            if (indexName.equals(model.getList().get(i).getTitle())) {
                number = i;
                break;
            }
        }
        indexId = model.getList().get(number).getId();
        // The first load uses plain loadUrl, without the token and User-Agent headers that
        // loadIndexUrl adds.
        webStockIndexDetail.loadUrl(model.getList().get(number).getView_url());

        adapter.setData(model.getList(), indexName);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void onPayDataReceived(StockIndexPayDialogPayDataModel model) {
        if (payDialog == null) {
            return;
        }
        // Pay data that arrives after the dialog has closed is ignored.
        if (!payDialog.getShowsDialog()) {
            return;
        }
        // A value of 1 shows the WeChat price, for example "微信支付" plus order_amount plus "元"; any
        // other value shows the coin-payment label.
        if (model.getIs_scan_pay() == 1) {
            payDialog.setBuyText("微信支付" + model.getOrder_amount() + "元");
        } else {
            payDialog.setBuyText("星河币支付");
        }
        // Stored for onBuyClick, which passes it to requestTinyPay.
        tinyAppId = model.getTiny();
    }

    @Override
    public void onWxPayData(WxRes model) {
        // Hands the WeChat order data to WeiXinUtil together with the base activity's wxApi.
        WeiXinUtil.payWeiXin(getSupportFragmentManager(), wxApi, model);
    }

    @Override
    public void onTicketListLoaded(StockIndexPayDialogTicketListModel model) {
        // Ignored unless the dialog exists and is showing. An empty list hides the ticket section
        // instead of showing an empty one.
        if (payDialog.getDialog() == null || !payDialog.getShowsDialog()) return;
        if (model.getList().size() == 0) {
            payDialog.setTicketsVisible(false);
            return;
        }
        payDialog.setTicketsVisible(true);
        payDialog.setTicketList(model.getList());
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back first leaves fullscreen video, then, if the page has history, goes back in
            // the WebView; only with no history does the default handling run.
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    exitCustomView();
                } else if (webStockIndexDetail.canGoBack()){
                    webStockIndexDetail.goBack();
                }else {
                    return super.onKeyUp(keyCode, event);
                }
                return true;
            default:
                // Every key other than back gets the default handling.
                return super.onKeyUp(keyCode, event);

        }
    }


}
