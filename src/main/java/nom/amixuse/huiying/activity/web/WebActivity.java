/*
 * Hosts a web page in an X5 WebView and turns special in-page navigations into native actions:
 * payments, sharing, login, video and live screens, stock pages and leaving the app. onCreate
 * picks the page from intent extras, which are an ad, rob-activity or news object, or else a plain
 * "url" extra. A one-shot cached JSON entry may then replace the URL and title, and the page is
 * loaded with token and User-Agent headers. The WebViewClient checks each navigation against
 * marker substrings in a fixed order, and the WebChromeClient handles progress, titles and
 * full-screen video. Share state set by page navigations or the "Native" JavaScript bridge decides
 * what the share button shares, and the static helpers at the end only read or write fields or
 * forward calls.
 */
package nom.amixuse.huiying.activity.web;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebView.HitTestResult;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nom.amixuse.huiying.utils.AppInitializer;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.QrCodeUtil;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.CheckPhoneActivity;
import nom.amixuse.huiying.activity.MoneyActivity;
import nom.amixuse.huiying.activity.SimulatedStockActivity;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.person.MyCardActivity;
import nom.amixuse.huiying.activity.person.MyMoneyActivity;
import nom.amixuse.huiying.dialog.ShareOfScreenShotDialog;
import nom.amixuse.huiying.model.IndexDataAdv;
import nom.amixuse.huiying.model.IndexDataNews;
import nom.amixuse.huiying.model.MyVip;
import nom.amixuse.huiying.model.RobWord;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import org.json.JSONException;
import org.json.JSONObject;
import nom.amixuse.huiying.utils.ActivityLauncher;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag for every MyLog call in this class; inner classes reach it through getLogTag.
     */
    public static String logTag = "WebActivity";
    /**
     * URL passed to loadPage. It comes from getPageLink, a cached news_id can replace it, and the
     * invite share path cuts its query off. onCreate calls equals and contains on it, so it must
     * not be null.
     */
    public String pageUrl;
    /**
     * Title from the "title" extra or a cached news_title. When non-empty it overrides the
     * document title in onReceivedTitle, and it is the last fallback in getShareDescription.
     */
    public String pageTitle;
    /**
     * Prefix that a cached news_id value is appended to, so an id of 42 gives this prefix followed
     * by "42".
     */
    public String newsBaseUrl = "http://test.app.example/index.php/index/News/details/new_id/";
    public LinearLayout loadingView;
    public TextView shareButton;
    public TextView titleView;
    public WebView webView;
    /**
     * Intent extra key for an IndexDataAdv; openWithData writes it and onCreate reads it back
     * under the same key.
     */
    public static String bannerKey = "banner_activity";
    public static String robActivityKey = "activity_rob";
    /**
     * Ad data, if present, comes first in getPageLink, getShareUrl, getShareDescription and
     * getShareThumb, ahead of robData and newsData.
     */
    public IndexDataAdv adData;
    public RobWord.RobWordData robData;
    public IndexDataNews newsData;
    public static String informationKey = "information";
    /**
     * True only when the starting URL equals one fixed protocol page. Pressing back with no web
     * history then calls finishAffinity, which also closes the activities below this one in the
     * task.
     */
    public boolean protocolPage = false;
    public ACache cacheManager;
    /**
     * JSON read once from the cache in onCreate; the entry is removed right after, so it affects
     * only one launch.
     */
    public JSONObject cachedJson;
    /**
     * Set together with shareLink by an "isshare" navigation whose decoded payload has
     * isLink=true. While true, the share button uses getShareUrl(3), which returns shareLink.
     */
    public boolean linkShare = false;
    public String shareLink = null;
    public ShareOfScreenShotDialog picShareDialog;
    /**
     * Filled in by the share dialog's custom view listener when the dialog builds its view; the
     * image-invite path sets its bitmap.
     */
    public ImageView sharePicView;
    /**
     * Becomes true once load progress reaches 90.
     */
    public boolean pageLoaded;
    /**
     * URL last passed to the JavaScript bridge's share(); it is the first choice of
     * getShareUrl(1).
     */
    public String customShareUrl;
    public String imageUrl;
    /**
     * Raw share payload: everything from the first "?" of an "isshare" URL, with the "?" included.
     */
    public String shareParams;
    public String decodedShareParams;
    public boolean showShare;
    /**
     * Built only when the page URL contains isAppInvite=1. The share button and showPersonShare
     * check it for null, and vipMember plus the three views are filled alongside it.
     */
    public ShareOfScreenShotDialog personShareDialog;
    public TextView personNameView;
    public ImageView headView, qrCodeView;
    public MyVip.VipDataMember vipMember;

    //视频全屏参数
    public static final FrameLayout.LayoutParams matchParentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null only while full-screen video is shown. onShowCustomView, hideCustomView and onKeyUp
     * use it as the flag for that state.
     */
    public View customView;
    public FrameLayout customViewContainer;
    public IX5WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Routes navigations and logs page events; initViews installs it on the WebView.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        // Every branch ends in returning true, so the WebView never follows a link by itself;
        // ordinary URLs are loaded again in the last branch. Markers are matched with contains or
        // startsWith in this order, and the first match wins, so a URL holding both "isshare" and
        // "islogin" only triggers sharing.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            MyLog.e(getLogTag(), "shouldOverrideUrlLoading：" + url);

            // The payment URL goes to the WeChat app through ACTION_VIEW, but only if the app is
            // installed and reports a supported API level of at least PAY_SUPPORTED_SDK_INT.
            // Otherwise a toast explains why.
            if (url.startsWith("weixin://wap/pay?")) {
                IWXAPI api = WXAPIFactory.createWXAPI(WebActivity.this, null);
                if (!api.isWXAppInstalled()) {
                    showToastMessage("未安装微信");
                } else {
                    int wxSdkVersion = api.getWXAppSupportAPI();
                    if (wxSdkVersion >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        showToastMessage("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                    }
                }
                return true;
            } else if (url.startsWith("https://wx.tenpay.com")) {
                // Pay-host pages are loaded again in this WebView with an extra Referer header
                // added.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://test3.app.example");
                view.loadUrl(url, extraHeaders);
                return true;
            } else if (url.contains("isshare")) {
                // The payload from "?" onward, "?" included, is Base64-decoded with DEFAULT flags
                // into text that the checks below search.
                shareParams = url.substring(url.indexOf("?"));
                decodedShareParams = new String(Base64.decode(shareParams.getBytes(), Base64.DEFAULT));

                if (decodedShareParams.contains("isactivityinvite=true") && decodedShareParams.contains("isImage=true")) {
                    // Everything before the first "?" of the decoded text is taken as the image
                    // URL. For example, "IMG?isactivityinvite=true&isImage=true" gives "IMG".
                    final String[] mImageUrl = decodedShareParams.split("\\?");

                    // downloadBitmap blocks on the network, so it runs on a new thread. The dialog
                    // is shown back on the UI thread, and only when a bitmap was decoded.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap bitmap = downloadBitmap(mImageUrl[0]);
                            if (bitmap != null) {
                                runOnUiThread(() -> {
                                    sharePicView.setImageBitmap(bitmap);
                                    picShareDialog.show(getSupportFragmentManager(), "sharePic");
                                });
                            }
                        }
                    }).start();
                } else if (decodedShareParams.contains("isactivityinvite=true") && decodedShareParams.contains("isLink=true")) {
                    // The link is stored rather than shared now; the next tap on the share button
                    // shares it through flag 3.
                    final String[] link = decodedShareParams.split("\\?");
                    shareLink = link[0];
                    linkShare = true;
                } else {
                    // Any other decoded payload becomes QR content in showPersonShare, which does
                    // nothing unless the invite dialog was built.
                    showPersonShare(decodedShareParams);
                }
            } else if (url.contains("isclose")) {
                // Records policy consent with MobSDK, runs app initialisation and then closes this
                // screen.
                MobSDK.submitPolicyGrantResult(true, null);

                AppInitializer.init(getApplication());
                finish();
            } else if (url.contains("isfinishapp")) {
                // On API levels above 7 this shows the home screen and then ends the whole process
                // with System.exit; restartPackage is used only on older levels.
                if (Build.VERSION.SDK_INT > 7) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    System.exit(0);
                } else {
                    ActivityManager mActivityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
                    mActivityManager.restartPackage(getPackageName());
                }
            } else if (url.contains("islogin")) {
                // A null or empty token opens the login screen with request code 550;
                // onActivityResult reloads the page when that screen returns result 400.
                if (MainApplication.getToken() == null || TextUtils.isEmpty(MainApplication.getToken())) {
                    startActivityForResult(new Intent(WebActivity.this, OneClickLoginActivity.class), 550);
                } else {
                    showToastMessage("已登录");
                }
            } else if (url.contains("isplayvod")) {
                // extractId returns the second "|"-separated field, so "x|123|y" gives "123"; it
                // gives null when there is no such field.
                String vodId = extractId(url);
                startActivity(new Intent(WebActivity.this, NewVideoActivity.class).putExtra("videoId", vodId));
            } else if (url.contains("islive")) {
                String chatId = extractId(url);
                // openLiveRoom ignores ids that are empty or not integers.
                openLiveRoom(chatId);
            } else if (url.contains("isphone")) {
                startActivity(new Intent(WebActivity.this, CheckPhoneActivity.class));
            } else if (url.contains("isgoodsdetail")) {
                showToastMessage("尚未支持，请联系客服！");
            } else if (url.contains("isgoodspay")) {
                String goodsId = extractId(url);
                startActivity(new Intent(WebActivity.this, WebCommitActivity.class).putExtra("mGoodsId", goodsId));
            } else if (url.contains("isseriespay")) {
                String seriesId = extractId(url);
                // mVideoType is 1 for a series purchase here and 0 for a single video in the next
                // branch; both pass the id under "videoId".
                startActivity(new Intent(WebActivity.this, MoneyActivity.class).putExtra("mVideoType", 1).putExtra("videoId", seriesId));
            } else if (url.contains("isvodpay")) {
                String vodId = extractId(url);
                startActivity(new Intent(WebActivity.this, MoneyActivity.class).putExtra("mVideoType", 0).putExtra("videoId", vodId));
            } else if (url.contains("ishybpay")) {
                startActivity(new Intent(WebActivity.this, MyMoneyActivity.class));
            } else if (url.contains("isback")) {
                // Behaves like the on-screen back button: step back in web history, or close when
                // there is none.
                if (getWebView().canGoBack()) {
                    getWebView().goBack();
                } else {
                    finish();
                }
            } else if (url.contains("upgrade")) {
                // parseUpgradeParams gives the service name at index 0 and, when present, a
                // URL-encoded card type at index 1, which is decoded before it is passed on. This
                // screen finishes after starting the upgrade screen.
                String[] baseParams = parseUpgradeParams(url);
                Intent intent = new Intent(WebActivity.this, StudentUpgradeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("service_name", baseParams[0]);
                if (baseParams[1] != null){
                    intent.putExtra("card_type", decodeUrl(baseParams[1]));
                }
                startActivity(intent);
                finish();
            } else if (url.contains("MyCard_DiscountTickets")) {
                Intent intent = new Intent();
                intent.setClass(WebActivity.this, MyCardActivity.class);
                intent.putExtra("isDiscount", true);
                startActivity(intent);
            } else if (url.contains("gostockpage")) {
                // Fields are split on "|". Index 2 is the stock code and index 4 the URL-encoded
                // name, so "p|x|CODE|y|NAME" opens the detail screen for CODE with the decoded
                // NAME. The code and name are also passed as single-item lists.
                String[] text = url.split("\\|");
                String stockName = text[4];
                try {
                    stockName = URLDecoder.decode(stockName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ArrayList<String> goldenCode = new ArrayList<>();
                ArrayList<String> goldenName = new ArrayList<>();
                goldenCode.add(text[2]);
                goldenName.add(stockName);
                ActivityLauncher.startStockDetail(WebActivity.this, goldenCode.get(0), goldenName.get(0), 0, goldenCode, goldenName, null, null, null);
            } else if (url.contains("godealpage")) {
                startActivity(new Intent(WebActivity.this, SimulatedStockActivity.class));
            } else {
                    // Without this explicit load, returning true would drop every ordinary link.
                    getWebView().loadUrl(url);
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
            MyLog.e(getLogTag(), "onLoadResource：" + url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            MyLog.e(getLogTag(), "onPageFinished：" + url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            MyLog.e(getLogTag(), "onPageStarted：" + url);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            MyLog.e(getLogTag(), "onReceivedError，WebResourceRequest:" + webResourceRequest.toString() + "，WebResourceError:" + webResourceError.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the request, so pages with certificate problems do not load.
            handler.cancel();
        }
    };

    /**
     * Drives the loading overlay, the title bar and full-screen video; initViews installs it.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 90% the loading view is hidden and the WebView shown. This repeats on each later
            // callback, which changes nothing.
            if (newProgress >= 90) {
                getLoadingView(WebActivity.this).setVisibility(View.GONE);
                getWebView().setVisibility(View.VISIBLE);
                pageLoaded = true;
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one full-screen view at a time: a second request is refused at once by telling
            // its callback the view is hidden.
            if (customView != null) {
                callback.onCustomViewHidden();

                return;
            }

            Window window = getWindow();
            View decorView = window.getDecorView();// 获取当前页面视图，在这里是一个帧布局
            FrameLayout parent = (FrameLayout) decorView;// 获取当前页面的根布局，在这里是一个帧布局
            // The video is wrapped in a TouchBlockLayout and placed over the whole decor view in
            // landscape with the status bar hidden. customView is set here, which marks the
            // full-screen state for later callbacks.
            customViewContainer = new TouchBlockLayout(WebActivity.this);// 创建视频全屏布局
            customViewContainer.addView(view, matchParentParams);// 把当前视频画面添加到视频区域中
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            parent.addView(customViewContainer, matchParentParams);// 把视频区域放入到根布局中
            customView = view; // 把当前视频界面赋值给全屏变量
            setFullScreen(false);// 设置全屏参数
            customViewCallback = callback;
            getWebView().setSystemUiVisibility(2050);
        }

        @Override
        public void onHideCustomView() {

            // Goes through hideCustomView, which does nothing when no full-screen view is shown.
            exitCustomViewFor(WebActivity.this);
        }

        @Override
        public View getVideoLoadingProgressView() {// 视频加载时进程loading

            // An empty full-size layout, so nothing visible is drawn while video loads.
            FrameLayout frameLayout = new FrameLayout(WebActivity.this);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A non-empty title from the intent or the cache wins over the title the page reports.
            if (!TextUtils.isEmpty(getPageTitle(WebActivity.this))) {
                getTitleView(WebActivity.this).setText(getPageTitle(WebActivity.this));
            } else {
                getTitleView(WebActivity.this).setText(title);
            }
        }
    };

    /**
     *  切换全屏（隐藏或显示状态栏）
     */
    public final void setFullScreen(boolean leave) {
        int FULL_FLAG = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        int flags = leave ? 0 : FULL_FLAG;
        getWindow().setFlags(flags, FULL_FLAG);
    }

    /**
     * 初始化WebView
     */
    public final void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setEnableSmoothTransition(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);

        MyLog.e(logTag, "User-Agent：" + webSettings.getUserAgentString());
        webSettings.setUserAgent(webSettings.getUserAgentString() + " SampleApp");

        // Pages reach JsBridge through the global name "Native", for example Native.share(url).
        webView.addJavascriptInterface(new JsBridge(), "Native");

        // This listener swallows all long presses; onResume replaces it with the image-saving
        // listener.
        webView.setOnLongClickListener(v -> true);
    }

    /**
     * The token header is added only for https URLs and carries whatever getToken returns. The
     * User-Agent header takes the form "SampleApp-<version> Android <release> (<brand> <model>)",
     * and it is sent on this first load only.
     */
    public final void loadPage() {
        Map<String, String> extraHeaders = new HashMap<>();
        if (pageUrl != null && pageUrl.startsWith("https://")) {
            extraHeaders.put("token", MainApplication.getToken());
        }

        // 设置UA
        String userAgent = String.format("%s%s %s %s (%s %s)", "SampleApp-", MyToast.getVersionName(), "Android", Build.VERSION.RELEASE, Build.BRAND, Build.MODEL);
        extraHeaders.put("User-Agent", userAgent);
        getWebView().loadUrl(pageUrl, extraHeaders);
        MyLog.e(logTag, "loadUrl：" + pageUrl);
    }

    /**
     * Only long presses on an image or an image link open the save dialog. Returning false for
     * anything else leaves those presses to the WebView's default handling.
     */
    public final void initLongClickListener() {
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final HitTestResult hitTestResult = getWebView().getHitTestResult();
                if (hitTestResult.getType() != HitTestResult.IMAGE_TYPE && hitTestResult.getType() != HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return false;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
                builder.setTitle("保存图片");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The image URL comes from the hit result's extra. It is downloaded and
                        // saved on a worker thread, because both steps block.
                        imageUrl = hitTestResult.getExtra();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                saveImageFrom(WebActivity.this, downloadBitmap(imageUrl), getApplicationContext());
                            }
                        }).start();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                builder.create().show();
                return true;
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyLog.e(logTag, "加载进入网页时的链接：" + getIntent().getStringExtra("url"));

        setContentView(R.layout.activity_web);

        adData = (IndexDataAdv) getIntent().getSerializableExtra(bannerKey);
        robData = (RobWord.RobWordData) getIntent().getSerializableExtra(robActivityKey);
        newsData = (IndexDataNews) getIntent().getSerializableExtra(informationKey);
        initViews();
        initShareDialog();

        pageUrl = getPageLink();

        pageTitle = getIntentTitle();
        if (!TextUtils.isEmpty(pageTitle)) {
            titleView.setText(pageTitle);
        }

        showShare = shouldShowShare();
        if (showShare) {
            shareButton.setText("分享");
            shareButton.setOnClickListener(this);
            shareButton.setVisibility(View.VISIBLE);
        }

        // Compared with the URL before any cached override, so a cached news_id cannot change this
        // flag.
        protocolPage = pageUrl.equals("https://www.app.example/wap/protocol/index.shtml");

        cacheManager = ACache.get(this);
        cachedJson = cacheManager.getAsJSONObject("activity/WebActivity");
        if (cachedJson != null && !TextUtils.isEmpty(cachedJson.toString())) {
            JSONObject extra;
            try {
                // Only two cached keys matter: news_id rebuilds pageUrl from newsBaseUrl, and
                // news_title replaces pageTitle. A JSON error stops the loop but keeps any changes
                // already made.
                extra = new JSONObject(cachedJson.toString());

                Iterator iterator = extra.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String value = extra.getString(key);

                    if (key.equals("news_id")) {
                        pageUrl = newsBaseUrl + value;
                    }

                    if (key.equals("news_title")) {
                        pageTitle = value;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (cacheManager != null) {
            // The entry is removed after reading, so a later launch without a fresh entry loads
            // its own URL.
            cacheManager.remove("activity/WebActivity");
        }

        configureWebView();
        loadPage();

        // The invite dialog is built only for invite pages; the share button's invite branch and
        // showPersonShare depend on it.
        if (pageUrl.contains("isAppInvite=1")) {
            initInviteShareDialog();
        }
    }
    /**
     * Consumes every touch that reaches it unhandled, so touches on full-screen video never fall
     * through to the WebView underneath.
     */
    public static class TouchBlockLayout extends FrameLayout {

        public TouchBlockLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * Same order as the other lookups: ad link, rob link, news detail URL, then the "url" extra.
     */
    public final String getPageLink() {
        if (adData != null) {
            return adData.getLink();
        } else if (robData != null) {
            return robData.getLink();
        } else if (newsData != null) {
            return newsData.getDetail_url();
        }

        return getIntent().getStringExtra("url");
    }

    public final String getIntentTitle() {
        return getIntent().getStringExtra("title");
    }

    /**
     * Any of the three data objects forces sharing on; otherwise the "isShowShare" extra decides,
     * and it defaults to true.
     */
    public final boolean shouldShowShare() {
        boolean showShare = getIntent().getBooleanExtra("isShowShare", true);

        if (adData != null || robData != null || newsData != null) {
            return true;
        }

        return showShare;
    }

    /**
     * Flag 1 prefers a URL set by the JavaScript bridge, then the first non-empty share URL from
     * the data objects, then the page URL; a news object is chosen by its id but gives its detail
     * URL. Flag 2 skips the emptiness checks, flag 3 returns the stored invite link, and any other
     * flag gives the official-website string resource.
     */
    public final String getShareUrl(int flag) {
        if (flag == 1) {
            if (!TextUtils.isEmpty(customShareUrl)) {
                return customShareUrl;
            }
            if (adData != null && !TextUtils.isEmpty(adData.getShare_url())) {
                return adData.getShare_url();
            } else if (robData != null && !TextUtils.isEmpty(robData.getShare_url())) {
                return robData.getShare_url();
            } else if (newsData != null && !TextUtils.isEmpty(newsData.getNew_id())) {
                return newsData.getDetail_url();
            } else {
                return pageUrl;
            }
        } else if (flag == 2){
            return adData != null ? adData.getShare_url() : robData != null ? robData.getShare_url() : pageUrl;
        } else if (flag == 3){
            return shareLink;
        } else {
            return getString(R.string.official_website);
        }
    }

    /**
     * Ad description, then news title, then the page title, skipping empty values.
     */
    public final String getShareDescription() {
        if (adData != null && !TextUtils.isEmpty(adData.getDescription())) {
            return adData.getDescription();
        } else if (newsData != null && !TextUtils.isEmpty(newsData.getNew_title())) {
            return newsData.getNew_title();
        } else {
            return pageTitle;
        }
    }

    /**
     * Thumbnails are tried in the order ad, news, rob, each passed through ImageUtils.getImageUrl;
     * the app icon string resource is the fallback.
     */
    public final String getShareThumb() {
        if (adData != null && !TextUtils.isEmpty(adData.getShare_thumb())) {
            return ImageUtils.getImageUrl(adData.getShare_thumb());
        } else if (newsData != null && !TextUtils.isEmpty(newsData.getNew_thumb())) {
            return ImageUtils.getImageUrl(newsData.getNew_thumb());
        } else if (robData != null && !TextUtils.isEmpty(robData.getThumb())) {
            return ImageUtils.getImageUrl(robData.getThumb());
        } else {
            return getString(R.string.huiying_icon);
        }
    }

    /**
     * Does nothing when no full-screen view is shown. Otherwise it restores the status bar and
     * portrait orientation and removes the container. It clears both fields before notifying the
     * callback, so a new full-screen request is accepted afterwards.
     */
    public final void hideCustomView() {
        if (customView == null) {
            return;
        }

        setFullScreen(true);  // 显示状态栏

        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        decorView.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);// 显示webView
    }

    /**
     * The share title is whatever the title bar shows at the moment, so it follows
     * onReceivedTitle.
     */
    public final void showShareWindow(final int flag) {
        MyPopupShareWindow popupWindow = new MyPopupShareWindow(this,
                null, titleView.getText().toString(),
                getShareDescription(),
                getShareThumb(),
                getShareUrl(flag), new ShareCallback() {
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
        });
        popupWindow.showPopupWindow(true);
    }

    /**
     * Same as showShareWindow, but with the URL given directly; the JavaScript bridge's share path
     * uses it.
     */
    public final void showShareWindowWithUrl(String url) {
        MyPopupShareWindow popupWindow = new MyPopupShareWindow(this,
                null, titleView.getText().toString(),
                getShareDescription(),
                getShareThumb(),
                url, new ShareCallback() {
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
        });
        popupWindow.showPopupWindow(true);
    }

    public final void openLiveRoom(String id) {
        if (!TextUtils.isEmpty(id)) {
            int chatId;
            try {
                // A non-numeric id is logged and ignored, so no screen opens.
                chatId = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            startActivity(new Intent(WebActivity.this, NewLiveVideoActivity.class).putExtra("ChatId", chatId));
        }
    }

    /**
     * The whole split runs in a try block, so input without a "|" makes the lookup throw and the
     * method returns null.
     */
    public final String extractId(String text) {
        String extra = null;
        try {
            String[] mText = text.split("\\|");
            extra = mText[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extra;
    }

    /**
     * Missing fields stay null. "upgrade|svc" gives {"svc", null}, because the lookup fails only
     * after the first field is stored.
     */
    public final String[] parseUpgradeParams(String text) {
        String[] baseParams = new String[2];
        try {
            String[] mText = text.split("\\|");
            baseParams[0] = mText[1];
            baseParams[1] = mText[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseParams;
    }

    /**
     * UTF-8 support is guaranteed by Java, so the error text should not appear in practice.
     */
    public String decodeUrl(String url) {
        try {
            return URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "Issue while encoding" + e.getMessage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 550 is the request code used by the "islogin" branch; only result 400 from that screen
        // reloads. loadPage then loads again so the new token header is sent.
        if (requestCode == 550 && resultCode == 400) {
            webView.reload();
            loadPage();
        }
    }

    /**
     * Must run before configureWebView, because it assigns webView and installs both clients.
     */
    public final void initViews() {
        loadingView = (LinearLayout) this.findViewById(R.id.loadingView);
        titleView = (TextView) this.findViewById(R.id.title);
        findViewById(R.id.back).setOnClickListener(this);
        shareButton = (TextView) findViewById(R.id.share);
        webView = (WebView) findViewById(R.id.webView);

        // The float view is hidden only when a caller passes isShowFloat=false.
        if (!getIntent().getBooleanExtra("isShowFloat", true)) {
            hideFloatView();
        }

        // For one customer-service host the loading overlay is dropped at once instead of waiting
        // for 90% progress.
        if (getPageLink().contains("kefu.cckefu3.com")) {
            loadingView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        // The scroll bar is changed only when the X5 extension is available.
        if (webView != null && webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    public class JsBridge {

        @JavascriptInterface
        public void share(String url) {
            // Bridge calls arrive off the UI thread, so the share window is opened on it. Storing
            // the URL also makes later share-button taps use it through getShareUrl(1).
            runOnUiThread(() -> {
                shareToUrl(WebActivity.this, url);
                customShareUrl = url;
            });
        }

        @JavascriptInterface
        public void getShareInfo(String title, String text, String url, String image) {
            MyLog.e(getLogTag(), "标题：" + title + "\n内容：" + text + "\n分享链接：" + url + "\n图片链接：" + image);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (getWebView().canGoBack()) {
                    getWebView().goBack();
                } else {
                    // On the protocol page, finishAffinity also closes the activities below this
                    // one before this one finishes.
                    if (protocolPage) {
                        finishAffinity();
                    }
                    finish();
                }
                break;
            case R.id.share:
                if (personShareDialog != null) {
                    // The invite code is cut from its second "=" on, with the "=" kept. For
                    // "a=b=c" the indexes are 1 and 3, giving "=c", so the shared URL becomes the
                    // page URL up to "?" followed by "?invite_user=c&invite_gift=4".
                    int getFirstIndex = vipMember.getInvite_code().indexOf("=");
                    int getLastIndex = vipMember.getInvite_code().indexOf("=", getFirstIndex + 1);
                    String inviteCode = vipMember.getInvite_code().substring(getLastIndex);
                    String newPageUrl = pageUrl;
                    String sharePageUrl = newPageUrl.substring(0, newPageUrl.indexOf("?"));
                    String mPageUrl = sharePageUrl + "?invite_user" + inviteCode + "&invite_gift=4";

                    personNameView.setText(vipMember.getUsername());
                    ImageUtils.setIconImageView(this, vipMember.getHead_img(), headView);
                    // The QR code is 400 pixels with the launcher icon as its logo. A null result
                    // shows a retry toast instead of the dialog.
                    Bitmap bitmap = QrCodeUtil.createQrCode(mPageUrl, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                    if (bitmap == null) {
                        MyToast.ShowToast("二维码加载失败，请重试！");
                    } else {
                        qrCodeView.setImageBitmap(bitmap);
                        personShareDialog.show(getSupportFragmentManager(), "newPersonShare");
                    }
                } else {
                    // Without an invite dialog, a stored invite link (flag 3) comes before the
                    // usual share chain (flag 1).
                    if (linkShare) {
                        showShareWindow(3);
                    } else {
                        showShareWindow(1);
                    }
                }
            default:
                break;
        }
    }

    public final void initInviteShareDialog() {
        // The member is read from the cache and used unchecked by the share button and
        // showPersonShare.
        vipMember = (MyVip.VipDataMember) cacheManager.getAsObject("My/userBean/invite");

        ShareOfScreenShotDialog.Builder builder = new ShareOfScreenShotDialog.Builder();
        builder.setContext(this)//上下文
                .setBottomBgColor(Color.WHITE)//底布局的颜色
                .setCancelBgColor(Color.WHITE)//取消布局的颜色
                .setCancelTextColor(ContextCompat.getColor(this, R.color.color_text))//取消字体的颜色
                .setContentBgColor(Color.TRANSPARENT)//中间内容布局的颜色
                .setTextColor(ContextCompat.getColor(this, R.color.color_text))
                .setLayoutRes(R.layout.dialog_new_person_share_sheet_shot_layout)
                .setCustomViewListener(view -> {
                    personNameView = view.findViewById(R.id.tv_dialog_new_person_share_name);
                    headView = view.findViewById(R.id.img_dialog_new_person_share_head);
                    qrCodeView = view.findViewById(R.id.img_dialog_new_person_share_qrcode);
                })
                .setCallback(new ShareOfScreenShotDialog.ShareCallback() {
                    @Override
                    public void onFailure() {
                        MyLog.e(getLogTag(), "分享失败！");
                    }

                    @Override
                    public void cancel() {
                        MyLog.e(getLogTag(), "取消分享！");
                    }

                    @Override
                    public void success() {
                        MyLog.e(getLogTag(), "分享成功！");
                    }
                });
        personShareDialog = builder.build();
    }

    public final void initShareDialog() {
        // Picture-share dialog used by the image-invite path; its callbacks only log.
        ShareOfScreenShotDialog.Builder builder = new ShareOfScreenShotDialog.Builder();
        builder.setContext(this)//上下文
                .setBottomBgColor(Color.WHITE)//底布局的颜色
                .setCancelBgColor(Color.WHITE)//取消布局的颜色
                .setCancelTextColor(ContextCompat.getColor(this, R.color.color_text))//取消字体的颜色
                .setContentBgColor(Color.TRANSPARENT)//中间内容布局的颜色
                .setLayoutRes(R.layout.activity_share_picture)
                .setCustomViewListener(view -> sharePicView = view.findViewById(R.id.img_share_pic))
                .setCallback(new ShareOfScreenShotDialog.ShareCallback() {
                    @Override
                    public void onFailure() {
                        MyLog.e(getLogTag(), "分享失败！");
                    }

                    @Override
                    public void cancel() {
                        MyLog.e(getLogTag(), "取消分享！");
                    }

                    @Override
                    public void success() {
                        MyLog.e(getLogTag(), "分享成功！");
                    }
                });
        picShareDialog = builder.build();
    }

    public final void showPersonShare(String link) {
        // Does nothing unless the invite dialog exists. Unlike the share button, this path encodes
        // the given link as is and uses the round launcher icon as the logo.
        if (personShareDialog != null) {
            personNameView.setText(vipMember.getUsername());
            ImageUtils.setIconImageView(this, vipMember.getHead_img(), headView);
            Bitmap bitmap = QrCodeUtil.createQrCode(link, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
            if (bitmap == null) {
                MyToast.ShowToast("二维码加载失败，请重试！");
            } else {
                qrCodeView.setImageBitmap(bitmap);
                personShareDialog.show(getSupportFragmentManager(), "newPersonShare");
            }
        }
    }

    /**
     * Blocks on the network, so callers run it on worker threads. The buffer is sized to the
     * content length when one is reported. Any exception shows an image-format toast on the UI
     * thread and returns null, and decodeStream can also return null for data it cannot decode.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection httpConn = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        try {
            URL uri = new URL(url);
            URLConnection conn = uri.openConnection();
            httpConn = (HttpURLConnection) conn;
            int length = httpConn.getContentLength();
            conn.connect();
            // 获得图像的输入流
            is = conn.getInputStream();
            bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            // 解码为位图
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();// 关闭流
        } catch (final Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToastMessage("图片格式错误");
                }
            });
        } finally {
            // Closing again in finally is harmless after a normal close and releases the streams
            // after a failure; the connection is always disconnected.
            closeQuietly(bis);
            closeQuietly(is);
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Closes and ignores IOException, so cleanup never replaces an earlier error.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public final void saveImage(Bitmap bitmap, Context context) {
        // The display name is a random whole number from 10000 up to but not including 110000;
        // Math.random() of 0.5 gives 60000.
        long timeStamp = (long) (Math.random() * (110000 - 10000) + 10000);
        ContentValues values = new ContentValues();
        //插入图片的一些必要信息
        values.put(MediaStore.Images.Media.DISPLAY_NAME, timeStamp);//设置文件名
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");//声明文件格式

        // A MediaStore row is inserted first and the JPEG is written into it at quality 100. On
        // any failure, including a null bitmap, the row is deleted again so no empty entry is
        // left.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);//插入
        OutputStream out = null;
        try {
            out = context.getContentResolver().openOutputStream(uri);//得到写入流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);//写入图片
            out.flush();//刷新通道
            out.close();//关闭通道
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToastMessage("保存成功");
                }
            });
        } catch (Exception e) {
            closeQuietly(out);
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToastMessage("保存失败");
                }
            });
        }
    }

    /**
     * Only the three known data types are added, each under its own key; any other object opens
     * the activity with no data extra.
     */
    public static void openWithData(Context context, Object object) {
        Intent intent = new Intent(context, WebActivity.class);
        if (object instanceof IndexDataNews) {
            intent.putExtra(informationKey, (IndexDataNews) object);
        } else if (object instanceof IndexDataAdv) {
            intent.putExtra(bannerKey, (IndexDataAdv) object);
        } else if (object instanceof RobWord.RobWordData) {
            intent.putExtra(robActivityKey, (RobWord.RobWordData) object);
        }
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url, String title, boolean isShowShare, String params) {
        if (!TextUtils.isEmpty(params)){
            url = url + params;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShowShare", isShowShare);
        context.startActivity(intent);
    }

    /**
     * Same as openUrl, plus the "isShowFloat" extra that initViews reads.
     */
    public static void openUrlWithFloat(Context context, String url, String title, boolean isShowShare, String params, boolean isShowFloat) {
        if (!TextUtils.isEmpty(params)){
            url = url + params;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShowShare", isShowShare);
        intent.putExtra("isShowFloat", isShowFloat);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // With full-screen video showing, back steps back in web history. When history exists, the
        // key is consumed, because onKeyDown already went back. Otherwise default handling runs.
        switch (keyCode) {//监控/拦截/屏蔽返回键
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    webView.goBack();
                } else if (webView.canGoBack()) {
                    // 已在onKeyDown中返回上一页
                } else {
                    return super.onKeyUp(keyCode, event);
                }
                break;
            default:
                return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    private WebView getWebView(){
        return webView;
    }
   
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Web history comes first. On the protocol page with no history, finishAffinity runs and
        // then the default back handling still runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && getWebView().canGoBack()) {
            getWebView().goBack(); //goBack()表示返回WebView的上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && protocolPage) {
            finishAffinity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the pause on to the WebView together with the activity.
        getWebView().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getWebView().onResume();

        // Called on every resume, so it replaces the listener that configureWebView installed with
        // the image-saving one.
        initLongClickListener();
    }

    @Override
    public void onDestroy() {
        // Clears every stored cookie when this screen is destroyed, so cookies set by pages do not
        // outlive it.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        try {
            if (webView != null) {
                // The page is stopped and blanked, and the WebView is detached from its parent and
                // stripped of its clients before destroy. Any Throwable is only logged, and
                // super.onDestroy always runs in finally.
                webView.stopLoading();
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();

                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                CookieSyncManager.getInstance().stopSync();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearCache(true);
                webView.destroy();
                webView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    public static String getLogTag(){
        return logTag;
    }

    /**
     * The static helpers from here on forward to instance methods or read and write single fields;
     * each setter returns the value it was given.
     */
    public static void shareToUrl(WebActivity activity, String content){
        activity.showShareWindowWithUrl(content);
    }

    public static String getPageTitle(WebActivity activity){
        return activity.pageTitle;
    }

    public static TextView getTitleView(WebActivity activity){
        return activity.titleView;
    }

    public static LinearLayout getLoadingView(WebActivity activity){
        return activity.loadingView;
    }

    public static boolean setPageLoaded(WebActivity activity, boolean loaded){
        activity.pageLoaded = loaded;
        return loaded;
    }

    public static String setCustomShareUrl(WebActivity activity, String customShareUrl){
        activity.customShareUrl = customShareUrl;
        return customShareUrl;
    }

    public static String getShareParams(WebActivity activity){
        return activity.shareParams;
    }

    public static String setShareParams(WebActivity activity, String shareParams){
        activity.shareParams = shareParams;
        return shareParams;
    }

    public static String getDecodedShareParams(WebActivity activity){
        return activity.decodedShareParams;
    }

    public static String setDecodedShareParams(WebActivity activity, String decodedShareParams){
        activity.decodedShareParams = decodedShareParams;
        return decodedShareParams;
    }

    public static boolean setLinkShare(WebActivity activity, boolean linkShare){
        activity.linkShare = linkShare;
        return linkShare;
    }

    public static String setShareLink(WebActivity activity, String shareLink){
        activity.shareLink = shareLink;
        return shareLink;
    }

    public static void showPersonShareFor(WebActivity activity, String url){
        activity.showPersonShare(url);
    }

    public static String extractIdFrom(WebActivity activity, String text){
        return activity.extractId(text);
    }

    public static void openLiveFor(WebActivity activity, String chatId){
        activity.openLiveRoom(chatId);
    }

    public static WebView getWebView(WebActivity activity){
        return activity.webView;
    }

    public static String[] parseUpgradeFor(WebActivity activity, String url){
        return activity.parseUpgradeParams(url);
    }

    public static void exitCustomViewFor(WebActivity activity){
        activity.hideCustomView();
    }

    public static View getCustomView(WebActivity activity){
        return activity.customView;
    }

    public static FrameLayout getCustomViewContainer(WebActivity activity){
        return activity.customViewContainer;
    }

    public static FrameLayout setCustomViewContainer(WebActivity activity, FrameLayout customViewContainer){
        activity.customViewContainer = customViewContainer;
        return customViewContainer;
    }

    public static View setCustomView(WebActivity activity, View customView){
        activity.customView = customView;
        return customView;
    }

    public static IX5WebChromeClient.CustomViewCallback setCustomViewCallback(WebActivity activity, IX5WebChromeClient.CustomViewCallback customViewCallback){
        activity.customViewCallback = customViewCallback;
        return customViewCallback;
    }

    public static void saveImageFrom(WebActivity activity, Bitmap bitmap, Context context){
        activity.saveImage(bitmap, context);
    }

    public static void applyFullScreen(WebActivity activity, boolean leave){
        activity.setFullScreen(leave);
    }

}
