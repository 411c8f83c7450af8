/*
 * Hosts a web page inside a lazily loaded home tab and turns the page's navigations into native
 * screens. On first load, onFragmentLoad calls initFragment, which takes the url from the fragment
 * arguments, replaces it with a news detail url when a one-shot cached JSON entry holds a news_id,
 * applies the WebView settings and loads the page with extra headers. shouldOverrideUrlLoading
 * intercepts each navigation and dispatches on keywords in the url to payment, login, video, live
 * and other activities, or opens the url in WebActivity. The chrome client hides the loading view
 * and ends pull-to-refresh once progress reaches 90, and onDestroy clears cookies and tears the
 * WebView down.
 */
package nom.amixuse.huiying.fragment.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.StatusBarUtils;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.CheckPhoneActivity;
import nom.amixuse.huiying.activity.MoneyActivity;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.person.MyMoneyActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.activity.web.WebCommitActivity;
import nom.amixuse.huiying.fragment.userfragment.LazyFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends LazyFragment implements OnRefreshListener {
    public static String TAG = "WebFragment";
    public View mView;
    /**
     * Set to true each time page progress reaches 90.
     */
    public boolean IsLoad = true;
    public SmartRefreshLayout mRefresh;
    public LinearLayout mLoadingView;
    public WebView mWebView;
    /**
     * Captured in getLayoutRes; it stays null when the fragment has no parent, which
     * onFragmentLoad checks.
     */
    public HomeFragment mHomeFragment;
    public String mLoadUrl;

    /**
     * A cached news_id is appended to this prefix to form the page url.
     */
    public String mNewsBaseUrl = "http://test.site.example/index.php/index/News/details/new_id/";
    public String mDebugUrl = "http://test3.site.example/index/test/testsss";

    /**
     * The JSON last read from the cache under "fragment/WebAFragment"; it is null when no entry
     * exists.
     */
    public JSONObject mJSONObject;
    public ACache mCache;


    @Override
    public int getLayoutRes() {
        // A parent of another type makes this cast throw ClassCastException.
        mHomeFragment = (HomeFragment) getParentFragment();
        return R.layout.fragment_web;
    }

    @Override
    public void onFragmentLoad() {
        initFragment();
        // Cleared only after setup, so onPause and onResume leave the WebView alone until the page
        // has been configured and loaded.
        first = false;


        if (mHomeFragment != null) {
            mHomeFragment.setTopStateColor(false);
        }
        // API 22 and lower get a half-transparent status bar colour; newer versions switch the bar
        // to light mode instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtils.setStatusBarColor(getActivity(), R.color.half_transparent);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
    }

    @Override
    public void onFragmentLoadStop() {

    }

    @Override
    public void initView(View view) {
        this.mView = view;
        this.mRefresh = view.findViewById(R.id.refresh);
        this.mRefresh.setOnRefreshListener(this);
        // Only pull-to-refresh is used; it reloads the page through onRefresh.
        this.mRefresh.setEnableLoadMore(false);
        this.mLoadingView = view.findViewById(R.id.loadingView);
        this.mWebView = view.findViewById(R.id.webView);
        // The extension may be null, and then the scrollbar fade setting is skipped.
        if (this.mWebView != null && this.mWebView.getX5WebViewExtension() != null) {
            this.mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        this.mWebView.setWebViewClient(this.mWebViewClient);
        this.mWebView.setWebChromeClient(this.mWebChromeClient);
    }

    private void initFragment() {
        mLoadUrl = getWebUrl();
        mCache = ACache.get(getActivity());
        // Every key is scanned but only news_id changes the url; for {"news_id":"42"} mLoadUrl
        // becomes mNewsBaseUrl + "42".
        mJSONObject = mCache.getAsJSONObject("fragment/WebAFragment");
        if (mJSONObject != null && !TextUtils.isEmpty(mJSONObject.toString())) {
            try {
                JSONObject jo = new JSONObject(mJSONObject.toString());
                Iterator it = jo.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String value = jo.getString(key);
                    if (key.equals("news_id")) {
                        mLoadUrl = mNewsBaseUrl + value;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The entry is removed after it is read, so the news override applies to one load only
        // unless the entry is written again.
        if (mCache != null) {
            mCache.remove("fragment/WebAFragment");
        }
        // Settings are applied before loadData, so the first request already uses them.
        setWebViewSettings();
        loadData();
    }

    public void loadData() {
        Map<String, String> extraHeaders = new HashMap<>();
        // The token header is sent only to https urls; an http url gets no token.
        if (mLoadUrl != null && mLoadUrl.startsWith("https://")) {
            extraHeaders.put("token", MainApplication.getToken());
        }
        // Yields, for example, "DemoApp-3.1 Android 9 (BRAND MODEL)" from the version name, OS
        // release, brand and model.
        extraHeaders.put("User-Agent", String.format("%s%s %s %s (%s %s)",
                "DemoApp-",
                MyToast.getVersionName(),
                "Android",
                Build.VERSION.RELEASE,
                Build.BRAND,
                Build.MODEL)
        );
        // A null or empty url returns here without loading anything.
        if (TextUtils.isEmpty(mLoadUrl)) {
            return;
        }
        mWebView.loadUrl(mLoadUrl, extraHeaders);
        MyLog.d(TAG, "loadUrl：" + mLoadUrl);
    }

    /**
     * Decodes percent-escapes as UTF-8, e.g. "a%20b" becomes "a b"; if the charset is rejected the
     * method returns an error text instead of the url.
     */
    public String decodeUrl(String url) {
        String urlStr = "";
        try {
            urlStr = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "Issue while encoding" + e.getMessage();
        }
        return urlStr;
    }

    // Returns the first '|'-separated argument of the url, or null if there is none
    private String getUrlParam(String url) {
        String result = null;
        try {
            String[] temp = url.split("\\|");
            result = temp[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Returns the first two '|'-separated arguments of the url; missing ones stay null
    private String[] getUrlParams(String url) {
        String[] result = new String[2];
        try {
            String[] temp = url.split("\\|");
            result[0] = temp[1];
            // With a single argument this line throws after result[0] is set, so the first value
            // survives.
            result[1] = temp[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void setWebViewSettings() {
        if (mWebView == null || mWebView.getSettings() == null) {
            return;
        }

        final WebSettings webSettings = mWebView.getSettings();
        // Every load skips the cache and goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setEnableSmoothTransition(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);

        MyLog.d(TAG, webSettings.getUserAgentString());
        // The engine's default agent gets " DemoApp" appended; loadData also sends its own
        // User-Agent header with the main request.
        webSettings.setUserAgent(webSettings.getUserAgentString() + " DemoApp");

        // Consume long clicks so the page shows no context menu
        mWebView.setOnLongClickListener(v -> true);
    }

    public WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            MyLog.d(TAG, "onPageStarted：" + s);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            MyLog.d(TAG, "onPageFinished：" + s);
        }

        // Pages request native actions through keywords in the url; every url is handled here
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            MyLog.d(TAG, "shouldOverrideUrlLoading：" + url);
            // A pay url is opened by the installed WeChat app via ACTION_VIEW only when the SDK
            // reports a high enough supported API level; otherwise a toast is shown and the final
            // return true keeps the page where it is.
            if (url.startsWith("weixin://wap/pay?")) {
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
                if (!api.isWXAppInstalled()) {
                    showToast("未安装微信");
                } else if (api.getWXAppSupportAPI() >= 570425345) {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    showToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                }
            } else if (url.startsWith("https://wx.tenpay.com")) {
                // The pay page is loaded in this same WebView with a Referer header added, instead
                // of going to WebActivity.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://test3.site.example");
                webView.loadUrl(url, extraHeaders);
            } else if (url.contains("islogin")) {
                if (MainApplication.getToken() == null || TextUtils.isEmpty(MainApplication.getToken())) {
                    // With no token, login is started for a result with request code 550; with a
                    // token only a toast is shown.
                    startActivityForResult(new Intent(getActivity(), OneClickLoginActivity.class), 550);
                } else {
                    showToast("已登录");
                }
            } else if (url.contains("isplayvod")) {
                String mVideoId = getUrlParam(url);
                startActivity(new Intent(getActivity(), NewVideoActivity.class)
                        .putExtra("videoId", mVideoId));
            } else if (url.contains("islive")) {
                // getLiveData needs a numeric argument; anything else opens nothing.
                getLiveData(getUrlParam(url));
            } else if (url.contains("isphone")) {
                startActivity(new Intent(getActivity(), CheckPhoneActivity.class));
            } else if (url.contains("isgoodsdetail")) {
                showToast("尚未支持，请联系客服！");
            } else if (url.contains("isgoodspay")) {
                String mGoodsId = getUrlParam(url);
                startActivity(new Intent(getActivity(), WebCommitActivity.class)
                        .putExtra("mGoodsId", mGoodsId));
            } else if (url.contains("isseriespay")) {
                String mVideoId = getUrlParam(url);
                startActivity(new Intent(getActivity(), MoneyActivity.class)
                        .putExtra("mVideoType", 1)
                        .putExtra("videoId", mVideoId));
            } else if (url.contains("isvodpay")) {
                String mVideoId = getUrlParam(url);
                startActivity(new Intent(getActivity(), MoneyActivity.class)
                        .putExtra("mVideoType", 0)
                        .putExtra("videoId", mVideoId));
            } else if (url.contains("ishybpay")) {
                startActivity(new Intent(getActivity(), MyMoneyActivity.class));
            } else if (url.contains("isback")) {
                // With no history to go back to, the keyword does nothing.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            } else if (url.contains("somepagename")) {
                // results[0] may be null and is passed as it is; card_type is URL-decoded and
                // added only when a second argument exists.
                String[] results = getUrlParams(url);

                Intent intent = new Intent(getActivity(), StudentUpgradeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("service_name", results[0]);
                if (results[1] != null) {
                    intent.putExtra("card_type", decodeUrl(results[1]));
                }
                startActivity(intent);
            } else {
                // Any other url opens in WebActivity, so this fragment stays on the page it
                // loaded.
                WebActivity.openUrl(getActivity(), url, "", false, "");
            }
            // Returning true for every url stops the WebView from loading it itself; pages change
            // here only through loadUrl calls.
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            MyLog.d(TAG, "onReceivedError，WebResourceRequest：" + webResourceRequest.toString() + "，WebResourceError：" + webResourceError.toString());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancels the request on any SSL error, so that resource is not loaded.
            sslErrorHandler.cancel();
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
            MyLog.d(TAG, "onLoadResource：" + s);
        }
    };

    /**
     * A null or non-numeric id makes parseInt throw NumberFormatException, and the method returns
     * without starting anything.
     */
    private void getLiveData(String chatId) {
        final int id;
        try {
            id = Integer.parseInt(chatId);
        } catch (NumberFormatException e) {
            return;
        }
        startActivity(new Intent(getActivity(), NewLiveVideoActivity.class)
                .putExtra("chatId", id));
    }

    public WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // Progress of 90 counts as loaded; the callback can fire several times per load,
            // repeating these calls with the same result.
            if (newProgress >= 90) {
                mLoadingView.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                mRefresh.finishRefresh();
                IsLoad = true;
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {

        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the current url with rebuilt headers, so the token and User-Agent are read
        // again.
        loadData();
    }

    /**
     * Creates a fragment that loads the given url.
     *
     * @param url String
     * @return WebFragment
     */
    public static WebFragment getInstance(String url) {
        // The url travels in the arguments, which Android restores when it recreates the fragment;
        // getWebUrl reads it back.
        Bundle args = new Bundle();
        args.putString("url", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String getWebUrl() {
        // A fragment created without arguments throws NullPointerException here.
        return getArguments().getString("url");
    }

    @Override
    public void onPause() {
        super.onPause();
        // first is cleared only in onFragmentLoad, so before that mWebView is not touched.
        if (!first) {
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!first) {
            mWebView.onResume();
        }
    }

    /**
     * True until onFragmentLoad has run initFragment.
     */
    public boolean first = true;

    @Override
    public void onDestroy() {
        // Clears every cookie in the X5 cookie store, not only this page's, and syncs the change.
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (mWebView != null) {
            // A blank page replaces the content, and the view is detached and its clients removed
            // before destroy, so no callbacks reach this fragment afterwards.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
