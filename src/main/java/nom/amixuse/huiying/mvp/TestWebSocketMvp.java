/*
 * WebSocket test contract: the presenter connects with an Android Context, sends TestWebSockBean
 * messages and removes the socket. The view hears status text, socket errors, parsed replies, and
 * message errors carrying an int and the raw JSON.
 */
package nom.amixuse.huiying.mvp;

import android.content.Context;

import nom.amixuse.huiying.model.TestWebsocketReturnBean;
import nom.amixuse.huiying.model.quotations.TestWebSockBean;

public interface TestWebSocketMvp {
    interface view {
        void onSocketStatusEvent(String info);

        void onSocketError(String info);

        void onMessageEvent(TestWebsocketReturnBean data);

        void onMessageError(int error, String json);
    }

    interface presenter {
        void startConnectSocket(Context context);

        void removeWebSocket();

        void sendMessage(TestWebSockBean bean);

    }
}
