/*
 * Shows the link from the "Adv" argument in a full-width, transparent dialog that hosts an X5
 * WebView, and turns the page's navigation into app actions. onCreateDialog inflates the layout
 * and reads the argument. onCreateView passes that layout to onViewCreated, which builds the
 * WebView, installs the clients and settings, and loads the link with extra headers. The
 * WebViewClient intercepts every URL: WeChat pay links, '|'-separated keyword URLs, or a reload in
 * place. Scripts can call Native.share to open the share popup. onDestroy clears cookies, tears
 * down the WebView and then notifies the DismissListener.
 */
package nom.amixuse.huiying.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ShareCallback;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.CheckPhoneActivity;
import nom.amixuse.huiying.activity.MoneyActivity;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.person.MyMoneyActivity;
import nom.amixuse.huiying.activity.web.WebCommitActivity;
import nom.amixuse.huiying.model.Home;
import nom.amixuse.huiying.view.MyPopupShareWindow;

/**
 * 描述：活动跳转对话框
 */

public class ActivityDialog extends DialogFragment implements View.OnClickListener {

    public static String TAG = "ActivityDialog";
    public RelativeLayout topLayout;
    public View contentView;
    /**
     * Created in onViewCreated and set to null in onDestroy; the key listener, URL handlers and
     * loadData all use it between those two points.
     */
    public WebView webView;
    /**
     * The AlertDialog built in onCreateDialog; the URL handlers dismiss it directly through
     * getDialogRef.
     */
    public Dialog dialog;
    public String url;
    /**
     * Filled from the "Adv" argument; loadData reads its link, so the fragment must be given that
     * argument before it is shown.
     */
    public Home.HomeData advData;
    /**
     * Invoked from onDestroy after the WebView teardown, not from onDismiss.
     */
    public DismissListener dismissListener;

    /**
     * 设置链接
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the link last stored by the JavaScript share bridge, or a fixed fallback host if
     * none was stored; showSharePopup shares this value.
     */
    public String getUrl() {
        if (url != null) {
            return url;
        } else {
            return "www.baidu.com";
        }
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public interface DismissListener {
        void onDismissed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before onCreateDialog runs, which is why it is called here in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.MyAppTheme);
    }

    @SuppressLint("WrongConstant")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Comes back as a Serializable and is cast; if the key is missing, advData stays null.
            advData = (Home.HomeData) bundle.getSerializable("Adv");
        }
        // Inflated with no parent because the AlertDialog owns the view; the same view is later
        // set up in onViewCreated and used as the share popup's anchor.
        contentView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_activity, null);
        builder.setView(contentView);

        dialog = builder.create();
        //      点击后退时网页可后退则后退，不关闭对话框
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press steps back one page rather than two;
                // returning false lets the dialog's normal back handling close it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && ActivityDialog.this.webView.canGoBack()) {
                    ActivityDialog.this.webView.goBack();
                    return true;
                } else {
                    return false;
                }
            }
        });


        return dialog;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout already belongs to the AlertDialog, so onViewCreated is called here by hand
        // and null is returned; with no fragment view, the framework does not call onViewCreated
        // again, and setup happens once.
        onViewCreated(contentView, savedInstanceState);
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topLayout = view.findViewById(R.id.actDialogTopRl);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        WeakReference<Activity> weakReference = new WeakReference<>(getActivity());
        // The WebView is built in code with the host activity as its context and added to
        // topLayout at MATCH_PARENT size.
        webView = new WebView(weakReference.get(), null);
        webView.setLayoutParams(params);
        topLayout.addView(webView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Together with the transparent window background set in onStart, transparent parts of the
        // page show whatever lies behind the dialog.
        webView.setBackgroundColor(Color.TRANSPARENT);
        setWebViewSettings();
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window width is forced to the screen width in pixels while the height keeps its
        // current attribute; on a 1080-pixel-wide screen the dialog spans 1080 px.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // Each resume reloads the current page and then requests the ad link again through
        // loadData, which reads the token MainApplication holds at that moment.
        webView.reload();
        loadData();

    }

    @Override
    public void onDestroy() {
        MyLog.e(TAG, "onDestroy");


        if (topLayout != null) {
            topLayout.removeAllViews();
        }

        // CookieSyncManager must be created before getInstance is used; every cookie is removed
        // and synced, so page sessions do not outlive the dialog.
        CookieSyncManager.createInstance(getActivity());

        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();


        if (webView != null) {
            // The page is blanked, its history cleared, the view detached and its clients and
            // scripts switched off before destroy(), which is the last call made on the WebView.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.stopLoading();

            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.destroy();

            // Drops the fragment's reference to the destroyed view.
            webView = null;

        }

        // The listener fires when the fragment is destroyed, after the WebView has been released.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        super.onDestroy();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.e(TAG, "取消了");
    }


    public final void setWebViewSettings() {
        WebSettings webSetting = webView.getSettings();
        //给UserAgent 末尾添加自定义参数
        String userAgent = webSetting.getUserAgentString();
        // Pages see this marker in the WebView's own user agent; loadData also sends a separate
        // User-Agent header on its requests.
        webSetting.setUserAgent(userAgent + " HuiYingSoftware");
        // With LOAD_NO_CACHE, every load goes to the network instead of the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setEnableSmoothTransition(true);
        webSetting.setJavaScriptEnabled(true);
        /**
         *  明确 WebView子布局类型
         * LayoutAlgorithm.NARROW_COLUMNS :适应内容大小
         * LayoutAlgorithm.SINGLE_COLUMN:适应屏幕，内容放大的时候，内容将被放大，反之减小
         */
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSetting.setUseWideViewPort(true);
        //启用DOM存储
        webSetting.setDomStorageEnabled(true);
        //缩放至屏幕大小
        webSetting.setLoadWithOverviewMode(true);
        // 支持变焦
        webSetting.setSupportZoom(true);

        // Exposes ShareBridge to page scripts as window.Native; only its @JavascriptInterface
        // methods can be called.
        webView.addJavascriptInterface(new ShareBridge(), "Native");

        //屏蔽长按事件
        webView.setOnLongClickListener(v -> true);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * JS 注入
     */
    public class ShareBridge {
        @JavascriptInterface
        public void share(final String url) {
            // Bridge calls arrive on a WebView background thread, so the link is stored and the
            // popup shown on the UI thread; requireNonNull throws if the fragment is no longer
            // attached.
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                setUrl(url);
                showSharePopup();
            });
        }
    }


    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every path ends by returning true, so the WebView never navigates by itself; each
            // URL is either handled here or loaded explicitly with loadUrl.
            MyLog.e(TAG, url);

            // Pay links are handed to the WeChat app through ACTION_VIEW, but only if it is
            // installed and reports an API level at or above the constant below; otherwise a toast
            // explains why.
            if (url.startsWith("weixin://wap/pay?")) {
                IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
                if (!msgApi.isWXAppInstalled()) {
                    MyToast.ShowToast("未安装微信");
                } else {
                    int wxSdkVersion = msgApi.getWXAppSupportAPI();
                    // 支持微信支付的最低 SDK 版本
                    if (wxSdkVersion >= 570425345) {
                        Intent h5PayIntent = new Intent();
                        h5PayIntent.setAction(Intent.ACTION_VIEW);
                        h5PayIntent.setData(Uri.parse(url));
                        startActivity(h5PayIntent);
                    } else {
                        MyToast.ShowToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                    }
                }
            } else if (url.startsWith("https://wx.tenpay.com")) {
                //微信H5支付
                Map<String, String> extraHeaders = new HashMap<>();
                // Pages on wx.tenpay.com are reloaded with an explicit Referer header, which the
                // plain loadUrl fallback at the end does not add.
                extraHeaders.put("Referer", "https://web.example");
                getWebView(ActivityDialog.this).loadUrl(url, extraHeaders);
            } else if (url.contains("isback")) {
                if (getWebView(ActivityDialog.this).canGoBack()) {
                    getWebView(ActivityDialog.this).goBack();
                } else {
                    getDialogRef(ActivityDialog.this).dismiss();
                }
            } else if (url.contains("isshare")) {
                showShareFromBridge(ActivityDialog.this);
            } else if (url.contains("isclose")) {
                getDialogRef(ActivityDialog.this).dismiss();
            } else if (url.contains("islogin")) {
                startActivity(new Intent(getActivity(), OneClickLoginActivity.class));
            } else if (url.contains("isplayvod")) {
                String videoId = getUrlParam(url);
                startActivity(new Intent(getActivity(), NewVideoActivity.class).putExtra("videoId", videoId));
            } else if (url.contains("islive")) {
                String liveId = getUrlParam(url);
                openLiveFromUrl(ActivityDialog.this, liveId);
            } else if (url.contains("isphone")) {
                startActivity(new Intent(getActivity(), CheckPhoneActivity.class).putExtra("openid", "1"));
            } else if (url.contains("isgoodsdetail")) {
                MyToast.ShowToast("尚未支持，请联系客服！");
            } else if (url.contains("isgoodspay")) {
                String mGoodsId = getUrlParam(url);
                startActivity(new Intent(getActivity(), WebCommitActivity.class).putExtra("mGoodsId", mGoodsId));
            } else if (url.contains("isseriespay")) {
                String videoId = getUrlParam(url);
                startActivity(new Intent(getActivity(), MoneyActivity.class).putExtra("mVideoType", 1).putExtra("videoId", videoId));
            } else if (url.contains("isvodpay")) {
                String videoId = getUrlParam(url);
                startActivity(new Intent(getActivity(), MoneyActivity.class).putExtra("mVideoType", 0).putExtra("videoId", videoId));
            } else if (url.contains("ishybpay")) {
                startActivity(new Intent(getActivity(), MyMoneyActivity.class));
            } else if (url.contains("upgrade")) {
                // For "x/upgrade|gold|month%20card", service_name is "gold" and card_type is
                // "month card"; with no second value, params[1] stays null and card_type is left
                // out.
                String[] params = getUrlParams(url);
                Intent intent = new Intent(getActivity(), StudentUpgradeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("service_name", params[0]);
                if (params[1] != null) {
                    intent.putExtra("card_type", decodeUrl(params[1]));
                }
                startActivity(intent);
            } else if (url.contains("isshowicon")) {
                // 不做处理
            } else {
                // Any other URL loads in the same WebView without the token and User-Agent headers
                // that loadData adds.
                getWebView(ActivityDialog.this).loadUrl(url);
            }


            return true;
        }
    };


    public final String getUrlParam(String url) {
        // split takes a regular expression, so '|' must be escaped; a URL with no '|' throws
        // ArrayIndexOutOfBoundsException.
        String[] temp = url.split("\\|");
        return temp[1];
    }

    public final String[] getUrlParams(String url) {
        String[] temp = new String[2];
        // The catch lets a short URL return partly filled slots: one '|' yields {value, null}, and
        // none yields {null, null}.
        try {
            String[] temp2 = url.split("\\|");
            temp[0] = temp2[1];
            temp[1] = temp2[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    public String decodeUrl(String value) {
        String decodeValue = null;
        final String encoding = "utf-8";
        try {
            // Decodes %XX sequences and '+' as UTF-8, so "month%20card" and "month+card" both
            // become "month card"; if the charset is rejected, the error text is returned in place
            // of the value.
            decodeValue = java.net.URLDecoder.decode(value, encoding);
        } catch (final UnsupportedEncodingException e) {
            return "Issue while encoding" + e.getMessage();
        }
        return decodeValue;
    }


    /**
     * WebChromeClient主要处理解析，渲染网页等浏览器做的事情
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
    };


    public final void showSharePopup() {
        // Title, description and image are fixed; only the shared link varies, taken from
        // getUrl().
        new MyPopupShareWindow(getActivity(), contentView, "11","22", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1532161757658&di=4daf50ea7d3ab08dfcb5d734ee2b30d2&imgtype=0&src=http%3A%2F%2Ft0.qlogo.cn%2Fmbloghead%2F1b5d33ae8f3732805fd8%2F180",getUrl(), new ShareCallback() {
            @Override
            public void success() {
                MyToast.ShowToast("分享成功");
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
     * Static forwarders that give the anonymous WebViewClient access to this dialog's WebView,
     * Dialog and helper methods.
     */
    public static WebView getWebView(ActivityDialog activityDialog) {
        return activityDialog.webView;
    }

    public static Dialog getDialogRef(ActivityDialog activityDialog) {
        return activityDialog.dialog;
    }

    public static void showShareFromBridge(ActivityDialog activityDialog) {
        activityDialog.showSharePopup();
    }

    public static String getUrlParamOf(ActivityDialog activityDialog, String url) {
        return activityDialog.getUrlParam(url);
    }

    public static void openLiveFromUrl(ActivityDialog activityDialog, String liveId) {
        activityDialog.getLiveData(liveId);
    }

    public static String[] getUrlParamsOf(ActivityDialog activityDialog, String url) {
        return activityDialog.getUrlParams(url);
    }

    public final void loadData() {
        Map<String, String> header = new HashMap<>();
        header.clear();
        // The login token header is added only for https links, so http pages never receive it.
        if (advData.getLink() != null && advData.getLink().startsWith("https://")) {
            header.put("token", MainApplication.getToken());
        }
        // Produces "HuiYingSoftware-<versionName> Android <release> (<brand> <model>)" from the
        // app version and the device build fields.
        String userAgent = String.format("%s%s %s %s (%s %s)", "HuiYingSoftware-",
                MyToast.getVersionName(),
                "Android", android.os.Build.VERSION.RELEASE, android.os.Build.BRAND, android.os.Build.MODEL);
        header.put("User-Agent", userAgent);
        webView.loadUrl(advData.getLink(), header);
        try {
            webView.loadUrl(advData.getLink(), header);
            MyLog.e(TAG, userAgent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void getLiveData(final String liveId) {
        // A null or empty id is ignored; a non-numeric id makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(liveId)) {
            startActivity(new Intent(getContext(),
                    NewLiveVideoActivity.class)
                    .putExtra("ChatId", Integer.parseInt(liveId)));
        }

    }
}
