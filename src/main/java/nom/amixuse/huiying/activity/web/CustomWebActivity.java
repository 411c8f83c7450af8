/*
 * Shows a web page in the SDK WebView and turns special page URLs into native screens. onCreate
 * picks the URL and title from banner, rob-word or news extras, a one-shot cache entry, or plain
 * intent extras. It then configures the WebView and loads the URL with token and User-Agent
 * headers. The WebViewClient intercepts navigations: marker substrings open payment, login, video,
 * share or upgrade screens, and other URLs are loaded in place. Share text, thumbnail and link
 * come from whichever data object is present, and a page can hand over a share link through the
 * Native JavaScript bridge.
 */
package nom.amixuse.huiying.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.CheckPhoneActivity;
import nom.amixuse.huiying.activity.MoneyActivity;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.person.MyMoneyActivity;
import nom.amixuse.huiying.model.IndexDataAdv;
import nom.amixuse.huiying.model.IndexDataNews;
import nom.amixuse.huiying.model.RobWord;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomWebActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 首页轮播广告图
     */
    public static String BANNER_KEY = "banner_activity";
    /**
     * 抢话术 （带分享按钮）
     */
    public static String ROB_KEY = "activity_rob";
    /**
     * 今日意见、公司新闻到详情页
     */
    public static String NEWS_KEY = "information";
    public static String TAG = "CustomWebActivity";
    public WebView webView;
    public TextView shareView;
    public LinearLayout backView;
    public TextView titleView;
    public LinearLayout loadingView;
    /**
     * Base for news detail pages; the news id is appended directly, so a news id of 12 gives this
     * prefix followed by 12.
     */
    public String newsUrlPrefix = "http://test.app.example/index.php/index/News/details/new_id/";
    public IndexDataAdv adv;
    public RobWord.RobWordData robWord;
    public String url;
    public String title;
    public IndexDataNews news;
    /**
     * Intercepts page navigation and logs load events under the class tag.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            MyLog.e(getTag(), "WebView，onLoadResource:" + url);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            MyLog.e(getTag(), "WebView，onPageFinished:" + s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            MyLog.e(getTag(), "WebView，onPageStarted:" + s);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            MyLog.e(getTag(), "WebView，onReceivedError，WebResourceRequest:" + webResourceRequest.toString() + "，WebResourceError:" + webResourceError.toString());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL error cancels that load instead of proceeding.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The branches are tested in order with contains, so a URL holding several markers,
            // such as both isshare and isclose, only triggers the first matching branch.
            MyLog.e(getTag(), "shouldOverrideUrlLoading  " + url);
            if (url.startsWith("weixin://wap/pay?")) {
                IWXAPI api = WXAPIFactory.createWXAPI(CustomWebActivity.this, null);
                // If WeChat is missing or its supported API level is below the required value, a
                // toast is shown and control falls to the final return true, so the pay URL is not
                // loaded.
                if (!api.isWXAppInstalled()) {
                    showToastMessage("未安装微信");
                } else if (api.getWXAppSupportAPI() < 0x22000001) {
                    showToastMessage("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } else if (url.startsWith("https://wx.tenpay.com")) {
                // Tenpay pages are loaded again with a Referer header added; this uses the
                // callback's WebView parameter, not the field.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "https://test3.app.example");
                webView.loadUrl(url, extraHeaders);
            } else if (url.contains("isshare")) { // 分享
                showSharePopupByType(2);
            } else if (url.contains("isclose")) { // 关闭
                finish();
            } else if (url.contains("islogin")) { // 登陆
                // Opens login only when no token is stored; the result comes back in
                // onActivityResult under request code 550.
                if (MainApplication.getToken() == null || TextUtils.isEmpty(MainApplication.getToken())) {
                    Intent intent = new Intent(CustomWebActivity.this, OneClickLoginActivity.class);
                    startActivityForResult(intent, 550);
                } else {
                    showToastMessage("敬请期待");
                }
            } else if (url.contains("isplayvod")) {

                // For a URL like x|isplayvod|42 this yields the second part, "isplayvod"; a URL of
                // the form isplayvod|42 yields "42". A URL without a pipe yields null.
                String id = parseVideoId(url);

                // 点播
                Intent intent = new Intent(CustomWebActivity.this, NewVideoActivity.class);
                intent.putExtra("videoId", id);
                startActivity(intent);
            } else if (url.contains("islive")) {

                // startLiveVideo returns without opening anything if this id is null or not an
                // integer.
                String id = parseVideoId(url);

                // 直播课
                startLiveVideo(id);
            } else if (url.contains("isphone")) {
                startActivity(new Intent(CustomWebActivity.this, CheckPhoneActivity.class));
            } else if (url.contains("isgoodsdetail")) {
                // Goods-detail links are not handled; only a toast appears.
                MyToast.ShowToast("尚未支持，请联系客服！");
            } else if (url.contains("isgoodspay")) {

                String id = parseVideoId(url);
                 // 购买商品
                Intent intent = new Intent(CustomWebActivity.this, WebCommitActivity.class);
                intent.putExtra("mGoodsId", id);
                startActivity(intent);
            } else if (url.contains("isseriespay")) {
                // 购买付费课程系列
                String id = parseVideoId(url);
                Intent intent = new Intent(CustomWebActivity.this, MoneyActivity.class);
                // The same payment screen serves both series and single courses: mVideoType 1
                // marks a series and 0 marks a single on-demand lesson.
                intent.putExtra("mVideoType", 1);
                intent.putExtra("videoId", id);
                startActivity(intent);
            } else if (url.contains("isvodpay")) {
                // 单节点播课程
                String id = parseVideoId(url);
                Intent intent = new Intent(CustomWebActivity.this, MoneyActivity.class);
                intent.putExtra("mVideoType", 0);
                intent.putExtra("videoId", id);
                startActivity(intent);
            } else if (url.contains("ishybpay")) {
                // 在线充值
                Intent intent = new Intent(CustomWebActivity.this, MyMoneyActivity.class);
                startActivity(intent);
            } else if (url.contains("isback")) {
                // Goes back in web history first; with no history it clicks the back view, whose
                // handler finishes the activity.
                if (CustomWebActivity.this.webView.canGoBack()) {
                    CustomWebActivity.this.webView.goBack();
                } else {
                    backView.performClick();
                }
            } else if (url.contains("somepagename")) {
                // somepagename|76|%E5%9C%B0%E6%96%B9%E7%A7%91
                String[] paraArray = splitParams(url);
                // The URL is split on pipes: for a|b|c the service name is b and the card type is
                // c, which is URL-decoded. A missing part stays null, and then the card type extra
                // is skipped.
                Intent intent = new Intent(CustomWebActivity.this, StudentUpgradeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("service_name", paraArray[0]);
                if (paraArray[1] != null) {
                    intent.putExtra("card_type", decodeUrl(paraArray[1]));
                }
                startActivity(intent);
            } else {
                // Any URL without a marker is loaded by the activity's own WebView without the
                // extra headers.
                CustomWebActivity.this.webView.loadUrl(url);
            }
            // Every branch ends by reporting the URL as handled, so the WebView never follows a
            // link on its own.
            return true;
        }
    };

    /**
     * Builds and starts an intent for this screen. A non-empty shareUrl is concatenated onto url
     * with no separator, so "a/b" and "?s=1" become "a/b?s=1".
     */
    public static void start4(Context context, String url, String title, boolean isShowShare, String shareUrl) {
        if (!TextUtils.isEmpty(shareUrl)) {
            url += shareUrl;
        }
        Intent intent = new Intent(context, CustomWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShowShare", isShowShare);
        context.startActivity(intent);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Views must exist before the rest of onCreate, which sets the title, the share button and
        // the WebView settings.
        initViews();
        adv = (IndexDataAdv) getIntent().getSerializableExtra(BANNER_KEY);
        robWord = (RobWord.RobWordData) getIntent().getSerializableExtra(ROB_KEY);
        news = (IndexDataNews) getIntent().getSerializableExtra(NEWS_KEY);
        // Must run after the three extras are read, because getLoadUrl checks them first.
        url = getLoadUrl();

        title = getIntentTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // The share button stays hidden unless banner, rob-word or news data is present or the
        // isShowShare extra allows it.
        if (isShareEnabled()) {
            shareView.setText("分享");
            shareView.setOnClickListener(this);
            shareView.setVisibility(View.VISIBLE);
        }
        // A cached JSON entry can override the URL and title once: news_id replaces the URL with
        // the news prefix plus the id, and news_title replaces the title. The title view has
        // already been set above, so the new title only shows through onReceivedTitle and the
        // share description.
        ACache cacheManager = ACache.get(this);
        JSONObject jsonObject = cacheManager.getAsJSONObject("activity/WebActivity");
        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
            try {
                JSONObject object = new JSONObject(jsonObject.toString());
                Iterator it = object.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    String value = object.getString(key);
                    if (key.equals("news_id")) {
                        url = newsUrlPrefix + value;
                    }
                    if (key.equals("news_title")) {
                        title = value;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (cacheManager != null) {
            // The entry is removed after reading, so a later launch does not reuse it.
            cacheManager.remove("activity/WebActivity");
        }
        configureWebSettings();
        // Loading comes last, so the cache override is the URL that actually opens.
        loadUrlWithHeaders();
    }

    /**
     * 设置公用请求头
     */
    public final void loadUrlWithHeaders() {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The login token is sent only to https URLs; http pages get only the User-Agent header.
        if (url != null && url.startsWith("https://")) {
            extraHeaders.put("token", MainApplication.getToken());
        }
        // With version name 2.3, release 10, brand B and model M this header reads "AppClient-2.3
        // Android 10 (B M)".
        extraHeaders.put("User-Agent", String.format("%s%s %s %s (%s %s)", "AppClient-", MyToast.getVersionName(), "Android", Build.VERSION.RELEASE, Build.BRAND, Build.MODEL));
        webView.loadUrl(url, extraHeaders);
        // Only the header names are logged, not the token value.
        MyLog.e(TAG, "loadUrl:" + url + "|extraHeaders:" + extraHeaders.keySet());
    }

    /**
     * 设置WebView配置
     */
    public final void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        // Pages are always fetched fresh from the network, and DOM storage is off.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setEnableSmoothTransition(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        MyLog.e(TAG, "User-Agent:" + webSettings.getUserAgentString());
        String oldUA = webSettings.getUserAgentString();
        // The marker is appended with no space, so a UA ending in "Safari/537.36" becomes
        // "Safari/537.36AppClient".
        String newUA = oldUA + "AppClient";
        webSettings.setUserAgent(newUA);
        // Page scripts reach JsBridge as window.Native.
        webView.addJavascriptInterface(new JsBridge(), "Native");
        // Returning true consumes every long press, so the WebView's own long-press menu never
        // appears.
        webView.setOnLongClickListener(view -> true); // 禁用长按
    }

    /**
     * 有广告、话术或新闻数据时总是显示分享按钮，否则按 isShowShare 参数决定
     */
    public final boolean isShareEnabled() {
        // The isShowShare extra defaults to true, so a plain launch without it still shows the
        // share button.
        return adv != null || robWord != null || news != null || getIntent().getBooleanExtra("isShowShare", true);
    }

    public final String getIntentTitle() {
        return getIntent().getStringExtra("title");
    }

    /**
     * Source priority is banner link, then rob-word link, then news prefix plus news id, then the
     * url extra; an earlier object wins even if its link is null.
     */
    public final String getLoadUrl() {
        if (adv != null) {
            return adv.getLink();
        }
        if (robWord != null) {
            return robWord.getLink();
        }
        if (news != null) {
            return newsUrlPrefix + news.getNew_id();
        }
        return getIntent().getStringExtra("url");
    }

    public final void initViews() {
        RelativeLayout titleBar = findViewById(R.id.titlebar);
        // The shared title bar layout is hidden on this screen.
        titleBar.setVisibility(View.GONE);
        loadingView = findViewById(R.id.loadingView);
        titleView = findViewById(R.id.title);
        backView = findViewById(R.id.back);
        backView.setOnClickListener(this);
        shareView = findViewById(R.id.share);
        webView = findViewById(R.id.webView);
        if (webView != null && webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        // Both clients are fields initialised when the activity is constructed, so they exist
        // before this call.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // At 90 percent progress or more the loading panel is hidden and the WebView shown, so
            // the page appears shortly before loading fully ends.
            if (newProgress >= 90) {
                loadingView.setVisibility(View.GONE);
                CustomWebActivity.this.webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // A title from the intent or cache takes precedence; the page's own title is used only
            // when none was given.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setText(s);
            }
        }
    };
/**
 * Share link supplied by the page through JsBridge.share; share-button shares prefer it over every
 * other source.
 */
public String shareUrl;

    public final void showSharePopupByType(int type) {
        // Mode 1 comes from the share button and mode 2 from an isshare link. The title is read
        // from the title view, so it reflects whatever onReceivedTitle last set.
        new MyPopupShareWindow(this, null, titleView.getText().toString(), getShareDescription(), getShareThumb(), getShareUrl(type), new ShareCallback() {
            @Override
            public void success() {
                // Only success gives feedback; cancel and failure are silent.
                showToastMessage("分享成功");
            }

            @Override
            public void cancel() {
            }

            @Override
            public void failure() {
            }
        }).showPopupWindow(true);
    }

    public final void showSharePopup(String shareUrl) {
        new MyPopupShareWindow(this, null, titleView.getText().toString(), getShareDescription(), getShareThumb(), shareUrl, new ShareCallback() {
            @Override
            public void success() {
                showToastMessage("分享成功");
            }

            @Override
            public void cancel() {
            }

            @Override
            public void failure() {
            }
        }).showPopupWindow(true);
    }

    public final String getShareThumb() {
        // Thumbnail priority is banner, news, then rob-word, each used only when non-empty and
        // passed through ImageUtils.getImageUrl. The fallback is the app icon string resource.
        if (adv != null && !TextUtils.isEmpty(adv.getShare_thumb())) {
            return ImageUtils.getImageUrl(adv.getShare_thumb());
        }
        if (news != null && !TextUtils.isEmpty(news.getNew_thumb())) {
            return ImageUtils.getImageUrl(news.getNew_thumb());
        }
        if (robWord != null && !TextUtils.isEmpty(robWord.getThumb())) {
            return ImageUtils.getImageUrl(robWord.getThumb());
        }
        return getString(R.string.huiying_icon);
    }

    public final String getShareDescription() {
        if (adv != null && !TextUtils.isEmpty(adv.getDescription())) {
            return adv.getDescription();
        }
        if (news != null && !TextUtils.isEmpty(news.getNew_title())) {
            return news.getNew_title();
        }
        // Falls back to the activity title, which may be null if neither the intent nor the cache
        // gave one.
        return title;
    }

    public final String getShareUrl(int mode) {
        // Share-button mode checks each candidate for emptiness, in order page-supplied link,
        // banner, rob-word, news URL, then the loaded URL.
        if (mode == 1) {
            if (!TextUtils.isEmpty(shareUrl)) {
                return shareUrl;
            }
            if (adv != null && !TextUtils.isEmpty(adv.getShare_url())) {
                return adv.getShare_url();
            }
            if (robWord != null && !TextUtils.isEmpty(robWord.getShare_url())) {
                return robWord.getShare_url();
            }
            if (news != null && !TextUtils.isEmpty(news.getNew_id())) {
                return newsUrlPrefix + news.getNew_id();
            }
            return url;
        }
        // Link mode returns the banner or rob-word share URL as soon as that object exists, even
        // when the URL is empty, and falls back to the loaded URL otherwise.
        if (mode == 2) {
            if (adv != null) {
                return adv.getShare_url();
            }
            if (robWord != null) {
                return robWord.getShare_url();
            }
            return url;
        }
        // Any other mode shares the official website string resource.
        return getString(R.string.official_website);
    }

    /**
     * 截取 url 中 "|" 后的 id
     */
    public final String parseVideoId(String url) {
        String id = null;
        try {
            // The pipe is escaped because split takes a regular expression. "a|42|x" gives "42"; a
            // URL without a pipe throws ArrayIndexOutOfBounds, which is caught, so null is
            // returned.
            String[] parts = url.split("\\|");
            id = parts[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 截取 somepagename 的两个参数
     */
    public final String[] splitParams(String url) {
        // Both slots start null, so a failed split leaves the rest null rather than throwing. For
        // "a|b" the second slot stays null after the caught exception.
        String[] params = {null, null};
        try {
            String[] parts = url.split("\\|");
            params[0] = parts[1];
            params[1] = parts[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public final void startLiveVideo(String chatId) {
        int id;
        try {
            // A null or non-numeric id throws NumberFormatException, which is logged, and the
            // method returns without opening the live screen.
            id = Integer.parseInt(chatId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(this, NewLiveVideoActivity.class);
        intent.putExtra("chatId", id);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // The share button uses mode 1, which prefers a link supplied by the page.
                showSharePopupByType(1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Every destroy wipes all WebView cookies, including sessions set by the page, before the
        // view is released.
        CookieSyncManager.createInstance(this);// 清除cookies
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // The WebView is blanked, detached from its parent and stripped of clients and
            // JavaScript before destroy is called, so no callback reaches the finishing activity.
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        // The superclass call runs after the WebView is released.
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through web history first and closes the screen only when no history is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录成功后带请求头重新加载页面
        if (requestCode == 550 && resultCode == 400) {
            // Runs only for the login request started from an islogin link, and only when the
            // result code is 400. The page is loaded again through loadUrlWithHeaders so the new
            // token is sent as a header on https URLs.
            webView.reload();
            loadUrlWithHeaders();
        }
    }

    public String decodeUrl(String stringToDecode) {
        try {
            String encoding = "utf-8";
            // Turns percent escapes into text, for example "%20" into a space. UTF-8 is a charset
            // every Java runtime must support, so the catch branch is not expected to run.
            return URLDecoder.decode(stringToDecode, encoding);
        } catch (UnsupportedEncodingException e) {
            // On failure a message string is returned in place of the decoded value rather than
            // throwing.
            return "Issue while encoding" + e.getMessage();
        }
    }

    public class JsBridge {

        @JavascriptInterface
        public void getShareInfo(String title, String content, String shareUrl, String iamgeUrl) {
            MyLog.e(getTag(), "标题：" + title + "\n" + "内容：" + content + "\n" + "分享链接：" + shareUrl + "\n" + "图片链接：" + iamgeUrl);
        }

        @JavascriptInterface
        public void share(String shareUrl) {
            // Bridge calls arrive off the main thread, so the popup and the field update are
            // posted to the UI thread.
            runOnUiThread( () -> {
                showSharePopup(shareUrl);
                // Stores the link so that later share-button presses use it too.
                CustomWebActivity.this.shareUrl = shareUrl;
            });
        }
    }
}
