/*
 * Shared setup for Robolectric tests of the profile screens. Each test gets a fresh StubServer
 * loaded from the example data, and the app's static API and socket URLs are pointed at it before
 * any screen starts. The helpers log the example user in by storing a real token in the app's
 * login preferences. They start screens and record the controllers in a shared list so teardown
 * can stop them, and they drive the main looper while replies arrive on network threads. The list
 * helpers lay a RecyclerView out at a fixed size and flatten each visible row into a pipe-joined
 * string for comparison.
 */
package nom.amixuse.huiying.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.NetworkHelper;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "me" screens with the real MainApplication against the server stand-in and its
 * example data (zhangsan/abc12345: two addresses, vouchers, listen cards, collection, orders).
 */
public abstract class MeTestBase {
    /**
     * Replaced in every test's setup; its data object is what the tests read back to check what
     * the screens sent.
     */
    StubServer server;
    /** screens a test started; they are stopped after it, so none of them hears the next test's broadcasts */
    static List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The URLs below are read back from the started server rather than fixed, so whatever port
        // it took is the one used.
        server = StubServer.start(0, "stubs/server/example-data.json");
        // These are static fields that stay set across tests, so each setup overwrites them with
        // this run's server.
        MainApi.ServerBaseUrl = server.baseUrl();
        MainApi.QuoteBaseUrl = server.baseUrl();
        NetworkHelper.SocketUrl = server.quotes.url();
    }

    @After
    public void stopServer() throws Exception {
        // Each screen is paused, stopped and destroyed in that order before the server goes away.
        // The static list is then cleared so finished controllers do not carry into the next test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
        server.stop();
    }

    static void login() {
        // Logs in through the app's own client and blocks until the reply arrives. The token is
        // written with commit, which is synchronous, so it is stored before the next screen reads
        // the preferences.
        String token = MainApi.createApi().login("zhangsan", "abc12345").blockingFirst().getData().getToken();
        MainApplication.loginPrefs.edit().putString("token", token).commit();
    }

    JsonObject zhangsan() {
        // Reads the user record straight from the server's data, so assertions see what the server
        // stored rather than what a screen shows.
        return StubServer.find(server.data.getAsJsonArray("users"), "username", "zhangsan");
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // A null intent becomes an empty one. setClass points it at the screen either way, so an
        // intent captured with next() can be passed in as it is.
        Intent i = intent == null ? new Intent() : intent;
        // setup drives the screen to resumed; the controller is kept in opened so stopServer can
        // tear it down.
        ActivityController<T> c = Robolectric.buildActivity(screen, i.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        opened.add(c);
        // One looper turn lets work posted during setup run before the test inspects the screen.
        idle();
        return c.get();
    }

    static Intent next() {
        // Takes the next recorded activity start off the application's queue and returns null when
        // none is left, so calling it until null empties the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle() {
        // Advances the paused main looper's clock by 50 ms, running posted work that falls due in
        // that time, short delays included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds; replies arrive on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each sleeping 20 ms of real time and advancing the looper by 50 ms,
        // so replies get at least ten real seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checked once more, so a condition that came true on the last round passes and one that
        // never did fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    static void waitForToast(String text) throws InterruptedException {
        // String.valueOf turns a missing toast into the text null, so the comparison does not
        // throw before any toast has been shown.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Clicks and lets the main looper run (ButterKnife's listeners take one click per looper turn). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Each row of a list as the texts of its shown TextViews joined by "|". */
    static List<String> rows(RecyclerView list) {
        // A list that has not been laid out has no child views, so it is measured and laid out at
        // 720 by 4000 pixels first. Only rows that fit in that height become children and are
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            // Every appended text starts with a pipe, so the first character is dropped; a row
            // with no shown text becomes an empty string.
            rows.add(row.length() == 0 ? "" : row.substring(1));
        }
        return rows;
    }

    static void texts(View view, StringBuilder into) {
        // Invisible and gone views are skipped together with all their children, so only what is
        // shown counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing. Texts are collected depth-first in child order, and that is
        // the order of the fields in the joined row.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.append('|').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
