/*
 * Shows a bundled HTML page in a WebView inside a scroll view. The scroll view stays hidden behind
 * a modal progress dialog until loading ends. Two callbacks can end the wait: onPageFinished and a
 * progress report of 100. Each one reveals the scroll view and dismisses the dialog, so whichever
 * comes first ends the wait and the second repeats the same two steps. Settings are applied before
 * the asset is loaded.
 */
package nom.amixuse.huiying.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.MyScrollView;

public class ExchangeActivity extends BaseActivity implements View.OnClickListener{

    private WebView mWebView;
    private ProgressDialog mProgressDialog;
    private MyScrollView mScrollView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView)findViewById(R.id.title)).setText("兑换详情");

        mWebView = findViewById(R.id.webView);
        // The clients are installed before loadUrl so that their callbacks cover the first load.
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);

        mScrollView = findViewById(R.id.scrollView);
        // Kept hidden so the partly loaded page is not visible behind the dialog.
        mScrollView.setVisibility(View.GONE);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在加载...");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        
        // The settings come before loadData so that the first load already uses them, such as
        // JavaScript and the no-cache mode.
        setWebViewSettings();
        loadData();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true tells the WebView not to load the requested URL, so links tapped
            // inside the page do not navigate away.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mScrollView.setVisibility(View.VISIBLE);
            mProgressDialog.dismiss();
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient(){
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress runs from 0 to 100, so this fires once loading is reported complete, even
            // if onPageFinished has not run yet.
            if (progress >= 100){
                mScrollView.setVisibility(View.VISIBLE);
                mProgressDialog.dismiss();
            }
        }
    };

    private void setWebViewSettings(){
        WebSettings settings = mWebView.getSettings();
        // LOAD_NO_CACHE fetches content from its source each time instead of from the WebView
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setEnableSmoothTransition(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Wide viewport together with overview mode lays the page out at its viewport width and
        // zooms out so that it fits the screen width.
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);

    }

    private void loadData(){
        mWebView.loadUrl("file:///android_asset/new_file.html");
    }
}
