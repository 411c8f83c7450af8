/*
 * Shows a web page in an X5 WebView and connects that page to native screens. The URL, title and
 * share data come either from plain intent extras or from a serializable model: a banner ad, a
 * RobWord item or a news item. A one-shot cached JSON entry can then replace the URL and title.
 * onCreate reads the models first, because initView, getWebUrl, getIsShowShare and the share
 * helpers all read those fields, and then loadData sends the URL with custom headers. The
 * WebViewClient intercepts every navigation: URLs carrying marker words open native screens,
 * payment handoffs, the share popup or an exit, and all other URLs load in the same view.
 */
package nom.amixuse.huiying.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.IndexDataAdv;
import nom.amixuse.huiying.model.IndexDataNews;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.model.RobWord;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class WebActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener{
    //传参数标记
    public static String BANNER_ACTIVITY = "banner_activity";
    /**
     * Like BANNER_ACTIVITY, these are the intent-extra keys written by webActivity(Context,
     * Object) and read back in onCreate, so renaming one string on its own breaks that pairing.
     */
    public static String ACTIVITY_ROB = "activity_rob";
    public static String INFORMATION = "information";

    /**
     * Decided once in onCreate by getIsShowShare; when true, the share button is shown and wired
     * to showShare(1).
     */
    private boolean mIsShowShare;
    private IndexDataAdv mDataAdv;
    private RobWord.RobWordData mDataQiang;
    private IndexDataNews mIndexDataNews;
    private TextView mTitle,textview_back;
    private WebView mWebView;
    private TextView mShare;
    private String mWebTitle;
    private String mLoadUrl;
    private LinearLayout mLoadingView;
    private boolean IsLoad = true;
    private Dialog mWeiboDialog;

    /**
     * Rebuilt on every loadData call, so a token that appears after login is picked up on the next
     * load.
     */
    private Map<String, String> extraHeaders;
    private ACache mCache;
    /**
     * Holds the entry cached under "activity/WebActivity"; its keys news_id and news_title
     * override mLoadUrl and mWebTitle.
     */
    private JSONObject mJSONObject;
    /**
     * A cached news_id is appended directly, so news_id "42" gives this base followed by "42".
     */
    private String mNewsBaseUrl = "http://test.app.example/index.php/index/News/details/new_id/";
    private String mDebugUrl = "http://test3.app.example/index/test/testsss";

    /**
     * Set by the page through the Native bridge, and checked first by getShareUrl(1) so that later
     * taps on the share button reuse the page's own link.
     */
    private String mShareUrl;
    /**
     * extraParams is concatenated as-is with no separator, so url "…/page?a=1" plus "&b=2" gives
     * "…/page?a=1&b=2". When extraParams is empty or null, the URL is used unchanged.
     */
    public static void webActivity(Context context, String url, String title, boolean isShowShare, @Nullable String extraParams) {
        String extraWeb = TextUtils.isEmpty(extraParams) ? url : url + extraParams;
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", extraWeb);
        intent.putExtra("title", title);
        intent.putExtra("isShowShare", isShowShare);
        context.startActivity(intent);
    }

    /**
     * Only the three model types get an extra. Any other object starts the activity with no
     * extras, and getWebUrl then falls back to a "url" extra that is absent.
     */
    public static void webActivity(Context context, Object object) {
        Intent intent = new Intent(context, WebActivity.class);
        if (object instanceof IndexDataNews) {
            intent.putExtra(INFORMATION, (IndexDataNews) object);
        } else if (object instanceof IndexDataAdv) {
            intent.putExtra(BANNER_ACTIVITY, (IndexDataAdv) object);
        } else if (object instanceof RobWord.RobWordData) {
            intent.putExtra(ACTIVITY_ROB, (RobWord.RobWordData) object);
        }
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // The models must be read before initView, because initView calls getWebUrl, which prefers
        // the model links over the "url" extra.
        mDataAdv = (IndexDataAdv) getIntent().getSerializableExtra(BANNER_ACTIVITY);

        mDataQiang = (RobWord.RobWordData) getIntent().getSerializableExtra(ACTIVITY_ROB);

        mIndexDataNews = (IndexDataNews) getIntent().getSerializableExtra(INFORMATION);

        initView();

        mLoadUrl = getWebUrl();

        // The title is shown now only if one was passed in. Otherwise onReceivedTitle fills it
        // from the page later.
        mWebTitle = getWebTitle();
        if (!TextUtils.isEmpty(mWebTitle)) {
            mTitle.setText(mWebTitle);
        }

        mIsShowShare = getIsShowShare();
        if (mIsShowShare) {
            mShare.setText("分享");
            mShare.setOnClickListener(this);
            mShare.setVisibility(View.VISIBLE);
        }

        // A cached news_id or news_title replaces the values chosen above. The cached title is not
        // written to mTitle here; it shows up when onReceivedTitle runs, because that method
        // prefers mWebTitle.
        mCache = ACache.get(this);
        if (mCache != null) {
            mJSONObject = mCache.getAsJSONObject("activity/WebActivity");
        }

        if (mJSONObject != null && !TextUtils.isEmpty(mJSONObject.toString())) {
            try {
                // The cached object is re-parsed from its string form, and the keys are then
                // scanned one by one; any key other than the two below is ignored.
                JSONObject jsonObject = new JSONObject(mJSONObject.toString());

                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = jsonObject.getString(key);
                    if (key.equals("news_id")) {
                        mLoadUrl = mNewsBaseUrl + value;
                    }
                    if (key.equals("news_title")) {
                        mWebTitle = value;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (mCache != null) {
            // The entry is removed after it is read, so the override applies to this one opening
            // only.
            mCache.remove("activity/WebActivity");
        }

        // Settings and the JavaScript bridge must be in place before loadData starts the first
        // request.
        setWebViewSettings();

        loadData();
    }

    private void initView() {
        mLoadingView = (LinearLayout) findViewById(R.id.loadingView);
        mTitle = (TextView) findViewById(R.id.title);
        textview_back = (TextView) findViewById(R.id.textview_back);
        findViewById(R.id.back).setOnClickListener(this);
        mShare = (TextView) findViewById(R.id.share);

        mWebView = (WebView) findViewById(R.id.webView);

        // For pages on this one host the loading placeholder is hidden at once, instead of waiting
        // for onProgressChanged to reach 90.
        if(getWebUrl().contains("kefu.cckefu3.com")){
            mLoadingView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }

        if (mWebView != null) {
            // The X5 extension object is null-checked before the vertical scrollbar is turned off
            // through it.
            if (mWebView.getX5WebViewExtension() != null) {
                mWebView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
            }
        }
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
    }

    //获取当前页面是否需要显示分享按钮
    private boolean getIsShowShare() {
        // Defaults to true. Any model forces it on, so the share button is hidden only when a
        // plain launch passes isShowShare=false.
        return mDataAdv != null || mDataQiang != null || mIndexDataNews != null || getIntent().getBooleanExtra("isShowShare", true);
    }

    //获取标题
    private String getWebTitle() {
        return getIntent().getStringExtra("title");
    }

    //获取web请求地址
    private String getWebUrl() {

        // Precedence is banner link, then RobWord link, then news detail URL, then the "url"
        // extra.
        if (mDataAdv != null) return mDataAdv.getLink();

        if (mDataQiang != null) return mDataQiang.getLink();

        if (mIndexDataNews != null) return mIndexDataNews.getDetail_url();

        return getIntent().getStringExtra("url");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Type 1 lets getShareUrl prefer a link the page supplied through the bridge.
                showShare(1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, Back moves to the previous page. Only at the first page
        // does Back reach the activity and close it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack(); // 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The token header is added only for https URLs. The User-Agent header has the form
     * "HuiYingSoftware-<versionName> Android <release> (<brand> <model>)".
     */
    private void loadData() {

        extraHeaders = new HashMap<>();
        if (mLoadUrl != null && mLoadUrl.startsWith("https://")) {
            extraHeaders.put("token", MainApplication.getToken());
        }
        extraHeaders.put("User-Agent",String.format("%s%s %s %s (%s %s)","HuiYingSoftware-", MyToast.getVersionName(), "Android", Build.VERSION.RELEASE, Build.BRAND, Build.MODEL));

        mWebView.loadUrl(mLoadUrl, extraHeaders);

        MyLog.e("WebActivity", mLoadUrl + "       extraHeaders " + extraHeaders.keySet());
    }

    private void setWebViewSettings() {
        WebSettings settings = mWebView.getSettings();
        // With no cache, every load and reload fetches fresh content from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setEnableSmoothTransition(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        MyLog.e("User-Agent", settings.getUserAgentString());
        // " HuiYingSoftware" is appended to the engine's default agent string, which lets the page
        // tell that it runs inside this app.
        settings.setUserAgent(settings.getUserAgentString() + " HuiYingSoftware");

        // Pages call the bridge as window.Native. Only JS2Android methods marked
        // @JavascriptInterface can be reached this way.
        mWebView.addJavascriptInterface(new JS2Android(), "Native");

        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView's own pause and resume are forwarded so they follow the activity lifecycle.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    /**
     * 获取直播间数据
     */
    private void getLiveData(String Chat_id) {
        // The loading dialog is opened by the islive branch before this runs, so every exit path
        // here must close it: an empty id, a non-numeric id, onError and onComplete.
        if (TextUtils.isEmpty(Chat_id)) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            return;
        }
        int chatId;
        try {
            chatId = Integer.parseInt(Chat_id);
        } catch (NumberFormatException e) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            return;
        }
        // retry(2) resubscribes up to twice after an error, so the request is tried at most three
        // times before onError shows a toast.
        MainApi.createApi().getPlayLiveChat(chatId)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayLive>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PlayLive data) {
                        if (data.isSuccess()) {
                            PlayLiveData mData = data.getData();
                            // The room settings are written to static IMManger fields before
                            // LiveVideoActivity starts, so they must be set first. When isSuccess
                            // is false nothing opens, and onComplete still closes the dialog.
                            IMManger.baseurl = mData.getFlow_address();
                            // 这里设置直播间相应的信息
                            IMManger.roomId = mData.getRoom_id();
                            IMManger.ACCOUNT_TYPE = mData.getAccountType();
                            IMManger.SDK_APPID = mData.getAppid();
                            Bundle b = new Bundle();
                            b.putSerializable("livedata",mData);

                            startActivity(new Intent(WebActivity.this,LiveVideoActivity.class).putExtra("data",mData).putExtra("Chat_id",Chat_id));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        WeiboDialogUtils.closeDialog(mWeiboDialog);

                    }

                    @Override
                    public void onComplete() {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
    }

    /**
     * Bridge methods run on a WebView background thread, not the main thread, so any UI work is
     * posted through runOnUiThread.
     */
    private class JS2Android {
        @JavascriptInterface
        public void share(final String shareLink) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShare(shareLink);
                    // The link is stored so that a later tap on the share button (type 1) reuses
                    // it.
                    mShareUrl = shareLink;
                }
            });
        }

        @JavascriptInterface
        public void getShareInfo(String shareTitle, String shareContent, String shareLink, String shareIconLink) {
            MyLog.e("qqtest", "标题：" + shareTitle +
                    "\n内容：" + shareContent +
                    "\n分享链接：" + shareLink +
                    "\n图片链接：" + shareIconLink);
        }
    }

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
     * Branches are tested in order and the first match wins. The markers are plain substring
     * checks anywhere in the URL, which is why "isgoodsdetail" is tested before "isgoodspay". The
     * method always returns true, so the WebView never navigates on its own; non-marker URLs are
     * loaded explicitly at the end.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            MyLog.e("C", "shouldOverrideUrlLoading  " + url);

            // A payment URL is sent to the WeChat app through ACTION_VIEW only when the app is
            // installed and reports a supported API at or above the constant. Otherwise a toast
            // explains why.
            if (url.startsWith("weixin://wap/pay?")) {
                IWXAPI mapi = WXAPIFactory.createWXAPI(WebActivity.this, null);

                if (!mapi.isWXAppInstalled()) {
                    MyToast.ShowToast("未安装微信");
                } else if (mapi.getWXAppSupportAPI() >= 0x22000001) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    MyToast.ShowToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                }
            } else if (url.startsWith("https://wx.tenpay.com")) {
                // The payment page is reloaded with a fixed Referer header. This local map shadows
                // the extraHeaders field.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "https://test3.app.example");
                view.loadUrl(url, extraHeaders);
            } else if (url.contains("isshare")) {
                showShare(2);
            } else if (url.contains("isclose")) {
                finish();
            } else if (url.contains("isfinishapp")) {
                // On this branch the app opens the home screen and then ends its own process with
                // System.exit. The other branch uses ActivityManager.restartPackage.
                if (Build.VERSION.SDK_INT > 7) {//这是退出方法
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    System.exit(0);
                } else {
                    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    am.restartPackage(getPackageName());
                }
            } else if (url.contains("islogin")) {
                String token = MainApplication.getToken();
                if(token ==null || TextUtils.isEmpty(token)){
                    // Request code 550 is matched in onActivityResult. When a token already
                    // exists, only a notice is shown.
                    startActivityForResult(new Intent(WebActivity.this, OneClickLoginActivity.class),550);
                }else {
                    MyToast.ShowToast("敬请期待");
                }

            } else if (url.contains("isplayvod")) {
                // The id comes from the first '|' segment, so "…isplayvod|15" opens VideoActivity
                // with videoId "15". It is null when no '|' is present.
                String id = getUrlParam(url);
                startActivity(new Intent(WebActivity.this, VideoActivity.class)
                        .putExtra("videoId", id).putExtra("type", 0));
            } else if (url.contains("islive")) {

                // The dialog is shown first, and the live lookup starts 250 ms later. getLiveData
                // is responsible for closing the dialog.
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(WebActivity.this, getString(R.string.loadingTips));
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        String id = getUrlParam(url);
                        getLiveData(id);
                    }
                }, 250);
            } else if (url.contains("isphone")) {
                startActivity(new Intent(WebActivity.this, OverPhoneActivity.class));
            }
            else if (url.contains("isgoodsdetail")) {
                MyToast.ShowToast("尚未支持，请联系客服！");
            }
            else if (url.contains("isgoodspay")) {
                // "…isgoodspay|17" opens CommitActivity with mGoodsId "17".
                String goodid = getUrlParam(url);
                startActivity(new Intent(WebActivity.this, CommitActivity.class).putExtra("mGoodsId", goodid));
            } else if (url.contains("isseriespay")) {
                String id = getUrlParam(url);
                // Series and single-video payments both open MoneyActivity and differ only in
                // mVideoType: 1 for a series, 0 for a single video.
                startActivity(new Intent(WebActivity.this, MoneyActivity.class).putExtra("mVideoType", 1).putExtra("videoId", id));
            } else if (url.contains("isvodpay")) {
                String id = getUrlParam(url);
                startActivity(new Intent(WebActivity.this, MoneyActivity.class).putExtra("mVideoType", 0).putExtra("videoId", id));
            } else if (url.contains("isgoodsunreal")) {//跳转虚拟会员详情界面
                String service_type = getUrlParam(url);
                startActivity(new Intent(WebActivity.this, BuyVipActivity.class).putExtra("service_type", service_type));

            }else if (url.contains("ishybpay")) {//跳转到充值界面
                startActivity(new Intent(WebActivity.this, MyMoneyActivity.class));

            }else if (url.contains("isback")) {//h5页面点击返回
                // This lets a page's own back control behave like the hardware Back key.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                else {
                    finish();
                }
            }else if (url.contains("somepagename")) {
                // "…somepagename|svc|vip%20card" passes "svc" as service_name and "vip card",
                // after decoding, as card_type. With only one segment, strings[1] stays null and
                // card_type is left out.
                String[] strings = getUrlParams(url);
                Intent intent = new Intent(WebActivity.this, StudentUpgradeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("service_name",strings[0]);
                if(strings[1]!=null){
                    intent.putExtra("card_type",decodeUrl(strings[1]));
                }
                startActivity(intent);

            }
            else {
                // Loaded without extraHeaders, so in-page navigation does not carry the token or
                // the custom User-Agent header.
                mWebView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling on any certificate error stops that page from loading; no prompt is
            // shown.
            sslErrorHandler.cancel();
        }

        /**
         * 网页开始加载
         */
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            MyLog.e("WebView", "onPageStarted  " + s);
        }

        /**
         * 网页加载结束
         *
         * @param webView
         * @param s
         */
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            MyLog.e("WebView", "onPageFinished  " + s);
        }

        /**
         * 加载页面上的资源，图片、js、css等
         *
         * @param webView
         * @param s
         */
        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
            MyLog.e("WebView", "onLoadResource   " + s);
        }

        /**
         * 请求错误回调
         *
         * @param view
         * @param request
         * @param error
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            MyLog.e("WebView", "onReceivedError   WebResourceRequest:" + request.toString() + "   WebResourceError:" + error.toString());
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        /**
         * 动态获取网页标题，最好在没有填写标题的情况下使用，不然会导致标题混乱
         *
         * @param webView
         * @param s
         */
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // A title passed in or taken from the cache always wins over the page's title, so it
            // stays fixed as the user navigates.
            if (!TextUtils.isEmpty(mWebTitle)) {
                mTitle.setText(mWebTitle);
            } else {
                mTitle.setText(s);
            }

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            //newProgress 加载进度
            if (newProgress >= 90) { //加载结束
                mLoadingView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                IsLoad = true;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登录成功更新webView
        if(requestCode == 550&&resultCode ==400){
            mWebView.reload();
            loadData();
        }
    }

    /**
     * Returns the text between the first and second '|', so "a|b|c" gives "b". With no '|' the
     * index fails, the exception is caught and null is returned.
     */
    private String getUrlParam(String site) {
        String str = null;
        try {
            str = site.split("\\|")[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * Fills the first and second segments after the leading part. Any slot the URL lacks stays
     * null, because the exception stops the filling partway.
     */
    private String[] getUrlParams(String site) {
        String[] strings = new String[2];
        try {
            String[] str = site.split("\\|");
            strings[0] = str[1];
            strings[1] = str[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }

    /**
     * Decodes percent escapes and '+' as UTF-8, so "vip%20card" becomes "vip card".
     */
    public String decodeUrl(String name) {
        try {
            return URLDecoder.decode(name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "Issue while encoding" + e.getMessage();
        }
    }

    /**
     * The share title is whatever mTitle currently shows, so it follows onReceivedTitle.
     */
    private void showShare(String shareLink) {
        new MyPopupShareWindow(this, null, mTitle.getText().toString(), getShareDescription(), getIcon(), shareLink, new ShareCallback() {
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
        }).showPopupWindow(true);
    }

    private void showShare(int shareLinkType) {
        // Same popup as showShare(String), but the link is chosen by getShareUrl for the given
        // type.
        new MyPopupShareWindow(this, null, mTitle.getText().toString(), getShareDescription(), getIcon(), getShareUrl(shareLinkType), new ShareCallback() {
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
        }).showPopupWindow(true);
    }

    /**
     * Precedence is banner thumbnail, news thumbnail, RobWord thumbnail, then the app icon string
     * resource. Empty values are skipped.
     */
    private String getIcon() {
        if (mDataAdv != null && !TextUtils.isEmpty(mDataAdv.getShare_thumb()))
            return ImageUtils.getImageUrl(mDataAdv.getShare_thumb());
        else if (mIndexDataNews != null && !TextUtils.isEmpty(mIndexDataNews.getNew_thumb()))
            return ImageUtils.getImageUrl(mIndexDataNews.getNew_thumb());
        else if (mDataQiang != null && !TextUtils.isEmpty(mDataQiang.getThumb()))
            return ImageUtils.getImageUrl(mDataQiang.getThumb());
        else
            return getString(R.string.huiying_icon);
    }

    /**
     * Falls back to mWebTitle, which can be null on a plain launch without a title.
     */
    private String getShareDescription() {
        if (mDataAdv != null && !TextUtils.isEmpty(mDataAdv.getDescription()))
            return mDataAdv.getDescription();
        else if (mIndexDataNews != null && !TextUtils.isEmpty(mIndexDataNews.getNew_title()))
            return mIndexDataNews.getNew_title();
        else
            return mWebTitle;
    }

    /**
     * Type 1 prefers a bridge-supplied link, then non-empty model share URLs, then the news detail
     * URL, then mLoadUrl. Type 2 returns a model's share_url as is, even when it is empty. Any
     * other type gives the official website string.
     */
    private String getShareUrl(int shareLinkType) {
        if (shareLinkType == 1) {
            if (!TextUtils.isEmpty(mShareUrl))
                return mShareUrl;

            if (mDataAdv != null && !TextUtils.isEmpty(mDataAdv.getShare_url()))
                return mDataAdv.getShare_url();

            if (mDataQiang != null && !TextUtils.isEmpty(mDataQiang.getShare_url()))
                return mDataQiang.getShare_url();

            if (mIndexDataNews != null && !TextUtils.isEmpty(mIndexDataNews.getNew_id()))
                return mIndexDataNews.getDetail_url();

            return mLoadUrl;
        } else if (shareLinkType == 2) {

            if (mDataAdv != null)
                return mDataAdv.getShare_url();

            if (mDataQiang != null)
                return mDataQiang.getShare_url();

            return mLoadUrl;
        }

        return getString(R.string.official_website);
    }

    /**
     * Required by OnRefreshListener; this implementation does nothing.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onDestroy() {
        // 清除 cookie
        CookieSyncManager.createInstance(this);
        // Cookies are cleared for every page on exit, so a web session does not carry over to the
        // next WebActivity.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (mWebView != null){
            // The view is first blanked and its history cleared. It is then detached from its
            // parent and unhooked from its clients and JavaScript before destroy() is called.
            // Finally it is nulled so that later code sees it as gone.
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
