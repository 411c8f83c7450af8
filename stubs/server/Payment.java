// Stand-in of the app server's membership, voucher, wallet, goods-order and stock-index tool endpoints (the payments themselves stay unpaid: Account.unpaid).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.StubServer.FAILED;
import static server.StubServer.NEED_LOGIN;
import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;

/**
 * Prices member cards, courses, vouchers, goods orders and stock-index packages from server.data;
 * it computes amounts but writes no order, payment or balance change back to the store. A voucher
 * counts as valid when the caller owns it and the current second lies between its use_start_date
 * and use_end_date. The checks, coupon lists and stock-index handlers all filter vouchers this
 * way. orderLines builds goods orders as pairs of goods and an optional cart entry, and a direct
 * goods_id wins over ids[]. stockIndexOrder takes off the ticket first, then coins up to the
 * remainder: a package of 100 with a 30 ticket and a balance of 50 uses 50 coins, leaves 20 and
 * sets is_scan_pay.
 */
class Payment {

    final StubServer server;

    Payment(StubServer server) {
        this.server = server;
    }

    JsonArray list(String key) {
        return server.data.getAsJsonArray(key);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A number as the server writes it: 118, 59.5, 0. */
    static String amount(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    static JsonArray copy(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    double balance(JsonObject user) {
        return user != null && user.has("amount") ? user.get("amount").getAsDouble() : 0;
    }

    /** The user's vouchers of one product type that are valid now (all types when type is null). */
    List<JsonObject> vouchers(JsonObject user, String productType) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list("bonuses")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("user_id").getAsString().equals(user.get("user_id").getAsString())
                    && (productType == null || b.get("product_type").getAsString().equals(productType))
                    && b.get("use_start_date").getAsLong() <= now() && b.get("use_end_date").getAsLong() >= now()) {
                found.add(b);
            }
        }
        return found;
    }

    // ---- membership ----

    JsonObject product(String popupType) {
        return find(list("member_products"), "popup_type", popupType);
    }

    /** The user's state for a product: never a member, a member until end_time, or expired (is_maturity). */
    JsonObject memberInfo(JsonObject product, JsonObject user) {
        JsonObject info = new JsonObject();
        String title = product.get("title").getAsString();
        if (user == null) {
            info.addProperty("is_maturity", false);
            info.addProperty("text", "登录后查看" + title + "权益");
            return info;
        }
        JsonObject members = user.getAsJsonObject("members");
        long end = members != null && members.has(product.get("popup_type").getAsString())
                ? members.get(product.get("popup_type").getAsString()).getAsLong() : 0;
        info.addProperty("username", user.get("username").getAsString());
        info.addProperty("head_img", user.get("head_img").getAsString());
        info.addProperty("user_id", user.get("user_id").getAsLong());
        info.addProperty("end_time", end);
        info.addProperty("is_maturity", end > 0 && end < now());
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(end * 1000));
        info.addProperty("text", end == 0 ? "您还未开通" + title : end < now() ? title + "已于" + day + "到期" : title + "有效期至" + day);
        return info;
    }

    /** Miscellaneous/service_power_card: the member card and privileges of a product page. */
    JsonObject powerCard(StubServer.Call c) {
        JsonObject product = product(c.param("popup_type"));
        if (product == null) {
            return fail(FAILED, "产品不存在");
        }
        JsonObject data = new JsonObject();
        data.add("memberInfo", memberInfo(product, c.user));
        data.add("serviceRights", product.get("privileges"));
        return ok("获取成功", data);
    }

    /** pay/pay_popup: the upgrade screen; the card of the asked card_type (else the first) is preselected. */
    JsonObject payPopup(StubServer.Call c) {
        JsonObject product = product(c.param("popup_type"));
        if (product == null) {
            return fail(FAILED, "产品不存在");
        }
        JsonArray cards = new JsonArray();
        for (JsonElement e : product.getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            boolean active = c.param("card_type").isEmpty() ? cards.size() == 0 : card.get("card_type").getAsString().equals(c.param("card_type"));
            card.addProperty("is_active", active ? 1 : 0);
            cards.add(card);
        }
        JsonObject data = new JsonObject();
        if (c.user != null) {
            data.addProperty("username", c.user.get("username").getAsString());
            data.addProperty("head_img", c.user.get("head_img").getAsString());
        }
        data.addProperty("title", product.get("title").getAsString());
        data.addProperty("popup_type", c.param("popup_type"));
        data.addProperty("product_id", c.param("product_id"));
        data.addProperty("product_type", product.get("product_type").getAsString());
        data.add("list", cards);
        data.add("memberInfo", memberInfo(product, c.user));
        data.add("serviceTreaty", product.get("treaty"));
        data.add("serviceRights", product.get("privileges"));
        return ok("获取成功", data);
    }

    /** The price of a member card by its goods id, or -1. */
    double cardPrice(String productType, String goodsId) {
        for (JsonElement p : list("member_products")) {
            if (p.getAsJsonObject().get("product_type").getAsString().equals(productType)) {
                JsonObject card = find(p.getAsJsonObject().getAsJsonArray("cards"), "goods_id", goodsId);
                if (card != null) {
                    return card.get("card_price").getAsDouble();
                }
            }
        }
        return -1;
    }

    /** The price of a course (vod) or series by its id (0 when it has none), or -1. */
    double coursePrice(String productType, String id) {
        JsonObject course = find(list(productType.equals("vod") ? "vods" : "series"), "vod_id", id);
        return course == null ? -1 : course.has("price") ? course.get("price").getAsDouble() : 0;
    }

    /** pay/get_usable_bonus_list: the user's valid vouchers for the product type (the app filters by price). */
    JsonObject usableBonus(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        List<JsonObject> found = vouchers(c.user, c.param("product_type"));
        JsonArray ids = new JsonArray();
        found.forEach(b -> ids.add(b.get("bonus_id")));
        JsonObject data = new JsonObject();
        data.add("list", copy(found));
        data.add("bonus_ids", ids);
        return ok("获取成功", data);
    }

    /** pay/check_usable_bonus: the chosen vouchers must be the user's, valid, reach their minimum and not exceed the price. */
    JsonObject checkUsableBonus(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        double price = c.param("product_type").matches("vod|series") ? coursePrice(c.param("product_type"), c.param("product_id"))
                : cardPrice(c.param("product_type"), c.param("product_id"));
        if (price < 0) {
            return fail(FAILED, "产品不存在");
        }
        List<JsonObject> valid = vouchers(c.user, c.param("product_type"));
        double discount = 0;
        JsonArray chosen = new JsonArray();
        for (String id : c.params.getOrDefault("bonus_id", new ArrayList<>())) {
            if (id.isEmpty()) {
                continue;
            }
            JsonObject bonus = find(copy(valid), "bonus_id", id);
            if (bonus == null || bonus.get("min_goods_amount").getAsDouble() > price) {
                return fail(FAILED, "代金券不可用");
            }
            discount += bonus.get("type_money").getAsDouble();
            chosen.add(id);
        }
        if (discount > price) {
            return fail(FAILED, "代金券金额超过商品价格");
        }
        JsonObject data = new JsonObject();
        data.addProperty("goods_price", price);
        data.addProperty("discount_amount", discount);
        data.addProperty("order_amount", price - discount);
        data.add("bonus_id", chosen);
        return ok("可以使用", data);
    }

    // ---- wallet ----

    /** My/myAmount: the user's coin balance with the wallet's notes and links. */
    JsonObject myAmount(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        JsonObject data = server.data.getAsJsonObject("wallet_info").deepCopy();
        data.addProperty("amount", balance(c.user));
        return ok("获取成功", data);
    }

    /** My/check_pay_pwd: whether the user has set a pay password. */
    JsonObject checkPayPwd(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        return c.user.has("pay_password") ? ok("已设置支付密码", null) : fail(FAILED, "未设置支付密码");
    }

    // ---- goods orders ----

    /** The order's lines: one goods (goods_id) or the user's cart entries (ids[]); each {goods, num}. */
    List<JsonObject[]> orderLines(StubServer.Call c) {
        List<JsonObject[]> lines = new ArrayList<>();
        if (!c.param("goods_id").isEmpty()) {
            JsonObject goods = find(list("goods"), "goods_id", c.param("goods_id"));
            if (goods != null) {
                lines.add(new JsonObject[]{goods, null});
            }
            return lines;
        }
        for (String id : c.params.getOrDefault("ids[]", new ArrayList<>())) {
            JsonObject cart = find(list("carts"), "id", id);
            if (cart != null && cart.get("user_id").getAsString().equals(c.user.get("user_id").getAsString())) {
                lines.add(new JsonObject[]{find(list("goods"), "goods_id", cart.get("goods_id").getAsString()), cart});
            }
        }
        return lines;
    }

    static int num(JsonObject[] line) {
        return line[1] == null ? 1 : line[1].get("goods_num").getAsInt();
    }

    static double goodsAmount(List<JsonObject[]> lines) {
        double sum = 0;
        for (JsonObject[] line : lines) {
            sum += line[0].get("goods_price").getAsDouble() * num(line);
        }
        return sum;
    }

    /** goods/checkOrderInfo: goods, consignee (asked or default address), amounts with the chosen voucher. */
    JsonObject checkOrderInfo(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        List<JsonObject[]> lines = orderLines(c);
        if (lines.isEmpty()) {
            return fail(FAILED, "请选择商品");
        }
        JsonArray cartArr = new JsonArray();
        int count = 0;
        double shipping = 0;
        for (JsonObject[] line : lines) {
            JsonObject item = new JsonObject();
            item.add("goods_name", line[0].get("goods_name"));
            item.add("goods_thumb", line[0].get("goods_thumb"));
            item.add("goods_price", line[0].get("goods_price"));
            item.addProperty("goods_num", num(line));
            cartArr.add(item);
            count += num(line);
            shipping += line[0].get("shipping").getAsDouble();
        }
        double goods = goodsAmount(lines);
        double minus = 0;
        if (!c.param("bonus_id").isEmpty()) {
            JsonObject bonus = find(copy(vouchers(c.user, "goods")), "bonus_id", c.param("bonus_id"));
            if (bonus == null || bonus.get("min_goods_amount").getAsDouble() > goods) {
                return fail(FAILED, "代金券不可用");
            }
            minus = bonus.get("type_money").getAsDouble();
        }
        JsonObject consignee = null;
        for (JsonElement e : list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("user_id").getAsString().equals(c.user.get("user_id").getAsString())
                    && (c.param("consignee_id").isEmpty() ? a.get("is_default").getAsInt() == 1 : a.get("id").getAsString().equals(c.param("consignee_id")))) {
                consignee = a;
            }
        }
        JsonObject total = new JsonObject();
        total.addProperty("goods_count", count);
        total.addProperty("goods_amount", amount(goods));
        total.addProperty("minus_amount", amount(minus));
        total.addProperty("shipping_amount", amount(shipping));
        total.addProperty("total_amount", goods + shipping - minus);
        JsonObject data = new JsonObject();
        data.add("consignee", consignee == null ? JsonNull.INSTANCE : consignee);
        data.add("cartArr", cartArr);
        data.add("total", total);
        return ok("获取成功", data);
    }

    /** goods/usableCoupon and goods/noUsableCoupon: the user's valid goods vouchers that do / don't reach the order's amount, paged. */
    StubServer.Endpoint coupons(boolean usable) {
        return c -> {
            if (c.user == null) {
                return fail(NEED_LOGIN, "请先登录");
            }
            double goods = goodsAmount(orderLines(c));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject b : vouchers(c.user, "goods")) {
                if ((b.get("min_goods_amount").getAsDouble() <= goods) == usable) {
                    found.add(b);
                }
            }
            JsonObject page = StubServer.page(copy(found), c);
            JsonObject data = new JsonObject();
            data.add("list", page.get("data"));
            data.add("page", page.get("current_page"));
            data.add("totalPage", page.get("last_page"));
            return ok("获取成功", data);
        };
    }

    // ---- stock-index tool ----

    /** goods/stockIndexList: the tools. */
    JsonObject stockIndexList(StubServer.Call c) {
        JsonObject data = new JsonObject();
        data.add("list", list("stock_indexes"));
        return ok("获取成功", data);
    }

    /** goods/stockIndexPayDialog: a tool's packages, the user's coins, the agreement. */
    JsonObject stockIndexPayDialog(StubServer.Call c) {
        if (find(list("stock_indexes"), "id", c.param("index_id")) == null) {
            return fail(FAILED, "指标不存在");
        }
        JsonObject data = new JsonObject();
        data.add("list", list("stock_index_cards"));
        data.addProperty("my_amount", balance(c.user));
        data.add("serviceTreaty", server.data.get("stock_index_treaty"));
        return ok("获取成功", data);
    }

    /** goods/stockIndexTickets: the user's valid stock-index tickets whose minimum the package reaches. */
    JsonObject stockIndexTickets(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        JsonObject card = find(list("stock_index_cards"), "goods_id", c.param("goods_id"));
        JsonArray tickets = new JsonArray();
        for (JsonObject b : vouchers(c.user, "stock")) {
            if (card != null && b.get("min_goods_amount").getAsDouble() <= card.get("card_price").getAsDouble()) {
                JsonObject t = new JsonObject();
                t.add("bonus_id", b.get("bonus_id"));
                t.add("discount", b.get("type_money"));
                t.add("expire_time", b.get("use_end_date"));
                t.add("type_name", b.get("type_name"));
                tickets.add(t);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", tickets);
        return ok("获取成功", data);
    }

    /** pay/stockIndexOrder: price of the package less the ticket, then less the coins when asked; the rest is paid by WeChat. */
    JsonObject stockIndexOrder(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        JsonObject card = find(list("stock_index_cards"), "goods_id", c.param("goods_id"));
        if (card == null) {
            return fail(FAILED, "套餐不存在");
        }
        double price = card.get("card_price").getAsDouble();
        double ticket = 0;
        JsonArray bonusIds = new JsonArray();
        if (!c.param("bonus_id").equals("0")) {
            JsonObject bonus = find(copy(vouchers(c.user, "stock")), "bonus_id", c.param("bonus_id"));
            if (bonus == null || bonus.get("min_goods_amount").getAsDouble() > price) {
                return fail(FAILED, "投资券不可用");
            }
            ticket = Math.min(price, bonus.get("type_money").getAsDouble());
            bonusIds.add(bonus.get("bonus_id"));
        }
        double coins = c.param("is_hyb").equals("1") ? Math.min(balance(c.user), price - ticket) : 0;
        double rest = price - ticket - coins;
        JsonObject data = new JsonObject();
        data.addProperty("goods_price", price);
        data.addProperty("discount_amount", ticket + coins);
        data.addProperty("order_amount", amount(rest));
        data.add("bonus_id", bonusIds);
        data.addProperty("goods_num", 1);
        data.addProperty("discount_hyb", (int) coins);
        data.add("product_id", card.get("goods_id"));
        data.addProperty("product_type", c.param("product_type"));
        data.addProperty("tiny", "stock-" + c.user.get("user_id").getAsString() + "-" + c.param("goods_id") + "-" + c.param("bonus_id") + "-" + c.param("is_hyb"));
        data.addProperty("is_hyb", coins > 0 ? 1 : 0);
        data.addProperty("is_scan_pay", rest > 0 ? 1 : 0);
        return ok("获取成功", data);
    }
}
