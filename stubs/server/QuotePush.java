// Stand-in of the app's market quote push (the WebSocket that NetworkHelper opens): answers a subscription with the quotes of the data file, pushes the newest candle and the quote panel of a subscribed code when its quote changes, and answers a ranking request with its rows.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * A client sends {"event":"subscribe","codes":["600000.SH",...]}; the answer is
 * {"code":200,"message":"ok","event":"subscribe","data":[quote,...]} with the data file's "stocks"
 * entries of those codes, and for each unknown code {"code":400,"message":"股票格式错误或者股票不存在",...}.
 * The connection stays subscribed to the known codes, with the K-line "category" the request names
 * (none: the quote panel only), until {"event":"unsubscribe","codes":[...]} or its close. When a
 * code's quote changes (setPrice), each subscribed connection gets
 * {"code":200,"message":"ok","event":"push","group":"kline","data":{code,category,datetime,open,...,turnover_rate}}
 * (the newest bar of its category, as quotation K-lines give it) and then
 * {...,"event":"push","group":"market","data":{individual_stock,index_data}} (as the quote panel gives it).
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
        if (!event.equals("subscribe") && !event.equals("unsubscribe")) {
            conn.send(reply(event, 400, "未知请求").toString());
            return;
        }
        JsonObject reply = reply(event, 200, "ok");
        JsonArray quotes = new JsonArray();
        synchronized (server) {
            Map<String, String> codes = conn.getAttachment();
            if (codes == null) {
                codes = new HashMap<>();
                conn.setAttachment(codes);
            }
            for (JsonElement code : request.getAsJsonArray("codes")) {
                JsonObject quote = StubServer.find(server.data.getAsJsonArray("stocks"), "code", code.getAsString());
                if (event.equals("unsubscribe")) {
                    codes.remove(code.getAsString());
                } else if (quote == null) {
                    conn.send(reply(event, 400, "股票格式错误或者股票不存在").toString());
                } else {
                    quotes.add(quote.deepCopy());
                    codes.put(code.getAsString(), request.has("category") ? request.get("category").getAsString() : null);
                }
            }
        }
        if (event.equals("subscribe")) {
            reply.add("data", quotes);
        }
        conn.send(reply.toString());
    }

    /**
     * Sets a code's latest price: its quote (now, high, low, change against the previous close), its
     * newest day candle and its last minute point follow; then pushes to the open connections
     * subscribed to it.
     */
    public void setPrice(String code, double price) {
        Detail detail = new Detail(server);
        synchronized (server) {
            JsonObject q = detail.quote(code);
            if (q == null) {
                return;
            }
            double close = Market.num(q, "close");
            q.addProperty("now", price);
            q.addProperty("high", Math.max(Market.num(q, "high"), price));
            q.addProperty("low", Math.min(Market.num(q, "low"), price));
            q.addProperty("pct", Market.round2(price - close));
            q.addProperty("pctChg", close == 0 ? 0 : Market.round2((price - close) * 100 / close));
            JsonObject candles = server.data.getAsJsonObject("candles"), minutes = server.data.getAsJsonObject("minutes");
            if (candles.has(code)) {
                JsonArray bar = last(candles.getAsJsonArray(code));
                bar.set(2, new JsonPrimitive(Math.max(bar.get(2).getAsDouble(), price)));
                bar.set(3, new JsonPrimitive(Math.min(bar.get(3).getAsDouble(), price)));
                bar.set(4, new JsonPrimitive(price));
            }
            if (minutes.has(code)) {
                last(minutes.getAsJsonArray(code)).set(1, new JsonPrimitive(price));
            }
            for (WebSocket conn : getConnections()) {
                Map<String, String> codes = conn.getAttachment();
                if (codes == null || !codes.containsKey(code) || !conn.isOpen()) {
                    continue;
                }
                StubServer.Call call = new StubServer.Call();
                call.params.put("code", Collections.singletonList(code));
                if (codes.get(code) != null) {
                    call.params.put("category", Collections.singletonList(codes.get(code)));
                    call.params.put("limit", Collections.singletonList("1"));
                    JsonObject kline = detail.kline(call).getAsJsonObject("data");
                    if (kline != null && kline.getAsJsonArray("item").size() > 0) {
                        JsonObject bar = new JsonObject();
                        bar.addProperty("code", code);
                        bar.add("category", kline.get("category"));
                        JsonArray columns = kline.getAsJsonArray("columns"), row = last(kline.getAsJsonArray("item"));
                        for (int i = 0; i < columns.size(); i++) {
                            String column = columns.get(i).getAsString();
                            bar.add(column.equals("turn") ? "turnover_rate" : column, row.get(i));
                        }
                        conn.send(push("kline", bar).toString());
                    }
                }
                conn.send(push("market", detail.stockDetail(call).get("data")).toString());
            }
        }
    }

    static JsonArray last(JsonArray rows) {
        return rows.get(rows.size() - 1).getAsJsonArray();
    }

    static JsonObject push(String group, JsonElement data) {
        JsonObject push = reply("push", 200, "ok");
        push.addProperty("group", group);
        push.add("data", data);
        return push;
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
