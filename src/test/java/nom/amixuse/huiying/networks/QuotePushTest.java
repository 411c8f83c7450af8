/*
 * Connects NetworkHelper's shared socket to a StubServer's quote endpoint and checks the first
 * pushed text. The Screen callback both subscribes, from onOpen, and collects every text message;
 * the test polls until one arrives, parses it as IndexData and checks the code and price of
 * 600000.SH.
 */
package nom.amixuse.huiying.networks;

import android.app.Application;
import android.content.ContextWrapper;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.model.quotations.IndexData;
import okhttp3.Response;
import okio.ByteString;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A quote of the data file reaches the screen that NetworkHelper connected, after it subscribed
 * to the code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuotePushTest {

    /**
     * Wraps the test application as a context; of the callbacks only onOpen and onMessage act, the
     * rest ignore their events.
     */
    static class Screen extends ContextWrapper implements NetworkCallback {
        final List<String> messages = new ArrayList<>();

        Screen() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onOpen(Response response) {
            // The subscription goes out on the helper's own socket once it is open; without it the
            // server has no code to push to this screen.
            NetworkHelper.getInstance().webSocket.send("{\"event\":\"subscribe\",\"codes\":[\"600000.SH\"]}");
        }

        @Override
        public void onMessage(String text) {
            messages.add(text);
        }

        @Override
        public void onByteMessage(ByteString bytes) {
        }

        @Override
        public void onClosing(int code, String reason) {
        }

        @Override
        public void onClosed(int code, String reason) {
        }

        @Override
        public void onFailure(Throwable t, Response response) {
        }

        @Override
        public void onDisconnect() {
        }
    }

    @Test
    public void subscribedQuoteReachesTheScreen() throws Exception {
        StubServer server = StubServer.start(0, "stubs/server/example-data.json");
        NetworkHelper.SocketUrl = server.quotes.url();
        Screen screen = new Screen();
        NetworkHelper.getInstance().connect(screen);
        // Polls for up to 200 rounds of 50 ms, about ten seconds, idling the main looper each
        // round so work posted there runs; if nothing arrives, get(0) below fails.
        for (int i = 0; i < 200 && screen.messages.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        IndexData quotes = new Gson().fromJson(screen.messages.get(0), IndexData.class);
        assertEquals(200, quotes.getCode());
        assertEquals("600000.SH", quotes.getData().get(0).getCode());
        assertEquals(7.12, quotes.getData().get(0).getNow(), 0);

        NetworkHelper.getInstance().disconnect();
        server.stop();
    }
}
