package nom.amixuse.huiying.activity.web;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.dialog.ShareOfScreenShotDialog;
import nom.amixuse.huiying.fragment.home.HomeTestBase;
import nom.amixuse.huiying.fragment.home.RecomFragment;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages and sharing. The served X5 WebView runs under Robolectric on
 * its fallback, the system WebView (Robolectric's shadow): nothing is fetched, the loaded address
 * and headers are recorded, and the page's commands reach the app's client through X5's wrapper.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends HomeTestBase {

    static ShadowWebView x5(WebView view) {
        return shadowOf((android.webkit.WebView) view.getView());
    }

    /** What a page asks for by loading an address. */
    static void command(WebView view, String url) {
        x5(view).getWebViewClient().shouldOverrideUrlLoading((android.webkit.WebView) view.getView(), url);
    }

    RecomFragment recommend() throws Exception {
        RecomFragment recom = (RecomFragment) home().fragmentList.get(0);
        waitFor(() -> recom.mData != null);
        forget();
        return recom;
    }

    /** A home banner's page with the app's headers; its commands open login, a course, a hint, and close. */
    @Test
    public void bannerPageAndItsCommands() throws Exception {
        ViewGroup pages = (ViewGroup) recommend().mFlBanner.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        WebActivity web = open(WebActivity.class, started(WebActivity.class));
        assertEquals("https://web.example/activity/summer", x5(web.webView).getLastLoadedUrl());
        assertEquals("", x5(web.webView).getLastAdditionalHttpHeaders().get("token"));
        assertEquals("暑期课程季", web.titleView.getText().toString());
        assertEquals(View.VISIBLE, web.shareButton.getVisibility());

        command(web.webView, "https://web.example/islogin");
        started(OneClickLoginActivity.class);
        command(web.webView, "https://web.example/isplayvod|103");
        assertEquals("103", started(NewVideoActivity.class).getStringExtra("videoId"));
        command(web.webView, "https://web.example/isgoodsdetail");
        assertEquals("尚未支持，请联系客服！", ShadowToast.getTextOfLatestToast());
        web.new JsBridge().share("https://web.example/share/summer");
        assertEquals("https://web.example/share/summer", web.customShareUrl);
        command(web.webView, "https://web.example/isback");   // no history: the page closes
        assertTrue(web.isFinishing());
    }

    /** The entry with page parameters appends them to the address; no share button was asked for. */
    @Test
    public void pageWithParameters() throws Exception {
        WebActivity.openUrlWithFloat(home().getActivity(), "https://web.example/vip/info", "VIP", false, "?from=app", false);
        WebActivity web = open(WebActivity.class, started(WebActivity.class));
        assertEquals("https://web.example/vip/info?from=app", x5(web.webView).getLastLoadedUrl());
        assertEquals("", web.shareButton.getText().toString());   // no share offered
    }

    /** The back key steps the page back once and keeps the screen while the page has history. */
    @Test
    public void backKeyStepsPageBack() throws Exception {
        WebActivity web = open(WebActivity.class, new android.content.Intent().putExtra("url", "https://web.example/activity/summer"));
        x5(web.webView).pushEntryToHistory("https://web.example/activity/summer");
        x5(web.webView).pushEntryToHistory("https://web.example/activity/summer/rules");
        x5(web.webView).pushEntryToHistory("https://web.example/activity/summer/prizes");
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, x5(web.webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
    }

    /** A custom course's audition page, without title bar and share; its "close" command closes it. */
    @Test
    public void customCoursePage() throws Exception {
        recommend().mView.findViewById(R.id.tv_look_speed).performClick();
        CustomWebActivity web = open(CustomWebActivity.class, started(CustomWebActivity.class));
        assertEquals("https://web.example/custom/speed", x5(web.webView).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.titlebar).getVisibility());
        assertEquals("定制课程", web.titleView.getText().toString());
        command(web.webView, "https://web.example/isclose");
        assertTrue(web.isFinishing());
    }

    /** Sharing a campaign: WeChat without its app fails; a done share is reported to the server, an unknown campaign fails. */
    @Test
    public void shareCampaignReported() throws Exception {
        WebActivity web = open(WebActivity.class, new android.content.Intent().putExtra("url", "https://web.example/activity/summer"));
        List<String> results = new ArrayList<>();
        ShareCallback callback = new ShareCallback() {
            public void success() { results.add("success"); }
            public void failure() { results.add("failure"); }
            public void cancel() { results.add("cancel"); }
        };
        MyPopupShareWindow share = new MyPopupShareWindow(web, null, "暑期课程季", "暑期特惠", "", "https://web.example/share/activity_id/7/activity_type/1", callback);
        share.showPopupWindow(true);
        assertTrue(share.popupWindow.isShowing());
        share.mView.findViewById(R.id.tv_weixin).performClick();
        waitFor(() -> results.size() == 1);
        assertEquals("failure", results.get(0));

        share.new OneKeyShareCallback().onComplete(null, 9, null);   // as a platform reports a done share
        waitFor(() -> results.size() == 2);
        assertEquals("success", results.get(1));
        assertEquals(1, server.data.getAsJsonArray("share_activities").get(0).getAsJsonObject().get("shares").getAsInt());

        MyPopupShareWindow unknown = new MyPopupShareWindow(web, null, "", "", "", "https://web.example/share/activity_id/8/activity_type/1", callback);
        unknown.showPopupWindow(false);
        unknown.mView.findViewById(R.id.tv_qq).performClick();   // QQ without its app: cancelled
        waitFor(() -> results.size() == 3);
        unknown.new OneKeyShareCallback().onComplete(null, 9, null);
        waitFor(() -> results.size() == 4);
        assertEquals("[failure, success, cancel, failure]", results.toString());
    }

    /** A screenshot share saves the captured content as a picture and hands it to the platform (QQ: cancelled). */
    @Test
    public void screenshotShare() throws Exception {
        WebActivity web = open(WebActivity.class, new android.content.Intent().putExtra("url", "https://web.example/activity/summer"));
        List<String> results = new ArrayList<>();
        ShareOfScreenShotDialog dialog = new ShareOfScreenShotDialog.Builder().setContext(web).setLayoutRes(R.layout.activity_share_picture)
                .setCallback(new ShareOfScreenShotDialog.ShareCallback() {
                    public void success() { results.add("success"); }
                    public void onFailure() { results.add("failure"); }
                    public void cancel() { results.add("cancel"); }
                }).build();
        dialog.show(web.getSupportFragmentManager(), "share");
        waitFor(() -> dialog.qqView != null);
        dialog.contentView.layout(0, 0, 300, 300);
        dialog.qqView.performClick();
        waitFor(() -> results.size() == 1);
        assertEquals("cancel", results.get(0));
        assertTrue(new java.io.File(web.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "screen_shot_cache.png").length() > 0);
    }

    /** The screenshot share dialog comes back on a recreated screen (e.g. turned) and still shares. */
    @Test
    public void screenshotShareAfterRecreate() throws Exception {
        WebActivity web = open(WebActivity.class, new android.content.Intent().putExtra("url", "https://web.example/activity/summer"));
        new ShareOfScreenShotDialog.Builder().setContext(web).setLayoutRes(R.layout.activity_share_picture).build().show(web.getSupportFragmentManager(), "share");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WebActivity turned = (WebActivity) opened.get(0).recreate().get();
        ShareOfScreenShotDialog dialog = (ShareOfScreenShotDialog) turned.getSupportFragmentManager().findFragmentByTag("share");
        waitFor(() -> dialog.qqView != null);
        dialog.contentView.layout(0, 0, 300, 300);
        dialog.qqView.performClick();
        assertTrue(new java.io.File(turned.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "screen_shot_cache.png").length() > 0);
    }
}
