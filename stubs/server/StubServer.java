// Stand-in of the app's own server (the HTTP API behind MainApi.ServerBaseUrl), of its market quote push and of the outside quote site (QuoteSite), for local runs and tests.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One process: HTTP on the given port (0 = any free one), the quote push on the next port (or any
 * free one). Every reply is computed from the data file loaded at start and from the request;
 * writes change the data in memory, so later reads see them.
 * Start: java server.StubServer PORT DATA.json (then a line "CODE PRICE" sets a quote's price).
 */
public class StubServer {

    public static final String SUCCESS = "2000000";
    public static final String NEED_LOGIN = "2000001";
    public static final String FAILED = "5000000";

    /** One endpoint: computes the reply from the data and the call. */
    public interface Endpoint {
        JsonObject answer(Call call);
    }

    /** What a handler reads of a request: form and query parameters, and the caller. */
    public static class Call {
        public final Map<String, List<String>> params = new HashMap<>();
        public String token;
        /** The user whose token came in the "token" header, or null. */
        public JsonObject user;

        /** The first value of a parameter, or "" when it is absent. */
        public String param(String name) {
            List<String> values = params.get(name);
            return values == null ? "" : values.get(0);
        }
    }

    public final JsonObject data;
    /** Logged-in sessions: token -> user. */
    public final Map<String, JsonObject> sessions = new HashMap<>();
    /** The dispatch table: path under the base address -> endpoint. */
    public final Map<String, Endpoint> endpoints = new HashMap<>();
    public final HttpServer http;
    public final QuotePush quotes;
    final QuoteSite quoteSite = new QuoteSite(this);

    public StubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        if (!data.has("users")) {
            data.add("users", new JsonArray());
        }
        if (!data.has("sms_codes")) {
            data.add("sms_codes", new JsonObject());
        }

        Account account = new Account(this);
        endpoints.put("user/check_phone_code", account::checkPhoneCode);
        endpoints.put("user/regist", account::register);
        endpoints.put("user/login", account::login);
        endpoints.put("user/phoneQuickLogon", account::phoneQuickLogin);
        endpoints.put("user/logout", account::logout);
        endpoints.put("My/myInfo", account::myInfo);

        Login login = new Login(this, account);
        endpoints.put("User/tnCodeCreate", login::captcha);
        endpoints.put("user/get_phone_code", login::getPhoneCode);
        endpoints.put("user/verify_rsa_uuid", login::verifyUuid);
        endpoints.put("user/third_login", login::thirdLogin);
        endpoints.put("user/third_party_login", login::thirdPartyLogin);
        endpoints.put("user/verify_phone", login::verifyPhone);
        endpoints.put("user/forget_pwd", login::forgetPwd);
        endpoints.put("My/forget_pay_pwd", login::forgetPayPwd);
        endpoints.put("My/bindList", login::bindList);
        endpoints.put("My/thirdBind", login::thirdBind);
        endpoints.put("My/thirdUnbundled", login::thirdUnbundled);
        endpoints.put("My/bindMobilePhone", login::bindMobilePhone);
        endpoints.put("My/confirmUnPhone", login::confirmUnPhone);
        for (String path : new String[]{"pay/go_pay", "pay/goodsAppPay", "pay/GoodsorderInfoPay", "pay/vodAppPay",
                "pay/vodHybAppPay", "pay/seriesAppPay", "pay/seriesHybAppPay", "pay/liveAppPay", "pay/hybAppPay",
                "pay/stockIndexAppPay"}) {
            endpoints.put(path, account::unpaid);
        }

        Payment payment = new Payment(this);
        endpoints.put("Miscellaneous/service_power_card", payment::powerCard);
        endpoints.put("pay/pay_popup", payment::payPopup);
        endpoints.put("pay/get_usable_bonus_list", payment::usableBonus);
        endpoints.put("pay/check_usable_bonus", payment::checkUsableBonus);
        endpoints.put("My/myAmount", payment::myAmount);
        endpoints.put("My/check_pay_pwd", payment::checkPayPwd);
        endpoints.put("goods/checkOrderInfo", payment::checkOrderInfo);
        endpoints.put("goods/usableCoupon", payment.coupons(true));
        endpoints.put("goods/noUsableCoupon", payment.coupons(false));
        endpoints.put("goods/stockIndexList", payment::stockIndexList);
        endpoints.put("goods/stockIndexPayDialog", payment::stockIndexPayDialog);
        endpoints.put("goods/stockIndexTickets", payment::stockIndexTickets);
        endpoints.put("pay/stockIndexOrder", payment::stockIndexOrder);

        Shell shell = new Shell(this);
        endpoints.put("index/homeAdvIsShow", shell::homeAdv);
        endpoints.put("index/appIndexDialog", shell::appIndexDialog);
        endpoints.put("goods/stockIndexGoodsInfo", shell::stockIndexGoodsInfo);
        endpoints.put("Miscellaneous/appUpdate", shell::appUpdate);
        endpoints.put("index/index_main", shell::homeTitles);
        endpoints.put("Miscellaneous/getCustomerService", shell::customerService);

        Home home = new Home(this);
        endpoints.put("index/index", home::recommend);
        endpoints.put("index/vodHotList", home::hotChange);
        endpoints.put("index/course_column", home::columns);
        endpoints.put("index/stage_change", home::stageChange);
        endpoints.put("liveChat/playLiveChat", home::playLive);
        endpoints.put("video/get_stage_course_type_list", home::stageCourses);
        endpoints.put("video/hot_series_list", home::hotMore);
        endpoints.put("video/vipbox_course_list", home::boxes);
        endpoints.put("video/vipbox_course_more", home::boxMore);
        endpoints.put("News/getNewsType", home::newsTypes);
        endpoints.put("News/newsList", home::news);
        endpoints.put("News/byNewsTypeList", home::news);
        endpoints.put("index/historyAndHotSearch", home::historyAndHot);
        endpoints.put("index/delHistorySearch", home::deleteHistory);
        endpoints.put("video/screenVod", home::search);
        endpoints.put("video/isSeriesColl", home.collect("series", "series_id", "series"));
        endpoints.put("video/setVodColl", home.collect("vod", "vod_id", "vods"));
        endpoints.put("video/joincourse", home::joinCourse);
        Course course = new Course(this, home);
        endpoints.put("video/playVod", course::playVod);
        endpoints.put("video/vodPower", course::vodPower);
        endpoints.put("video/getPlayAuth", course::playAuth);
        endpoints.put("video/setVodPlayRecord", course::playRecord);
        endpoints.put("video/setVodLike", course::like);
        endpoints.put("video/addVodComment", course::comment);
        endpoints.put("video/useListenCardVod", course::useTicket);
        endpoints.put("video/getPlayRecord", course::playRecords);
        endpoints.put("video/earlierPlayRecord", course::earlierRecords);
        endpoints.put("video/deletePlayRecord", course::deleteRecords);
        endpoints.put("video/series_anthology", course::series);
        endpoints.put("video/plan_center", course::planCenter);
        endpoints.put("video/pushcourse", course::pushCourse);
        endpoints.put("video/hot_to_plan", course::hotToPlan);
        endpoints.put("video/plan_preference", course::planPreference);
        endpoints.put("video/selectplan", course::selectPlan);
        endpoints.put("video/submit_pop", course::submitPlan);
        endpoints.put("video/timetable", course::timetable);
        endpoints.put("video/myplan_list", course::myPlanList);
        endpoints.put("video/delete_plan", course.move("plan", "plan_removed"));
        endpoints.put("video/recoverplan", course.move("plan_removed", "plan"));
        endpoints.put("video/purchasedMsg", course::purchased);
        endpoints.put("video/expiredMsg", course::expired);
        endpoints.put("video/index", course::navigation);
        endpoints.put("video/getAllVod", course::allVod);
        endpoints.put("video/getAllSeries", course::allSeries);
        Endpoint popup = endpoints.get("pay/pay_popup");
        endpoints.put("pay/pay_popup", c -> c.param("popup_type").matches("vod|series") ? course.cashier(c) : popup.answer(c));
        endpoints.put("video/vip_zone", home::vipZone);
        endpoints.put("video/hot_vip_series_list", home::vipHot);
        endpoints.put("video/change_hot_series_list", home::vipHotChange);
        endpoints.put("video/hot_vip_online_list", home::vipOnline);
        endpoints.put("video/hot_vip_vouch_list", home::vipVouch);
        endpoints.put("Activity/activity_share_callback", home::shareCallback);
        endpoints.put("Club/get_club_notice", home::clubNotices);

        Market market = new Market(this);
        endpoints.put("quotation/look_dish", market::lookDish);
        endpoints.put("quotation/popularity_list", market::popularityList);
        endpoints.put("quotation/market_overview", market::marketOverview);
        endpoints.put("quotation/market_list", market::marketList);
        endpoints.put("quotation/dragon_tiger", market::dragonTiger);
        endpoints.put("quotation/my_stocks", market::myStocks);
        endpoints.put("quotation/opera_my_stock", market::operaMyStock);
        endpoints.put("quotation/search_stock", market::searchStock);
        endpoints.put("quotation/search_history", market::searchHistory);

        Detail detail = new Detail(this);
        endpoints.put("quotation/kline", detail::kline);
        endpoints.put("quotation/time_chart", detail::timeChart);
        endpoints.put("quotation/stock_detail", detail::stockDetail);
        endpoints.put("quotation/news_tips", detail::newsTips);
        endpoints.put("goods/stockIndexVerify", detail::verifyIndex);
        endpoints.put("quotation/index_data", detail::indexData);
        endpoints.put("quotation/base_data", detail::baseData);
        endpoints.put("quotation/index_score", detail::indexScore);
        endpoints.put("quotation/valuation", detail::valuation);
        endpoints.put("quotation/information", detail::information);
        endpoints.put("quotation/popularity_stocks", detail::popularityStocks);
        endpoints.put("quotation/event_driven", detail::eventDriven);
        endpoints.put("quotation/event_driven_detail", detail::eventDetail);
        endpoints.put("quotation/trade_date", detail::tradeDates);
        endpoints.put("quotation/market_sentiment", detail::marketSentiment);
        endpoints.put("quotation/harden_dates", detail::hardenDates);
        endpoints.put("quotation/harden_atlas", detail::hardenAtlas);
        endpoints.put("quotation/concept", detail::concept);
        endpoints.put("quotation/dragon_tiger_detail", detail::dragonTigerDetail);
        endpoints.put("quotation/dragon_tiger_dates", detail::dragonTigerDates);
        endpoints.put("quotation/hot_money", detail::hotMoney);
        endpoints.put("quotation/hot_money_stocks", detail::hotMoneyStocks);
        endpoints.put("quotation/net_buy_stock", detail::netBuyStock);
        endpoints.put("quotation/net_buy_head", detail::netBuyHead);
        endpoints.put("quotation/net_buy_rank", detail::netBuyRank);

        Sim sim = new Sim(this);
        endpoints.put("simulate/is_enter", sim::isEnter);
        endpoints.put("simulate/deal_url", sim::dealUrl);
        endpoints.put("simulate/assets", sim.player(sim::assets));
        endpoints.put("simulate/holds", sim.player(sim::holds));
        endpoints.put("simulate/earnings_list", sim.player(sim::earningsList));
        endpoints.put("simulate/my_rank", sim.player(sim::myRank));
        endpoints.put("simulate/my_cert", sim.player(sim::myCert));
        endpoints.put("simulate/rank_list", sim.player(sim::rankList));
        endpoints.put("simulate/reset_fund", sim.player(sim::resetFund));
        endpoints.put("simulate/stock_tick", sim.player(sim::stockTick));
        endpoints.put("simulate/search_stock", sim.player(sim::searchStock));
        endpoints.put("simulate/buy", sim.player(sim::buy));
        endpoints.put("simulate/sell", sim.player(sim::sell));
        endpoints.put("simulate/entrust_list", sim.player(sim::entrustList));
        endpoints.put("simulate/revoke", sim.player(sim::revoke));
        endpoints.put("simulate/select_deal", sim.player(sim::selectDeal));

        Me me = new Me(this);
        endpoints.put("my/index", me::index);
        endpoints.put("My/mymember", Me.login(me::myMember));
        endpoints.put("My/updateSex", Me.login(me::updateSex));
        endpoints.put("My/updateSignature", Me.login(me::updateSignature));
        endpoints.put("My/updateHeadImg", Me.login(me::updateHeadImg));
        endpoints.put("My/getShippingAddress", Me.login(me::addresses));
        endpoints.put("My/getShippingAddressOne", Me.login(me::addressOne));
        endpoints.put("My/addShippingAddress", Me.login(me::saveAddress));
        endpoints.put("My/editShippingAddress", Me.login(me::saveAddress));
        endpoints.put("My/delShippingAddress", Me.login(me::deleteAddress));
        endpoints.put("My/setDefaultAddress", Me.login(me::setDefaultAddress));
        endpoints.put("My/getRegion", me::regions);
        endpoints.put("My/usefulCoupon", me.cards("bonuses", "useful"));
        endpoints.put("My/usedCoupon", me.cards("bonuses", "used"));
        endpoints.put("My/expiredCoupon", me.cards("bonuses", "expired"));
        endpoints.put("My/usefulListenCard", me.cards("listen_cards", "useful"));
        endpoints.put("My/usedListenCard", me.cards("listen_cards", "used"));
        endpoints.put("My/expiredListenCard", me.cards("listen_cards", "expired"));
        endpoints.put("My/discountTicket", Me.login(me::discountTickets));
        endpoints.put("My/myColl", Me.login(me::collections));
        endpoints.put("My/delColl", Me.login(me::deleteCollection));
        endpoints.put("goods/allOrderInfo", Me.login(me::orders));
        endpoints.put("goods/cancelOrderInfo", Me.login(me::cancelOrder));
        endpoints.put("goods/deleteOrderInfo", Me.login(me::deleteOrder));
        endpoints.put("Club/get_push_notice_list", Me.login(me::pushList));
        endpoints.put("Club/set_push_control", Me.login(me::setPush));
        endpoints.put("miscellaneous/getPushNotice", me::messages);
        endpoints.put("My/addFeedback", me::addFeedback);

        Club club = new Club(this);
        endpoints.put("club/index", club::index);
        endpoints.put("club/member_praise_list", club::praises);
        endpoints.put("Club/get_club_list", Me.login(club::clubList));
        endpoints.put("Club/join_room", Me.login(club::joinRoom));
        endpoints.put("Club/agree_club", Me.login(club::agree));
        endpoints.put("club/club_ajax", club::history);
        endpoints.put("liveChat/sendMsg", Me.login(club::sendMsg));
        endpoints.put("liveChat/outgroup", club::outGroup);
        endpoints.put("club/stock_weather", club::weather);
        endpoints.put("club/task_list", club::taskList);
        endpoints.put("club/like_task", Me.login(club::likeTask));
        endpoints.put("club/combination_like", Me.login(club::likeGroup));
        endpoints.put("Club/get_tactics_list", Me.login(club::tactics));
        endpoints.put("club/submit_task", Me.login(club::submitTask));
        endpoints.put("club/show_task_one", Me.login(club::showTask));
        endpoints.put("club/reply_task", Me.login(club::replyTask));
        endpoints.put("club/delete_reply_task", Me.login(club::deleteReply));
        endpoints.put("club/choice_task", Me.login(club::choiceTask));
        endpoints.put("club/delete_task", Me.login(club::deleteTask));
        endpoints.put("Club/my_task_list", Me.login(club::myTasks));
        endpoints.put("club/my_stocks", Me.login(club::myStocks));
        endpoints.put("club/stock_search", club::searchStock);
        endpoints.put("club/opera_my_stock", Me.login(club::operaMyStock));

        Live live = new Live(this, home, course);
        endpoints.put("liveChat/index", live::index);
        endpoints.put("LiveChat/getLiveInfo", live::info);
        endpoints.put("liveChat/livePower", live::power);
        endpoints.put("liveChat/setLivePlay", live::setPlay);
        endpoints.put("liveChat/setReservation", live::reserve);
        endpoints.put("liveChat/useListenCard", live::useCard);
        endpoints.put("liveChat/live_check_code", live::checkCode);
        endpoints.put("liveChat/liveRob", live::rob);
        endpoints.put("liveChat/getMsg", live::history);
        endpoints.put("liveChat/stockAdvisoryList", live::consults);
        endpoints.put("liveChat/sendStockAdvisory", live::consult);
        endpoints.put("goods/liveProductList", live::products);
        Endpoint clubSend = endpoints.get("liveChat/sendMsg"), clubOut = endpoints.get("liveChat/outgroup");
        endpoints.put("liveChat/sendMsg", c -> live.byChat(c.param("chat_id")) == null ? clubSend.answer(c) : Me.login(live::send).answer(c));
        endpoints.put("liveChat/outgroup", c -> live.byChat(c.param("chat_id")) == null ? clubOut.answer(c) : ok("退出成功", null));

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/captcha/", login::captchaImage);
        http.start();
        quotes = new QuotePush(this, port == 0 ? 0 : port + 1);
        quotes.start();
    }

    public static StubServer start(int port, String dataFile) throws IOException {
        try (InputStream in = new FileInputStream(dataFile)) {
            return new StubServer(port, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** The address to put in MainApi.ServerBaseUrl (and MainApi.QuoteBaseUrl: the quote site's paths are on the same server). */
    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        quotes.stop();
    }

    public static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = fail(SUCCESS, message);
        reply.add("data", data);
        return reply;
    }

    public static JsonObject fail(String error, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        reply.addProperty("message", message);
        return reply;
    }

    /** The first object of a list whose key has the given value, or null. */
    public static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * One page of a list, by the "page" (from 1) and "limit" (default 10) parameters, in the shape
     * {total, per_page, current_page, last_page, data}.
     */
    public static JsonObject page(JsonArray list, Call c) {
        int limit = c.param("limit").matches("[1-9]\\d{0,5}") ? Integer.parseInt(c.param("limit")) : 10;
        int page = c.param("page").matches("[1-9]\\d{0,5}") ? Integer.parseInt(c.param("page")) : 1;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
            items.add(list.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", list.size());
        reply.addProperty("per_page", limit);
        reply.addProperty("current_page", page);
        reply.addProperty("last_page", Math.max(1, (list.size() + limit - 1) / limit));
        reply.add("data", items);
        return reply;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("list=")) {
            quoteSite.answer(exchange);
            return;
        }
        Endpoint endpoint = endpoints.get(path);
        Call call = new Call();
        parse(exchange.getRequestURI().getRawQuery(), call.params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/")) {
            parts(new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1), call.params);
        } else if (contentType != null && contentType.startsWith("application/json")) {
            call.params.put("json", Collections.singletonList(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        } else {
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), call.params);
        }
        call.token = exchange.getRequestHeaders().getFirst("token");
        byte[] body;
        synchronized (this) {
            call.user = call.token == null ? null : sessions.get(call.token);
            JsonObject reply = endpoint == null ? null : endpoint.answer(call);
            body = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(exchange.getRequestMethod() + " /" + path + " " + call.params.keySet() + " -> " + new String(body, StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(endpoint == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void parse(String form, Map<String, List<String>> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            List<String> values = into.get(name);
            if (values == null) {
                values = new ArrayList<>();
                into.put(name, values);
            }
            values.add(value);
        }
    }

    /** A multipart form: each part's name with its file name (file parts) or its text. */
    static void parts(String body, Map<String, List<String>> into) {
        Matcher m = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?[^\\r]*\r\n(?:[^\r\n]+\r\n)*\r\n([^\r]*)").matcher(body);
        while (m.find()) {
            into.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(m.group(2) != null ? m.group(2) : m.group(3));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Server stand-in: " + server.baseUrl() + " , quote push: " + server.quotes.url());
        // A console line "CODE PRICE" changes that quote (and pushes it to its subscribers).
        Scanner console = new Scanner(System.in);
        while (console.hasNext()) {
            server.quotes.setPrice(console.next(), console.nextDouble());
        }
    }
}
