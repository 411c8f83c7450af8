// Stand-in of the app server's market endpoints (overview, rankings, dragon-tiger list, popularity, watchlist, stock search), computed from the data file's quotes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static server.StubServer.FAILED;
import static server.StubServer.NEED_LOGIN;
import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;

/**
 * Quotes are the "stocks" entries: now is the latest price, close the previous close, pct/pctChg
 * the change and change %, volume in lots, turnover the amount; type 1 marks an index, turn is
 * the turnover rate (negative while suspended), bank the sector, hot the popularity. Codes 688...
 * are the STAR board, whose price limit (like 300...) is 20%, the others 10%.
 */
class Market {

    final StubServer server;

    Market(StubServer server) {
        this.server = server;
    }

    JsonArray stocks() {
        return server.data.getAsJsonArray("stocks");
    }

    static double num(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    static boolean isIndex(JsonObject stock) {
        return stock.has("type") && stock.get("type").getAsInt() == 1;
    }

    static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static double limitRate(JsonObject stock) {
        String code = stock.get("code").getAsString();
        return code.startsWith("688") || code.startsWith("300") ? 0.2 : 0.1;
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The stocks (not indices) of a board: "hs" all of them, "kc" the STAR board; null for another board. */
    static List<JsonObject> board(JsonArray stocks, String type) {
        if (!type.equals("hs") && !type.equals("kc")) {
            return null;
        }
        List<JsonObject> board = new ArrayList<>();
        for (JsonObject stock : list(stocks)) {
            if (!isIndex(stock) && (type.equals("hs") || stock.get("code").getAsString().startsWith("688"))) {
                board.add(stock);
            }
        }
        return board;
    }

    /**
     * One page of a ranking: sort "-PCTCHANGE" rise, "PCTCHANGE" fall, "-AMOUNT" amount, "-TURN"
     * turnover rate (a leading "-" sorts from the top); rows in the column order the app reads.
     * Null for an unknown board or sort.
     */
    static JsonObject rank(JsonArray stocks, String type, String sort, int offset, int limit) {
        List<JsonObject> board = board(stocks, type);
        String key = sort.replace("-", "");
        String field = key.equals("PCTCHANGE") ? "pctChg" : key.equals("AMOUNT") ? "turnover" : key.equals("TURN") ? "turn" : null;
        if (board == null || field == null) {
            return null;
        }
        Comparator<JsonObject> order = Comparator.comparingDouble(s -> num(s, field));
        board.sort(sort.startsWith("-") ? order.reversed() : order);
        JsonArray items = new JsonArray();
        for (JsonObject s : board.subList(Math.min(offset, board.size()), Math.min(offset + limit, board.size()))) {
            double close = num(s, "close");
            double volume = num(s, "volume");
            JsonArray row = new JsonArray();
            for (Object value : new Object[]{s.get("code").getAsString(), s.get("name").getAsString(), num(s, "now"), num(s, "open"),
                    num(s, "low"), num(s, "high"), volume, num(s, "turnover"), s.get("date").getAsString() + " " + s.get("time").getAsString(),
                    num(s, "turn"), round2(close * (1 + limitRate(s))), round2(close * (1 - limitRate(s))),
                    volume > 0 ? round2(num(s, "turnover") / (volume * 100)) : num(s, "now"), close, num(s, "pct"), num(s, "pctChg"),
                    s.get("bank").getAsString()}) {
                row.add(String.valueOf(value));
            }
            items.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("sort", sort);
        data.addProperty("num", board.size());
        data.add("item", items);
        return data;
    }

    static int intParam(StubServer.Call c, String name, int otherwise) {
        try {
            return Integer.parseInt(c.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    JsonObject marketList(StubServer.Call c) {
        JsonObject data = rank(stocks(), c.param("type"), c.param("sort"), intParam(c, "offset", 0), intParam(c, "limit", 20));
        return data == null ? fail(FAILED, "排行榜参数错误") : ok("获取成功", data);
    }

    /** Up/down counts, limit-ups and -downs and market strength from the quotes; streaks and sealing rates from the trading days. */
    JsonObject lookDish(StubServer.Call c) {
        int up = 0, down = 0, limitUp = 0, limitDown = 0;
        for (JsonObject s : board(stocks(), "hs")) {
            double pctChg = num(s, "pctChg");
            up += pctChg > 0 ? 1 : 0;
            down += pctChg < 0 ? 1 : 0;
            limitUp += num(s, "now") >= round2(num(s, "close") * (1 + limitRate(s))) ? 1 : 0;
            limitDown += num(s, "now") > 0 && num(s, "now") <= round2(num(s, "close") * (1 - limitRate(s))) ? 1 : 0;
        }
        List<JsonObject> days = list(server.data.getAsJsonArray("market_days"));
        days.sort(Comparator.comparing((JsonObject d) -> d.get("date").getAsString()).reversed());
        JsonObject today = days.get(0);
        JsonObject yesterday = days.get(1);
        JsonObject strongWeak = new JsonObject();
        strongWeak.addProperty("enclose_rate", round2((double) limitUp / num(today, "limit_touched")));
        strongWeak.addProperty("yesterday_enclose_rate", round2(num(yesterday, "limit_up") / num(yesterday, "limit_touched")));
        JsonObject data = new JsonObject();
        data.addProperty("date", today.get("date").getAsString());
        data.addProperty("limit_up_num", limitUp);
        data.addProperty("limit_down_num", limitDown);
        data.addProperty("up", up);
        data.addProperty("down", down);
        data.addProperty("market_intensity", up + down == 0 ? 0 : round2(up * 100.0 / (up + down)));
        data.add("strong_weak", strongWeak);
        for (String key : new String[]{"continue_data", "continue_high"}) {
            JsonArray values = new JsonArray();
            values.add(today.get(key));
            values.add(yesterday.get(key));
            data.add(key, values);
        }
        return ok("获取成功", data);
    }

    JsonObject popularityList(StubServer.Call c) {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject s : board(stocks(), "hs")) {
            if (s.has("hot")) {
                hot.add(s);
            }
        }
        hot.sort(Comparator.comparingDouble((JsonObject s) -> num(s, "hot")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject s : hot) {
            JsonObject item = new JsonObject();
            item.add("code", s.get("code"));
            item.add("name", s.get("name"));
            item.add("industry", s.get("bank"));
            item.add("pctChg", s.get("pctChg"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("popularity_list", list);
        return ok("获取成功", data);
    }

    /** Up/down/flat counts of the stocks, the indices, and whether the market is open at the quotes' time. */
    JsonObject marketOverview(StubServer.Call c) {
        int up = 0, down = 0, equal = 0;
        for (JsonObject s : board(stocks(), "hs")) {
            double pctChg = num(s, "pctChg");
            up += pctChg > 0 ? 1 : 0;
            down += pctChg < 0 ? 1 : 0;
            equal += pctChg == 0 ? 1 : 0;
        }
        JsonArray indices = new JsonArray();
        JsonObject first = null;
        for (JsonObject s : list(stocks())) {
            if (isIndex(s)) {
                first = first == null ? s : first;
                JsonObject index = new JsonObject();
                index.add("code", s.get("code"));
                index.add("name", s.get("name"));
                index.add("close", s.get("now"));
                index.add("pct", s.get("pct"));
                index.add("pct_change", s.get("pctChg"));
                indices.add(index);
            }
        }
        LocalDate date = LocalDate.parse(first.get("date").getAsString());
        int time = Integer.parseInt(first.get("time").getAsString().replace(":", "").substring(0, 4));
        String info = date.getDayOfWeek().getValue() > 5 ? "节假日休盘" : time < 930 ? "未开盘" : time < 1130 ? "开盘中"
                : time < 1300 ? "午间休市" : time < 1500 ? "开盘中" : "已收盘";
        JsonObject opening = new JsonObject();
        opening.addProperty("info", info);
        opening.addProperty("time", time);
        opening.addProperty("date", date.toString());
        opening.addProperty("weekday", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
        JsonObject data = new JsonObject();
        data.add("opening_information", opening);
        data.addProperty("up_nums", up);
        data.addProperty("down_nums", down);
        data.addProperty("equal_nums", equal);
        data.add("index_data", indices);
        return ok("获取成功", data);
    }

    /** The entries of the "date" asked for (the latest day when empty); name and change from the quotes, net buy (in 万) is buy minus sell, concepts from "concepts". */
    JsonObject dragonTiger(StubServer.Call c) {
        String latest = c.param("date");
        for (JsonObject e : list(server.data.getAsJsonArray("dragon_tiger"))) {
            latest = c.param("date").isEmpty() && e.get("date").getAsString().compareTo(latest) > 0 ? e.get("date").getAsString() : latest;
        }
        JsonArray list = new JsonArray();
        for (JsonObject e : list(server.data.getAsJsonArray("dragon_tiger"))) {
            JsonObject stock = find(stocks(), "code", e.get("code").getAsString());
            if (e.get("date").getAsString().equals(latest) && stock != null) {
                JsonObject item = new JsonObject();
                item.add("date", e.get("date"));
                item.add("code", e.get("code"));
                item.add("name", stock.get("name"));
                item.addProperty("pctChg", stock.get("pctChg").getAsString());
                item.addProperty("net_buy", String.format(Locale.ROOT, "%.2f", num(e, "buy") - num(e, "sell")));
                item.add("concept", new Detail(server).conceptsOf(e.get("code").getAsString()));
                list.add(item);
            }
        }
        return ok("获取成功", list);
    }

    static JsonArray codes(JsonObject user, String key) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    static boolean contains(JsonArray codes, String code) {
        for (JsonElement e : codes) {
            if (e.getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** A stock's quote in the watchlist's and the history's shape. */
    static JsonObject quote(JsonObject s) {
        JsonObject q = new JsonObject();
        q.add("code", s.get("code"));
        q.add("name", s.get("name"));
        q.addProperty("type", s.has("type") ? s.get("type").getAsInt() : 0);
        q.add("close", s.get("now"));
        q.add("change", s.get("pct"));
        q.add("pct_change", s.get("pctChg"));
        return q;
    }

    /** The first three indices, and the user's watchlist in the order it was added. */
    JsonObject myStocks(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        JsonArray indices = new JsonArray();
        for (JsonObject s : list(stocks())) {
            if (isIndex(s) && indices.size() < 3) {
                indices.add(quote(s));
            }
        }
        JsonArray mine = new JsonArray();
        for (JsonElement code : codes(c.user, "my_stocks")) {
            JsonObject s = find(stocks(), "code", code.getAsString());
            JsonObject q = quote(s);
            for (String key : new String[]{"turn", "open", "volume", "high", "low"}) {
                q.add(key, s.has(key) ? s.get(key) : null);
            }
            q.add("amount", s.get("turnover"));
            mine.add(q);
        }
        JsonObject data = new JsonObject();
        data.add("index_data", indices);
        data.add("stock_data", mine);
        return ok("获取成功", data);
    }

    /** is_delete 1 removes the stock from the watchlist, otherwise it is added. */
    JsonObject operaMyStock(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        String code = c.param("code");
        JsonArray mine = codes(c.user, "my_stocks");
        boolean delete = c.param("is_delete").equals("1");
        if (find(stocks(), "code", code) == null) {
            return fail(FAILED, "股票不存在");
        }
        if (delete != contains(mine, code)) {
            return fail(FAILED, delete ? "该股票不在自选中" : "该股票已在自选中");
        }
        if (delete) {
            for (int i = 0; i < mine.size(); i++) {
                if (mine.get(i).getAsString().equals(code)) {
                    mine.remove(i);
                }
            }
        } else {
            mine.add(code);
        }
        JsonObject data = new JsonObject();
        data.addProperty("message", delete ? "删除自选成功" : "添加自选成功");
        JsonObject reply = ok(data.get("message").getAsString(), data);
        reply.addProperty("group", delete ? "delete_stock" : "add_stock");
        return reply;
    }

    /**
     * Stocks and indices whose code or name holds the keyword. A logged-in user's search that names
     * one stock exactly (its code without the market, or its name) goes to the front of the history.
     */
    JsonObject searchStock(StubServer.Call c) {
        String keyword = c.param("keyword").trim().toUpperCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject s : list(stocks())) {
            String code = s.get("code").getAsString();
            String name = s.get("name").getAsString();
            if (keyword.isEmpty() || !(code.contains(keyword) || name.contains(keyword))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("code", code);
            item.addProperty("name", name);
            item.addProperty("type", s.has("type") ? s.get("type").getAsInt() : 0);
            item.addProperty("is_my_stock", c.user != null && contains(codes(c.user, "my_stocks"), code) ? 1 : 0);
            found.add(item);
            if (c.user != null && (code.substring(0, code.indexOf('.')).equals(keyword) || name.equals(keyword))) {
                JsonArray history = codes(c.user, "search_history");
                JsonArray updated = new JsonArray();
                updated.add(code);
                for (JsonElement e : history) {
                    if (!e.getAsString().equals(code) && updated.size() < 10) {
                        updated.add(e);
                    }
                }
                c.user.add("search_history", updated);
            }
        }
        return ok("获取成功", found);
    }

    JsonObject searchHistory(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        JsonArray history = new JsonArray();
        for (JsonElement code : codes(c.user, "search_history")) {
            history.add(quote(find(stocks(), "code", code.getAsString())));
        }
        return ok("获取成功", history);
    }
}
