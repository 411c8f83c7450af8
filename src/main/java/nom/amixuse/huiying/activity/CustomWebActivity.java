/*
 * Hosts a Tencent X5 WebView page. Its address, title and share details come from launch extras: a
 * banner, rob-word or news model object, or a plain url string. onCreate reads the extras and lets
 * a one-shot ACache entry override the news url and title. It then configures the WebView, and
 * loadData sends the request with a custom User-Agent header and, for https pages, the login
 * token. Navigations are intercepted in shouldOverrideUrlLoading, which passes WeChat pay links to
 * the WeChat app and treats urls holding marker words as commands that open native screens, share,
 * close or go back, with arguments taken from '|'-separated segments. Live-stream commands go
 * through CustomWebPresenter, whose results come back through getPlayLiveChatResult, onError and
 * onComplete.
 */
package nom.amixuse.huiying.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import io.reactivex.annotations.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.IndexDataAdv;
import nom.amixuse.huiying.model.IndexDataNews;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.model.RobWord;
import nom.amixuse.huiying.mvp.CustomWebMvp;
import nom.amixuse.huiying.presenter.CustomWebPresenter;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Implements CustomWebMvp.view so the presenter can report the live-chat request back, and handles
 * clicks on the back and share views in onClick.
 */
public class CustomWebActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener , CustomWebMvp.view {
    private static String TAG = CustomWebActivity.class.getSimpleName();
    private boolean IsLoad = true;
    private LinearLayout mLoadingView;
    private WebView mWebView;
    private LinearLayout mBack;
    private TextView mTitle;
    private TextView mShare;
    private String mLoadUrl;
    private boolean mIsShowShare;
    private String mShareUrl;
    private String mWebTitle;
    private IndexDataAdv mDataAdv;
    private IndexDataNews mIndexDataNews;
    /**
     * Intent extra keys under which webActivity(Context, Object) stores a model object; onCreate
     * reads all three back, and the getters prefer banner, then rob-word, then news.
     */
    public static String ACTIVITY_ROB = "activity_rob";
    public static String BANNER_ACTIVITY = "banner_activity";
    public static String INFORMATION = "information";

    private CustomWebPresenter customWebPresenter;
    private RobWord.RobWordData mDataQiang;
    /**
     * News pages are this prefix plus a news id, used in getWebUrl, for a cached news_id and for
     * sharing.
     */
    private String mNewsBaseUrl = "http://test.webhost.example/index.php/index/News/details/new_id/";
    private TextView textview_back;

    class AndroidAndJSInterface {

        @JavascriptInterface
        public void show() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("js调用android");
                }
            });
        }
    }

    /**
     * A non-empty bgColor is appended to the url with no separator, e.g. url "page?c=" and bgColor
     * "fff" gives "page?c=fff". These plain extras are only used when no model extra is present.
     */
    public static void webActivity(Context context, String url, String title, boolean isShowShare , @Nullable String bgColor) {
        if(!TextUtils.isEmpty(bgColor)){
            url= url + bgColor;
        }
        Intent intent = new Intent(context, CustomWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShowShare", isShowShare);
        context.startActivity(intent);
    }

    /**
     * Each supported type goes under its own key; any other object starts the activity with no
     * extras, so getWebUrl falls back to the absent "url" extra, which is null.
     */
    public static void webActivity(Context context, Object o) {
        Intent intent = new Intent(context, CustomWebActivity.class);
        if (o instanceof IndexDataNews) {
            IndexDataNews data = (IndexDataNews) o;
            intent.putExtra(INFORMATION, data);
        } else if (o instanceof IndexDataAdv) {
            IndexDataAdv indexDataAdv = (IndexDataAdv) o;
            intent.putExtra(BANNER_ACTIVITY, indexDataAdv);
        } else if (o instanceof RobWord.RobWordData) {
            RobWord.RobWordData robWordData = (RobWord.RobWordData) o;
            intent.putExtra(ACTIVITY_ROB, robWordData);
        }
        context.startActivity(intent);
    }

    /**
     * Only the plain launch sets "title"; for model launches this is null unless a cached
     * news_title replaces it, and onReceivedTitle then shows the page's own title.
     */
    private String getWebTitle() {
        return getIntent().getStringExtra("title");
    }

    /**
     * Priority is banner, then rob-word, then news; a news id "12" yields the news prefix followed
     * by "12".
     */
    private String getWebUrl() {
        if (mDataAdv != null) {
            return mDataAdv.getLink();
        } else if (mDataQiang != null) {
            return mDataQiang.getLink();
        } else if (mIndexDataNews != null) {
            return mNewsBaseUrl + mIndexDataNews.getNew_id();
        } else {
            return getIntent().getStringExtra("url");
        }
    }

    /**
     * Any model launch shows the share button; a plain launch defaults to true when the extra is
     * absent.
     */
    private boolean getIsShowShare() {
        if (mDataAdv != null) {
            return true;
        } else if (mDataQiang != null) {
            return true;
        } else if (mIndexDataNews != null) {
            return true;
        } else {
            return getIntent().getBooleanExtra("isShowShare", true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        customWebPresenter = new CustomWebPresenter(this);
        // Views must be bound here, before the title and share views are set below.
        initView();
        mDataAdv = (IndexDataAdv) getIntent().getSerializableExtra(BANNER_ACTIVITY);
        mDataQiang = (RobWord.RobWordData) getIntent().getSerializableExtra(ACTIVITY_ROB);
        mIndexDataNews = (IndexDataNews) getIntent().getSerializableExtra(INFORMATION);
        mLoadUrl = getWebUrl();
        mWebTitle = getWebTitle();
        if (!TextUtils.isEmpty(mWebTitle)) {
            mTitle.setText(mWebTitle);
        }
        mIsShowShare = getIsShowShare();
        // When sharing is off, the share view keeps its layout visibility and gets no click
        // listener.
        if (mIsShowShare) {
            mShare.setText("分享");
            mShare.setOnClickListener(this);
            mShare.setVisibility(View.VISIBLE);
        }
        // A one-shot cache entry can override the page. A news_id key sets mLoadUrl to the news
        // prefix plus its value, and a news_title key sets mWebTitle; other keys are ignored. The
        // header was already set above, so a cached title only appears through onReceivedTitle.
        mCache = ACache.get(this);
        if (mCache != null) {
            mJSONObject = mCache.getAsJSONObject("activity/WebActivity");
        }
        if (mJSONObject != null && !TextUtils.isEmpty(mJSONObject.toString())) {
            try {
                // A JSONException ends the loop, but values applied before it stay in effect.
                JSONObject jsonObj = new JSONObject(mJSONObject.toString());

                Iterator<String> it = jsonObj.keys();

                String key;
                String value;
                while (it.hasNext()) {
                    key = it.next();

                    // getString coerces non-string values to text, e.g. a numeric 12 becomes "12".
                    value = jsonObj.getString(key);

                    if (key.equals("news_id")) {
                        mLoadUrl = mNewsBaseUrl + value;
                    }

                    if ((key.equals("news_title"))) {
                        mWebTitle = value;
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Removing the entry after reading it limits the override to this launch; it is removed
        // even when parsing failed.
        if (mCache != null) {
            mCache.remove("activity/WebActivity");
        }
        // Settings and the JavaScript bridge are installed before loadData so the first page
        // already sees them.
        setWebViewSettings();
        loadData();
    }

    private void loadData() {
        extraHeaders = new HashMap<>();
        if (mLoadUrl != null && mLoadUrl.startsWith("https://")) {
            extraHeaders.put("token", MainApplication.getToken());
        }
        // E.g. version "1.0", release "9", brand "Brand", model "Model" gives "HuiYingSoftware-1.0
        // Android 9 (Brand Model)". It is sent as a request header, separate from the
        // settings-level user agent set in setWebViewSettings.
        extraHeaders.put("User-Agent", String.format("%s%s %s %s (%s %s)", "HuiYingSoftware-", MyToast.getVersionName(), "Android", android.os.Build.VERSION.RELEASE, android.os.Build.BRAND, android.os.Build.MODEL));
        mWebView.loadUrl(mLoadUrl, extraHeaders);
        MyLog.e(TAG, "loadUrl:" + mLoadUrl);
    }

    /**
     * Decodes percent escapes and '+' as space, e.g. "VIP%20Card" becomes "VIP Card"; used for the
     * card_type argument.
     */
    public String decodeUrl(String url) {
        try {
            url = URLDecoder.decode(url, "utf-8");

            return url;

        } catch (UnsupportedEncodingException e) {
            return "Issue while encoding" + e.getMessage();

        }
    }

    /**
     * Registered for page scripts under the name "Native" in setWebViewSettings.
     */
    private class JS2Android {

        @JavascriptInterface
        public void share(final String link) {
            // Bridge calls arrive off the UI thread, so the work is posted to it. The stored link
            // is reused by later share-button taps, because getShareUrl(1) checks mShareUrl first.
            CustomWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShare(link);
                    mShareUrl = link;
                }
            });
        }

        @JavascriptInterface
        public void getShareInfo(String title, String content, String shareLink, String imageLink) {
            MyLog.e(TAG, "标题：" + title + "\n内容：" + content + "\n分享链接：" + shareLink + "\n图片链接：" + imageLink);

        }
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        // An explicit title from the extras or the cache wins; the page's title is shown only when
        // mWebTitle is empty.
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            if (!TextUtils.isEmpty(mWebTitle)) {
                mTitle.setText(mWebTitle);
            } else {
                mTitle.setText(s);
            }
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);

            // The loading view is swapped for the page once progress reaches 90, before the load
            // fully completes.
            if (i >= 90) {
                mLoadingView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                IsLoad = true;
            }
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load instead of proceeding.
            sslErrorHandler.cancel();
        }

        //拦截页面跳转,处理微信支付及页面约定的各类指令
        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            // Every branch returns true, so the WebView never navigates on its own: ordinary urls
            // are loaded explicitly in the last branch, and command urls never reach the page.
            // Markers are tested with contains in the order below, so a url holding both "isshare"
            // and "isclose" only shares.
            MyLog.e(TAG, "shouldOverrideUrlLoading  " + url);
            // The pay link is opened through an ACTION_VIEW intent only when WeChat is installed
            // and reports an API level at or above the threshold below; otherwise a toast is shown
            // and the link is dropped.
            if (url.startsWith("weixin://wap/pay?")) {
                //支付
                IWXAPI api = WXAPIFactory.createWXAPI(CustomWebActivity.this, null);
                //判断用户手机上是否安装了微信
                if (!api.isWXAppInstalled()) {
                    MyToast.ShowToast("未安装微信");
                } else {
                    //获取微信版本
                    int wxSdkVersion = api.getWXAppSupportAPI();
                    if (wxSdkVersion >= 570425345) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else {
                        MyToast.ShowToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                    }
                }
            } else if (url.startsWith("https://wx.tenpay.com")) {
                // Loaded here with only a Referer header; this local map hides the extraHeaders
                // field, so the User-Agent and token headers are not sent with it.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "https://test3.webhost.example");
                webView.loadUrl(url, extraHeaders);

            } else {
                if (url.contains("isshare")) {
                    // Type 2 takes the banner or rob-word share url even if empty, otherwise
                    // mLoadUrl.
                    showShare(2);
                } else if (url.contains("isclose")) {
                    finish();
                } else if (url.contains("islogin")) {
                    // A non-empty token only gets a toast; otherwise the login screen opens with
                    // request code 550, handled in onActivityResult.
                    if (MainApplication.getToken() != null && !TextUtils.isEmpty(MainApplication.getToken())) {
                        MyToast.ShowToast("敬请期待");
                    } else {
                        startActivityForResult(new Intent(CustomWebActivity.this, OneClickLoginActivity.class), 550);
                    }
                } else if (url.contains("isplayvod")) {
                    // Arguments follow a '|', e.g. "x/isplayvod|123" gives videoId "123"; with no
                    // segment the id is null and is still passed.
                    String videoId = getUrlParam(url);
                    startActivity(new Intent(CustomWebActivity.this, VideoActivity.class).putExtra("videoId", videoId).putExtra("type", 0));
                } else if (url.contains("islive")) {
                    // The dialog appears at once and the lookup runs 250 ms later; onComplete or
                    // onError dismisses it after the presenter answers.
                    showLoadingDialog("加载中...");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getLiveData(getUrlParam(url));
                        }
                    }, 250);
                } else if (url.contains("isphone")) {
                    startActivity(new Intent(CustomWebActivity.this, OverPhoneActivity.class));
                } else if (url.contains("isgoodsdetail")) {
                    MyToast.ShowToast("尚未支持，请联系客服！");
                } else if (url.contains("isgoodspay")) {
                    String mGoodsId = getUrlParam(url);
                    startActivity(new Intent(CustomWebActivity.this, CommitActivity.class).putExtra("mGoodsId", mGoodsId));
                } else if (url.contains("isseriespay")) {
                    String videoId = getUrlParam(url);
                    // mVideoType 1 marks a series purchase here, and 0 marks a single video below.
                    startActivity(new Intent(CustomWebActivity.this, MoneyActivity.class).putExtra("mVideoType", 1).putExtra("videoId", videoId));
                } else if (url.contains("isvodpay")) {
                    String videoId = getUrlParam(url);
                    startActivity(new Intent(CustomWebActivity.this, MoneyActivity.class).putExtra("mVideoType", 0).putExtra("videoId", videoId));
                } else if (url.contains("isgoodsunreal")) {
                    String service_type = getUrlParam(url);
                    startActivity(new Intent(CustomWebActivity.this, BuyVipActivity.class).putExtra("service_type", service_type));
                } else if (url.contains("ishybpay")) {
                    startActivity(new Intent(CustomWebActivity.this, MyMoneyActivity.class));
                } else if (url.contains("isback")) {
                    // Walks the WebView history first; with none left it triggers the back view's
                    // click, which finishes the activity.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        mBack.performClick();
                    }
                } else if (url.contains("somepagename")) {
                    // "x/somepagename|svc|card" gives service_name "svc" and a decoded card_type
                    // "card". With one segment the second element stays null and card_type is
                    // omitted; with none both are null.
                    String[] serviceAndCardByName = getUrlParams(url);
                    Intent intent = new Intent(CustomWebActivity.this, StudentUpgradeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("service_name", serviceAndCardByName[0]);
                    if (serviceAndCardByName[1] != null) {
                        intent.putExtra("card_type", decodeUrl(serviceAndCardByName[1]));
                    }
                    startActivity(intent);
                } else {
                    // Any other url loads in this same WebView without extraHeaders.
                    mWebView.loadUrl(url);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);

            MyLog.e(TAG, "WebView:onPageStarted:" + s);

        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);

            MyLog.e(TAG, "WebView:onPageFinished:" + s);

        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);

            MyLog.e(TAG, "WebView:onLoadResource:" + s);

        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);

            MyLog.e(TAG, "WebView:onReceivedError,WebResourceRequest:" + webResourceRequest.toString() + "|" + "WebResourceError:" + webResourceError.toString());

        }
    };

    /**
     * Filled by loadData; read only when loading mLoadUrl.
     */
    private Map<String, String> extraHeaders;

    private void initView() {
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.titlebar);
        // The layout's title bar is hidden on this screen.
        toolbar.setVisibility(View.GONE);
        mLoadingView = (LinearLayout) findViewById(R.id.loadingView);
        mTitle = (TextView) findViewById(R.id.title);
        textview_back = (TextView) findViewById(R.id.textview_back);
        mBack = (LinearLayout) findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mShare = (TextView) findViewById(R.id.share);
        mWebView = (WebView) findViewById(R.id.webView);
        // Scroll-bar fading is turned off only when the X5 extension is available; a null
        // extension skips it.
        if (mWebView != null && mWebView.getX5WebViewExtension() != null) {
            mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        // The clients are attached here, while the JS bridge and settings follow later in
        // setWebViewSettings.
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
    }

    private void setWebViewSettings() {
        WebSettings mWebSettings = mWebView.getSettings();
        // Pages are always fetched from the network, never from the cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存
        mWebSettings.setEnableSmoothTransition(true);//设置页面过度动画流畅
        mWebSettings.setJavaScriptEnabled(true);                            //支持js
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);        //支持通过JS打开新窗口
        mWebSettings.setUseWideViewPort(true);                              //将图片调整到适合webView的大小
        // With DOM storage off, pages cannot use localStorage or sessionStorage.
        mWebSettings.setDomStorageEnabled(false);
        mWebSettings.setLoadWithOverviewMode(true);                         // 缩放至屏幕的大小

        mWebSettings.setSupportZoom(true);//设置支持缩放
        MyLog.e(TAG, "User-Agent:" + mWebSettings.getUserAgentString());
        // Appends " HuiYingSoftware" to the default user agent for every request the WebView
        // makes.
        mWebSettings.setUserAgent(mWebSettings.getUserAgentString() + " HuiYingSoftware");

        // Page scripts reach JS2Android as window.Native, e.g. Native.share(link).
        mWebView.addJavascriptInterface(new JS2Android(), "Native");

        // Consuming long clicks suppresses the WebView's default long-press handling.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                // Type 1 prefers a link from Native.share, then the model share urls, then the
                // news url, then mLoadUrl.
                showShare(1);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through page history before leaving the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void getPlayLiveChatResult(PlayLive mPlayLiveChat, String mChat_id) {
        // A failed result is ignored without a message. On success the chat settings are written
        // into IMManger's static fields before LiveVideoActivity starts with the data and chat id.
        if (mPlayLiveChat.isSuccess()) {
            PlayLiveData mData = mPlayLiveChat.getData();
            IMManger.baseurl = mData.getFlow_address();
            IMManger.roomId = mData.getRoom_id();
            IMManger.ACCOUNT_TYPE = mData.getAccountType();
            IMManger.SDK_APPID = mData.getAppid();
            Bundle bundle = new Bundle();
            bundle.putSerializable("livedata", mData);

            startActivity(new Intent(this, LiveVideoActivity.class).putExtra("data", mData).putExtra("Chat_id", mChat_id));
        }
    }

    @Override
    public void onError(String tag, Throwable e) {
        // Only the "getPlayLiveChat" tag is handled. An HttpException means the server replied
        // with an error; anything else is reported as a network problem.
        switch (tag) {
            case "getPlayLiveChat":
                if (e instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                dismissLoading();
                break;
        }

    }

    @Override
    public void onComplete(String tag) {
        // Dismisses the dialog shown by the "islive" command.
        switch (tag) {
            case "getPlayLiveChat":
                dismissLoading();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the activity lifecycle so the WebView pauses and resumes with it.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    /**
     * Used only in onCreate to read and clear the one-shot override.
     */
    private ACache mCache;
    private JSONObject mJSONObject;

    private void getLiveData(String Chat_id) {
        // An empty or null chat id sends no request.
        if (TextUtils.isEmpty(Chat_id)) {
            return;
        }
        customWebPresenter.getPlayLiveChat(Chat_id);
    }

    /**
     * Returns the segment after the first '|', e.g. "a|b|c" gives "b". With no '|' the index error
     * is caught and null is returned.
     */
    private String getUrlParam(String url) {
        try {
            String[] parts = url.split("\\|");
            return parts[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private String[] getUrlParams(String url) {
        // Unfilled slots stay null: with only one '|', result[0] is set before the index error is
        // caught.
        String[] result = new String[2];
        try {
            String[] parts = url.split("\\|");
            result[0] = parts[1];
            result[1] = parts[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void showShare(String shareUrl) {
        // Shares an explicit link; the title is whatever the header currently shows.
        MyPopupShareWindow mMyPopupShareWindow = new MyPopupShareWindow(this, null, mTitle.getText().toString(), getShareDescription(), getIcon(), shareUrl, new ShareCallback() {
            @Override
            public void success() {
                showToast("分享成功");
            }

            @Override
            public void cancel() {

            }

            @Override
            public void failure() {

            }
        });
        mMyPopupShareWindow.showPopupWindow(true);
    }

    private void showShare(int type) {
        // Same popup as above, but the link comes from getShareUrl(type).
        MyPopupShareWindow mMyPopupShareWindow = new MyPopupShareWindow(this, null, mTitle.getText().toString(), getShareDescription(), getIcon(), getShareUrl(type), new ShareCallback() {
            @Override
            public void success() {
                showToast("分享成功");
            }

            @Override
            public void cancel() {

            }

            @Override
            public void failure() {

            }
        });
        mMyPopupShareWindow.showPopupWindow(true);
    }

    /**
     * Checks banner, then news, then rob-word thumbnails, skipping empty ones; without any, it
     * returns the app's icon string resource.
     */
    private String getIcon() {
        if (mDataAdv != null && !TextUtils.isEmpty(mDataAdv.getShare_thumb())) {
            return ImageUtils.getImageUrl(mDataAdv.getShare_thumb());
        } else if (mIndexDataNews != null && !TextUtils.isEmpty(mIndexDataNews.getNew_thumb())) {
            return ImageUtils.getImageUrl(mIndexDataNews.getNew_thumb());
        } else if (mDataQiang != null && !TextUtils.isEmpty(mDataQiang.getThumb())) {
            return ImageUtils.getImageUrl(mDataQiang.getThumb());
        }
        return getString(R.string.huiying_icon);
    }

    /**
     * Prefers the banner description, then the news title, then mWebTitle, which may be null.
     */
    private String getShareDescription() {
        if (mDataAdv != null && !TextUtils.isEmpty(mDataAdv.getDescription())) {
            return mDataAdv.getDescription();
        } else if (mIndexDataNews != null && !TextUtils.isEmpty(mIndexDataNews.getNew_title())) {
            return mIndexDataNews.getNew_title();
        }
        return mWebTitle;
    }

    /**
     * Type 1 skips empty candidates at each step. Type 2 takes the banner or rob-word share url as
     * is, even if empty. Any other type uses the official website string resource.
     */
    private String getShareUrl(int type) {
        String shareUrl;
        if (type == 1) {
            if (!TextUtils.isEmpty(mShareUrl)) {
                shareUrl = mShareUrl;
            } else if (mDataAdv != null && !TextUtils.isEmpty(mDataAdv.getShare_url())) {
                shareUrl = mDataAdv.getShare_url();
            } else if (mDataQiang != null && !TextUtils.isEmpty(mDataQiang.getShare_url())) {
                shareUrl = mDataQiang.getShare_url();
            } else if (mIndexDataNews != null && !TextUtils.isEmpty(mIndexDataNews.getNew_id())) {
                shareUrl = mNewsBaseUrl + mIndexDataNews.getNew_id();
            } else {
                shareUrl = mLoadUrl;
            }
        } else if (type == 2) {
            if (mDataAdv != null) {
                shareUrl = mDataAdv.getShare_url();
            } else if (mDataQiang != null) {
                shareUrl = mDataQiang.getShare_url();
            } else {
                shareUrl = mLoadUrl;
            }
        } else {
            shareUrl = getString(R.string.official_website);
        }
        return shareUrl;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After login returns result code 400, the page is reloaded. loadData then rebuilds the
        // headers, so an https url picks up the new token, and loads mLoadUrl again.
        if (requestCode == 550 && resultCode == 400) {
            mWebView.reload();
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // CookieManager is a process-wide singleton, so this clears cookies for every WebView in
        // the app.
        CookieSyncManager.createInstance(this);
        CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (mWebView != null) {
            // The page is emptied and history cleared, the view is detached from its parent, and
            // the clients are removed so no callbacks reach the finishing activity before destroy.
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
