/*
 * Sets up the payment screen tests around a fresh StubServer. Before each test it points the app's
 * static API, quote and socket URLs at that server, which loads the example data file, and after
 * each test it stops the server. Tests then log in through the real API call, start screens with
 * Robolectric and poll with waitFor. waitFor sleeps and drains the main looper because the replies
 * come back on other threads. The static fields written here are shared by every test in the JVM,
 * so every test relies on startServer having run first.
 */
package nom.amixuse.huiying.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.NetworkHelper;
import nom.amixuse.huiying.utils.MyToast;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Membership and payment screens against the server stand-in (stubs/server/example-data.json:
 * zhangsan/abc12345 has 120.5 coins, a VIP that ran out on 2023-01-01, vouchers, a cart and an
 * address). Every payment the stand-in gets stays unpaid.
 */
public abstract class PayTestBase {

    StubServer server;

    @Before
    public void startServer() throws Exception {
        // The static context is set first: loginPrefs is derived from it on the next line, and
        // MyToast.init needs it at the end.
        MainApplication.appContext = RuntimeEnvironment.getApplication();
        MainApplication.loginPrefs = MainApplication.appContext.getSharedPreferences("userlogin", Context.MODE_PRIVATE);
        // Port 0 is passed and the real address is read back through baseUrl(), so the URL fields
        // below are set only after start and before any screen makes a request.
        server = StubServer.start(0, "stubs/server/example-data.json");
        MainApi.ServerBaseUrl = server.baseUrl();
        MainApi.QuoteBaseUrl = server.baseUrl();
        NetworkHelper.SocketUrl = server.quotes.url();
        MyToast.init(MainApplication.appContext);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    void login() {
        // Logs in over the API against the example data and stores the returned token under
        // "token" in the userlogin preferences; commit() writes it synchronously, so a screen
        // started right after sees it.
        String token = MainApi.createApi().login("zhangsan", "abc12345").blockingFirst().getData().getToken();
        MainApplication.loginPrefs.edit().putString("token", token).commit();
    }

    JsonObject zhangsan() {
        // Tests change this record (a membership, a pay password) before starting a screen and
        // expect the server's replies to reflect the change.
        return StubServer.find(server.data.getAsJsonArray("users"), "username", "zhangsan");
    }

    <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass fills in the component on the caller's intent, setup() runs create, start and
        // resume, and one idle pass then lets posted work run.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs the main-looper tasks due within the next 50 ms of simulated time; it does not wait
        // for background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds; replies arrive on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 400 times with real 25 ms sleeps, about ten seconds in all, checking the
        // condition before each sleep; the final assert fails the test if it never held.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void waitForToast(String text) throws InterruptedException {
        // ShadowToast reports only the latest toast, so a second toast shown before the poll hides
        // the expected text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Casts to TextView, so any other kind of view throws ClassCastException.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void click(View view) {
        // performClick runs the listener synchronously, and idle then runs whatever the listener
        // posted.
        view.performClick();
        idle();
    }
}
