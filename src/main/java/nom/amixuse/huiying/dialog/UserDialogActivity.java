/*
 * Shows a full-width dialog hosting a WebView that loads an activity link taken from the fragment
 * arguments, and lets the page drive the app through special URLs. onCreateView reads the "Adv"
 * argument. onViewCreated wires the clients, applies the settings and loads the link, and onResume
 * requests it again; https links carry the stored token as a request header.
 * shouldOverrideUrlLoading intercepts every navigation: marker substrings open the login or card
 * screens, close the dialog or go back (deferring to NavigationListener when one is set), or save
 * a signature, user id and token into preferences. A script bridge named Native opens a share
 * popup, and onDestroy clears cookies and tears down the WebView before notifying DestroyListener.
 */
package nom.amixuse.huiying.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ShareCallback;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.person.MyCardActivity;
import nom.amixuse.huiying.model.UserMainData;
import nom.amixuse.huiying.view.MyPopupShareWindow;

public class UserDialogActivity extends DialogFragment implements View.OnClickListener{

    /**
     * Assigned in onCreateView and again in onViewCreated, then set to null at the end of
     * onDestroy.
     */
    public WebView webView;
    public String url;
    /**
     * Called from onDestroy after the WebView has been destroyed, only if set.
     */
    public DestroyListener destroyListener;
    /**
     * When set, handles the close and back URL commands instead of the dialog handling them
     * itself.
     */
    public NavigationListener navigationListener;
    public Map<String,String> params;
    /**
     * Captured in onAttach and used to start activities, sync cookies and build the share popup.
     */
    public Context context;
    public View rootView;
    /**
     * Read from the "Adv" argument in onCreateView and stays null when no arguments were given.
     */
    public UserMainData.DataBean.ActivityListBean activityData;


    /**
     * Filled from an istoken URL and copied into the userlogin preferences.
     */
    public String userSig;
    public String userId;
    public String token;

    /**
     * params is passed to loadUrl as extra request headers, so the token header goes only to https
     * links and other links load with an empty map. A null activityData, or any other exception,
     * is caught and printed, and the current page stays in place.
     */
    public final void loadData() {
        params = new HashMap<>();

        try {
            if (activityData.getLink() != null && activityData.getLink().startsWith("https://")) {
                params.put("token", MainApplication.getToken());
            }
            webView.loadUrl(activityData.getLink(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Address shared by the popup, falling back to a fixed host when the page has not supplied one
     * through the bridge.
     */
    public String getUrl() {
        return url != null ? url : "www.baidu.com";
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Always returns true, so the WebView never follows a link on its own: each URL is either
     * handled as a command or loaded explicitly. The checks run in order and use case-sensitive
     * substring matches, so a URL holding several markers acts on the first one only.
     */
    public WebViewClient webClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("isLogin")) {

                startActivity(new Intent(context, OneClickLoginActivity.class));

            } else if (url.contains("islookcard")) {

                startActivity(new Intent(context, MyCardActivity.class));

            } else if (url.contains("isclose")) {

                MyLog.d("fs131l3131", "2    "+url);

                // With a listener the host decides how to close; without one the dialog dismisses
                // itself.
                if(navigationListener!=null) {
                    navigationListener.close();
                } else {
                    UserDialogActivity.this.dismiss();
                }

            } else if (url.contains("istoken")) {

                // 从链接中解析 userSig（"|" 与第一个 "," 之间）、userId 和 token
                String[] strs = url.split(",");

                userSig = url.substring(url.indexOf("|") + 1, url.indexOf(","));
                userId = strs[1];
                token = strs[2];
                
                MyLog.i("asdqweafaasd", userId);
                
                // commit writes synchronously, so the new values are stored before this override
                // returns.
                SharedPreferences sharedPrefs = getContext().getSharedPreferences("userlogin", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.remove("user_sig");
                editor.remove("user_id");
                editor.remove("token");
                
                editor.putString("user_sig", userSig);
                editor.putString("user_id", userId);
                editor.putString("token", token);
                editor.commit();
            } else if (url.contains("isback")) {

                MyLog.d("fs131l3131", "1    "+url);
                
                if(navigationListener!=null) {
                    navigationListener.back();
                } else {

                    // Without a listener, back first walks the page history and dismisses the
                    // dialog only once no history is left.
                    if(webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        UserDialogActivity.this.dismiss();
                    }
                }

            } else {
                // Plain links are loaded here without the token header that loadData adds.
                webView.loadUrl(url);
            }
            return true;
        }

    };

    /**
     * Both overrides only defer to the superclass.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

    };

    public UserDialogActivity() {

    }

    @Override
    public void onAttach(Context context) {
        // Stored before calling super so that later callbacks can use it.
        this.context = context;
        super.onAttach(context);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to run in onCreate, before onCreateDialog builds the dialog, for the theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL,R.style.MyAppTheme);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back with page history steps back inside the page and consumes the key; otherwise
        // returning false lets the dialog handle back and close.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(webView.canGoBack()){
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_activity, container, false);
        webView = (WebView) rootView.findViewById(R.id.webView);

        // Made transparent so that the dialog's transparent window background, set in onStart,
        // shows through.
        webView.setBackgroundColor(0);

        Bundle bundle = getArguments();

        if(bundle != null) {
            activityData = (UserMainData.DataBean.ActivityListBean) bundle.getSerializable("Adv");
        }


        return rootView;

    }



    @Override
    public void onDestroy() {
        MyLog.d("0fs1", "onDestroy");


        // Clears the whole shared cookie store, not only this page's cookies, and syncs so that
        // the removal is written out.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (webView != null) {
            //加载空白内容
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            //清空历史记录
            webView.clearHistory();
            //从父控件中移除
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            //禁止运行JS
            webView.getSettings().setJavaScriptEnabled(false);
            //清除缓存
            webView.clearCache(true);
            //销毁webview
            webView.destroy();
            //置空webview对象，防止内存泄露
            webView = null;
        }

        // Runs after the WebView is gone, letting the host release its own resources.
        if(destroyListener != null) {
            destroyListener.release();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes the paused WebView, reloads the current page and requests the link again; on
        // first display this repeats the load started in onViewCreated.
        webView.onResume();

        webView.reload();
        loadData();
    }

    /**
     * Exposed to page scripts under the name Native. Bridge methods are invoked off the main
     * thread, so share hops onto the UI thread before storing the URL and building the popup.
     */
    public class ShareBridge {

        @JavascriptInterface
        public void share(final String url) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setUrl(url);
                    showSharePopup();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the window to the full screen width while keeping its current height
        // attribute.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The settings are applied before loadData so that JavaScript and the bridge are active
        // for the first page.
        webView = (WebView) view.findViewById(R.id.webView);
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);

        setWebViewSettings();
        loadData();
    }

    public final void setWebViewSettings() {

        WebSettings webSettings = webView.getSettings();
        // With no cache, each load fetches fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setEnableSmoothTransition(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);

        //绑定JavaScript，触发分享功能
        webView.addJavascriptInterface(new ShareBridge(), "Native");

        // Consuming the long press suppresses the WebView's default text selection and context
        // menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            //禁用长按事件
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    public final void showSharePopup() {

        // The popup is anchored to rootView and shares getUrl(), which is the last address passed
        // by the bridge or the fallback. Only success shows a toast; cancel and failure do
        // nothing.
        MyPopupShareWindow popupMenu = new MyPopupShareWindow(context, rootView, "11", "22", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1532161757658&di=4daf50ea7d3ab08dfcb5d734ee2b30d2&imgtype=0&src=http%3A%2F%2Ft0.qlogo.cn%2Fmbloghead%2F1b5d33ae8f3732805fd8%2F180", getUrl(), new ShareCallback() {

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

        });
        popupMenu.showPopupWindow(true);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Implemented by the host to free its own resources once onDestroy has torn down the WebView.
     */
    public interface DestroyListener {
        void release();
    }

    /**
     * Lets the host replace the default back behaviour (history, then dismiss) and close behaviour
     * (dismiss) for the page commands.
     */
    public interface NavigationListener {
        void back();
        void close();
    }
}
