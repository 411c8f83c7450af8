/*
 * Shared Robolectric setup for the stock-detail and market-tool tests, which run under a plain
 * Application. Because of that, setup fills in MainApplication's static context, login preferences
 * and toast helper by hand, then starts a StubServer and points the app's static URLs at it. Only
 * the screen passed last to open is kept, and teardown destroys that one alone before stopping the
 * server. The row helpers read views through the layout manager, so they see only rows already
 * laid out.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
 * The stock-detail and market-tool screens against the server stand-in, started with the intent
 * their callers build.
 */
public abstract class DetailTestBase {

    StubServer server;
    ActivityController<? extends Activity> screen;

    @Before
    public void startServer() throws Exception {
        MainApplication.appContext = RuntimeEnvironment.getApplication();
        // login writes the token into these preferences, so they must exist before login or any
        // screen reads them.
        MainApplication.loginPrefs = MainApplication.appContext.getSharedPreferences("userlogin", Context.MODE_PRIVATE);
        server = StubServer.start(0, "stubs/server/example-data.json");
        MainApi.ServerBaseUrl = server.baseUrl();
        MainApi.QuoteBaseUrl = server.baseUrl();
        NetworkHelper.SocketUrl = server.quotes.url();
        MyToast.init(MainApplication.appContext);
    }

    @After
    public void stopServer() throws Exception {
        if (screen != null) {
            // The field holds only the screen opened last; a test that closes it itself sets the
            // field to null so it is not destroyed twice.
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    /** Logs zhangsan in through the app's client; its token becomes the app's. */
    void login() {
        String token = MainApi.createApi().login("zhangsan", "abc12345").blockingFirst().getData().getToken();
        MainApplication.loginPrefs.edit().putString("token", token).commit();
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        // The intent must not be null here. setClass points it at cls, and setup takes the screen
        // to resumed.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup();
        screen = controller;
        return controller.get();
    }

    /** Runs the main looper (and its clock) until the condition holds; replies arrive on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds, each sleeping 25 ms of real time and advancing the looper clock by 25
        // ms, so a condition gets about ten seconds before the assertion fails.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(condition.getAsBoolean());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of a view in row `row` of a list. */
    static String rowText(RecyclerView list, int row, int id) {
        // findViewByPosition returns null for a row that is not laid out, so callers first wait
        // with rows.
        return text(list.getLayoutManager().findViewByPosition(row), id);
    }

    static boolean rows(RecyclerView list, int count) {
        // True only when the adapter holds exactly count items and at least one child view exists,
        // so the row views can be read.
        return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0;
    }
}
