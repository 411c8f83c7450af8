// Stand-in of the app server's "me" endpoints: user centre, profile edits, shipping addresses and regions, cards and vouchers, collection, orders, push switches, messages, feedback.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static server.StubServer.FAILED;
import static server.StubServer.NEED_LOGIN;
import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Serves the "me" endpoints from the shared JSON store in server.data, reading and changing its
 * arrays and the caller's user object in place, so edits, deletions and switches last for later
 * calls on the same StubServer. Records belong to a caller when their user_id matches the caller's
 * as a string. Member and card states are judged against the current epoch second, and member
 * dates are written in the Asia/Shanghai zone. login wraps a handler so that a call without a user
 * gets NEED_LOGIN. Handlers such as myMember, the profile edits and the address handlers read
 * c.user directly and expect a logged-in caller.
 */
class Me {

    final StubServer server;

    Me(StubServer server) {
        this.server = server;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(seconds * 1000));
    }

    /** The items of a data list that belong to the user. */
    JsonArray mine(String key, JsonObject user) {
        JsonArray found = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(user.get("user_id").getAsString())) {
                found.add(e);
            }
        }
        return found;
    }

    static JsonObject listOf(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("list", items);
        return data;
    }

    /** A handler that needs a logged-in user. */
    static StubServer.Endpoint login(StubServer.Endpoint endpoint) {
        return c -> c.user == null ? fail(NEED_LOGIN, "请先登录") : endpoint.answer(c);
    }

    // ---- user centre ----

    /** my/index: the member ("登录/注册" when nobody is logged in), the adverts switched on and the activities not yet over. */
    JsonObject index(StubServer.Call c) {
        JsonObject member = new JsonObject();
        if (c.user == null) {
            member.addProperty("username", "登录/注册");
        } else {
            member.add("username", c.user.get("username"));
            member.add("head_img", c.user.get("head_img"));
            JsonObject members = c.user.getAsJsonObject("members");
            for (String product : new String[]{"vip", "plus", "club"}) {
                long end = members != null && members.has(product) ? members.get(product).getAsLong() : 0;
                int status = end > now() ? 1 : 0;
                JsonObject state = new JsonObject();
                state.addProperty("status", status);
                state.addProperty("text", status == 1 ? "有效期至" + date(end) : end > 0 ? "已于" + date(end) + "到期" : "未开通");
                member.addProperty("is_" + product, status);
                member.add(product, state);
            }
            member.addProperty("notice_status", c.user.has("unread_notice") && c.user.get("unread_notice").getAsInt() > 0 ? 1 : 0);
        }
        JsonObject page = server.data.getAsJsonObject("me_page");
        JsonArray advs = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("advs")) {
            if (e.getAsJsonObject().get("status").getAsInt() == 1) {
                advs.add(e);
            }
        }
        JsonArray activities = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("activities")) {
            if (e.getAsJsonObject().get("end_time").getAsLong() > now()) {
                activities.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("member", member);
        data.add("adv_list", advs);
        data.add("activity_list", activities);
        return ok("获取成功", data);
    }

    /** My/mymember: the member's name, avatar, coins and the counts of his usable listen cards and vouchers. */
    JsonObject myMember(StubServer.Call c) {
        JsonObject member = new JsonObject();
        member.add("username", c.user.get("username"));
        member.add("head_img", c.user.get("head_img"));
        member.addProperty("amount", c.user.has("amount") ? c.user.get("amount").getAsString() : "0");
        member.addProperty("listenCardCount", String.valueOf(inState(mine("listen_cards", c.user), "useful", false).size()));
        member.addProperty("userBonusCount", String.valueOf(inState(mine("bonuses", c.user), "useful", false).size()));
        JsonObject data = new JsonObject();
        data.add("member", member);
        return ok("获取成功", data);
    }

    // ---- profile ----

    /** My/updateSex: 0 secret, 1 male, 2 female. */
    JsonObject updateSex(StubServer.Call c) {
        if (!c.param("sex").matches("[012]")) {
            return fail(FAILED, "性别错误");
        }
        c.user.addProperty("sex", c.param("sex"));
        return ok("修改成功", null);
    }

    /** My/updateSignature: at most 30 characters. */
    JsonObject updateSignature(StubServer.Call c) {
        if (c.param("signature").length() > 30) {
            return fail(FAILED, "个性签名不能超过30个字");
        }
        c.user.addProperty("signature", c.param("signature"));
        return ok("修改成功", null);
    }

    /** My/updateHeadImg: the uploaded file (multipart part "head_img") becomes the avatar. */
    JsonObject updateHeadImg(StubServer.Call c) {
        if (c.param("head_img").isEmpty()) {
            return fail(FAILED, "请选择图片");
        }
        c.user.addProperty("head_img", "/uploads/head/" + c.user.get("user_id").getAsString() + "_" + c.param("head_img"));
        return ok("上传成功", null);
    }

    // ---- shipping addresses ----

    JsonObject address(StubServer.Call c) {
        return StubServer.find(mine("addresses", c.user), "id", c.param("id"));
    }

    /** My/getShippingAddress */
    JsonObject addresses(StubServer.Call c) {
        JsonArray list = mine("addresses", c.user);
        return list.size() == 0 ? fail(FAILED, "暂无收货地址") : ok("获取成功", list);
    }

    /** My/getShippingAddressOne */
    JsonObject addressOne(StubServer.Call c) {
        JsonObject a = address(c);
        return a == null ? fail(FAILED, "地址不存在") : ok("获取成功", a);
    }

    /** My/addShippingAddress and My/editShippingAddress (with "id"): checks the fields, names the area from the region ids. */
    JsonObject saveAddress(StubServer.Call c) {
        JsonObject a = c.param("id").isEmpty() ? new JsonObject() : address(c);
        if (a == null) {
            return fail(FAILED, "地址不存在");
        }
        JsonObject province = StubServer.find(server.data.getAsJsonArray("regions"), "region_id", c.param("province"));
        JsonObject city = StubServer.find(server.data.getAsJsonArray("regions"), "region_id", c.param("city"));
        JsonObject district = StubServer.find(server.data.getAsJsonArray("regions"), "region_id", c.param("district"));
        if (c.param("consignee").isEmpty() || c.param("address").isEmpty()) {
            return fail(FAILED, "请填写完整的收货信息");
        }
        if (!c.param("mobile").matches("1\\d{10}")) {
            return fail(FAILED, "手机号格式错误");
        }
        if (province == null || city == null || (district == null && !c.param("district").isEmpty())) {
            return fail(FAILED, "地区错误");
        }
        if (!a.has("id")) {
            int id = 0;
            for (JsonElement e : server.data.getAsJsonArray("addresses")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            a.addProperty("id", String.valueOf(id + 1));
            a.add("user_id", c.user.get("user_id"));
            server.data.getAsJsonArray("addresses").add(a);
        }
        for (String key : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) {
            a.addProperty(key, c.param(key));
        }
        a.addProperty("area", province.get("region_name").getAsString() + city.get("region_name").getAsString()
                + (district == null ? "" : district.get("region_name").getAsString()));
        a.addProperty("is_default", 0);
        if (c.param("is_default").equals("1")) {
            setDefault(c.user, a);
        }
        return ok("保存成功", null);
    }

    void setDefault(JsonObject user, JsonObject chosen) {
        for (JsonElement e : mine("addresses", user)) {
            e.getAsJsonObject().addProperty("is_default", e == chosen ? 1 : 0);
        }
    }

    /** My/delShippingAddress */
    JsonObject deleteAddress(StubServer.Call c) {
        JsonObject a = address(c);
        if (a == null) {
            return fail(FAILED, "地址不存在");
        }
        server.data.getAsJsonArray("addresses").remove(a);
        return ok("删除成功", null);
    }

    /** My/setDefaultAddress */
    JsonObject setDefaultAddress(StubServer.Call c) {
        JsonObject a = address(c);
        if (a == null) {
            return fail(FAILED, "地址不存在");
        }
        setDefault(c.user, a);
        return ok("设置成功", null);
    }

    /** My/getRegion: the regions under parent_id (none under a district). */
    JsonObject regions(StubServer.Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("regions")) {
            if (e.getAsJsonObject().get("parent_id").getAsString().equals(c.param("parent_id"))) {
                list.add(e);
            }
        }
        return ok("获取成功", list);
    }

    // ---- cards and vouchers ----

    /** "used" once used, else "expired" after its end, else "useful". */
    static String state(JsonObject card) {
        if (card.has("used_time")) {
            return "used";
        }
        long end = card.has("use_end_date") ? card.get("use_end_date").getAsLong() : card.get("use_end_time").getAsLong();
        return end < now() ? "expired" : "useful";
    }

    /** The cards in a state; stock-tool tickets (product_type "stock") only when stock is true. */
    static JsonArray inState(JsonArray cards, String state, boolean stock) {
        JsonArray found = new JsonArray();
        for (JsonElement e : cards) {
            JsonObject card = e.getAsJsonObject();
            boolean isStock = card.has("product_type") && card.get("product_type").getAsString().equals("stock");
            if (state(card).equals(state) && isStock == stock) {
                found.add(card);
            }
        }
        return found;
    }

    /** A page of the user's cards in a state as {list}; 5000000 when the page is empty. */
    StubServer.Endpoint cards(String key, String state) {
        return login(c -> {
            JsonArray cards = new JsonArray();
            for (JsonElement e : inState(mine(key, c.user), state, false)) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                if (card.has("used_time")) {
                    card.add("use_time", card.get("used_time"));
                    card.add("add_time", card.get("used_time"));
                }
                cards.add(card);
            }
            JsonArray page = StubServer.page(cards, c).getAsJsonArray("data");
            if (page.size() == 0) {
                return fail(FAILED, c.param("page").equals("1") ? "暂无卡券" : "没有更多数据了");
            }
            return ok("获取成功", listOf(page));
        });
    }

    /** My/discountTicket: a page of the user's usable stock-tool tickets. */
    JsonObject discountTickets(StubServer.Call c) {
        JsonArray tickets = new JsonArray();
        for (JsonElement e : inState(mine("bonuses", c.user), "useful", true)) {
            JsonObject b = e.getAsJsonObject();
            JsonObject t = new JsonObject();
            t.add("bonus_id", b.get("bonus_id"));
            t.add("discount", b.get("type_money"));
            t.add("expire_time", b.get("use_end_date"));
            t.add("type_name", b.get("type_name"));
            t.addProperty("card_type", b.has("card_type") ? b.get("card_type").getAsString() : "");
            tickets.add(t);
        }
        return ok("获取成功", StubServer.page(tickets, c));
    }

    // ---- collection ----

    /** My/myColl: 5000000 when nothing is collected. */
    JsonObject collections(StubServer.Call c) {
        JsonArray list = mine("collections", c.user);
        return list.size() == 0 ? fail(FAILED, "暂无收藏") : ok("获取成功", listOf(list));
    }

    /** My/delColl */
    JsonObject deleteCollection(StubServer.Call c) {
        for (JsonElement e : mine("collections", c.user)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("id").getAsString().equals(c.param("id")) && item.get("coll_type").getAsString().equals(c.param("coll_type"))) {
                server.data.getAsJsonArray("collections").remove(item);
                return ok("删除成功", null);
            }
        }
        return fail(FAILED, "收藏不存在");
    }

    // ---- orders ----

    JsonObject order(StubServer.Call c) {
        for (JsonElement e : mine("orders", c.user)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("order_id").getAsString().equals(c.param("order_id")) && o.get("order_type").getAsString().equals(c.param("order_type"))) {
                return o;
            }
        }
        return null;
    }

    static boolean paid(JsonObject order) {
        return order.get("pay_status").getAsString().equals("2");
    }

    /** goods/allOrderInfo: a page of the user's orders; 5000000 when the page is empty. */
    JsonObject orders(StubServer.Call c) {
        JsonArray page = StubServer.page(mine("orders", c.user), c).getAsJsonArray("data");
        if (page.size() == 0) {
            return fail(FAILED, c.param("page").equals("1") ? "暂无订单" : "没有更多数据了");
        }
        return ok("获取成功", listOf(page));
    }

    /** goods/cancelOrderInfo: only a placed, unpaid order. */
    JsonObject cancelOrder(StubServer.Call c) {
        JsonObject o = order(c);
        if (o == null || !o.get("order_status").getAsString().equals("1") || paid(o)) {
            return fail(FAILED, "该订单不能取消");
        }
        o.addProperty("order_status", "2");
        return ok("取消成功", null);
    }

    /** goods/deleteOrderInfo: only a paid or cancelled order. */
    JsonObject deleteOrder(StubServer.Call c) {
        JsonObject o = order(c);
        if (o == null || !(paid(o) || o.get("order_status").getAsString().equals("2"))) {
            return fail(FAILED, "待付款订单不能删除");
        }
        server.data.getAsJsonArray("orders").remove(o);
        return ok("删除成功", null);
    }

    // ---- push switches ----

    static JsonArray pushOff(JsonObject user) {
        if (!user.has("push_off")) {
            user.add("push_off", new JsonArray());
        }
        return user.getAsJsonArray("push_off");
    }

    /** Club/get_push_notice_list: each kind with status 1 (on) unless the user switched it off. */
    JsonObject pushList(StubServer.Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("push_notices")) {
            JsonObject kind = e.getAsJsonObject().deepCopy();
            kind.addProperty("status", pushOff(c.user).contains(kind.get("push_tag_type")) ? 0 : 1);
            list.add(kind);
        }
        return ok("获取成功", listOf(list));
    }

    /** Club/set_push_control: status 0 switches the kind on, 1 off. */
    JsonObject setPush(StubServer.Call c) {
        JsonObject kind = StubServer.find(server.data.getAsJsonArray("push_notices"), "push_tag_type", c.param("push_type"));
        if (kind == null || !c.param("status").matches("[01]")) {
            return fail(FAILED, "设置失败");
        }
        JsonArray off = pushOff(c.user);
        off.remove(kind.get("push_tag_type"));
        if (c.param("status").equals("1")) {
            off.add(kind.get("push_tag_type"));
        }
        return ok(c.param("status").equals("1") ? "已关闭" : "已开启", null);
    }

    // ---- messages, feedback ----

    /** miscellaneous/getPushNotice: the messages to everyone and those to the caller, newest first. */
    JsonObject messages(StubServer.Call c) {
        List<JsonObject> list = Home.list(server.data.getAsJsonArray("messages"));
        list.removeIf(m -> m.has("user_id") && (c.user == null || !m.get("user_id").equals(c.user.get("user_id"))));
        list.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
        return ok("获取成功", listOf(Home.array(list)));
    }

    /** My/addFeedback: keeps the text, the phone and the caller (if logged in); the text is required. */
    JsonObject addFeedback(StubServer.Call c) {
        if (c.param("content").trim().isEmpty()) {
            return fail(FAILED, "请填写反馈内容");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("content", c.param("content"));
        feedback.addProperty("mobile_phone", c.param("mobile_phone"));
        feedback.add("user_id", c.user == null ? null : c.user.get("user_id"));
        feedback.addProperty("add_time", now());
        server.data.getAsJsonArray("feedbacks").add(feedback);
        return ok("感谢您的反馈", null);
    }
}
