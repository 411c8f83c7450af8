/*
 * Asks NetworkHelper's shared websocket connection for rank data and passes matching replies to a
 * receiver. set stores the request parameters. start registers this object as a message listener
 * and schedules a 3-second main-thread tick that sends and reschedules itself; stop undoes both.
 * Because start calls stop first, calling start twice still leaves one tick and one registration.
 */
package nom.amixuse.huiying.presenter.quotations;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import nom.amixuse.huiying.networks.NetworkHelper;

/**
 * 排行榜的行情推送：向行情连接要一次排行（event "rank"，group 为 hs 或 kc），开始后每 3 秒再要一次；
 * 同组、code 200 的回复原文交给 receiver。
 */
class RankPush implements NetworkHelper.MessageListener {

    interface Receiver {
        void onPush(String text);
    }

    final Receiver receiver;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Values from the latest set call; they are read on each send, so changing them redirects the
     * running cycle without restarting it.
     */
    String group;
    String sort;
    int offset;
    int limit;
    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            send();
            // The tick reposts itself, so only removeCallbacks in stop ends the cycle.
            handler.postDelayed(this, 3000);
        }
    };

    RankPush(Receiver receiver) {
        this.receiver = receiver;
    }

    void set(String group, String sort, int offset, int limit) {
        this.group = group;
        this.sort = sort;
        this.offset = offset;
        this.limit = limit;
    }

    void start() {
        stop();
        NetworkHelper.getInstance().listeners.add(this);
        handler.postDelayed(tick, 3000);
    }

    void stop() {
        handler.removeCallbacks(tick);
        NetworkHelper.getInstance().listeners.remove(this);
    }

    /**
     * 还没有排行参数或没有连接时不发。
     */
    void send() {
        // sort stays null until set is called, so it doubles as the flag that parameters exist.
        if (sort == null || !NetworkHelper.getInstance().isConnected()) {
            return;
        }
        JsonObject request = new JsonObject();
        request.addProperty("event", "rank");
        request.addProperty("group", group);
        request.addProperty("sort", sort);
        request.addProperty("offset", offset);
        request.addProperty("limit", limit);
        // The request is one JSON object, for example
        // {"event":"rank","group":"kc","sort":"-PCTCHANGE","offset":40,"limit":20}.
        NetworkHelper.getInstance().webSocket.send(request.toString());
    }

    @Override
    public void onMessage(String text) {
        // Every message on the connection arrives here. Only replies with event rank, this
        // instance's current group and code 200 are passed on, so the hs and kc lists do not take
        // each other's data. The raw text is forwarded so that each receiver picks its own bean
        // type.
        JsonObject reply = JsonParser.parseString(text).getAsJsonObject();
        if (reply.has("event") && reply.get("event").getAsString().equals("rank")
                && reply.has("group") && reply.get("group").getAsString().equals(group)
                && reply.get("code").getAsInt() == 200) {
            receiver.onPush(text);
        }
    }
}
