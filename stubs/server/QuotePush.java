// Stand-in of the app's market quote push (the WebSocket that NetworkHelper opens): answers a subscription with the quotes of the data file, and a ranking request with its rows.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

/**
 * A client sends {"event":"subscribe","codes":["600000.SH",...]}; the answer is
 * {"code":200,"message":"ok","event":"subscribe","data":[quote,...]} with the data file's "stocks"
 * entries of those codes, and for each unknown code {"code":400,"message":"股票格式错误或者股票不存在",...}.
 */
public class QuotePush extends WebSocketServer {

    final StubServer server;
    final CountDownLatch started = new CountDownLatch(1);

    QuotePush(StubServer server, int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.server = server;
    }

    @Override
    public void start() {
        super.start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The address to connect the quote socket to. */
    public String url() {
        return "ws://localhost:" + getPort() + "/";
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject request = JsonParser.parseString(message).getAsJsonObject();
        String event = request.get("event").getAsString();
        if (event.equals("rank")) {
            conn.send(rank(request).toString());
            return;
        }
        if (!event.equals("subscribe")) {
            conn.send(reply(event, 400, "未知请求").toString());
            return;
        }
        JsonArray quotes = new JsonArray();
        for (JsonElement code : request.getAsJsonArray("codes")) {
            JsonObject quote;
            synchronized (server) {
                quote = StubServer.find(server.data.getAsJsonArray("stocks"), "code", code.getAsString());
                quote = quote == null ? null : quote.deepCopy();
            }
            if (quote == null) {
                conn.send(reply(event, 400, "股票格式错误或者股票不存在").toString());
            } else {
                quotes.add(quote);
            }
        }
        JsonObject reply = reply(event, 200, "ok");
        reply.add("data", quotes);
        conn.send(reply.toString());
    }

    /**
     * {"event":"rank","group":"hs"|"kc","sort":..,"offset":..,"limit":..}: the same ranking rows as
     * quotation/market_list, answered with the group.
     */
    JsonObject rank(JsonObject request) {
        String group = request.get("group").getAsString();
        JsonObject data;
        synchronized (server) {
            data = Market.rank(server.data.getAsJsonArray("stocks"), group, request.get("sort").getAsString(),
                    request.get("offset").getAsInt(), request.get("limit").getAsInt());
        }
        JsonObject reply = data == null ? reply("rank", 400, "排行榜参数错误") : reply("rank", 200, "ok");
        reply.addProperty("group", group);
        reply.add("data", data);
        return reply;
    }

    static JsonObject reply(String event, int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.addProperty("event", event);
        return reply;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
        started.countDown();
    }
}
