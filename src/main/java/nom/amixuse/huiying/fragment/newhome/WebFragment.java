/*
 * Shows a web page in an X5 WebView inside a pull-to-refresh layout, building the views only the
 * first time the fragment becomes visible to the user. The page URL comes from the "url" argument
 * unless a cached news id replaces it, and loadData sends it with a custom User-Agent and, for
 * https URLs, a token header; pull-to-refresh calls loadData again. The WebViewClient takes over
 * every navigation: marker words in the URL open native screens for login, video, live, payment
 * and upgrade flows, and any other link opens in a separate WebActivity. The chrome client hides
 * the loading view once progress reaches 90, and onDestroy clears cookies and tears the WebView
 * down.
 */
package nom.amixuse.huiying.fragment.newhome;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.BuyVipActivity;
import nom.amixuse.huiying.activity.CommitActivity;
import nom.amixuse.huiying.activity.LiveVideoActivity;
import nom.amixuse.huiying.activity.MoneyActivity;
import nom.amixuse.huiying.activity.MyMoneyActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.OverPhoneActivity;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.VideoActivity;
import nom.amixuse.huiying.activity.WebActivity;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class WebFragment extends BaseFragment implements OnRefreshListener {
    private SmartRefreshLayout mRefresh;
    private WebView mWebView;
    private LinearLayout mLoadingView;
    private View mView;
    private TextView mShare;
    private String mWebTitle;
    private boolean IsLoad = true;
    private String mLoadUrl;
    private ACache mCache;
    private JSONObject mJSONObject;
    /**
     * Prefix for news detail pages; initFragment appends a cached news_id to it, so news_id 42
     * gives this prefix followed by 42.
     */
    private String mNewsBaseUrl = "http://test.site.example/index.php/index/News/details/new_id/";
    private TextView textview_back;
    /**
     * Rebuilt on every loadData call, so a token added for an https URL never carries over to a
     * later load.
     */
    private Map<String, String> extraHeaders;
    private HomeFragment mHomeFragment;
    private String mDebugUrl = "http://test3.site.example/index/test/testsss";

    private Dialog mWeiboDialog;

    /**
     * True until initFragment has run; onResume and onPause check it so they never touch mWebView
     * before the view is set up.
     */
    private boolean first = true;

    /**
     * Stores the URL in the arguments Bundle under "url", where getWebUrl reads it back during
     * lazy initialisation.
     */
    public static WebFragment getInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebFragment webFragment = new WebFragment();
        webFragment.setArguments(args);
        return webFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        // Assumes the parent is a HomeFragment or absent; any other parent type makes this cast
        // throw.
        mHomeFragment = (HomeFragment) getParentFragment();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so that setUserVisibleHint can build the views later, which relies on this running
        // before the fragment first becomes visible.
        mView = view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Setup runs once, on the first visible call; the parent's top-bar colour is reset on
        // every visible call.
        if (getUserVisibleHint()) {
            if(first){
                initFragment(mView);
                first = false;
            }
            if(mHomeFragment != null){
                mHomeFragment.setTopStateColor(false);
            }
        }
    }

    /**
     * Order matters: initView must find mWebView before setWebViewSettings configures it, and
     * mLoadUrl must be final before loadData uses it.
     */
    private void initFragment(View view){
        initView(view);
        mLoadUrl = getWebUrl();
        //缓存中的新闻跳转参数
        mCache = ACache.get(getActivity());
        if (mCache != null) {
            mJSONObject = mCache.getAsJSONObject("fragment/WebAFragment");
        }
        // A cached object with a news_id key replaces the argument URL; other keys are read but
        // ignored.
        if (mJSONObject != null && !TextUtils.isEmpty(mJSONObject.toString())) {
            try {
                JSONObject objectone = new JSONObject(mJSONObject.toString());
                final Iterator iterator = objectone.keys();
                while (iterator.hasNext()) {
                    final String key = (String) iterator.next();
                    String value = objectone.getString(key);
                    if (key.equals("news_id")) {
                        mLoadUrl = mNewsBaseUrl + value;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The entry is removed even when it held no news_id, so a cached jump applies to one
        // initialisation only.
        if (mCache != null) {
            mCache.remove("fragment/WebAFragment");
        }
        setWebViewSettings();
        loadData();
    }

    private void initView(View view) {
        mRefresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setEnableLoadMore(false);
        mLoadingView = (LinearLayout) view.findViewById(R.id.loadingView);
        mWebView = (WebView) view.findViewById(R.id.webView);
        // Scroll bars stay visible only when the X5 extension is available; with the system
        // WebView fallback this step is skipped.
        if (mWebView != null && mWebView.getX5WebViewExtension() != null) {
            //滚动条不自动淡出
            mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
    }

    /**
     * Reads the argument set by getInstance; a fragment built without arguments would make
     * getArguments return null here.
     */
    private String getWebUrl() {
        String url = getArguments().getString("url");
        return url;
    }

    @Override
    public void loadData() {
        extraHeaders = new HashMap<String, String>();
        // The token header is added only for https URLs, so an http URL is requested without it.
        if (mLoadUrl != null && mLoadUrl.startsWith("https://")) {
            extraHeaders.put("token", MainApplication.getToken());
        }
        // Produces a header like HuiYingSoftware-<versionName> Android <release> (<brand>
        // <model>), separate from the suffix added to the settings User-Agent.
        extraHeaders.put("User-Agent", String.format("%s%s %s %s (%s %s)", "HuiYingSoftware-", MyToast.getVersionName(), "Android", Build.VERSION.RELEASE,
                Build.BRAND, Build.MODEL));
        // Headers are built before this check, but an empty or null URL loads nothing and a
        // pull-to-refresh spinner is then left running.
        if (TextUtils.isEmpty(mLoadUrl)) return;
        mWebView.loadUrl(mLoadUrl, extraHeaders);
        MyLog.e("WebActivity", mLoadUrl + "       extraHeaders " + extraHeaders);
    }

    private void setWebViewSettings() {
        if (mWebView == null || mWebView.getSettings() == null) return;
        WebSettings settings = mWebView.getSettings();
        // With LOAD_NO_CACHE every load and refresh fetches from the network instead of the HTTP
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setEnableSmoothTransition(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        MyLog.e("User-Agent", settings.getUserAgentString());
        settings.setUserAgent(settings.getUserAgentString() + " HuiYingSoftware");
        // Returning true consumes long presses, so the default long-press behaviour such as text
        // selection does not start.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MyLog.e("C","shouldOverrideUrlLoading  " + url);
            // WeChat pay links are handed to the installed WeChat app through an ACTION_VIEW
            // intent only when its reported API level meets the threshold; otherwise a toast is
            // shown and the link is dropped.
            if (url.startsWith("weixin://wap/pay?")) {
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), null);
                if (!iwxapi.isWXAppInstalled()) {
                    //提醒用户没有安装微信
                    MyToast.ShowToast("未安装微信");
                } else if (iwxapi.getWXAppSupportAPI() >= 0x22000001) {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    //提醒用户微信版本过低，请升级到最新的微信版本
                    MyToast.ShowToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                }
            } else if (url.startsWith("https://wx.tenpay.com")) {
                // Uses a local map, leaving the fragment's extraHeaders untouched, and sends a
                // fixed Referer with the request.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "https://test3.site.example");
                view.loadUrl(url, extraHeaders);
            }else if(url.contains("islogin")){
                //登录
                if(MainApplication.getToken() != null && !TextUtils.isEmpty(MainApplication.getToken())){
                    MyToast.ShowToast("敬请期待");
                }else{
                    // Request code 550 marks the login result, though this class does not override
                    // onActivityResult.
                    startActivityForResult(new Intent(getActivity(), OneClickLoginActivity.class), 550);
                }
            } else if(url.contains("isplayvod")){
                //视频播放的微格式
                String Chat_id = getUrlParam(url);
                startActivity(new Intent(getActivity(), VideoActivity.class)
                .putExtra("videoId", Chat_id)
                .putExtra("type", 0));
            } else if(url.contains("islive")){
                //直播播放的微格式
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), getString(R.string.loadingTips));
                final String Chat_id = getUrlParam(url);
                // The live data request starts 250 ms after the dialog is shown rather than
                // immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLiveData(Chat_id);
                    }
                }, 250);
            } else if(url.contains("isphone")){
                startActivity(new Intent(getActivity(), OverPhoneActivity.class));
            }else if(url.contains("isgoodsdetail")){
                MyToast.ShowToast("尚未支持，请联系客服！");
            }else if(url.contains("isgoodspay")){
                String mGoodsId = getUrlParam(url);
                startActivity(new Intent(getActivity(), CommitActivity.class).putExtra("mGoodsId", mGoodsId));
            }else if(url.contains("isseriespay")){  //专辑视频购买
                String videoId = getUrlParam(url);
                startActivity(new Intent(getActivity(), MoneyActivity.class)
                        .putExtra("mVideoType", 1)
                        .putExtra("videoId", videoId));
            }else if(url.contains("isvodpay")){
                String videoId = getUrlParam(url);
                startActivity(new Intent(getActivity(), MoneyActivity.class)
                        .putExtra("mVideoType", 0)
                        .putExtra("videoId", videoId));
            }else if(url.contains("isgoodsunreal")){
                String service_type = getUrlParam(url);
                startActivity(new Intent(getActivity(), BuyVipActivity.class).putExtra("service_type", service_type));
            }else if(url.contains("ishybpay")){
                startActivity(new Intent(getActivity(), MyMoneyActivity.class));
            }else if(url.contains("isback")){
                if(mWebView.canGoBack()){
                    mWebView.goBack();
                }
            }else if(url.contains("somepagename")){
                // Expects URLs shaped like marker|service_name|card_type; card_type is URL-decoded
                // only when the third part exists.
                String[] params = getUrlParams(url);
                Intent intent = new Intent(getActivity(), StudentUpgradeActivity.class);
                // NEW_TASK starts the upgrade screen in a new task instead of on top of the
                // current one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("service_name", params[0]);
                if(params[1] != null){
                    intent.putExtra("card_type", decodeUrl(params[1]));
                }
                startActivity(intent);
            }else {
                // Any URL without a known marker opens in a new WebActivity, leaving this fragment
                // on its current page.
                WebActivity.webActivity(getActivity(), url, "", false, "");
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancels the load on any SSL certificate error, so such pages never display.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            MyLog.e("WebView", "onPageStarted  " + s);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            MyLog.e("WebView", "onPageFinished  " + s);
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
            MyLog.e("WebView", "onLoadResource   " + s);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            MyLog.e("WebView", "onReceivedError   WebResourceRequest:" + webResourceRequest.toString() + "   WebResourceError:" + webResourceError.toString());
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {


        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // Treats 90 percent as loaded: hides the loading view, shows the refresh layout and
            // stops any running pull-to-refresh spinner.
            if (i >= 90) {
                mLoadingView.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                mRefresh.finishRefresh();
                IsLoad = true;
            }
        }
    };

    /**
     * Pull-to-refresh reloads mLoadUrl with freshly built headers rather than calling
     * WebView.reload.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!first){
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!first){
            mWebView.onPause();
        }
    }


    /**
     * Chat_id comes from the URL text; a missing or non-numeric id closes the loading dialog and
     * returns without a request.
     */
    private void getLiveData(final String Chat_id){
        final int chatId;
        try {
            chatId = Integer.parseInt(Chat_id);
        } catch (NumberFormatException e) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            return;
        }
        MainApi.createApi().getPlayLiveChat(chatId)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayLive>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull final PlayLive playLive) {
                        // A response with isSuccess false starts nothing; onComplete still closes
                        // the dialog.
                        if(playLive.isSuccess()){
                            final PlayLiveData data = playLive.getData();
                            // The static IMManger fields are filled before LiveVideoActivity
                            // starts, so that screen can read them when it opens.
                            IMManger.baseurl = data.getFlow_address();
                            IMManger.roomId = data.getRoom_id();
                            IMManger.ACCOUNT_TYPE = data.getAccountType();
                            IMManger.SDK_APPID = data.getAppid();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("livedata", data);
                            startActivity(new Intent(getActivity(), LiveVideoActivity.class).putExtra("data", data).putExtra("Chat_id", Chat_id));
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // HTTP status errors get a server-error toast, any other failure a
                        // network-error toast.
                        if(e instanceof HttpException){
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        }else{
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        //关闭dialog
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }

                    @Override
                    public void onComplete() {
                        //关闭dialog
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
    }

    //截取 "|" 后的第一个参数
    private String getUrlParam(String fValue) {
        // For "islive|123|x" this returns "123"; a string without "|" throws inside the try and
        // the method returns null.
        String str = null;
        try {
            str = fValue.split("\\|")[1];
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return str;
    }

    /**
     * For "a|b|c" it returns {"b","c"}; for "a|b" the second read fails, leaving {"b", null}; with
     * no "|" both slots stay null.
     */
    private String[] getUrlParams(String str) {
        String[] strArr = new String[2];
       try{
           String[] arr = str.split("\\|");
           strArr[0] = arr[1];
           strArr[1] = arr[2];
           return strArr;
       }catch (Exception e){
           e.printStackTrace();
       }
        return strArr;
    }


    /** URL 解码*/
    public String decodeUrl(String arg) {
        String result;
        try {
            result = URLDecoder.decode(arg, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // On failure the message text is returned in place of the decoded value, so callers
            // always get a string.
            result = "Issue while encoding" + e.getMessage();
        }
        return result;
    }

    @Override
    public void onDestroy() {
        // Clears every cookie held by the shared X5 CookieManager, not only those of this page,
        // and syncs the removal.
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (mWebView != null) {
            // Loads a blank page and clears history before detaching the view, unhooks both
            // clients, disables JavaScript, clears the cache, then destroys the WebView and nulls
            // the field.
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
