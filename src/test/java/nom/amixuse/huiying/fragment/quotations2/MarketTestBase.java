package nom.amixuse.huiying.fragment.quotations2;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import nom.amixuse.huiying.TabPages;
import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.MainActivity;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.NetworkHelper;
import nom.amixuse.huiying.utils.MyToast;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market tab against the server stand-in: MainActivity started, its market tab opened on one
 * of the 看盘 / 行情 / 自选 pages.
 */
public abstract class MarketTestBase {

    StubServer server;
    ActivityController<MainActivity> main;

    @Before
    public void startServer() throws Exception {
        MainApplication.appContext = RuntimeEnvironment.getApplication();
        MainApplication.loginPrefs = MainApplication.appContext.getSharedPreferences("userlogin", Context.MODE_PRIVATE);
        server = StubServer.start(0, "stubs/server/example-data.json");
        MainApi.ServerBaseUrl = server.baseUrl();
        MainApi.QuoteBaseUrl = server.baseUrl();
        NetworkHelper.SocketUrl = server.quotes.url();
        MyToast.init(MainApplication.appContext);
        MainActivity.currentTab = 0;
        TabPages.fresh();
    }

    @After
    public void stopServer() throws Exception {
        if (main != null) {
            main.pause().stop().destroy();
        }
        NetworkHelper.getInstance().listeners.clear();
        server.stop();
    }

    /** Registers and logs in a user through the app's client; its token is the app's. */
    void login() {
        MainApi.Api api = MainApi.createApi();
        api.getVerifyImg().blockingFirst();
        api.getPhoneCode("13800000002", server.data.getAsJsonObject("captcha").get("x").getAsInt(), "1").blockingFirst();
        api.register("wang", "secret1", "13800000002", server.data.getAsJsonObject("sms_codes").get("13800000002").getAsString()).blockingFirst();
        String token = api.login("wang", "secret1").blockingFirst().getData().getToken();
        MainApplication.loginPrefs.edit().putString("token", token).commit();
    }

    /** Runs the main looper (and its clock) until the condition holds; replies arrive on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Opens the market tab the way the bottom bar does, on the given page (0 看盘, 1 行情, 2 自选;
     * -1 leaves the page the tab picks itself).
     */
    QuotationsHomeFragment2 openMarket(int page) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        QuotationsHomeFragment2 market = QuotationsHomeFragment2.getInstance();
        if (page >= 0) {
            market.mViewPager.setCurrentItem(page, false);
        }
        main.get().findViewById(R.id.ll_market).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return market;
    }

    /** The intent with which the market tab's activity last started the given screen. */
    Intent started(Class<?> screen) {
        Intent intent;
        do {
            intent = shadowOf(main.get()).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(screen.getName()));
        return intent;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the index-th child of a row or column. */
    static String cell(ViewGroup parent, int index) {
        return ((TextView) parent.getChildAt(index)).getText().toString();
    }

    /** The text of a view in row `row` of a list. */
    static String rowText(RecyclerView list, int row, int id) {
        return text(list.getLayoutManager().findViewByPosition(row), id);
    }
}
