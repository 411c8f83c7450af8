// Stand-in of the app server's live endpoints: live list, room rights, reservation, listen tickets, room password, live chat history and sending, stock consults and the products sold in a live.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Home.array;
import static server.Home.list;
import static server.StubServer.FAILED;
import static server.StubServer.NEED_LOGIN;
import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;

class Live {

    final StubServer server;
    final Home home;
    final Course course;
    /** The room whose rights a caller (token, "" when logged out) asked for last: the room a password is checked for. */
    final Map<String, JsonObject> lastRoom = new HashMap<>();

    Live(StubServer server, Home home, Course course) {
        this.server = server;
        this.home = home;
        this.course = course;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    JsonObject byChat(String chatId) {
        return find(server.data.getAsJsonArray("lives"), "chat_id", chatId);
    }

    JsonObject byLiveId(String liveId) {
        for (JsonObject l : list(server.data.getAsJsonArray("lives"))) {
            if (l.getAsJsonObject("room").get("live_id").getAsString().equals(liveId)) return l;
        }
        return null;
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    JsonObject lecturer(JsonObject live) {
        JsonObject l = find(server.data.getAsJsonArray("lecturers"), "id", live.get("lecturer_id").getAsString());
        return l == null ? new JsonObject() : l;
    }

    /** liveChat/index: the lives with their state now and teacher, the most watched courses and this week's span. */
    JsonObject index(StubServer.Call c) {
        JsonArray lives = new JsonArray();
        for (JsonElement e : home.lives()) {
            JsonObject l = e.getAsJsonObject();
            JsonObject lect = lecturer(l);
            l.add("name", lect.get("name"));
            l.add("job", lect.get("content_1"));
            l.add("lec_thumb", lect.get("thumb"));
            lives.add(l);
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        JsonObject week = new JsonObject();
        week.addProperty("start_time", day.getTimeInMillis() / 1000);
        week.addProperty("end_time", day.getTimeInMillis() / 1000 + 7 * 86400 - 1);
        JsonObject data = new JsonObject();
        data.add("liveList", lives);
        data.add("hotSeriesList", Home.window(home.byBrowse(), 0, 6));
        data.add("courseList", week);
        return ok("获取成功", data);
    }

    /** LiveChat/getLiveInfo: title, description and teacher of a live. */
    JsonObject info(StubServer.Call c) {
        JsonObject live = byLiveId(c.param("live_id"));
        if (live == null) return fail(FAILED, "直播不存在");
        JsonObject info = new JsonObject();
        for (String key : new String[]{"title", "description", "add_time", "lecturer_id"}) {
            info.add(key, live.get(key));
        }
        info.add("lecturer", lecturer(live));
        JsonObject data = new JsonObject();
        data.add("info", info);
        return ok("获取成功", data);
    }

    /** Whether the user may watch the whole live: by its pay mode (1 login, 2 VIP, 3 ticket, 4/5 bought) or a reservation. */
    static boolean mayWatch(JsonObject user, JsonObject live) {
        if (user == null) return false;
        JsonPrimitive uid = new JsonPrimitive(user.get("user_id").getAsString());
        if (arr(live, "reservations").contains(uid)) return true;
        switch (live.get("pay_mode").getAsInt()) {
            case 1: return true;
            case 2: return Club.end(user, "vip") > now();
            case 3: return arr(user, "ticket_lives").contains(live.getAsJsonObject("room").get("live_id"));
            default: return arr(user, "bought_lives").contains(live.getAsJsonObject("room").get("live_id"));
        }
    }

    /** liveChat/livePower: the caller's rights in a room and the seconds this device has watched it. */
    JsonObject power(StubServer.Call c) {
        JsonObject live = byChat(c.param("chat_id"));
        if (live == null) return fail(FAILED, "直播不存在");
        lastRoom.put(c.token == null ? "" : c.token, live);
        JsonObject room = live.getAsJsonObject("room");
        boolean may = mayWatch(c.user, live);
        JsonObject d = new JsonObject();
        d.addProperty("is_login", c.user == null ? 0 : 1);
        d.add("is_need_login", live.get("need_login"));
        d.add("pay_mode", live.get("pay_mode"));
        d.addProperty("qx", may ? 1 : 0);
        d.addProperty("is_reservation", may ? 0 : live.get("is_reservation").getAsInt());
        d.add("is_check_code", room.get("is_check_code"));
        d.addProperty("card_count", c.user == null ? 0 : course.usableCards(c.user).size());
        JsonObject looked = live.has("looktimes") ? live.getAsJsonObject("looktimes") : new JsonObject();
        d.addProperty("looktime", looked.has(c.param("only_mark")) ? looked.get(c.param("only_mark")).getAsInt() : 0);
        d.add("live_id", room.get("live_id"));
        d.add("live_start", live.get("live_start"));
        d.add("live_end", live.get("live_end"));
        d.add("user_id", c.user == null ? new JsonPrimitive(0) : c.user.get("user_id"));
        return ok("获取成功", d);
    }

    /** liveChat/setLivePlay: adds the seconds a device watched a live to its total. */
    JsonObject setPlay(StubServer.Call c) {
        JsonObject live = byLiveId(c.param("live_id"));
        if (live == null || !c.param("looktime").matches("\\d{1,9}")) return fail(FAILED, "参数错误");
        if (!live.has("looktimes")) live.add("looktimes", new JsonObject());
        JsonObject looked = live.getAsJsonObject("looktimes");
        String mark = c.param("only_mark");
        looked.addProperty(mark, (looked.has(mark) ? looked.get(mark).getAsInt() : 0) + Integer.parseInt(c.param("looktime")));
        return ok("上传成功", null);
    }

    /** liveChat/setReservation: reserves a free seat in an internal live. */
    JsonObject reserve(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        JsonObject live = byLiveId(c.param("live_id"));
        if (live == null || live.get("is_reservation").getAsInt() == 0) return fail(FAILED, "本课程不能预约");
        if (mayWatch(c.user, live)) return fail(FAILED, "您已可观看本课程");
        arr(live, "reservations").add(c.user.get("user_id").getAsString());
        return ok("预约成功", null);
    }

    /** liveChat/useListenCard: spends one usable listen ticket on a ticket live. */
    JsonObject useCard(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        JsonObject live = byLiveId(c.param("live_id"));
        if (live == null || live.get("pay_mode").getAsInt() != 3) return fail(FAILED, "本课程不能用券观看");
        if (mayWatch(c.user, live)) return fail(FAILED, "您已可观看本课程");
        List<JsonObject> cards = course.usableCards(c.user);
        if (cards.isEmpty()) return fail(FAILED, "暂无可用听课券");
        cards.get(0).addProperty("used_time", now());
        arr(c.user, "ticket_lives").add(live.getAsJsonObject("room").get("live_id"));
        return ok("用券成功", null);
    }

    /** liveChat/live_check_code: the password of the room the caller is entering. */
    JsonObject checkCode(StubServer.Call c) {
        JsonObject live = lastRoom.get(c.token == null ? "" : c.token);
        if (live == null) return fail(FAILED, "请先进入直播间");
        return live.get("check_code").getAsString().equals(c.param("check_code").trim())
                ? ok("验证成功", null) : fail(FAILED, "口令错误，请重新输入");
    }

    /** liveChat/liveRob: the room's "grab" activity; key "1" while it has one. */
    JsonObject rob(StubServer.Call c) {
        JsonObject live = byChat(c.param("chat_id"));
        if (live == null) return fail(FAILED, "直播不存在");
        JsonObject d = new JsonObject();
        boolean has = live.has("rob_link") && !live.get("rob_link").getAsString().isEmpty();
        d.addProperty("key", has ? "1" : "0");
        d.add("link", has ? live.get("rob_link") : new JsonPrimitive(""));
        return ok("获取成功", d);
    }

    /** liveChat/getMsg: the room's messages, oldest first. */
    JsonObject history(StubServer.Call c) {
        JsonObject live = byChat(c.param("chat_id"));
        if (live == null) return fail(FAILED, "直播不存在");
        List<JsonObject> msgs = list(arr(live, "messages"));
        msgs.sort(Comparator.comparingLong(m -> m.get("add_time").getAsLong()));
        return ok("获取成功", array(msgs));
    }

    /** liveChat/sendMsg (live room): a text of a logged-in user, stored as the room's newest message. */
    JsonObject send(StubServer.Call c) {
        JsonObject live = byChat(c.param("chat_id"));
        if (c.param("content").trim().isEmpty()) return fail(FAILED, "消息为空，无法发送");
        JsonObject m = new JsonObject();
        m.addProperty("send_type", "text");
        m.add("chat_id", live.get("chat_id"));
        m.addProperty("div_id", "l" + live.get("chat_id").getAsString() + "-" + (arr(live, "messages").size() + 1));
        m.addProperty("content", c.param("content"));
        m.add("u_id", c.user.get("user_id"));
        m.add("u_name", c.user.get("username"));
        m.add("u_img", c.user.get("head_img"));
        m.addProperty("isVip", Club.end(c.user, "vip") > now() ? 1 : 0);
        m.addProperty("add_time", now());
        arr(live, "messages").add(m);
        return ok("发送成功", m);
    }

    /** liveChat/stockAdvisoryList: a page of the room's stock consults, newest first. */
    JsonObject consults(StubServer.Call c) {
        JsonObject live = byChat(c.param("chat_id"));
        if (live == null) return fail(FAILED, "直播不存在");
        List<JsonObject> all = list(arr(live, "consults"));
        all.sort(Comparator.comparingLong((JsonObject s) -> s.get("add_time").getAsLong()).reversed());
        JsonObject d = new JsonObject();
        d.add("gp_list", StubServer.page(array(all), c).get("data"));
        return ok("获取成功", d);
    }

    /** liveChat/sendStockAdvisory: asks about a stock, paying use_hyb from the balance; asking again about the same stock needs is_update "true" and replaces the old question. */
    JsonObject consult(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        JsonObject live = byChat(c.param("chat_id"));
        if (live == null) return fail(FAILED, "直播不存在");
        String code = c.param("stock_code");
        if (!code.matches("\\d{6}") || !c.param("stock_price").matches("\\d+(\\.\\d{1,2})?")) return fail(FAILED, "股票代码或价格有误");
        double hyb = c.param("use_hyb").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(c.param("use_hyb")) : -1;
        if (hyb < 0) return fail(FAILED, "悬赏金额有误");
        JsonObject old = null;
        for (JsonObject s : list(arr(live, "consults"))) {
            if (s.get("user_id").getAsString().equals(c.user.get("user_id").getAsString()) && s.get("stock_code").getAsString().equals(code)) old = s;
        }
        if (old != null && !c.param("is_update").equals("true")) return fail("3000001", "您已咨询过" + code + "<br>确定更新您的问题吗？");
        double amount = c.user.has("amount") ? c.user.get("amount").getAsDouble() : 0;
        if (hyb > amount) return fail(FAILED, "余额不足，请先充值");
        if (old != null) arr(live, "consults").remove(old);
        JsonObject s = new JsonObject();
        s.addProperty("user_id", c.user.get("user_id").getAsString());
        s.add("username", c.user.get("username"));
        s.addProperty("stock_code", code);
        s.addProperty("stock_price", c.param("stock_price"));
        s.addProperty("say", c.param("say"));
        s.addProperty("use_hyb", c.param("use_hyb"));
        s.addProperty("add_time", now());
        s.addProperty("answer", "0");
        s.addProperty("md5_key", md5(c.user.get("user_id").getAsString() + code + now()));
        arr(live, "consults").add(s);
        c.user.addProperty("amount", amount - hyb);
        JsonObject m = new JsonObject();
        m.addProperty("send_type", "stock");
        m.addProperty("chat_id", live.get("chat_id").getAsString());
        for (String key : new String[]{"stock_code", "stock_price", "say", "use_hyb", "md5_key"}) m.add(key, s.get(key));
        m.addProperty("u_id", s.get("user_id").getAsString());
        m.add("u_name", s.get("username"));
        return ok("提交成功", m);
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** goods/liveProductList: each membership's longest card; the original price is the shortest card's price for that many days. */
    JsonObject products(StubServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject p : list(server.data.getAsJsonArray("member_products"))) {
            List<JsonObject> cards = list(p.getAsJsonArray("cards"));
            cards.sort(Comparator.comparingInt(k -> k.get("days").getAsInt()));
            JsonObject shortest = cards.get(0), longest = cards.get(cards.size() - 1);
            long market = Math.round(shortest.get("card_price").getAsDouble() * longest.get("days").getAsInt() / shortest.get("days").getAsInt());
            JsonObject g = new JsonObject();
            g.add("goods_name", longest.get("card_name"));
            g.addProperty("goods_img", p.has("thumb") ? p.get("thumb").getAsString() : "");
            g.addProperty("shop_price", longest.get("card_price").getAsString());
            g.addProperty("market_price", String.valueOf(market));
            g.add("card_type", longest.get("card_type"));
            g.add("popup_type", p.get("popup_type"));
            g.add("serviceText", p.get("title"));
            JsonArray rights = new JsonArray();
            for (JsonObject r : list(p.getAsJsonArray("privileges"))) {
                JsonObject right = new JsonObject();
                right.add("name", r.get("name"));
                right.add("description", r.get("link"));
                rights.add(right);
            }
            g.add("serviceRights", rights);
            out.add(g);
        }
        return ok("获取成功", out);
    }
}
