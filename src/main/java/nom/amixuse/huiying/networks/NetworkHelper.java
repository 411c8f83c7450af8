/*
 * Keeps one shared OkHttp client and at most one current quote WebSocket for the app. connect
 * opens a new socket and makes the connecting Context the single callback when it implements
 * NetworkCallback; the listeners list also receives open and text events. A private Listener posts
 * every socket event to the main thread and drops any event from a socket that is no longer
 * current, so an old connection cannot reach anyone after a reconnect. When the current socket
 * closes or fails, webSocket is cleared, and isConnected reports exactly that.
 */
package nom.amixuse.huiying.networks;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局唯一的行情 WebSocket 连接。connect 的 Context 若实现了 NetworkCallback，就收到这条连接的回调。
 */
public class NetworkHelper {
    /**
     * 行情推送地址。启动和测试可改为本地的服务替身，连接时读取。
     */
    public static String SocketUrl = "wss://api.app.example/websocket";

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one helper.
     */
    private static NetworkHelper instance;

    public OkHttpClient client;
    public WebSocket webSocket;
    /**
     * Replaced on each connect. It is null when the connecting Context does not implement
     * NetworkCallback, and then only the MessageListeners hear the socket.
     */
    public NetworkCallback callback;
    /**
     * Every socket event is reposted here, so the identity check against webSocket and the calls
     * to the callbacks run on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 行情页的 presenter 另外收当前连接的文字消息（主线程），不论连接由哪个页面发起。
     */
    public final List<MessageListener> listeners = new ArrayList<>();

    public interface MessageListener {
        void onMessage(String text);

        /** 当前连接已打开（主线程）。 */
        default void onOpen() {
        }
    }

    public static synchronized NetworkHelper getInstance() {
        if (instance == null) {
            instance = new NetworkHelper();
        }
        return instance;
    }

    public boolean isInitialized() {
        return client != null;
    }

    /**
     * The context is unused, and each call replaces any earlier client with a fresh one.
     */
    public void init(Context context) {
        client = new OkHttpClient();
    }

    /**
     * 连接已发起且还没有关闭或失败。
     */
    public boolean isConnected() {
        return webSocket != null;
    }

    public void connect(Context context) {
        if (client == null) {
            init(context);
        }
        // Set before the socket is created, so the new socket's first event already finds its
        // callback.
        callback = context instanceof NetworkCallback ? (NetworkCallback) context : null;
        // Any previous socket is not closed here. Once webSocket points at the new one, the old
        // socket's events fail the check in Listener.post and are dropped.
        webSocket = client.newWebSocket(new Request.Builder().url(SocketUrl).build(), new Listener());
    }

    public void disconnect() {
        // This requires a current connection; after a close, a failure or cancelAll, webSocket is
        // null. Because webSocket is cleared right after, this socket's onClosing and onClosed are
        // dropped, and only onDisconnect reports the close.
        webSocket.close(1000, null);
        webSocket = null;
        if (callback != null) {
            callback.onDisconnect();
        }
    }

    /**
     * 取消这个客户端上所有未完成的请求，包括当前连接。
     */
    public void cancelAll() {
        if (client != null) {
            client.dispatcher().cancelAll();
        }
        // With webSocket cleared, events still queued from the cancelled socket fail the identity
        // check.
        webSocket = null;
    }

    public void showNetworkSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * 只转发当前连接的事件，并切到主线程；关闭或失败后连接清空。
     */
    private class Listener extends WebSocketListener {
        /**
         * The socket is compared when the runnable runs, not when it is posted, so an event queued
         * before a reconnect is dropped too. For ending events, webSocket is cleared before the
         * callback runs, so isConnected is already false inside onClosed and onFailure.
         */
        private void post(WebSocket socket, boolean ends, Runnable event) {
            handler.post(() -> {
                if (socket != webSocket) {
                    return;
                }
                if (ends) {
                    webSocket = null;
                }
                if (callback != null) {
                    event.run();
                }
            });
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            post(socket, false, () -> callback.onOpen(response));
            // Listeners get their own post and are iterated over a copy, so a listener such as
            // KLinePresenter can remove itself while being called. They are notified even when
            // callback is null.
            handler.post(() -> {
                if (socket == webSocket) {
                    for (MessageListener listener : new ArrayList<>(listeners)) {
                        listener.onOpen();
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            post(socket, false, () -> callback.onMessage(text));
            handler.post(() -> {
                if (socket == webSocket) {
                    for (MessageListener listener : new ArrayList<>(listeners)) {
                        listener.onMessage(text);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            // Binary frames go only to the callback, never to the MessageListeners.
            post(socket, false, () -> callback.onByteMessage(bytes));
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            post(socket, false, () -> callback.onClosing(code, reason));
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            // Passing true here and in onFailure is what clears webSocket once this socket's
            // connection ends.
            post(socket, true, () -> callback.onClosed(code, reason));
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            post(socket, true, () -> callback.onFailure(t, response));
        }
    }
}
