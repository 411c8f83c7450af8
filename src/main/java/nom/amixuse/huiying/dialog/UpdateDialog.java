/*
 * Hosts a full-screen WebView page in a dialog fragment that cannot be cancelled by the user, and
 * turns marker words in the page's navigation URLs into app actions. The URL is read from the
 * fragment arguments in onCreateView, the WebView is set up in onViewCreated, and the page loads
 * in onActivityCreated, so those callbacks must run in that order. Each navigation passes through
 * webViewClient, which opens a screen, calls WebDialogListener or UpdateListener, dismisses, or
 * reloads the URL in place. Dismissal sends an UPDATE_BG broadcast, and onDestroy clears cookies
 * and tears the WebView down.
 */
package nom.amixuse.huiying.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.CheckPhoneActivity;
import nom.amixuse.huiying.activity.MoneyActivity;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.person.MyMoneyActivity;
import nom.amixuse.huiying.activity.web.WebCommitActivity;

/**
 * 自定义更新Dialog
 */
public class UpdateDialog extends DialogFragment {

    public static String TAG="UpdateDialog";

    //webview
    public WebView webView;
    /**
     * Set from the "Url" argument in onCreateView; stays null without arguments, which makes
     * loadUrlWithToken use its fallback page.
     */
    public String url=null;
    /**
     * Saved in onAttach for the cookie sync setup in onDestroy.
     */
    public Context context;

    public WebDialogListener listener;
    /**
     * While null, the isupdate, isfinishapp and isexit markers have no effect.
     */
    public UpdateListener updateListener;

    //加载url
    public final void loadUrlWithToken(){
        // The token header goes only with https URLs; an http address loads without it, and an
        // empty or null url skips both branches' header and loads a fixed fallback page.
        Map<String, String> header = new HashMap<>();
        if (url != null && url.startsWith("https://")) {
            header.put("token", MainApplication.getToken());
        }
        if(TextUtils.isEmpty(url)){
            webView.loadUrl("http://www.baidu.com");
        }else {
            webView.loadUrl(url,header);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView and onViewCreated, so url has been read and webView exists when
        // loading starts.
        loadUrlWithToken();
    }

    /**
     * Stores the URL under the "Url" key, which onCreateView reads back; fragment arguments
     * survive re-creation of the fragment.
     */
    public static UpdateDialog newInstance(String url) {
        UpdateDialog fragment = new UpdateDialog();
        Bundle args=new Bundle();
        args.putString("Url",url);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(WebDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置样式、主题
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyAppTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Each BACK event is consumed, down or up, so back never closes the dialog; on key down it
        // steps back through WebView history when there is any. Other keys return false and keep
        // default handling.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                    return true;
                }
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getDialog() is non-null here because a DialogFragment runs onCreateDialog before
        // onCreateView.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        //设置背景透明
        try {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view = inflater.inflate(R.layout.fragment_updatedialog, container, false);
        try {
            // A missing arguments bundle is caught and logged, leaving url null.
            url=getArguments().getString("Url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //dismiss的时候发送广播
        Objects.requireNonNull(getDialog()).setOnDismissListener(dialog -> {
            //更新当前背景颜色
            Intent intent = new Intent("UPDATE_BG");
            // Sent on each dismissal after onStart, whatever caused it; receivers match the
            // UPDATE_BG action and read the name and type extras.
            intent.putExtra("name", "助教");
            intent.putExtra("type","no");
            Objects.requireNonNull(getContext()).sendBroadcast(intent);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webView);
        webView.setWebViewClient(webViewClient);
        //透明背景
        webView.setBackgroundColor(0);
        // Zero color and zero alpha make the WebView see-through, so the dialog's transparent
        // window shows behind the page.
        webView.getBackground().setAlpha(0);

        setWebViewSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setWebViewSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setEnableSmoothTransition(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(false);
        // 设置可以被显示的屏幕控制
        webSettings.setLoadWithOverviewMode(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // Appends a marker to the default user agent so the page can tell it runs inside this app.
        webSettings.setUserAgent(webSettings.getUserAgentString() + " HuiYingSoftware");
        // Consuming long presses turns off the WebView's default long-press handling such as text
        // selection.
        webView.setOnLongClickListener(v -> true);
    }

    /**
     * Markers are tested with contains in a fixed order and the first match wins; a URL holding
     * both isback and isclose is handled as back. The method always returns true, so the WebView
     * never navigates by itself, and unmatched URLs are reloaded through loadUrl without the token
     * header.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        // 拦截带有特定标记的Url并交给应用处理，其余Url在WebView中加载
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            MyLog.e(TAG, "shouldOverrideUrlLoading：" + url);
            if (url.contains("isback")) {
                //返回键监听
                if (listener != null) {
                    listener.onBack();
                } else {
                    // With no WebDialogListener, back walks WebView history and dismisses only
                    // when no history is left.
                    if (UpdateDialog.this.webView.canGoBack()) {
                        UpdateDialog.this.webView.goBack();
                    } else {
                        dismiss();
                    }
                }
            } else if (url.contains("islogin")) {
                startActivity(new Intent(getContext(), OneClickLoginActivity.class));
            } else if (url.contains("isclose")) {
                //退出H5
                if (listener != null) {
                    listener.onClose();
                } else {
                    dismiss();
                }
            } else if (url.contains("isupdate")) {
                //更新APP
                if (updateListener != null) {
                    updateListener.onUpdate();
                }
            } else if (url.contains("isfinishapp")) {
                //主页面退出APP
                if (updateListener != null) {
                    updateListener.onFinishApp();
                }
            } else if (url.contains("isexit")) {
                //主页面退出APP
                if (updateListener != null) {
                    updateListener.onFinishApp();
                }
            } else if (url.contains("islive")) {
                //开启直播
                String chatid=getUrlParam(url);
                getLiveData(chatid);
            }else if(url.contains("isphone")){
                startActivity(new Intent(getContext(), CheckPhoneActivity.class));
            }else if(url.contains("isgoodsdetail")){
                MyToast.ShowToast("尚未支持，请联系客服！");
            }else if(url.contains("isgoodspay")){//课程 课程立即购买
                String mGoodsId = getUrlParam(url);
                startActivity(new Intent(getContext(), WebCommitActivity.class).putExtra("mGoodsId",mGoodsId));
            }else if(url.contains("isseriespay")){//组合 立即购买
                String seriesId = getUrlParam(url);
                startActivity(new Intent(getContext(), MoneyActivity.class).putExtra("mVideoType",1).putExtra("videoId",seriesId));
            }else if(url.contains("isvodpay")){//直播 购买
                String mVodId = getUrlParam(url);
                startActivity(new Intent(getContext(), MoneyActivity.class).putExtra("mVideoType",0).putExtra("videoId",mVodId));
            }else if(url.contains("ishybpay")){//密探充值
                startActivity(new Intent(getContext(), MyMoneyActivity.class));
            }else if(url.contains("somepagename")){
                // Expects the form prefix|service|cardType; with a single '|' params[1] stays null
                // and card_type is left out, and with none params[0] is null as well.
                String[] params = getUrlParams(url);
                Intent i = new Intent(getContext(), StudentUpgradeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("service_name",params[0]);
                if (params[1]!=null){
                    i.putExtra("card_type",decodeUrl(params[1]));
                }
                startActivity(i);
            }else {
                UpdateDialog.this.webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            MyLog.e(TAG, "onPageStarted   " + url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            MyLog.e(TAG, "onPageFinished   " + url);
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
            MyLog.e(TAG, "onLoadResource；" + url);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Load errors are only logged; nothing is shown to the user here.
            MyLog.e(TAG, "onReceivedError，WebResourceRequest:" + webResourceRequest.toString() + "，WebResourceError:" + webResourceError.toString());
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            MyLog.e(TAG, "onReceivedError，errorCode:" + errorCode + "，description:" + description + "，failingUrl:" + failingUrl);
        }
    };

    //获取截位
    public final String getUrlParam(String str){
        String[] temp = str.split("\\|");
        return temp[1];
    }

    /**
     * Slots are filled one by one and the exception is caught, so a short input keeps what was
     * read: "a|basic|VIP%20card" gives ["basic", "VIP%20card"], while "a|basic" gives ["basic",
     * null].
     */
    public final String[] getUrlParams(String str){
        String[] resultString = new String[2];

        try {
            String[] temp = str.split("\\|");
            resultString[0] = temp[1];
            resultString[1] = temp[2];
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return resultString;
    }

    /**
     * Percent-decodes as UTF-8, e.g. "gold%20card" becomes "gold card" and '+' becomes a space;
     * the catch branch is not reached for utf-8, which every Java platform supports.
     */
    public String decodeUrl(String input) {
        try {
            return URLDecoder.decode(input, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "Issue while encoding" + e.getMessage();
        }
    }


    public final void getLiveData(String idx){
        // An empty or null id does nothing; otherwise idx must be a decimal integer, as
        // Integer.parseInt throws NumberFormatException for anything else.
        if(TextUtils.isEmpty(idx))
            return;
        startActivity(new Intent(getContext(), NewLiveVideoActivity.class).putExtra("ChatId",Integer.parseInt(idx)));
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // When the host's state is already saved, show throws IllegalStateException; swallowing it
        // means the call returns with nothing shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // 状态已保存时忽略
        }
    }

    /**
     * The cookie manager is a shared singleton, so removeAllCookie clears every stored cookie, not
     * just this page's, for any WebView using it.
     */
    @Override
    public void onDestroy() {

        // 注册cookie同步线程
        CookieSyncManager.createInstance(context);
        // 清除cookie
        CookieManager.getInstance().removeAllCookie();
        // 保持同步
        CookieSyncManager.getInstance().sync();


        if (webView != null) {
            // A blank page is loaded first to stop the current one, then history, parent, clients
            // and cache are cleared; destroy comes last and the field is nulled so a second pass
            // skips this block.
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

    /**
     * WEBDialog监听器
     */
    public interface WebDialogListener {

        /**
         * 点击关闭按钮
         */
        void onClose();

        /**
         * Called for isback when a WebDialogListener is set, replacing the default
         * history-then-dismiss handling.
         */
        void onBack();

    }

    public interface UpdateListener {

        /**
         * 更新APP
         */
        void onUpdate();

        /**
         * Called for both the isfinishapp and the isexit markers.
         */
        void onFinishApp();

    }

}
