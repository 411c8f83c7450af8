package nom.amixuse.huiying;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nom.amixuse.huiying.activity.LogoActivity;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.NetworkHelper;
import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the app as a user does, with Robolectric as the host (run by name: mvn -B -q test
 * -Dtest=StartRunner): the server stand-in with its example data, the real MainApplication (as
 * TestMainApplication, with the manifest's content providers),
 * LogoActivity, then every activity the app starts, printing each screen's visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0, "stubs/server/example-data.json");
        MainApi.ServerBaseUrl = server.baseUrl();
        MainApi.QuoteBaseUrl = server.baseUrl();
        NetworkHelper.SocketUrl = server.quotes.url();
        Class<? extends Activity> screen = LogoActivity.class;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < 10 && intent != null; i++) {
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // let the screen's timers run and the stand-in's replies arrive
            for (int t = 0; t < 200; t++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            }
            System.out.println("=== " + screen.getName());
            print(activity.getWindow().getDecorView(), "");
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("--- dialog " + f.getClass().getSimpleName());
                    print(dialog.getWindow().getDecorView(), "");
                }
            }
            do {  // skip what is not a screen of the app (the permission request)
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
            screen = intent == null ? null : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        }
        server.stop();
    }

    static void print(View view, String indent) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) != 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
