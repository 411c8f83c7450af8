// Stand-in of the app server's simulated-trading contest endpoints (entry, assets, boards, ranks, certificates, orders, holdings, queries), trading on the data file's quotes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static server.Market.isIndex;
import static server.Market.limitRate;
import static server.Market.list;
import static server.Market.num;
import static server.Market.round2;
import static server.StubServer.FAILED;
import static server.StubServer.NEED_LOGIN;
import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;

/**
 * Data: "sim_contest" (entry page and share text), "sim_accounts" (one per player: cash
 * surplus_assets, frozen_assets held by open buy orders, original_assets, the month's and the
 * day's starting assets, holds [{stock_code, stock_name, stock_num, frozen_num held by open sell
 * orders, cost_price}], history [{create_time, total_assets}] of past closes, certs [paths]),
 * "sim_orders" (status 0 open, 1 filled, 2 cancelled), "sim_index" [{create_time, close}].
 * A buy order freezes price x num of cash, a sell order freezes the shares; an order fills as soon
 * as the quote reaches its price (a buy at or above the latest price, a sell at or below it), at
 * the quoted price; until then it can be cancelled. Assets and boards are valued at the quotes.
 */
class Sim {

    static final double FUND = 1000000;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final StubServer server;

    Sim(StubServer server) {
        this.server = server;
    }

    /** A contest endpoint: its caller's account, after the open orders the quotes reach are filled. */
    interface Handler {
        JsonObject answer(StubServer.Call c, JsonObject account);
    }

    StubServer.Endpoint player(Handler handler) {
        return c -> {
            if (c.user == null) {
                return fail(NEED_LOGIN, "请先登录");
            }
            JsonObject account = find(accounts(), "user_id", c.user.get("user_id").getAsString());
            if (account == null) {
                return fail(FAILED, "您还未参赛");
            }
            fill();
            return handler.answer(c, account);
        };
    }

    JsonArray accounts() {
        return server.data.getAsJsonArray("sim_accounts");
    }

    JsonArray orders() {
        return server.data.getAsJsonArray("sim_orders");
    }

    JsonObject quote(String code) {
        return find(server.data.getAsJsonArray("stocks"), "code", code);
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static void add(JsonObject o, String key, double amount) {
        o.addProperty(key, round2(num(o, key) + amount));
    }

    static JsonObject hold(JsonObject account, String code) {
        return find(account.getAsJsonArray("holds"), "stock_code", code);
    }

    double marketValue(JsonObject account) {
        double value = 0;
        for (JsonObject h : list(account.getAsJsonArray("holds"))) {
            value += num(h, "stock_num") * num(quote(h.get("stock_code").getAsString()), "now");
        }
        return value;
    }

    double totalAssets(JsonObject account) {
        return num(account, "surplus_assets") + num(account, "frozen_assets") + marketValue(account);
    }

    /** Earnings in percent since the start of the contest ("all"), the month or the day; null for another board. */
    Double earnings(JsonObject account, String type) {
        String base = type.equals("all") ? "original_assets" : type.equals("month") ? "month_start_assets"
                : type.equals("day") ? "day_start_assets" : null;
        return base == null ? null : (totalAssets(account) - num(account, base)) / num(account, base) * 100;
    }

    /** The player's account given by user_id, or the caller's when it is empty. */
    JsonObject subject(StubServer.Call c, JsonObject account) {
        return c.param("user_id").isEmpty() ? account : find(accounts(), "user_id", c.param("user_id"));
    }

    /** Fills every open order its stock's latest price reaches, at that price. */
    void fill() {
        for (JsonObject o : list(orders())) {
            double price = num(o, "entrusted_price");
            double now = num(quote(o.get("stock_code").getAsString()), "now");
            boolean buy = o.get("deal_type").getAsString().equals("买入");
            if (o.get("status").getAsInt() != 0 || (buy ? price < now : price > now)) {
                continue;
            }
            JsonObject account = find(accounts(), "user_id", o.get("user_id").getAsString());
            int n = o.get("entrusted_num").getAsInt();
            JsonObject h = hold(account, o.get("stock_code").getAsString());
            if (buy) {
                add(account, "frozen_assets", -price * n);
                add(account, "surplus_assets", (price - now) * n);
                if (h == null) {
                    h = new JsonObject();
                    h.add("stock_code", o.get("stock_code"));
                    h.add("stock_name", o.get("stock_name"));
                    h.addProperty("stock_num", 0);
                    h.addProperty("frozen_num", 0);
                    h.addProperty("cost_price", 0);
                    account.getAsJsonArray("holds").add(h);
                }
                int held = h.get("stock_num").getAsInt();
                h.addProperty("cost_price", round2((num(h, "cost_price") * held + now * n) / (held + n)));
                h.addProperty("stock_num", held + n);
            } else {
                add(account, "surplus_assets", now * n);
                h.addProperty("stock_num", h.get("stock_num").getAsInt() - n);
                h.addProperty("frozen_num", h.get("frozen_num").getAsInt() - n);
                if (h.get("stock_num").getAsInt() == 0) {
                    account.getAsJsonArray("holds").remove(h);
                }
            }
            o.addProperty("status", 1);
            o.addProperty("deal_price", money(now));
            o.addProperty("deal_num", String.valueOf(n));
            o.addProperty("deal_time", LocalDateTime.now().format(TIME));
        }
    }

    JsonObject isEnter(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        JsonObject adv = new JsonObject();
        adv.add("link", server.data.getAsJsonObject("sim_contest").get("link"));
        JsonObject data = new JsonObject();
        data.addProperty("isEnter", find(accounts(), "user_id", c.user.get("user_id").getAsString()) == null ? 0 : 1);
        data.add("advInfo", adv);
        return ok("获取成功", data);
    }

    JsonObject dealUrl(StubServer.Call c) {
        return ok("获取成功", server.data.getAsJsonObject("sim_contest"));
    }

    JsonObject assets(StubServer.Call c, JsonObject account) {
        JsonObject p = subject(c, account);
        if (p == null) {
            return fail(FAILED, "选手不存在");
        }
        JsonObject user = find(server.data.getAsJsonArray("users"), "user_id", p.get("user_id").getAsString());
        double market = marketValue(p);
        double total = totalAssets(p);
        double original = num(p, "original_assets");
        double dayStart = num(p, "day_start_assets");
        JsonObject data = new JsonObject();
        data.add("user_id", p.get("user_id"));
        data.add("username", user.get("username"));
        data.add("head_img", user.get("head_img"));
        data.addProperty("total_assets", money(total));
        data.addProperty("surplus_assets", money(num(p, "surplus_assets")));
        data.addProperty("frozen_assets", money(num(p, "frozen_assets")));
        data.addProperty("original_assets", money(original));
        data.addProperty("freight_space_assets", money(market));
        data.addProperty("freight_space_ratio", money(market / total * 100));
        data.addProperty("total_profit", money(total - original));
        data.addProperty("total_earnings", money(earnings(p, "all")));
        data.addProperty("day_profit", money(total - dayStart));
        data.addProperty("day_earnings", money(earnings(p, "day")));
        return ok("获取成功", data);
    }

    JsonObject holds(StubServer.Call c, JsonObject account) {
        JsonObject p = subject(c, account);
        if (p == null) {
            return fail(FAILED, "选手不存在");
        }
        double total = totalAssets(p);
        JsonArray list = new JsonArray();
        for (JsonObject h : list(p.getAsJsonArray("holds"))) {
            int n = h.get("stock_num").getAsInt();
            double cost = num(h, "cost_price");
            double now = num(quote(h.get("stock_code").getAsString()), "now");
            JsonObject item = new JsonObject();
            item.add("stock_code", h.get("stock_code"));
            item.add("stock_name", h.get("stock_name"));
            item.addProperty("stock_num", n);
            item.addProperty("usable_num", n - h.get("frozen_num").getAsInt());
            item.addProperty("cost_price", money(cost));
            item.addProperty("now_price", money(now));
            item.addProperty("freight_space_assets", money(now * n));
            item.addProperty("freight_space_ratio", money(now * n / total * 100));
            item.addProperty("profit_loss_price", money((now - cost) * n));
            item.addProperty("profit_loss_ratio", money((now - cost) / cost * 100));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return ok("获取成功", data);
    }

    /**
     * The player's closes as earnings in percent, beside the index's change over the same days:
     * "all" since the start of the contest, "month" since the first close of the latest month.
     */
    JsonObject earningsList(StubServer.Call c, JsonObject account) {
        JsonObject p = subject(c, account);
        String type = c.param("type");
        if (p == null || !type.equals("all") && !type.equals("month")) {
            return fail(FAILED, p == null ? "选手不存在" : "收益类型有误");
        }
        List<JsonObject> history = list(p.getAsJsonArray("history"));
        String month = history.isEmpty() ? "" : history.get(history.size() - 1).get("create_time").getAsString().substring(0, 7);
        history.removeIf(h -> type.equals("month") && !h.get("create_time").getAsString().startsWith(month));
        JsonArray mine = new JsonArray();
        JsonArray index = new JsonArray();
        for (JsonObject h : history) {
            double base = type.equals("all") ? num(p, "original_assets") : num(history.get(0), "total_assets");
            JsonObject point = new JsonObject();
            point.add("create_time", h.get("create_time"));
            point.addProperty("earnings", round2((num(h, "total_assets") - base) / base * 100));
            mine.add(point);
            JsonObject close = find(server.data.getAsJsonArray("sim_index"), "create_time", h.get("create_time").getAsString());
            JsonObject first = find(server.data.getAsJsonArray("sim_index"), "create_time", history.get(0).get("create_time").getAsString());
            if (close != null && first != null) {
                JsonObject change = new JsonObject();
                change.addProperty("pct_chg", round2((num(close, "close") - num(first, "close")) / num(first, "close") * 100));
                index.add(change);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", mine);
        data.add("hsList", index);
        return ok("获取成功", data);
    }

    /** All players, best earnings on the board first. */
    List<JsonObject> board(String type) {
        List<JsonObject> players = list(accounts());
        players.sort(Comparator.comparingDouble((JsonObject a) -> earnings(a, type)).reversed());
        return players;
    }

    JsonObject rankList(StubServer.Call c, JsonObject account) {
        String type = c.param("type");
        if (earnings(account, type) == null) {
            return fail(FAILED, "榜单类型有误");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject a : board(type)) {
            JsonObject row = new JsonObject();
            row.add("user_id", a.get("user_id"));
            row.add("username", find(server.data.getAsJsonArray("users"), "user_id", a.get("user_id").getAsString()).get("username"));
            row.addProperty("earnings", money(earnings(a, type)));
            rows.add(row);
        }
        return ok("获取成功", StubServer.page(rows, c));
    }

    JsonObject myRank(StubServer.Call c, JsonObject account) {
        JsonArray ranks = new JsonArray();
        String[][] boards = {{"all", "总收益榜"}, {"month", "本月收益榜"}, {"day", "本日收益榜"}};
        for (String[] b : boards) {
            JsonObject rank = new JsonObject();
            rank.addProperty("period_name", b[1]);
            rank.addProperty("rank", board(b[0]).indexOf(account) + 1);
            rank.addProperty("earnings", money(earnings(account, b[0])));
            ranks.add(rank);
        }
        return ok("获取成功", ranks);
    }

    JsonObject myCert(StubServer.Call c, JsonObject account) {
        JsonArray certs = new JsonArray();
        for (JsonElement path : account.getAsJsonArray("certs")) {
            JsonObject cert = new JsonObject();
            cert.addProperty("cert_url", server.baseUrl() + path.getAsString());
            certs.add(cert);
        }
        return ok("获取成功", certs);
    }

    /** Once a month: open orders are cancelled, holdings cleared, the cash back to the starting fund. */
    JsonObject resetFund(StubServer.Call c, JsonObject account) {
        String month = YearMonth.now().toString();
        if (account.has("reset_month") && account.get("reset_month").getAsString().equals(month)) {
            return fail(FAILED, "本月已重置过资金，请下月再试");
        }
        for (JsonObject o : list(orders())) {
            if (o.get("user_id").equals(account.get("user_id")) && o.get("status").getAsInt() == 0) {
                o.addProperty("status", 2);
                o.addProperty("revoke_time", LocalDateTime.now().format(TIME));
            }
        }
        for (String key : new String[]{"surplus_assets", "original_assets", "month_start_assets", "day_start_assets"}) {
            account.addProperty(key, FUND);
        }
        account.addProperty("frozen_assets", 0);
        account.add("holds", new JsonArray());
        account.addProperty("reset_month", month);
        return ok("重置成功", null);
    }

    /** A stock that can be traded: not an index, not suspended (negative turnover rate). */
    JsonObject tradable(String code) {
        JsonObject q = quote(code);
        return q == null || isIndex(q) || num(q, "turn") < 0 ? null : q;
    }

    /**
     * The order book (five levels where the quote has them, "--" otherwise), the price limits, and
     * how many shares can be bought at the price (the latest price when none is given) or sold;
     * dealNum is that quantity times ratio, in whole lots of 100.
     */
    JsonObject stockTick(StubServer.Call c, JsonObject account) {
        JsonObject q = tradable(c.param("stock_code"));
        if (q == null) {
            return fail(FAILED, "该股票不存在或暂停交易");
        }
        JsonObject tick = new JsonObject();
        for (int k = 1; k <= 5; k++) {
            tick.addProperty("a" + k + "_p", q.has("ask" + k) ? money(num(q, "ask" + k)) : "--");
            tick.addProperty("a" + k + "_v", q.has("ask" + k + "_volume") ? q.get("ask" + k + "_volume").getAsString() : "--");
            tick.addProperty("b" + k + "_p", q.has("bid" + k) ? money(num(q, "bid" + k)) : "--");
            tick.addProperty("b" + k + "_v", q.has("bid" + k + "_volume") ? q.get("bid" + k + "_volume").getAsString() : "--");
        }
        double pre = num(q, "close");
        double price = c.param("price").matches("\\d+(\\.\\d+)?") && Double.parseDouble(c.param("price")) > 0
                ? Double.parseDouble(c.param("price")) : num(q, "now");
        JsonObject h = hold(account, c.param("stock_code"));
        int can = c.param("deal_type").equals("买入") ? (int) (num(account, "surplus_assets") / price / 100) * 100
                : h == null ? 0 : h.get("stock_num").getAsInt() - h.get("frozen_num").getAsInt();
        double ratio = c.param("ratio").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(c.param("ratio")) : 0;
        JsonObject info = new JsonObject();
        info.add("stock_name", q.get("name"));
        info.addProperty("close", money(num(q, "now")));
        info.addProperty("pre_close", money(pre));
        info.addProperty("high_limit", money(round2(pre * (1 + limitRate(q)))));
        info.addProperty("low_limit", money(round2(pre * (1 - limitRate(q)))));
        info.addProperty("entrusted_num", can);
        info.addProperty("dealNum", String.valueOf((int) (can * ratio / 100) * 100));
        JsonObject data = new JsonObject();
        data.add("tickInfo", tick);
        data.add("stockInfo", info);
        return ok("获取成功", data);
    }

    JsonObject searchStock(StubServer.Call c, JsonObject account) {
        String keyword = c.param("keyword").trim().toUpperCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject s : list(server.data.getAsJsonArray("stocks"))) {
            String code = s.get("code").getAsString();
            if (!isIndex(s) && (code.contains(keyword) || s.get("name").getAsString().contains(keyword))) {
                JsonObject item = new JsonObject();
                item.addProperty("stock_code", code);
                item.add("stock_name", s.get("name"));
                found.add(item);
            }
        }
        return ok("获取成功", found);
    }

    JsonObject buy(StubServer.Call c, JsonObject account) {
        return order(c, account, true);
    }

    JsonObject sell(StubServer.Call c, JsonObject account) {
        return order(c, account, false);
    }

    /**
     * The price must lie within the day's limits; a buy is in lots of 100 and needs the cash, a
     * sell needs the shares not yet held by other sell orders.
     */
    JsonObject order(StubServer.Call c, JsonObject account, boolean buy) {
        JsonObject q = tradable(c.param("stock_code"));
        if (q == null) {
            return fail(FAILED, "该股票不存在或暂停交易");
        }
        if (!c.param("price").matches("\\d+(\\.\\d{1,3})?") || !c.param("num").matches("[1-9]\\d{0,8}")) {
            return fail(FAILED, "请输入正确的价格和数量");
        }
        double price = Double.parseDouble(c.param("price"));
        int n = Integer.parseInt(c.param("num"));
        double pre = num(q, "close");
        if (price < round2(pre * (1 - limitRate(q))) || price > round2(pre * (1 + limitRate(q)))) {
            return fail(FAILED, "委托价格超出涨跌停范围");
        }
        JsonObject h = hold(account, q.get("code").getAsString());
        if (buy && n % 100 != 0) {
            return fail(FAILED, "买入数量须为100股的整数倍");
        } else if (buy && price * n > num(account, "surplus_assets")) {
            return fail(FAILED, "可用资金不足");
        } else if (!buy && (h == null || h.get("stock_num").getAsInt() - h.get("frozen_num").getAsInt() < n)) {
            return fail(FAILED, "可卖数量不足");
        }
        if (buy) {
            add(account, "surplus_assets", -price * n);
            add(account, "frozen_assets", price * n);
        } else {
            h.addProperty("frozen_num", h.get("frozen_num").getAsInt() + n);
        }
        int id = 1;
        for (JsonObject o : list(orders())) {
            id = Math.max(id, o.get("id").getAsInt() + 1);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("user_id", account.get("user_id"));
        o.add("stock_code", q.get("code"));
        o.add("stock_name", q.get("name"));
        o.addProperty("deal_type", buy ? "买入" : "卖出");
        o.addProperty("entrusted_price", money(price));
        o.addProperty("entrusted_num", String.valueOf(n));
        o.addProperty("deal_price", "0.00");
        o.addProperty("deal_num", "0");
        o.addProperty("status", 0);
        o.addProperty("create_time", LocalDateTime.now().format(TIME));
        orders().add(o);
        fill();
        return ok("委托成功", null);
    }

    /** The caller's orders of the given status, newest first. */
    JsonObject entrustList(StubServer.Call c, JsonObject account) {
        JsonArray mine = new JsonArray();
        for (JsonObject o : list(orders())) {
            if (o.get("user_id").equals(account.get("user_id")) && o.get("status").getAsString().equals(c.param("status"))) {
                mine.add(o);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            newestFirst.add(mine.get(i));
        }
        return ok("获取成功", newestFirst);
    }

    JsonObject revoke(StubServer.Call c, JsonObject account) {
        JsonObject o = find(orders(), "id", c.param("id"));
        if (o == null || !o.get("user_id").equals(account.get("user_id"))) {
            return fail(FAILED, "委托不存在");
        }
        if (o.get("status").getAsInt() != 0) {
            return fail(FAILED, "该委托已成交或已撤单");
        }
        int n = o.get("entrusted_num").getAsInt();
        if (o.get("deal_type").getAsString().equals("买入")) {
            add(account, "frozen_assets", -num(o, "entrusted_price") * n);
            add(account, "surplus_assets", num(o, "entrusted_price") * n);
        } else {
            JsonObject h = hold(account, o.get("stock_code").getAsString());
            h.addProperty("frozen_num", h.get("frozen_num").getAsInt() - n);
        }
        o.addProperty("status", 2);
        o.addProperty("revoke_time", LocalDateTime.now().format(TIME));
        return ok("撤单成功", null);
    }

    /** Today's orders ("day_entrusted"), today's deals ("day_deal") or earlier deals ("history_deal"), newest first, with their amounts. */
    JsonObject selectDeal(StubServer.Call c, JsonObject account) {
        String type = c.param("type");
        if (!type.equals("day_entrusted") && !type.equals("day_deal") && !type.equals("history_deal")) {
            return fail(FAILED, "查询类型有误");
        }
        String today = LocalDate.now().toString();
        JsonArray rows = new JsonArray();
        List<JsonObject> all = list(orders());
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i);
            String dealDay = o.get("status").getAsInt() == 1 ? o.get("deal_time").getAsString().substring(0, 10) : "";
            boolean wanted = type.equals("day_entrusted") ? o.get("create_time").getAsString().startsWith(today)
                    : type.equals("day_deal") ? dealDay.equals(today) : !dealDay.isEmpty() && dealDay.compareTo(today) < 0;
            if (wanted && o.get("user_id").equals(account.get("user_id"))) {
                JsonObject row = o.deepCopy();
                row.addProperty("entrusted_amount", money(num(o, "entrusted_price") * num(o, "entrusted_num")));
                row.addProperty("deal_amount", money(num(o, "deal_price") * num(o, "deal_num")));
                rows.add(row);
            }
        }
        return ok("获取成功", StubServer.page(rows, c));
    }
}
