/*
 * Shared fixture for the login screen tests. Before each test it starts a fresh stub server from
 * the example data on a free port, then points the app's static base URLs, socket URL, login
 * preferences and toast helper at it before any activity starts. The helpers drive screens by
 * typing, clicking and sliding. Results are read from the server's data and sessions, the saved
 * token, and Robolectric's toast and dialog shadows. Network replies arrive on other threads, so
 * waitFor alternates short sleeps with running the main looper.
 */
package nom.amixuse.huiying.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.NetworkHelper;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.view.verifyview.VerifyView;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login and account screens against the server stand-in (stubs/server/example-data.json:
 * zhangsan/abc12345 with phone 13800000011 and WeChat, lisi2024 without a phone, wangwu with phone
 * 13800000033 and QQ).
 */
public abstract class LoginTestBase {

    /**
     * Replaced before each test, so changes to its data start over from the example file.
     */
    StubServer server;

    @Before
    public void startServer() throws Exception {
        // The statics are set first because the network and toast code read them; token() reads
        // these same preferences.
        MainApplication.appContext = RuntimeEnvironment.getApplication();
        MainApplication.loginPrefs = MainApplication.appContext.getSharedPreferences("userlogin", Context.MODE_PRIVATE);
        // Port 0 lets the server pick a free port, which baseUrl then reports.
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

    <T extends Activity> T start(Class<T> screen, Intent intent) {
        // A null intent gets a plain one for the screen. A given intent is retargeted with
        // setClass, so an intent recorded by another screen can start this one with its extras.
        T activity = Robolectric.buildActivity(screen, intent == null ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // Lets work posted during creation run before the caller acts.
        idle();
        return activity;
    }

    /** Logs the user in through the app's client; the token becomes the app's. */
    void loginAs(String user, String password) {
        String token = MainApi.createApi().login(user, password).blockingFirst().getData().getToken();
        MainApplication.loginPrefs.edit().putString("token", token).commit();
    }

    JsonObject user(String name) {
        return StubServer.find(server.data.getAsJsonArray("users"), "username", name);
    }

    String smsCode(String phone) {
        return server.data.getAsJsonObject("sms_codes").get(phone).getAsString();
    }

    /** Waits for the slide dialog, then slides its piece by `offset` past the puzzle's place (0 = a hit). */
    void slide(Activity screen, int offset) throws InterruptedException {
        waitFor(() -> verifyView() != null && server.data.has("captcha"));
        // The target x plus the offset is scaled by density over 2 and rounded; for example, x
        // 120, offset 0 and density 1.5 give round(90.0) = 90.
        int x = server.data.getAsJsonObject("captcha").get("x").getAsInt() + offset;
        verifyView().onSlideEndListener.onSlideEnd(Math.round(x * ScreenUtils.getScreenDensity(screen) / 2));
    }

    static VerifyView verifyView() {
        // Only a showing dialog that holds the verify view counts, so null means the slide dialog
        // is not open yet.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.verify_verify) != null) {
                return dialog.findViewById(R.id.verify_verify);
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds; replies arrive on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of a 25 ms sleep plus 50 ms of looper time, about 10 s of real time.
        // The final assert fails the test if the condition never held.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(Activity screen, int id) {
        // The click idles afterwards so handlers it posts run; type does not idle.
        screen.findViewById(id).performClick();
        idle();
    }

    static String token() {
        return MainApplication.loginPrefs.getString("token", "");
    }
}
