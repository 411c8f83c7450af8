/*
 * Shows a customer-service web page in a WebView whose address comes from a presenter. onCreate
 * binds the views, then initViews creates the presenter with this activity as its view and asks it
 * for data, and configureWebSettings sets up the WebView. The result arrives in onDataLoaded,
 * which either shows the server's message as a toast or loads the returned URL with the shared
 * headers map. onPause, onResume and onDestroy forward the lifecycle to the WebView, and onDestroy
 * tears it down and nulls the field.
 */
package nom.amixuse.huiying.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import nom.amixuse.huiying.presenter.CustomerServicePresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.mvp.CustomerServiceMvp;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.CustomerServiceData;

public class CustomerServiceActivity extends BaseActivity implements CustomerServiceMvp.view {
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.ll_base_title_orange_theme)
    public RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.function)
    public FrameLayout function;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.tv_back)
    public TextView textviewBack;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.underline)
    public View underline;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.webView)
    public WebView webView;

    /**
     * On failure nothing is loaded and only the message is shown; on success the result's data is
     * read both for the URL and for the log line.
     */
    @Override
    public void onDataLoaded(CustomerServiceData customerServiceData) {
        if (!customerServiceData.isSuccess()) {
            showToastMessage(customerServiceData.getMessage());
            return;
        }
        // webView is null once onDestroy has run, so a result that arrives after teardown is
        // dropped here.
        if (this.webView != null) {
            // The token travels as a request header on this load, only to an https:// URL.
            // The map is reused, so put replaces any earlier token.
            String kfUrl = customerServiceData.getData().getKf_url();
            if (kfUrl != null && kfUrl.startsWith("https://")) {
                this.headers.put("token", MainApplication.getToken());
            }
            // The headers passed to loadUrl go with this one request only, not with later
            // navigations inside the page.
            this.webView.loadUrl(customerServiceData.getData().getKf_url(), this.headers);
        }
        MyLog.i("CustomerServiceActivity", customerServiceData.getData() + "，" + customerServiceData.getData().getKf_url());
    }

    /**
     * Shared across loads; entries are only ever added or replaced here, never removed.
     */
    public Map<String, String> headers = new HashMap<>();

    public final void initViews() {
        // The presenter receives this activity as its view.
        CustomerServicePresenter presenter = new CustomerServicePresenter(this);
        this.title.setText("客服服务");
        // keep every navigation inside this page from leaving it
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
                // Returning false lets the WebView load the URL itself, so links and redirects
                // stay in this page.
                return false;
            }
        });
        // Requested only after the client is set, so any page load that follows already goes
        // through that client.
        presenter.requestData();
    }

    public final void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        // With no cache, every visit fetches the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setEnableSmoothTransition(true);
        settings.setJavaScriptEnabled(true);
        // Single-column layout together with a wide viewport and overview mode opens the page
        // zoomed out to fit the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_customer_service);
        // Binding must come before initViews and configureWebSettings, because both use bound
        // fields (title, webView) that are null until then.
        ButterKnife.bind(this);
        initViews();
        configureWebSettings();
    }

    @Override
    public void onDestroy() {
        WebView webView = this.webView;
        if (webView != null) {
            // The page is first replaced with an empty document, so the old content is unloaded
            // before the view is detached and destroyed.
            webView.loadDataWithBaseURL((String) null, "", "text/html", "utf-8", (String) null);
            this.webView.clearHistory();
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.onResume();
    }

    @OnClick({R.id.back})
    public void onViewClicked(View clickedView) {
        // Only the back view is wired to this handler, so any other id returns without acting.
        if (clickedView.getId() != R.id.back) {
            return;
        }
        finish();
    }
}
