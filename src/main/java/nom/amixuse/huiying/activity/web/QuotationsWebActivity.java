/*
 * Shows a trading or quotation page in an in-app web view whose address comes from a network
 * request for link data. onCreate binds the views and calls fetchDeal. fetchDeal reads the intent
 * extras and requests the link data on an IO thread; on success it stores the data in dealUrl and
 * hands it to setupWebView on the main thread. setupWebView picks the URL, installs clients that
 * track the jsReady flag and intercept special link keywords, and loads the page with headers from
 * updateHeaders. Back presses either finish the activity or ask the page script to go back, and
 * onDestroy clears cookies and tears the web view down.
 */
package nom.amixuse.huiying.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ShareCallback;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.SimulatedStockActivity;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.model.quotations2.DealUrl;
import nom.amixuse.huiying.view.MyPopupShareWindow;
import nom.amixuse.huiying.utils.ActivityLauncher;

/**
 * @describe: 行情tab各个页面WebActivity
 */

public class QuotationsWebActivity extends BaseActivity {
    private static String TAG = "QuotationsWebActivity";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.loadingView)
    LinearLayout loadingView;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Link data from the last successful fetch. It stays null until fetchDeal succeeds, and
     * handleBack and showSharePopup treat null as "finish" or "show an error".
     */
    private DealUrl dealUrl;
    /**
     * Saved in onSubscribe so onDestroy can dispose the request and a late response no longer
     * reaches onNext.
     */
    private Disposable dealDisposable;

    /**
     * url may arrive already set from the intent; if it is still null when the link data arrives,
     * setupWebView builds it. code is the stock code appended to buy or sell links.
     */
    private String url, code;
    private boolean isBuy; // 是否是买，true是买，false是卖

    /**
     * Set true in onPageFinished and false on page start or any load error; handleBack runs the
     * page's goBack() script only while it is true.
     */
    private boolean jsReady = false; // js当前页面是否加载完毕

    /**
     * A single map that updateHeaders clears and refills before each loadUrl that sends headers.
     */
    private Map<String, String> headers = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotations_web);
        ButterKnife.bind(this);
        // The web view stays hidden behind the loading view until the link data arrives and a page
        // finishes loading.
        fetchDeal();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposed first so a response still in flight cannot call setupWebView on a web view that
        // is about to be destroyed.
        if (dealDisposable != null) {
            dealDisposable.dispose();
        }
        //销毁Cookie
        CookieSyncManager.createInstance(this);
        // Every cookie is removed, so a session set by the page does not carry over to the next
        // time this screen opens; createInstance is called before getInstance is used to sync.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (webView != null) {
            // A blank page is loaded and the view is detached from its parent, and its clients are
            // cleared and JavaScript is disabled, all before destroy().
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键，如果会退的话，就让它会退
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed here, and handleBack decides between finishing and a
            // script-driven back.
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 550 is the login request made from the page. Only result 400 triggers a reload of the
        // current page, sent with the rebuilt headers.
        if (requestCode == 550 && resultCode == 400) { // 从登录页面回来，更新token
            // Headers are rebuilt even when getUrl() is null, but a reload happens only when there
            // is a current URL.
            updateHeaders(webView.getUrl());
            if (webView.getUrl() != null) {
                webView.loadUrl(webView.getUrl(), headers);
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_share})
    public void onViewClicked(View view) {
        // Both the back view and the share view are routed through this one handler.
        switch (view.getId()) {
            case R.id.ll_back: // 返回
                handleBack();
                break;
            case R.id.tv_share: // 分享

                showSharePopup();

                break;
        }
    }

    /**
     * The checks run in order. No current URL, a URL containing "deal" or "wap", no link data, or
     * a poster link each finish the activity. Otherwise the page's goBack() script runs if the
     * page has finished loading, and any other case finishes too.
     */
    private void handleBack() {
        if (webView.getUrl() == null) {
            finish();
        } else if (webView.getUrl().contains("deal") || webView.getUrl().contains("wap")) {
            finish();
        } else if (dealUrl == null) {
            finish();
        } else if (dealUrl.getData().getLink().contains("poster")) {
            finish();
        } else if (jsReady) {
            Log.e(TAG, "尝试使用js返回");
            // The script call is posted to the current thread's message queue rather than run
            // inline.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:goBack()");
                }
            });
        } else { // 出意外，无脑返回
            finish();
        }
    }

    private void fetchDeal() {
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        // A missing isBuy extra means false, which selects the sell link in setupWebView.
        isBuy = intent.getBooleanExtra("isBuy", false);
        url = intent.getStringExtra("url"); // 可以直接传入要加载的url
        loadingView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        // retry(2) resubscribes up to two more times on error, so up to three requests are made
        // before onError shows the toast.
        MainApi.createApi().getDealUrl()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DealUrl>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dealDisposable = d;
                    }

                    @Override
                    public void onNext(DealUrl urlDeal) {
                        // A response whose isSuccess is false only shows a toast; the loading view
                        // stays up and no page loads.
                        if (urlDeal.isSuccess()) {
                            dealUrl = urlDeal;

                            setupWebView(urlDeal);
                        } else {
                            showToastMessage("出错啦！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastMessage("出错啦！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void setupWebView(DealUrl urlDeal) {
        // When no url was passed, a screen opened from the quotations main screen (isMain) uses
        // deal_url. Otherwise a poster link is used as-is, and any other link uses link (buy) or
        // sell_url (sell) with the stock code appended. For example, isBuy false, sell_url "s?a=1"
        // and code "600000" give "s?a=1&stock_code=600000".
        final boolean isMain = getIntent().getBooleanExtra("isMain", false);
        if (url == null) { // 之前没有传url
            if (!isMain) { // 不是从行情主页弹过来的
                if (urlDeal.getData().getLink().contains("poster")) { // 如果是海报页面
                    url = urlDeal.getData().getLink();
                } else { // 是普通链接
                    String dealLink;
                    if (isBuy) {
                        dealLink = urlDeal.getData().getLink();
                    } else {
                        dealLink = urlDeal.getData().getSell_url();
                    }
                    url = dealLink + "&stock_code=" + code;
                }
            } else { // 是从行情主页弹过来的
                url = urlDeal.getData().getDeal_url();
            }
        }
        Log.e(TAG, "初始化的url：" + url);
        // The title always comes from the link data, whichever URL was chosen.
        tvTitle.setText(urlDeal.getData().getTitle());

        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e(TAG, "onPageStarted");
                // Every new page hides the web view behind the loading view and marks the script
                // as not ready until onPageFinished.
                jsReady = false;
                loadingView.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e(TAG, "onPageFinished");
                jsReady = true;

                loadingView.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }

            // 处理http请求
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Load errors clear jsReady; if onPageFinished runs afterwards, it sets the flag
                // back to true.
                jsReady = false;
            }

            // 处理网络请求错误
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                jsReady = false;
            }

            // 处理https请求
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                jsReady = false;
            }

            // 所有跳转的链接都在这里
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // The URL is matched by substring in this order. "isback" closes the screen,
                // "islogin" opens login with request code 550 only when no token is held,
                // "gostockpage" opens stock details and "godealpage" opens the simulated trading
                // screen. Matched URLs return true, so the web view does not load them, even when
                // "islogin" does nothing because a token exists; other URLs return false and load
                // normally.
                Log.e(TAG, "回传Url：" + url);
                if (url.contains("isback")) {
                    finish();
                } else if (url.contains("islogin")) {
                    // 跳转到登录界面并等待返回
                    if (MainApplication.getToken() == null || TextUtils.isEmpty(MainApplication.getToken())) {
                        startActivityForResult(new Intent(QuotationsWebActivity.this, OneClickLoginActivity.class), 550);
                    }
                } else if (url.contains("gostockpage")) {

                    // The URL is split on "|": field 2 is the stock code and field 4, URL-decoded,
                    // is the name. For example, "gostockpage|x|600000|y|Name" gives code "600000"
                    // and name "Name". A URL with fewer than five fields throws
                    // ArrayIndexOutOfBoundsException at the index access.
                    String[] stockList = url.split("\\|");
                    ArrayList<String> code = new ArrayList<>();
                    ArrayList<String> name = new ArrayList<>();
                    String encodedName = stockList[4];
                    try {
                        name.add(URLDecoder.decode(encodedName, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // If decoding fails, the raw encoded text is used as the name.
                        name.add(encodedName);
                    }
                    code.add(stockList[2]);

                    // The detail screen gets the one-element code and name lists with starting
                    // index 0.
                    ActivityLauncher.startStockDetail(QuotationsWebActivity.this,
                            code.get(0),
                            name.get(0),
                            0, code, name, null, null, null);
                    finish(); // 跳转后及时关闭webview
                } else if (url.contains("godealpage")) {
                    startActivity(new Intent(QuotationsWebActivity.this, SimulatedStockActivity.class));
                }
                else {
                    return false;
                }
                return true;
            }
        };
        // 处理WebView的Title等
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int p) {
                super.onProgressChanged(view, p);
                Log.e(TAG, "加载百分比：" + p);
            }
        };

        // The vertical scroll bar is hidden only when the web view exposes its extension object.
        if (webView != null && webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().setVerticalScrollBarEnabled(false); //不显示垂直滚动条
        }
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
        webSettings.setEnableSmoothTransition(true);// 效果平滑

        webSettings.setJavaScriptEnabled(true); // 启用js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过js打开新窗口
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true); // 启用DOM存储
        webSettings.setLoadWithOverviewMode(true); // 自适应屏幕
        webSettings.setSupportZoom(true);// 允许缩放

        MyLog.e(TAG, "User-Agent：" + webSettings.getUserAgentString());
        // A fixed marker is appended to the default user agent; loads that pass headers also send
        // the separate User-Agent header built in updateHeaders.
        webSettings.setUserAgent(webSettings.getUserAgentString() + " " + "ExampleClient");

        // Headers are built from the chosen URL, so the token decision follows that URL's scheme.
        updateHeaders(url);
        webView.loadUrl(url, headers);
    }

    /**
     * The map is rebuilt each time so a token obtained after login replaces the old one. A null
     * token is stored as a null value. The token goes only to an https:// page URL.
     */
    private void updateHeaders(String pageUrl) {
        // 不在日志中输出token本身
        Log.e(TAG, "token：" + (TextUtils.isEmpty(MainApplication.getToken()) ? "" : "***"));
        // 带上手机型号和token
        headers.clear();
        // The map is cleared before this check, so a token added for an earlier https page is
        // dropped when the new URL is not https.
        if (pageUrl != null && pageUrl.startsWith("https://")) {
            headers.put("token", MainApplication.getToken());
        }
        // For version name V, Android release R, brand B and model M, this produces
        // "ExampleClient-V Android R (B M)".
        headers.put("User-Agent", String.format("%s%s %s %s (%s %s)", "ExampleClient-",
                MyToast.getVersionName(), "Android", Build.VERSION.RELEASE, Build.BRAND, Build.MODEL));
    }

    // 分享
    private void showSharePopup() {

        // Sharing needs the fetched link data; before it arrives, only a toast is shown.
        if (dealUrl == null) {
            showToastMessage("出错啦！");
            return;
        }
        // The title, description, thumbnail and link all come from the fetched link data, not from
        // the page currently shown.
        MyPopupShareWindow myPopupWindowShare = new MyPopupShareWindow(this,
                null,
                dealUrl.getData().getTitle(), dealUrl.getData().getDescription(), dealUrl.getData().getShare_thumb(),
                dealUrl.getData().getShare_url(), new ShareCallback() {
            @Override
            public void success() {
                // Only a successful share gives feedback; cancel and failure are silent.
                showToastMessage("分享成功");
            }

            @Override
            public void cancel() {

            }

            @Override
            public void failure() {

            }
        });

        myPopupWindowShare.showPopupWindow(true);
    }
}
