/*
 * Callbacks for the quote WebSocket. They follow the events of OkHttp's WebSocketListener without
 * the socket argument, plus onDisconnect for a close that the app starts itself.
 */
package nom.amixuse.huiying.networks;

import okhttp3.Response;
import okio.ByteString;

/**
 * 行情 WebSocket 的回调，在主线程调用。
 */
public interface NetworkCallback {
    void onOpen(Response response);

    void onMessage(String text);

    void onByteMessage(ByteString bytes);

    void onClosing(int code, String reason);

    void onClosed(int code, String reason);

    void onFailure(Throwable t, Response response);

    /**
     * disconnect() 主动断开之后。
     */
    void onDisconnect();
}
