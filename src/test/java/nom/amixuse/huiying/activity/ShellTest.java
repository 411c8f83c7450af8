/*
 * Runs the real splash and main screens, the application and the main shell's dialogs against a
 * stub server started fresh for each test. Before each test, static tab fragments and the current
 * tab are reset, and the app's API and socket addresses are pointed at the stub server. waitFor
 * lets replies from background threads arrive by sleeping and running the main looper until a
 * condition holds. next() drains the queue of started activities, and several tests empty it first
 * so the click under test is the only one seen.
 */
package nom.amixuse.huiying.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import nom.amixuse.huiying.TabPages;
import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.quotations2.StockIndexDetailActivity;
import nom.amixuse.huiying.activity.setting.FloatSettingActivity;
import nom.amixuse.huiying.adapter.FloatListAdapter;
import nom.amixuse.huiying.dialog.ActivityDialog;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.NetworkHelper;
import nom.amixuse.huiying.service.UpdateService;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.SharedPreferencedUtils;
import nom.amixuse.huiying.view.shade_guide.ShadeGuideLayout;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the main shell with the real MainApplication against the server
 * stand-in and its example data.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Started in startServer and stopped in stopServer; tests read it only through those hooks.
     */
    StubServer server;
    /**
     * Read at field initialisation, per test instance, so it is the application Robolectric built
     * for that test.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Runs before any MainActivity exists, so main screens built in this test get new tab
        // fragments.
        TabPages.fresh();
        server = StubServer.start(0, "stubs/server/example-data.json");
        MainApi.ServerBaseUrl = server.baseUrl();
        MainApi.QuoteBaseUrl = server.baseUrl();
        // The three addresses are static, so they are set before any screen or API object is
        // created and would otherwise point at the app's own servers.
        NetworkHelper.SocketUrl = server.quotes.url();
        // currentTab is static and some tests leave it at 3, so each test starts again on the home
        // tab.
        MainActivity.currentTab = 0;
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies come on Rx threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The first check happens before any sleep, so a condition already true returns at once.
        // Otherwise the loop runs up to 500 rounds of 20 ms, about ten seconds, and fails through
        // assertTrue.
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            // The sleep gives the background threads time to post their replies; idle then runs
            // what they posted on the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    MainActivity main() {
        // setup drives the activity through create, start and resume and makes it visible, so the
        // shell's views, dialogs and network calls have begun.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static DialogFragment dialog(MainActivity main, String tag) {
        // Returns null when no fragment has the tag, which the tests' waitFor conditions check
        // before calling getDialog.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    Intent next() {
        // Each call consumes one started intent and returns null once none are left; the loops
        // that discard them rely on this.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The splash screen opens the main screen after one second and closes. */
    @Test
    public void logoOpensMainScreen() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Virtual time moves 1100 ms, just past the one second delay, without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }

    /** The application set up its notification channel, login store and toasts. */
    @Test
    public void applicationInitialises() {
        assertTrue(app instanceof MainApplication);
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("1"));
        // With no login stored the token is the empty string.
        assertEquals("", MainApplication.getToken());
        assertEquals(app, MainApplication.getAppContext());
    }

    /** Five tabs; the market tab switches the pager; back once warns; losing the network toasts. */
    @Test
    public void mainShellTabsBackAndNetworkLoss() {
        MainActivity main = main();
        assertEquals(5, main.viewPager.getAdapter().getCount());
        assertEquals("行情", main.marketText.getText().toString());
        main.findViewById(R.id.ll_market).performClick();
        // The market tab is pager index 3 of the five pages.
        assertEquals(3, main.viewPager.getCurrentItem());
        assertTrue(main.marketText.isSelected());
        assertFalse(main.homeText.isSelected());

        main.onBackPressed();
        // The back toast uses a custom view, so its text is read from the view's tv_toast_shou and
        // not from the toast text.
        assertEquals(app.getString(R.string.tv_back), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_shou)).getText().toString());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idle delivers the connectivity broadcast to the app's receiver before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前无网络连接", ShadowToast.getTextOfLatestToast());
    }

    /** A main screen created on the tab chosen before (e.g. from the shortcut menu) highlights that tab. */
    @Test
    public void mainScreenHighlightsItsStartTab() {
        // Set before the screen is built, since the screen reads the chosen tab when created.
        MainActivity.setCurrentTab(3);
        MainActivity main = main();
        assertEquals(3, main.viewPager.getCurrentItem());
        assertTrue(main.marketText.isSelected());
        assertFalse(main.homeText.isSelected());
    }

    /** The quote connection, closed while the screen is paused, is open again when it resumes. */
    @Test
    public void quoteConnectionReopensOnResume() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(NetworkHelper.getInstance().isConnected());
        screen.pause().resume();
        assertTrue(NetworkHelper.getInstance().isConnected());
    }

    /** The guide over the market tab shows on the first launch, which marks it as shown. */
    @Test
    public void guideShowsOnFirstLaunch() {
        assertTrue(hasGuide(main()));
        assertEquals("already_show", app.getSharedPreferences("ShadeGuide", Context.MODE_PRIVATE).getString("mainActivity", ""));
    }

    static boolean hasGuide(Activity activity) {
        // Runs posted work first, so a guide added after creation is already attached.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup wrapper = (ViewGroup) activity.findViewById(android.R.id.content).getParent();
        // The guide counts as shown only when a ShadeGuideLayout is the last child of the content
        // view's parent, that is, on top of everything else.
        return wrapper.getChildAt(wrapper.getChildCount() - 1) instanceof ShadeGuideLayout;
    }

    /** The advert that is switched on pops up with its page. */
    @Test
    public void homeAdvertPopsUp() throws Exception {
        MainActivity main = main();
        waitFor(() -> main.activityDialog.getDialog() != null && main.activityDialog.getDialog().isShowing());
        ActivityDialog dialog = main.activityDialog;
        assertEquals("https://web.example/activity/summer", dialog.advData.getLink());
    }

    /** After the first launch the weekly discount shows; "use" sends an anonymous user to login, a logged-in one to the tool. */
    @Test
    public void weeklyDiscountLeadsToStockIndexTool() throws Exception {
        // Marking the first stock-index dialog as already shown makes this launch count as a later
        // one, which offers the weekly discount.
        SharedPreferencedUtils.putBoolean(app, "isFirstShowStockIndexDialog", false);
        MainActivity main = main();
        waitFor(() -> dialog(main, "everyWeekJumpDialog") != null && dialog(main, "everyWeekJumpDialog").getDialog() != null);
        View view = dialog(main, "everyWeekJumpDialog").getDialog().findViewById(R.id.tv_stock_index_discount_dialog_discount).getRootView();
        assertEquals("8", text(view, R.id.tv_stock_index_discount_dialog_discount));
        assertEquals("指标工具周折扣", text(view, R.id.tv_stock_index_discount_dialog_desc));
        assertEquals("3天", text(view, R.id.tv_stock_index_discount_dialog_time));

        while (next() != null) ;
        view.findViewById(R.id.img_stock_index_discount_dialog_use_btn).performClick();
        waitFor(() -> "系统检测您未登录，请登录以后重试！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(OneClickLoginActivity.class.getName(), next().getComponent().getClassName());

        // commit writes at once, so the second click reads the token; loginToken gets a real token
        // from the stub server's login.
        MainApplication.loginPrefs.edit().putString("token", loginToken()).commit();
        view.findViewById(R.id.img_stock_index_discount_dialog_use_btn).performClick();
        // Each check consumes one started intent, so other activities started before the tool are
        // skipped until StockIndexDetailActivity appears or the wait fails.
        waitFor(() -> {
            Intent intent = next();
            return intent != null && intent.getComponent().getClassName().equals(StockIndexDetailActivity.class.getName());
        });
    }

    /** The weekly discount shown while the screen is recreated (e.g. turned) keeps its texts and its "use" still answers. */
    @Test
    public void weeklyDiscountSurvivesRecreation() throws Exception {
        SharedPreferencedUtils.putBoolean(app, "isFirstShowStockIndexDialog", false);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> dialog(screen.get(), "everyWeekJumpDialog") != null && dialog(screen.get(), "everyWeekJumpDialog").getDialog() != null);
        // recreate returns a new activity; the restored fragment is looked up in that activity's
        // manager, not the old one's.
        MainActivity main = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog(main, "everyWeekJumpDialog").getDialog().findViewById(R.id.tv_stock_index_discount_dialog_discount).getRootView();
        assertEquals("8", text(view, R.id.tv_stock_index_discount_dialog_discount));
        while (next() != null) ;
        view.findViewById(R.id.img_stock_index_discount_dialog_use_btn).performClick();
        waitFor(() -> "系统检测您未登录，请登录以后重试！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    static String loginToken() {
        // blockingFirst makes the login call synchronous on the test thread, so the token is ready
        // before it is stored.
        return MainApi.createApi().login("zhangsan", "abc12345").blockingFirst().getData().getToken();
    }

    /** After the advert closes, the newest version is offered; its empty name falls back; OK downloads it. */
    @Test
    public void updateOfferedAndDownloaded() throws Exception {
        MainActivity main = main();
        waitFor(() -> main.activityDialog.getDialog() != null && main.activityDialog.getDialog().isShowing());
        // The update dialog appears only after the advert is closed, so the wait for it comes
        // after the dismiss.
        main.activityDialog.dismiss();
        waitFor(() -> dialog(main, "UpdateDialog") != null && dialog(main, "UpdateDialog").getView() != null);
        assertEquals(1, main.versionCode);
        View view = dialog(main, "UpdateDialog").getView();
        assertEquals("是否升级到最新版本？", text(view, R.id.tv_title));
        assertEquals("修复已知问题\n\n优化启动速度", text(view, R.id.tv_update_info).trim());

        // With the storage permission granted, OK goes on to the network check instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        view.findViewById(R.id.btn_ok).performClick();
        AlertDialog mobile = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您当前为移动网络，是否继续更新？", shadowOf(mobile).getMessage().toString());
        // The positive button confirms the download on mobile data; idle lets the start of the
        // service run.
        mobile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("https://web.example/app/huiying-2.6.0.apk", service.getStringExtra("downloadUrl"));
    }

    /** Wake-up parameters cached for the main screen are read once and cleared. */
    @Test
    public void wakeUpParametersClearedOnNewIntent() throws Exception {
        MainActivity main = main();
        ACache.get(main).put("activity/MainActivity", new JSONObject().put("chat_id", "12").toString());
        // onNewIntent is called directly; the cached JSON under the activity's key is expected in
        // cachedJson and gone from ACache afterwards.
        main.onNewIntent(new Intent(main, MainActivity.class));
        assertEquals("12", main.cachedJson.getString("chat_id"));
        assertNull(ACache.get(main).getAsJSONObject("activity/MainActivity"));
    }

    /** The floating button opens the shortcut menu; "行情" opens the market tab. */
    @Test
    public void floatingMenuOpensMarketTab() {
        MainActivity main = main();
        main.floatingView.performClick();
        assertTrue(main.popupWindow.isShowing());
        RecyclerView menu = main.popupWindow.getContentView().findViewById(R.id.rv_function);
        // Measure and layout give the detached menu a size, so the RecyclerView creates the child
        // views read below.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        assertEquals(9, menu.getAdapter().getItemCount());
        // Child 3 is the fourth of nine entries and opens the market tab.
        View market = menu.getChildAt(3);
        assertEquals("行情", text(market, R.id.tv_name));
        while (next() != null) ;
        market.performClick();
        assertEquals(3, MainActivity.currentTab);
        // Choosing the tab sets the static currentTab to 3 and starts MainActivity again rather
        // than only switching the current pager.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Float settings swap a shortcut; an anonymous user tapping "我的订单" is sent to login. */
    @Test
    public void configuredShortcutSendsAnonymousUserToLogin() {
        MainActivity main = main();
        FloatSettingActivity settings = Robolectric.buildActivity(FloatSettingActivity.class).setup().get();
        RecyclerView rows = settings.findViewById(R.id.rv_float_setting);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        // Row 12 is 模拟炒股; turning it off frees a place for the shortcut chosen below.
        rows.getChildAt(12).findViewById(R.id.iv_selection).performClick();   // 模拟炒股 off
        // Rows past the first layout are created only after scrolling and a second layout, so the
        // loop then finds 我的订单 among the visible children.
        rows.scrollToPosition(17);
        rows.layout(0, 0, 1000, 3000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.tv_name).equals("我的订单")) {
                rows.getChildAt(i).findViewById(R.id.iv_selection).performClick();
            }
        }
        // FloatListAdapter.list is static, so the main screen's menu reads the same list the
        // settings screen changed.
        assertEquals("我的订单", FloatListAdapter.list.get(8).getName());

        main.floatingView.performClick();
        RecyclerView menu = main.popupWindow.getContentView().findViewById(R.id.rv_function);
        // The menu was filled before the settings change, so it is refreshed before layout to bind
        // the new entry at index 8.
        main.floatAdapter.notifyDataSetChanged();
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        while (next() != null) ;
        menu.getChildAt(8).performClick();
        assertEquals(OneClickLoginActivity.class.getName(), next().getComponent().getClassName());
        // The popup is still showing after sending an anonymous user to login.
        assertTrue(main.popupWindow.isShowing());
    }
}
