package nom.amixuse.huiying.fragment.home;

import android.app.Activity;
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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import nom.amixuse.huiying.TabPages;
import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.activity.MainActivity;
import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.NetworkHelper;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home and the screens it opens, with the real MainApplication against the server stand-in and
 * its example data.
 */
public abstract class HomeTestBase {
    public StubServer server;
    public List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, "stubs/server/example-data.json");
        MainApi.ServerBaseUrl = server.baseUrl();
        MainApi.QuoteBaseUrl = server.baseUrl();
        NetworkHelper.SocketUrl = server.quotes.url();
        MainActivity.currentTab = 0;
        TabPages.fresh();
    }

    @After
    public void stopServer() throws Exception {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    /** Runs the main looper and its clock until the condition holds (replies come on Rx threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The program's start: the main screen, its home tab showing the server's columns. */
    public HomeFragment home() throws InterruptedException {
        HomeFragment home = (HomeFragment) open(MainActivity.class, null).fragments.get(0);
        waitFor(() -> home.fragmentList.size() > 0);
        return home;
    }

    /** Waits for the app to start that screen (skipping others) and gives its intent. */
    public static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = {null};
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static void forget() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** Keeps what the login screen keeps: the token and the IM account. */
    public static void login() {
        Login.LoginData user = MainApi.createApi().login("zhangsan", "abc12345").blockingFirst().getData();
        MainApplication.loginPrefs.edit().putString("token", user.getToken()).putString("userId", user.getUser_id()).putString("usersig", user.getUser_sig()).commit();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of a view (by id) in each row a list shows. */
    public static List<String> rows(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, Math.max(5000, list.getMeasuredHeight()));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(id);
            if (row != null) texts.add(((TextView) row).getText().toString());
        }
        return texts;
    }
}
