// Stand-in of the app server's stock-detail and market-tool endpoints (K-lines, time-share, quote panel, company data, rankings, limit-up ladder, dragon-tiger seats, institutional and foreign net buys), computed from the data file's candles and quotes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.Market.codes;
import static server.Market.contains;
import static server.Market.intParam;
import static server.Market.isIndex;
import static server.Market.list;
import static server.Market.num;
import static server.Market.round2;
import static server.StubServer.FAILED;
import static server.StubServer.NEED_LOGIN;
import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;

/**
 * "candles": per code, day bars [date, open, high, low, close, volume in lots], oldest first; the
 * first bar's previous close is its open. "minutes": per code, the last trading day's points
 * [HH:mm, price, volume in lots]. Volumes go out in shares (lots x 100), as the app divides them
 * by 100. A day is a limit-up (limit-down) day when its close reaches the previous close plus
 * (minus) 10%, 20% for codes 300/688, rounded to cents. The index 000001.SH's candles are the
 * trading calendar. Fundamentals ("companies") give shares, earnings per share (TTM and last year)
 * and book value per share, from which market values, P/E and P/B are computed.
 */
class Detail {

    final StubServer server;

    Detail(StubServer server) {
        this.server = server;
    }

    /** One day bar; pre is the previous bar's close. */
    static class Day {
        String date;
        double open, high, low, close, vol, pre;

        double pctChg() {
            return pre == 0 ? 0 : round2((close - pre) * 100 / pre);
        }
    }

    static double rate(String code) {
        return code.startsWith("300") || code.startsWith("688") ? 0.2 : 0.1;
    }

    static boolean limitUp(Day d, String code) {
        return d.pre > 0 && d.close >= round2(d.pre * (1 + rate(code)));
    }

    static boolean limitDown(Day d, String code) {
        return d.pre > 0 && d.close <= round2(d.pre * (1 - rate(code)));
    }

    static String text(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    JsonArray stocks() {
        return server.data.getAsJsonArray("stocks");
    }

    JsonObject quote(String code) {
        return find(stocks(), "code", code);
    }

    JsonObject company(String code) {
        JsonObject companies = server.data.getAsJsonObject("companies");
        return companies.has(code) ? companies.getAsJsonObject(code) : null;
    }

    String name(String code) {
        JsonObject q = quote(code);
        return q == null ? code : q.get("name").getAsString();
    }

    List<Day> days(String code) {
        List<Day> days = new ArrayList<>();
        JsonObject candles = server.data.getAsJsonObject("candles");
        if (!candles.has(code)) {
            return days;
        }
        for (JsonElement e : candles.getAsJsonArray(code)) {
            JsonArray r = e.getAsJsonArray();
            Day d = new Day();
            d.date = r.get(0).getAsString();
            d.open = r.get(1).getAsDouble();
            d.high = r.get(2).getAsDouble();
            d.low = r.get(3).getAsDouble();
            d.close = r.get(4).getAsDouble();
            d.vol = r.get(5).getAsDouble();
            d.pre = days.isEmpty() ? d.open : days.get(days.size() - 1).close;
            days.add(d);
        }
        return days;
    }

    Day day(String code, String date) {
        for (Day d : days(code)) {
            if (d.date.equals(date)) {
                return d;
            }
        }
        return null;
    }

    /** Trading dates, oldest first. */
    List<String> calendar() {
        List<String> dates = new ArrayList<>();
        for (Day d : days("000001.SH")) {
            dates.add(d.date);
        }
        return dates;
    }

    /** The requested date, or the latest trading date when it is empty. */
    String dateOrLatest(String date) {
        List<String> dates = calendar();
        return date.isEmpty() ? dates.get(dates.size() - 1) : date;
    }

    /** Codes with candles that are stocks (not indices). */
    List<String> candleStocks() {
        List<String> codes = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : server.data.getAsJsonObject("candles").entrySet()) {
            JsonObject q = quote(e.getKey());
            if (q != null && !isIndex(q)) {
                codes.add(e.getKey());
            }
        }
        return codes;
    }

    /** Consecutive limit-up days of a stock ending on the date (0 when the date is not one). */
    int streak(String code, String date) {
        int n = 0;
        for (Day d : days(code)) {
            n = limitUp(d, code) ? n + 1 : 0;
            if (d.date.equals(date)) {
                return n;
            }
        }
        return 0;
    }

    /** Names of the concepts a stock belongs to. */
    JsonArray conceptsOf(String code) {
        JsonArray names = new JsonArray();
        for (JsonObject c : list(server.data.getAsJsonArray("concepts"))) {
            if (contains(c.getAsJsonArray("stocks"), code)) {
                names.add(c.get("name"));
            }
        }
        return names;
    }

    boolean isMine(StubServer.Call c, String code) {
        return c.user != null && contains(codes(c.user, "my_stocks"), code);
    }

    // ---- K-lines and time-share ----

    /** Minutes of the session from 09:30 (the lunch break left out). */
    static int sessionMinute(String hhmm) {
        int m = Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
        return m >= 13 * 60 ? m - 13 * 60 + 120 : m - (9 * 60 + 30);
    }

    /** Clock time of a session minute. */
    static String clock(int sessionMinute) {
        int m = sessionMinute > 120 ? 13 * 60 + sessionMinute - 120 : 9 * 60 + 30 + sessionMinute;
        return String.format(Locale.ROOT, "%02d:%02d", m / 60, m % 60);
    }

    /**
     * Bars of a period, oldest first, each [datetime, open, high, low, close, volume in shares]:
     * day bars grouped by week, month, season or year, or the last day's minute points grouped by
     * 1, 5, 15, 30 or 60 minutes. Null for another category.
     */
    List<double[]> bars(String code, String category, List<String> times) {
        List<double[]> bars = new ArrayList<>();
        String lastKey = null;
        if (category.endsWith("m")) {
            int size;
            try {
                size = Integer.parseInt(category.substring(0, category.length() - 1));
            } catch (NumberFormatException e) {
                return null;
            }
            JsonObject minutes = server.data.getAsJsonObject("minutes");
            List<Day> days = days(code);
            String date = days.isEmpty() ? dateOrLatest("") : days.get(days.size() - 1).date;
            double last = days.isEmpty() ? 0 : days.get(days.size() - 1).open;
            if (!minutes.has(code)) {
                return bars;
            }
            for (JsonElement e : minutes.getAsJsonArray(code)) {
                JsonArray p = e.getAsJsonArray();
                String key = clock((sessionMinute(p.get(0).getAsString()) + size - 1) / size * size);
                double price = p.get(1).getAsDouble();
                double open = last == 0 ? price : last;
                add(bars, times, key.equals(lastKey), date + " " + key + ":00", open, price, p.get(2).getAsDouble());
                lastKey = key;
                last = price;
            }
            return bars;
        }
        for (Day d : days(code)) {
            LocalDate date = LocalDate.parse(d.date);
            String key;
            switch (category) {
                case "day":
                    key = d.date;
                    break;
                case "week":
                    key = date.get(IsoFields.WEEK_BASED_YEAR) + "-" + date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
                    break;
                case "month":
                    key = d.date.substring(0, 7);
                    break;
                case "season":
                    key = date.getYear() + "-" + date.get(IsoFields.QUARTER_OF_YEAR);
                    break;
                case "year":
                    key = d.date.substring(0, 4);
                    break;
                default:
                    return null;
            }
            add(bars, times, key.equals(lastKey), d.date + " 15:00:00", d.open, d.close, d.vol);
            double[] bar = bars.get(bars.size() - 1);
            bar[1] = Math.max(bar[1], d.high);
            bar[2] = Math.min(bar[2], d.low);
            lastKey = key;
        }
        return bars;
    }

    /** Starts a bar [open, high, low, close, volume in shares] or extends the last one. */
    static void add(List<double[]> bars, List<String> times, boolean same, String time, double open, double close, double lots) {
        if (!same) {
            bars.add(new double[]{open, Math.max(open, close), Math.min(open, close), close, 0});
            times.add(time);
        }
        double[] bar = bars.get(bars.size() - 1);
        bar[1] = Math.max(bar[1], close);
        bar[2] = Math.min(bar[2], close);
        bar[3] = close;
        bar[4] += lots * 100;
        times.set(times.size() - 1, time);
    }

    /**
     * Page `page` (1 = newest) of `limit` bars. Amount is volume times the bar's typical price
     * (high + low + close) / 3, which is also its average price; turn is volume over the company's
     * float shares, -1 when they are unknown.
     */
    JsonObject kline(StubServer.Call c) {
        String code = c.param("code");
        JsonObject q = quote(code);
        List<String> times = new ArrayList<>();
        List<double[]> bars = bars(code, c.param("category"), times);
        if (q == null || bars == null) {
            return fail(FAILED, q == null ? "股票不存在" : "K线周期错误");
        }
        JsonObject company = company(code);
        int limit = intParam(c, "limit", 300);
        int end = bars.size() - (intParam(c, "page", 1) - 1) * limit;
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, end - limit); i < end; i++) {
            double[] b = bars.get(i);
            double pre = i == 0 ? b[0] : bars.get(i - 1)[3];
            double avg = round2((b[1] + b[2] + b[3]) / 3);
            double turn = company == null ? -1 : round2(b[4] * 100 / company.get("float_share").getAsDouble());
            JsonArray row = new JsonArray();
            for (Object v : new Object[]{times.get(i), b[0], b[1], b[2], b[3], b[4], round2(b[4] * avg), avg, pre,
                    round2(b[3] - pre), pre == 0 ? 0 : round2((b[3] - pre) * 100 / pre), turn}) {
                row.add(String.valueOf(v));
            }
            items.add(row);
        }
        JsonArray columns = new JsonArray();
        for (String col : new String[]{"datetime", "open", "high", "low", "close", "vol", "amount", "avg_price", "pre_close", "pct", "pctChg", "turn"}) {
            columns.add(col);
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.add("name", q.get("name"));
        data.addProperty("type", isIndex(q) ? 1 : 0);
        data.addProperty("category", c.param("category"));
        data.add("columns", columns);
        data.add("item", items);
        return ok("获取成功", data);
    }

    /**
     * The last day's minute points with the running average price, against the previous close
     * (of the quote, or of the concept index), and the five levels of the order book where the
     * quote has them (the others stay 0).
     */
    JsonObject timeChart(StubServer.Call c) {
        String code = c.param("code");
        JsonObject q = quote(code);
        JsonObject concept = find(server.data.getAsJsonArray("concepts"), "code", code);
        if (q == null && concept == null) {
            return fail(FAILED, "股票不存在");
        }
        double pre = num(q != null ? q : concept, "close");
        String date = dateOrLatest("");
        JsonArray items = new JsonArray();
        JsonObject minutes = server.data.getAsJsonObject("minutes");
        double money = 0, shares = 0, last = q != null ? num(q, "open") : pre;
        if (minutes.has(code)) {
            for (JsonElement e : minutes.getAsJsonArray(code)) {
                JsonArray p = e.getAsJsonArray();
                double price = p.get(1).getAsDouble(), vol = p.get(2).getAsDouble() * 100;
                money += price * vol;
                shares += vol;
                JsonArray row = new JsonArray();
                for (Object v : new Object[]{date + " " + p.get(0).getAsString() + ":00", last, price, Math.max(last, price), Math.min(last, price),
                        vol, round2(money / shares), pre, round2(price - pre), pre == 0 ? 0 : round2((price - pre) * 100 / pre), round2(price * vol)}) {
                    row.add(String.valueOf(v));
                }
                items.add(row);
                last = price;
            }
        }
        JsonArray columns = new JsonArray();
        for (String col : new String[]{"datetime", "open", "close", "high", "low", "volume", "avg_price", "pre_close", "pct", "pctChg", "amount"}) {
            columns.add(col);
        }
        JsonObject minutesData = new JsonObject();
        minutesData.add("columns", columns);
        minutesData.add("item", items);
        JsonObject five = new JsonObject();
        for (int i = 1; i <= 5 && q != null && q.has("bid" + i); i++) {
            five.add("BuyPrice" + i, q.get("bid" + i));
            five.add("BuyVolume" + i, q.get("bid" + i + "_volume"));
            five.add("SellPrice" + i, q.get("ask" + i));
            five.add("SellVolume" + i, q.get("ask" + i + "_volume"));
        }
        JsonObject data = new JsonObject();
        data.add("five_grade_data", five);
        data.add("minutes_data", minutesData);
        return ok("获取成功", data);
    }

    /** The market index of a stock: 600/601 Shanghai, 300 ChiNext, 688 STAR, others Shenzhen. */
    static String marketIndex(String code) {
        return code.startsWith("688") ? "000688.SH" : code.startsWith("300") ? "399006.SZ" : code.endsWith(".SH") ? "000001.SH" : "399001.SZ";
    }

    /**
     * The quote panel: limit prices from the previous close (10000 and 0.01, "none", for an
     * index), market values, P/E (static from last year's EPS, dynamic from TTM) and P/B from the
     * company's data (0 when unknown), whether it is in the user's watchlist, and its market index.
     */
    JsonObject stockDetail(StubServer.Call c) {
        String code = c.param("code");
        JsonObject q = quote(code);
        if (q == null) {
            return fail(FAILED, "股票不存在");
        }
        boolean index = isIndex(q);
        double now = num(q, "now"), close = num(q, "close");
        JsonObject company = company(code);
        JsonObject s = new JsonObject();
        s.addProperty("code", code);
        s.add("name", q.get("name"));
        s.addProperty("type", index ? 1 : 0);
        s.add("open", q.get("open"));
        s.addProperty("close", now);
        s.addProperty("pre_close", close);
        s.add("high", q.get("high"));
        s.add("low", q.get("low"));
        s.addProperty("high_limit", index ? 10000 : round2(close * (1 + rate(code))));
        s.addProperty("low_limit", index ? 0.01 : round2(close * (1 - rate(code))));
        s.addProperty("volume", (long) (num(q, "volume") * 100));
        s.add("money", q.get("turnover"));
        s.add("pct", q.get("pct"));
        s.add("pctChg", q.get("pctChg"));
        s.addProperty("turn", q.has("turn") ? num(q, "turn") : -1);
        if (company != null) {
            double total = company.get("total_share").getAsDouble(), floating = company.get("float_share").getAsDouble();
            s.addProperty("total_share", (long) total);
            s.addProperty("liqa_share", (long) floating);
            s.addProperty("mv", round2(now * total));
            s.addProperty("circulating_market_cap", round2(now * floating));
            s.addProperty("PE", round2(now / company.get("eps_lyr").getAsDouble()));
            s.addProperty("pedynamic", round2(now / company.get("eps_ttm").getAsDouble()));
            s.addProperty("pb", round2(now / company.get("bps").getAsDouble()));
        }
        s.addProperty("is_my_stock", isMine(c, code) ? "1" : "0");
        JsonObject indexData = new JsonObject();
        JsonObject market = index ? null : quote(marketIndex(code));
        if (market != null) {
            indexData.add("code", market.get("code"));
            indexData.add("name", market.get("name"));
            indexData.addProperty("price", market.get("now").getAsString());
            indexData.addProperty("pctChg", market.get("pctChg").getAsString());
            indexData.addProperty("pct", market.get("pct").getAsString());
        }
        JsonObject data = new JsonObject();
        data.add("individual_stock", s);
        data.add("index_data", indexData);
        return ok("获取成功", data);
    }

    /** The newest news headline. */
    JsonObject newsTips(StubServer.Call c) {
        List<JsonObject> news = list(server.data.getAsJsonArray("news"));
        news.sort(Comparator.comparing((JsonObject n) -> n.get("time").getAsString()).reversed());
        if (news.isEmpty()) {
            return fail(FAILED, "暂无资讯");
        }
        JsonObject data = new JsonObject();
        data.add("title", news.get(0).get("title"));
        return ok("获取成功", data);
    }

    // ---- paid indicators ----

    static final Map<String, String> INDEX_TITLES = new LinkedHashMap<>();

    static {
        INDEX_TITLES.put("bull_bear_prophet", "牛熊先知");
        INDEX_TITLES.put("huiying_k_line", "汇盈K线");
        INDEX_TITLES.put("picket_line", "警戒线");
        INDEX_TITLES.put("lazy_stocks", "懒人炒股");
        INDEX_TITLES.put("huiying_energy", "汇盈量能");
    }

    /** Whether the user bought the tool: its id is in the user's "stock_indexes" (only a test sets that). */
    boolean bought(StubServer.Call c, String id) {
        return c.user.has("stock_indexes") && contains(c.user.getAsJsonArray("stock_indexes"), id);
    }

    JsonObject verifyIndex(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        JsonObject index = find(server.data.getAsJsonArray("stock_indexes"), "id", c.param("index_id"));
        if (index == null) {
            return fail(FAILED, "指标不存在");
        }
        JsonObject data = new JsonObject();
        data.add("title", index.get("title"));
        data.addProperty("is_qx", bought(c, c.param("index_id")));
        return ok("获取成功", data);
    }

    /**
     * A paid indicator's series: only for a user who bought the tool, read from the data file's
     * "index_series" (code -> indicator -> the model's data) when it has them.
     */
    JsonObject indexData(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        JsonObject index = find(server.data.getAsJsonArray("stock_indexes"), "title", String.valueOf(INDEX_TITLES.get(c.param("index"))));
        if (index == null || !bought(c, index.get("id").getAsString())) {
            return fail(FAILED, "您当前没有权限查看此指标,请购买之后重试！");
        }
        JsonObject series = server.data.has("index_series") ? server.data.getAsJsonObject("index_series").getAsJsonObject(c.param("code")) : null;
        if (series == null || !series.has(c.param("index"))) {
            return fail(FAILED, "暂无该指标数据");
        }
        JsonObject data = series.getAsJsonObject(c.param("index")).deepCopy();
        data.addProperty("code", c.param("code"));
        return ok("获取成功", data);
    }

    // ---- company data (the detail screen's lower tabs) ----

    /** Company profile, shareholder counts, top holders with their share of all (or of the float) shares. */
    JsonObject baseData(StubServer.Call c) {
        String code = c.param("code");
        JsonObject company = company(code);
        if (company == null) {
            return fail(FAILED, "暂无该股票资料");
        }
        JsonObject info = new JsonObject();
        info.addProperty("code", code);
        info.addProperty("industry", quote(code).get("bank").getAsString());
        for (String key : new String[]{"company_name", "provinces", "city", "actual_controller", "establish_date", "register_capital", "list_ed_date", "main_business"}) {
            info.add(key, company.get(key));
        }
        JsonObject data = new JsonObject();
        data.add("company_infomation", info);
        data.add("number_of_shareholders", company.get("shareholders"));
        data.add("top_ten_shareholders", holders(company, "total_share"));
        data.add("top_ten_circulating_shareholders", holders(company, "float_share"));
        return ok("获取成功", data);
    }

    static JsonArray holders(JsonObject company, String shares) {
        JsonArray holders = new JsonArray();
        for (JsonObject h : list(company.getAsJsonArray("top_holders"))) {
            JsonObject row = new JsonObject();
            row.add("shareholder_name", h.get("shareholder_name"));
            row.addProperty("share_number", h.get("share_number").getAsString());
            row.addProperty("share_ratio", text(h.get("share_number").getAsDouble() * 100 / company.get(shares).getAsDouble()));
            row.addProperty("shareholder_rank", String.valueOf(holders.size() + 1));
            holders.add(row);
        }
        return holders;
    }

    /**
     * The latest performance score (优秀 from 80, 良好 from 60, else 一般) and its history, the
     * stocks of the same industry ranked by dynamic P/E (those with company data), and the
     * financial reports.
     */
    JsonObject indexScore(StubServer.Call c) {
        String code = c.param("code");
        JsonObject company = company(code);
        if (company == null) {
            return fail(FAILED, "暂无该股票资料");
        }
        JsonObject history = company.getAsJsonObject("score_history");
        float score = 0;
        for (Map.Entry<String, JsonElement> e : history.entrySet()) {
            score = e.getValue().getAsFloat();
        }
        JsonObject performance = new JsonObject();
        performance.addProperty("score", score);
        performance.addProperty("score_text", score >= 80 ? "优秀" : score >= 60 ? "良好" : "一般");
        List<JsonObject> peers = new ArrayList<>();
        String industry = quote(code).get("bank").getAsString();
        for (JsonObject q : list(stocks())) {
            JsonObject other = company(q.get("code").getAsString());
            if (other != null && q.has("bank") && q.get("bank").getAsString().equals(industry)) {
                JsonObject row = new JsonObject();
                row.add("code", q.get("code"));
                row.add("name", q.get("name"));
                row.addProperty("pe_ratio", round2(num(q, "now") / other.get("eps_ttm").getAsDouble()));
                peers.add(row);
            }
        }
        peers.sort(Comparator.comparingDouble(p -> num(p, "pe_ratio")));
        JsonArray ranking = new JsonArray();
        for (JsonObject p : peers) {
            p.addProperty("rank", (ranking.size() + 1) + "/" + peers.size());
            ranking.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("performance_score", performance);
        data.add("scoring_trend", history);
        data.add("industry_ranking", ranking);
        data.add("financial_index", company.get("finance"));
        return ok("获取成功", data);
    }

    /** Market values and P/E now, and per trading day the P/E (TTM) and P/B of the close. */
    JsonObject valuation(StubServer.Call c) {
        String code = c.param("code");
        JsonObject company = company(code);
        if (company == null) {
            return fail(FAILED, "暂无该股票资料");
        }
        double now = num(quote(code), "now");
        JsonObject real = new JsonObject();
        real.addProperty("market_cap", round2(now * company.get("total_share").getAsDouble()));
        real.addProperty("circulating_market_cap", round2(now * company.get("float_share").getAsDouble()));
        real.addProperty("pe_ratio", round2(now / company.get("eps_ttm").getAsDouble()));
        real.addProperty("pe_ratio_lyr", round2(now / company.get("eps_lyr").getAsDouble()));
        JsonObject pe = new JsonObject(), pb = new JsonObject();
        for (Day d : days(code)) {
            pe.addProperty(d.date, round2(d.close / company.get("eps_ttm").getAsDouble()));
            pb.addProperty(d.date, round2(d.close / company.get("bps").getAsDouble()));
        }
        JsonObject data = new JsonObject();
        data.add("real_time_value_map_of_stock_price", real);
        data.add("PETTM", pe);
        data.add("PB_track_map", pb);
        return ok("获取成功", data);
    }

    JsonObject information(StubServer.Call c) {
        JsonObject company = company(c.param("code"));
        if (company == null) {
            return fail(FAILED, "暂无该股票资料");
        }
        JsonObject data = new JsonObject();
        data.add("performance_announcement", company.get("announcements"));
        return ok("获取成功", data);
    }

    // ---- market tools ----

    /** Stocks by popularity, with their first concept (else their industry) and whether the user holds them in the watchlist. */
    JsonObject popularityStocks(StubServer.Call c) {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject s : Market.board(stocks(), "hs")) {
            if (s.has("hot")) {
                hot.add(s);
            }
        }
        hot.sort(Comparator.comparingDouble((JsonObject s) -> num(s, "hot")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject s : hot) {
            JsonArray concepts = conceptsOf(s.get("code").getAsString());
            JsonObject row = new JsonObject();
            row.add("code", s.get("code"));
            row.add("name", s.get("name"));
            row.add("pctChg", s.get("pctChg"));
            row.add("concept", concepts.size() > 0 ? concepts.get(0) : s.get("bank"));
            row.addProperty("is_my_stock", isMine(c, s.get("code").getAsString()) ? 1 : 0);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("popularity_list", rows);
        return ok("获取成功", data);
    }

    /** The events grouped by day, newest day first, each with its stocks' changes. */
    JsonObject eventDriven(StubServer.Call c) {
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        List<JsonObject> events = list(server.data.getAsJsonArray("events"));
        events.sort(Comparator.comparing((JsonObject e) -> e.get("date").getAsString() + e.get("time").getAsString()).reversed());
        for (JsonObject e : events) {
            JsonArray stocks = new JsonArray();
            for (JsonObject s : list(e.getAsJsonArray("stocks"))) {
                JsonObject row = new JsonObject();
                row.addProperty("display_name", name(s.get("code").getAsString()));
                row.add("symbol", s.get("code"));
                row.add("pctChg", quote(s.get("code").getAsString()).get("pctChg"));
                stocks.add(row);
            }
            JsonObject concept = new JsonObject();
            concept.add("industry_name", e.get("concept"));
            JsonObject item = new JsonObject();
            item.add("id", e.get("id"));
            item.add("title", e.get("title"));
            item.add("content", e.get("content"));
            item.add("author", e.get("author"));
            item.addProperty("create_time", e.get("date").getAsString() + " " + e.get("time").getAsString());
            item.add("create_date", e.get("date"));
            item.add("concept", concept);
            item.add("stock", stocks);
            byDay.computeIfAbsent(e.get("date").getAsString(), d -> new JsonArray()).add(item);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byDay.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("create_time", e.getKey());
            group.add("even_driven", e.getValue());
            groups.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("even_driven", groups);
        return ok("获取成功", data);
    }

    JsonObject eventDetail(StubServer.Call c) {
        JsonObject e = find(server.data.getAsJsonArray("events"), "id", c.param("id"));
        if (e == null) {
            return fail(FAILED, "事件不存在");
        }
        JsonArray stocks = new JsonArray();
        for (JsonObject s : list(e.getAsJsonArray("stocks"))) {
            JsonObject row = new JsonObject();
            row.addProperty("display_name", name(s.get("code").getAsString()));
            row.add("code", s.get("code"));
            row.add("pctChg", quote(s.get("code").getAsString()).get("pctChg"));
            row.add("introduce", s.get("introduce"));
            stocks.add(row);
        }
        JsonObject inside = new JsonObject();
        inside.add("title", e.get("title"));
        inside.addProperty("create_time", e.get("date").getAsString() + " " + e.get("time").getAsString());
        inside.add("content", e.get("content"));
        inside.add("stock", stocks);
        JsonObject data = new JsonObject();
        data.add("even_driven_inside", inside);
        return ok("获取成功", data);
    }

    /** Trading dates, newest first. */
    JsonObject tradeDates(StubServer.Call c) {
        List<String> dates = calendar();
        JsonArray list = new JsonArray();
        for (int i = dates.size() - 1; i >= 0; i--) {
            list.add(dates.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("trade_date", list);
        return ok("获取成功", data);
    }

    /**
     * One trading day of the stocks with candles: 000001.SH's close and change; market intensity
     * (risers over risers and fallers); limit-up and limit-down counts; the change distribution
     * in 11 buckets (>=8%, 6-8, 4-6, 2-4, 0-2, flat, then the same falling); over the last five
     * trading days up to the date the number of stocks in a limit-up streak of 2 or more
     * (continue_data) and the highest streak (continue_high); and the strength comparison: limit-up,
     * touched-but-opened and limit-down counts at the close, the share of the previous day's
     * limit-ups that rose (limit_up_rate) and the share of touched limits that held (enclose_rate).
     */
    JsonObject marketSentiment(StubServer.Call c) {
        String date = dateOrLatest(c.param("date"));
        List<String> dates = calendar();
        int at = dates.indexOf(date);
        Day index = day("000001.SH", date);
        if (at < 0 || index == null) {
            return fail(FAILED, "该日期不是交易日");
        }
        int up = 0, down = 0, limitUp = 0, limitDown = 0, opened = 0, prevUp = 0, prevUpRose = 0;
        int[] buckets = new int[11];
        for (String code : candleStocks()) {
            Day d = day(code, date);
            if (d == null) {
                continue;
            }
            double pct = d.pctChg();
            up += pct > 0 ? 1 : 0;
            down += pct < 0 ? 1 : 0;
            limitUp += limitUp(d, code) ? 1 : 0;
            limitDown += limitDown(d, code) ? 1 : 0;
            opened += !limitUp(d, code) && d.high >= round2(d.pre * (1 + rate(code))) ? 1 : 0;
            double a = Math.abs(pct);
            int bucket = a == 0 ? 5 : a >= 8 ? 0 : a >= 6 ? 1 : a >= 4 ? 2 : a >= 2 ? 3 : 4;
            buckets[pct < 0 ? 10 - bucket : bucket]++;
            Day previous = at > 0 ? day(code, dates.get(at - 1)) : null;
            if (previous != null && limitUp(previous, code)) {
                prevUp++;
                prevUpRose += pct > 0 ? 1 : 0;
            }
        }
        JsonArray continueData = new JsonArray(), continueHigh = new JsonArray(), upsDowns = new JsonArray();
        for (int i = Math.max(0, at - 4); i <= at; i++) {
            int count = 0, high = 0;
            for (String code : candleStocks()) {
                int n = streak(code, dates.get(i));
                count += n >= 2 ? 1 : 0;
                high = Math.max(high, n);
            }
            continueData.add(count);
            continueHigh.add(high);
        }
        for (int b : buckets) {
            upsDowns.add(b);
        }
        JsonObject strongWeak = new JsonObject();
        strongWeak.add("limit_up_num", single(limitUp));
        strongWeak.add("explode_plate_num", single(opened));
        strongWeak.add("limit_down_num", single(limitDown));
        strongWeak.addProperty("limit_up_rate", prevUp == 0 ? 0 : round2(prevUpRose * 100.0 / prevUp));
        strongWeak.addProperty("enclose_rate", limitUp + opened == 0 ? 0 : round2(limitUp * 100.0 / (limitUp + opened)));
        JsonObject hs = new JsonObject();
        hs.addProperty("code", "000001.SH");
        hs.addProperty("name", name("000001.SH"));
        hs.addProperty("price", text(index.close));
        hs.addProperty("pct", text(index.close - index.pre));
        hs.addProperty("pctChg", text(index.pctChg()));
        JsonObject data = new JsonObject();
        data.addProperty("date", date);
        data.add("hs_index", hs);
        data.addProperty("limit_up_num", limitUp);
        data.addProperty("limit_down_num", limitDown);
        data.addProperty("up", up);
        data.addProperty("down", down);
        data.addProperty("market_intensity", up + down == 0 ? 0 : round2((double) up / (up + down)));
        data.add("ups_downs", upsDowns);
        data.add("continue_data", continueData);
        data.add("continue_high", continueHigh);
        data.add("strong_weak", strongWeak);
        return ok("获取成功", data);
    }

    static JsonArray single(int value) {
        JsonArray a = new JsonArray();
        a.add(value);
        return a;
    }

    /** Dates of the limit-up ladder (every trading day after the first), oldest first. */
    JsonObject hardenDates(StubServer.Call c) {
        JsonArray list = new JsonArray();
        List<String> dates = calendar();
        for (String d : dates.subList(1, dates.size())) {
            list.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("trade_date", list);
        return ok("获取成功", data);
    }

    /**
     * The ladder of a day for board count `type` (5 = five or more): the stocks whose limit-up
     * streak on the date is that count, and those whose streak on the previous trading day was
     * that count but which did not close at the limit on the date.
     */
    JsonObject hardenAtlas(StubServer.Call c) {
        String date = dateOrLatest(c.param("date"));
        int type = intParam(c, "type", 1);
        List<String> dates = calendar();
        int at = dates.indexOf(date);
        if (at < 1 || type < 1 || type > 5) {
            return fail(FAILED, "参数错误");
        }
        JsonArray today = new JsonArray(), broken = new JsonArray();
        for (String code : candleStocks()) {
            int now = streak(code, date), before = streak(code, dates.get(at - 1));
            Day d = day(code, date);
            if (now > 0 && (now == type || type == 5 && now > 5)) {
                JsonObject row = new JsonObject();
                row.addProperty("code", code);
                row.addProperty("name", name(code));
                row.addProperty("pctChg", d.pctChg());
                row.add("banks", quote(code).get("bank"));
                row.addProperty("stop_order", 0);
                today.add(row);
            }
            if (d != null && now == 0 && (before == type || type == 5 && before > 5)) {
                JsonArray concepts = conceptsOf(code);
                JsonObject row = new JsonObject();
                row.addProperty("code", code);
                row.addProperty("name", name(code));
                row.addProperty("price", d.close);
                row.addProperty("pctChg", d.pctChg());
                row.add("concept", concepts.size() > 0 ? concepts.get(0) : quote(code).get("bank"));
                broken.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("date", date);
        data.add("base_data", new JsonObject());
        data.add("limit_chart", today);
        data.add("last_day_no_limit_chart", broken);
        return ok("获取成功", data);
    }

    /**
     * A concept index (its price is the last minute point, else its previous close) and its
     * stocks' quotes with their market value (empty without company data).
     */
    JsonObject concept(StubServer.Call c) {
        JsonObject concept = find(server.data.getAsJsonArray("concepts"), "code", c.param("code"));
        if (concept == null) {
            return fail(FAILED, "概念不存在");
        }
        String code = c.param("code");
        double pre = num(concept, "close"), price = pre;
        JsonObject minutes = server.data.getAsJsonObject("minutes");
        if (minutes.has(code)) {
            JsonArray points = minutes.getAsJsonArray(code);
            price = points.get(points.size() - 1).getAsJsonArray().get(1).getAsDouble();
        }
        JsonObject index = new JsonObject();
        index.addProperty("code", code);
        index.add("concept_name", concept.get("name"));
        index.addProperty("concept_price", pre == 0 ? "" : text(price));
        index.addProperty("concept_pctChg_price", pre == 0 ? "" : text(price - pre));
        index.addProperty("concept_pctChg", pre == 0 ? "" : text((price - pre) * 100 / pre));
        JsonArray members = new JsonArray();
        for (JsonElement m : concept.getAsJsonArray("stocks")) {
            JsonObject q = quote(m.getAsString());
            JsonObject company = company(m.getAsString());
            JsonObject row = new JsonObject();
            row.add("code", q.get("code"));
            row.add("name", q.get("name"));
            row.addProperty("price", q.get("now").getAsString());
            row.addProperty("pctChg", q.get("pctChg").getAsString());
            row.addProperty("c_market_value", company == null ? "" : text(num(q, "now") * company.get("float_share").getAsDouble()));
            members.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("concept_index", index);
        data.add("code_list", members);
        return ok("获取成功", data);
    }

    // ---- dragon-tiger list: seats and hot-money series ----

    List<JsonObject> listings(String date) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject e : list(server.data.getAsJsonArray("dragon_tiger"))) {
            if (e.get("date").getAsString().equals(date)) {
                entries.add(e);
            }
        }
        return entries;
    }

    static JsonArray seats(JsonObject entry, String side) {
        List<JsonObject> seats = list(entry.getAsJsonArray("seats"));
        seats.removeIf(s -> num(s, side) == 0);
        seats.sort(Comparator.comparingDouble((JsonObject s) -> num(s, side)).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject s : seats) {
            JsonObject row = new JsonObject();
            row.add("salesname", s.get("name"));
            row.addProperty("bmoney", text(num(s, "buy")));
            row.addProperty("smoney", text(num(s, "sell")));
            rows.add(row);
        }
        return rows;
    }

    /** One stock's listing on a date: its quote of that day, net buy and the seats by the buy and by the sell side. */
    JsonObject dragonTigerDetail(StubServer.Call c) {
        String code = c.param("code"), date = c.param("date");
        JsonObject entry = null;
        for (JsonObject e : listings(date)) {
            entry = e.get("code").getAsString().equals(code) ? e : entry;
        }
        Day d = day(code, date);
        if (entry == null || d == null) {
            return fail(FAILED, "该股票当日未上榜");
        }
        JsonObject company = company(code);
        JsonObject q = quote(code);
        JsonObject reason = new JsonObject();
        reason.add("vcch_name", entry.get("reason"));
        reason.addProperty("sales_depart_buy_value", text(num(entry, "buy")));
        reason.addProperty("sales_depart_sell_value", text(num(entry, "sell")));
        reason.add("sales_depart_buy", seats(entry, "buy"));
        reason.add("sales_depart_sell", seats(entry, "sell"));
        JsonArray reasons = new JsonArray();
        reasons.add(reason);
        JsonObject board = new JsonObject();
        board.addProperty("code", code);
        board.add("name", q.get("name"));
        board.addProperty("concept", String.join("、", names(conceptsOf(code))));
        board.addProperty("pctChg", text(d.pctChg()));
        board.addProperty("now", text(d.close));
        board.addProperty("net_buy", text(num(entry, "buy") - num(entry, "sell")));
        board.addProperty("circulating_market_cap", company == null ? "0" : text(d.close * company.get("float_share").getAsDouble()));
        board.addProperty("turnover_ratio", company == null ? q.get("turn").getAsString() : text(d.vol * 100 * 100 / company.get("float_share").getAsDouble()));
        board.addProperty("is_my_stock", isMine(c, code) ? 1 : 0);
        board.add("buysell_data", reasons);
        JsonObject data = new JsonObject();
        data.addProperty("date", date);
        data.add("billboard_data", board);
        return ok("获取成功", data);
    }

    static List<String> names(JsonArray array) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : array) {
            names.add(e.getAsString());
        }
        return names;
    }

    JsonObject dragonTigerDates(StubServer.Call c) {
        List<String> dates = new ArrayList<>();
        for (JsonObject e : list(server.data.getAsJsonArray("dragon_tiger"))) {
            if (e.get("code").getAsString().equals(c.param("code"))) {
                dates.add(e.get("date").getAsString());
            }
        }
        dates.sort(Comparator.reverseOrder());
        JsonArray list = new JsonArray();
        for (String d : dates) {
            list.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("date_list", list);
        return ok("获取成功", data);
    }

    /** Net buy of the seats of one hot-money series ("youzi") on one listing, and how many seats. */
    static double[] series(JsonObject entry, String name) {
        double[] netAndSeats = new double[2];
        for (JsonObject s : list(entry.getAsJsonArray("seats"))) {
            if (s.get("youzi").getAsString().equals(name)) {
                netAndSeats[0] += num(s, "buy") - num(s, "sell");
                netAndSeats[1]++;
            }
        }
        return netAndSeats;
    }

    /** The hot-money series trading on a date (seats without a series left out) and their stocks. */
    JsonObject hotMoney(StubServer.Call c) {
        String date = dateOrLatest(c.param("date"));
        Map<String, JsonArray> bySeries = new LinkedHashMap<>();
        for (JsonObject e : listings(date)) {
            for (JsonObject s : list(e.getAsJsonArray("seats"))) {
                String name = s.get("youzi").getAsString();
                JsonArray stocks = bySeries.computeIfAbsent(name, n -> new JsonArray());
                if (name.isEmpty() || find(stocks, "code", e.get("code").getAsString()) != null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("display_name", name(e.get("code").getAsString()));
                row.add("code", e.get("code"));
                row.addProperty("net_amount", round2(series(e, name)[0]));
                row.addProperty("pctChg", day(e.get("code").getAsString(), date).pctChg());
                stocks.add(row);
            }
        }
        bySeries.remove("");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : bySeries.entrySet()) {
            JsonObject series = new JsonObject();
            series.addProperty("name", e.getKey());
            series.add("stock_list", e.getValue());
            list.add(series);
        }
        JsonObject data = new JsonObject();
        data.addProperty("date", date);
        data.add("youzi_list", list);
        return ok("获取成功", data);
    }

    JsonObject hotMoneyStocks(StubServer.Call c) {
        String date = dateOrLatest(c.param("date")), name = c.param("name");
        JsonArray rows = new JsonArray();
        for (JsonObject e : listings(date)) {
            double[] s = series(e, name);
            if (s[1] > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("display_name", name(e.get("code").getAsString()));
                row.add("code", e.get("code"));
                row.addProperty("pctChg", day(e.get("code").getAsString(), date).pctChg());
                row.addProperty("sales_depart_num", (int) s[1]);
                row.addProperty("net_value", round2(s[0]));
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("stock_list", rows);
        return ok("获取成功", data);
    }

    // ---- institutional (jigou) and foreign (waizi) net buys ----

    /**
     * Net buy (in 万) and institutions per stock of a type, over the latest trading day when month
     * is empty, else over the months before it; stocks by net buy, largest first. Null for an
     * unknown type.
     */
    List<JsonObject> netBuys(String type, String month) {
        if (!type.equals("jigou") && !type.equals("waizi")) {
            return null;
        }
        String latest = dateOrLatest("");
        String from = month.isEmpty() ? latest : LocalDate.parse(latest).minusMonths(Integer.parseInt(month)).toString();
        Map<String, JsonObject> byCode = new LinkedHashMap<>();
        for (JsonObject e : list(server.data.getAsJsonArray("net_buys"))) {
            String d = e.get("date").getAsString();
            if (e.get("type").getAsString().equals(type) && d.compareTo(from) >= 0 && d.compareTo(latest) <= 0) {
                JsonObject sum = byCode.computeIfAbsent(e.get("code").getAsString(), code -> {
                    JsonObject s = new JsonObject();
                    s.addProperty("code", code);
                    s.addProperty("value", 0);
                    s.addProperty("institutions", 0);
                    return s;
                });
                sum.addProperty("value", round2(num(sum, "value") + num(e, "value")));
                sum.addProperty("institutions", num(sum, "institutions") + num(e, "institutions"));
            }
        }
        List<JsonObject> sums = new ArrayList<>(byCode.values());
        sums.sort(Comparator.comparingDouble((JsonObject s) -> num(s, "value")).reversed());
        return sums;
    }

    static List<JsonObject> page(List<JsonObject> rows, StubServer.Call c) {
        int offset = intParam(c, "offset", 0);
        return rows.subList(Math.min(offset, rows.size()), Math.min(offset + intParam(c, "limit", 10), rows.size()));
    }

    JsonObject netBuyStock(StubServer.Call c) {
        List<JsonObject> sums = netBuys(c.param("type"), c.param("month"));
        if (sums == null) {
            return fail(FAILED, "类型错误");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject s : page(sums, c)) {
            JsonObject row = new JsonObject();
            row.add("code", s.get("code"));
            row.addProperty("name", name(s.get("code").getAsString()));
            row.addProperty("net_value", text(num(s, "value")));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", sums.size());
        data.add("netbuy_data", rows);
        return ok("获取成功", data);
    }

    JsonObject netBuyHead(StubServer.Call c) {
        List<JsonObject> sums = netBuys(c.param("type"), c.param("month"));
        if (sums == null) {
            return fail(FAILED, "类型错误");
        }
        double net = 0;
        int institutions = 0;
        for (JsonObject s : sums) {
            net += num(s, "value");
            institutions += (int) num(s, "institutions");
        }
        JsonObject data = new JsonObject();
        data.addProperty("on_listed_stocks_num", String.valueOf(sums.size()));
        data.addProperty("net_buy", text(net));
        data.addProperty("on_listed_institutions_num", String.valueOf(institutions));
        return ok("获取成功", data);
    }

    JsonObject netBuyRank(StubServer.Call c) {
        List<JsonObject> sums = netBuys(c.param("type"), c.param("month"));
        if (sums == null) {
            return fail(FAILED, "类型错误");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject s : page(sums, c)) {
            JsonObject q = quote(s.get("code").getAsString());
            JsonObject row = new JsonObject();
            row.add("code", s.get("code"));
            row.add("display_name", q.get("name"));
            row.addProperty("jg_net_buy", text(num(s, "value")));
            row.addProperty("pctChg", q.get("pctChg").getAsString());
            row.addProperty("turnover", q.get("turnover").getAsString());
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", sums.size());
        data.add("onlist_data", rows);
        return ok("获取成功", data);
    }
}
