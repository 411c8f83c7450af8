// Stand-in of the app server's home and discovery endpoints: recommend page and its "change" batches, "more" lists, news, course search, collecting, the VIP page, share report and club notices.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StubServer.FAILED;
import static server.StubServer.NEED_LOGIN;
import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;

class Home {

    final StubServer server;
    /** Batches already handed out by "change" (hot courses; per stage). */
    int hotBatch;
    final int[] stageBatch = new int[5];

    Home(StubServer server) {
        this.server = server;
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    static int num(JsonObject o, String key) {
        return o.get(key).getAsString().matches("\\d+") ? Integer.parseInt(o.get(key).getAsString()) : 0;
    }

    /** n items from the cyclic window of a list starting at batch * n. */
    static JsonArray window(List<JsonObject> list, int batch, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(n, list.size()); i++) {
            out.add(list.get((batch * n + i) % list.size()));
        }
        return out;
    }

    /** The courses, most watched first. */
    List<JsonObject> byBrowse() {
        List<JsonObject> vods = list(server.data.getAsJsonArray("vods"));
        vods.sort(Comparator.comparingInt((JsonObject v) -> num(v, "browse")).reversed());
        return vods;
    }

    List<JsonObject> stage(int stage) {
        List<JsonObject> vods = list(server.data.getAsJsonArray("vods"));
        vods.removeIf(v -> v.get("stage").getAsInt() != stage);
        return vods;
    }

    static JsonObject data(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        return data;
    }

    /** A page ("page" from 1, "limit") of a list with its total pages. */
    static JsonObject page(List<JsonObject> all, StubServer.Call c, int limit) {
        if (c.param("limit").matches("[1-9]\\d{0,3}")) {
            limit = Integer.parseInt(c.param("limit"));
        }
        int page = c.param("page").matches("[1-9]\\d{0,5}") ? Integer.parseInt(c.param("page")) : 1;
        JsonObject data = data("list", array(all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit))));
        data.addProperty("totalPage", Math.max(1, (all.size() + limit - 1) / limit));
        return data;
    }

    // ---- recommend page ----

    /** index/index */
    JsonObject recommend(StubServer.Call c) {
        JsonObject recom = server.data.getAsJsonObject("recom");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"adv", "advInfo", "customCourseList"}) {
            data.add(key, recom.get(key));
        }
        data.add("lecturerList", server.data.get("lecturers"));
        data.add("hotSearch", hotWords(5));
        data.add("live", lives());
        data.add("vodHotList", window(byBrowse(), 0, 4));
        List<JsonObject> newest = list(server.data.getAsJsonArray("vods"));
        newest.sort(Comparator.comparingLong((JsonObject v) -> v.get("add_time").getAsLong()).reversed());
        data.add("guessLikeList", array(newest.subList(0, Math.min(6, newest.size()))));
        data.add("columnList", array(list(server.data.getAsJsonArray("columns")).subList(0, 4)));
        JsonArray stages = new JsonArray();
        JsonArray ranks = new JsonArray();
        for (int s = 1; s <= 4; s++) {
            stages.add(data("stageCourseList", window(stage(s), 0, 2)));
            List<JsonObject> top = stage(s);
            top.sort(Comparator.comparingInt((JsonObject v) -> num(v, "browse")).reversed());
            JsonArray rank = new JsonArray();
            for (JsonObject v : top) {
                JsonObject r = v.deepCopy();
                r.add("course_id", v.get("vod_id"));
                rank.add(r);
            }
            JsonObject rankList = data("list", rank);
            rankList.add("stage_rank_text", recom.getAsJsonArray("stage_names").get(s - 1));
            ranks.add(rankList);
        }
        data.add("stageList", stages);
        data.add("stageRankList", ranks);
        return ok("获取成功", data);
    }

    /** The lives with their state now: on air first, then upcoming, then ended. */
    JsonArray lives() {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject live : list(server.data.getAsJsonArray("lives"))) {
            JsonObject l = live.deepCopy();
            long start = l.get("live_start").getAsLong();
            long end = l.get("live_end").getAsLong();
            l.addProperty("live_msg", now < start ? "未开始" : now > end ? "已结束" : "直播中");
            lives.add(l);
        }
        List<String> order = java.util.Arrays.asList("直播中", "未开始", "已结束");
        lives.sort(Comparator.comparingInt(l -> order.indexOf(l.get("live_msg").getAsString())));
        return array(lives);
    }

    /** index/vodHotList: the next four of the most watched courses. */
    JsonObject hotChange(StubServer.Call c) {
        return ok("获取成功", data("list", window(byBrowse(), ++hotBatch, 4)));
    }

    /** index/course_column: a page of the course columns. */
    JsonObject columns(StubServer.Call c) {
        return ok("获取成功", page(list(server.data.getAsJsonArray("columns")), c, 4));
    }

    /** index/stage_change: the next two courses of a stage. */
    JsonObject stageChange(StubServer.Call c) {
        if (!c.param("stage_course_id").matches("[1-4]")) {
            return fail(FAILED, "阶段不存在");
        }
        int s = Integer.parseInt(c.param("stage_course_id"));
        return ok("获取成功", data("list", window(stage(s), ++stageBatch[s], 2)));
    }

    /** liveChat/playLiveChat: the room of a live. */
    JsonObject playLive(StubServer.Call c) {
        JsonObject live = find(server.data.getAsJsonArray("lives"), "chat_id", c.param("chat_id"));
        return live == null ? fail(FAILED, "直播不存在") : ok("获取成功", live.getAsJsonObject("room"));
    }

    // ---- "more" lists ----

    /** video/get_stage_course_type_list: all courses of a stage. */
    JsonObject stageCourses(StubServer.Call c) {
        if (!c.param("stage_course_id").matches("[1-4]")) {
            return fail(FAILED, "阶段不存在");
        }
        int s = Integer.parseInt(c.param("stage_course_id"));
        JsonObject list = data("coursesLists", array(stage(s)));
        list.add("title", server.data.getAsJsonObject("recom").getAsJsonArray("stage_names").get(s - 1));
        return ok("获取成功", data("list", list));
    }

    /** video/hot_series_list: a page of the most watched courses. */
    JsonObject hotMore(StubServer.Call c) {
        return ok("获取成功", page(byBrowse(), c, 10));
    }

    /** The VIP boxes with their courses. */
    JsonObject box(JsonObject box, List<JsonObject> courses) {
        JsonObject b = new JsonObject();
        b.add("id", box.get("id"));
        b.add("title", box.get("title"));
        b.add("subList", array(courses));
        return b;
    }

    List<JsonObject> boxCourses(JsonObject box) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement id : box.getAsJsonArray("vod_ids")) {
            courses.add(find(server.data.getAsJsonArray("vods"), "vod_id", id.getAsString()));
        }
        return courses;
    }

    /** video/vipbox_course_list: a page of boxes, each with its first two courses. */
    JsonObject boxes(StubServer.Call c) {
        List<JsonObject> boxes = new ArrayList<>();
        for (JsonObject box : list(server.data.getAsJsonArray("vip_boxes"))) {
            List<JsonObject> courses = boxCourses(box);
            boxes.add(box(box, courses.subList(0, Math.min(2, courses.size()))));
        }
        JsonObject page = page(boxes, c, 10);
        page.add("vipboxList", page.remove("list"));
        return ok("获取成功", page);
    }

    /** video/vipbox_course_more: a page (of 10) of one box's courses. */
    JsonObject boxMore(StubServer.Call c) {
        JsonObject box = find(server.data.getAsJsonArray("vip_boxes"), "id", c.param("id"));
        if (box == null) {
            return fail(FAILED, "分类不存在");
        }
        JsonObject page = page(boxCourses(box), c, 10);
        return ok("获取成功", data("vipboxList", box(box, list(page.getAsJsonArray("list")))));
    }

    // ---- news ----

    /** News/getNewsType */
    JsonObject newsTypes(StubServer.Call c) {
        return ok("获取成功", page(list(server.data.getAsJsonArray("article_types")), c, 10));
    }

    /** News/newsList and News/byNewsTypeList: a page of the newest news (of a type); an empty page fails. */
    JsonObject news(StubServer.Call c) {
        List<JsonObject> news = list(server.data.getAsJsonArray("articles"));
        if (c.params.containsKey("new_type")) {
            news.removeIf(n -> !n.get("new_type").getAsString().equals(c.param("new_type")));
        }
        news.sort(Comparator.comparingLong((JsonObject n) -> n.get("add_time").getAsLong()).reversed());
        JsonObject page = page(news, c, 10);
        return page.getAsJsonArray("list").size() == 0 ? fail(FAILED, "暂无更多资讯") : ok("获取成功", page);
    }

    // ---- search, collect, plan ----

    JsonArray hotWords(int n) {
        List<JsonObject> words = list(server.data.getAsJsonArray("search_words"));
        words.sort(Comparator.comparingInt((JsonObject w) -> w.get("count").getAsInt()).reversed());
        return array(words.subList(0, Math.min(n, words.size())));
    }

    JsonArray history(JsonObject user) {
        if (!user.has("course_searches")) {
            user.add("course_searches", new JsonArray());
        }
        return user.getAsJsonArray("course_searches");
    }

    /** index/historyAndHotSearch: the user's last searches (none when anonymous) and the hot words. */
    JsonObject historyAndHot(StubServer.Call c) {
        JsonObject data = new JsonObject();
        data.add("historySearch", c.user == null ? new JsonArray() : history(c.user));
        data.add("hotSearch", hotWords(6));
        return ok("获取成功", data);
    }

    /** index/delHistorySearch */
    JsonObject deleteHistory(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        c.user.add("course_searches", new JsonArray());
        return ok("删除成功", null);
    }

    /** video/screenVod: courses and series whose title or description holds the words; counts the search. */
    JsonObject search(StubServer.Call c) {
        String words = c.param("screenVal").trim();
        if (words.isEmpty()) {
            return fail(FAILED, "请输入内容");
        }
        JsonObject word = find(server.data.getAsJsonArray("search_words"), "keyword", words);
        if (word == null) {
            word = new JsonObject();
            word.addProperty("keyword", words);
            word.addProperty("count", 0);
            server.data.getAsJsonArray("search_words").add(word);
        }
        word.addProperty("count", word.get("count").getAsInt() + 1);
        if (c.user != null) {
            JsonArray history = history(c.user);
            JsonObject entry = new JsonObject();
            entry.addProperty("keyword", words);
            for (int i = history.size() - 1; i >= 0; i--) {
                if (history.get(i).equals(entry)) history.remove(i);
            }
            history.add(entry);
            while (history.size() > 8) history.remove(0);
        }
        List<JsonObject> found = new ArrayList<>();
        for (String key : new String[]{"series", "vods"}) {
            for (JsonObject v : list(server.data.getAsJsonArray(key))) {
                if (v.get("title").getAsString().contains(words) || v.get("description").getAsString().contains(words)) {
                    JsonObject item = v.deepCopy();
                    item.addProperty("is_series", key.equals("series") ? "1" : "0");
                    item.addProperty("id", v.get("vod_id").getAsString());
                    item.addProperty("is_coll", collected(c.user, key.equals("series") ? "series" : "vod", v.get("vod_id").getAsString()) ? "1" : "0");
                    item.addProperty("is_plan", c.user != null && planned(c.user).contains(v.get("vod_id")) ? "1" : "0");
                    found.add(item);
                }
            }
        }
        JsonObject page = page(found, c, 20);
        if (page.getAsJsonArray("list").size() == 0) {
            return fail(FAILED, "暂无数据");
        }
        page.add("vodAll", page.remove("list"));
        return ok("获取成功", page);
    }

    boolean collected(JsonObject user, String type, String id) {
        if (user == null) return false;
        for (JsonElement e : server.data.getAsJsonArray("collections")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsString().equals(user.get("user_id").getAsString())
                    && o.get("coll_type").getAsString().equals(type) && o.get("coll_id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** video/isSeriesColl and video/setVodColl: collects a series / course, or takes it back (status 1 / 0). */
    StubServer.Endpoint collect(String type, String param, String list) {
        return c -> {
            if (c.user == null) {
                return fail(NEED_LOGIN, "请先登录");
            }
            JsonObject item = find(server.data.getAsJsonArray(list), "vod_id", c.param(param));
            if (item == null) {
                return fail(FAILED, "课程不存在");
            }
            JsonArray all = server.data.getAsJsonArray("collections");
            JsonObject reply = ok("操作成功", null);
            if (collected(c.user, type, c.param(param))) {
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject o = all.get(i).getAsJsonObject();
                    if (o.get("user_id").equals(c.user.get("user_id")) && o.get("coll_type").getAsString().equals(type)
                            && o.get("coll_id").getAsString().equals(c.param(param))) {
                        all.remove(i);
                    }
                }
                reply.addProperty("status", 0);
                return reply;
            }
            int id = 0;
            for (JsonElement e : all) {
                id = Math.max(id, Integer.parseInt(e.getAsJsonObject().get("id").getAsString()));
            }
            JsonObject coll = new JsonObject();
            coll.addProperty("id", String.valueOf(id + 1));
            coll.add("user_id", c.user.get("user_id"));
            coll.addProperty("coll_id", c.param(param));
            coll.addProperty("coll_type", type);
            coll.add("title", item.get("title"));
            coll.add("thumb", item.get("thumb"));
            coll.addProperty("detail_url", "");
            coll.addProperty("add_time", System.currentTimeMillis() / 1000);
            all.add(coll);
            reply.addProperty("status", 1);
            return reply;
        };
    }

    JsonArray planned(JsonObject user) {
        if (!user.has("plan_vods")) {
            user.add("plan_vods", new JsonArray());
        }
        return user.getAsJsonArray("plan_vods");
    }

    /** video/joincourse: puts the courses into the user's plan, or takes them out when already there (status 1 / 0). */
    JsonObject joinCourse(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        List<String> ids = c.params.get("vod_id[]");
        if (ids == null || ids.isEmpty()) {
            return fail(FAILED, "请选择课程");
        }
        JsonArray plan = planned(c.user);
        JsonObject reply = ok("操作成功", null);
        reply.addProperty("status", 1);
        for (String id : ids) {
            if (find(server.data.getAsJsonArray("vods"), "vod_id", id) == null) {
                return fail(FAILED, "课程不存在");
            }
            JsonPrimitive vod = new JsonPrimitive(Integer.parseInt(id));
            if (plan.contains(vod)) {
                plan.remove(vod);
                reply.addProperty("status", 0);
            } else {
                plan.add(vod);
            }
        }
        return reply;
    }

    // ---- VIP page ----

    /** video/vip_zone: adverts, hot words, privileges, and the member's VIP state and listen cards. */
    JsonObject vipZone(StubServer.Call c) {
        JsonObject data = server.data.getAsJsonObject("vip_zone").deepCopy();
        data.addProperty("listenCardCount", 0);
        if (c.user != null) {
            JsonObject member = new JsonObject();
            member.add("user_id", c.user.get("user_id"));
            member.add("username", c.user.get("username"));
            member.add("head_img", c.user.get("head_img"));
            long end = c.user.has("members") && c.user.getAsJsonObject("members").has("vip")
                    ? c.user.getAsJsonObject("members").get("vip").getAsLong() : 0;
            member.addProperty("end_time", end);
            member.addProperty("is_maturity", end < System.currentTimeMillis() / 1000);
            data.add("memberInfo", member);
            int cards = 0;
            for (JsonElement e : server.data.getAsJsonArray("listen_cards")) {
                JsonObject card = e.getAsJsonObject();
                if (card.get("user_id").equals(c.user.get("user_id")) && !card.has("used_time")
                        && card.get("use_end_time").getAsLong() > System.currentTimeMillis() / 1000) {
                    cards += card.get("card_num").getAsInt();
                }
            }
            data.addProperty("listenCardCount", cards);
        }
        return ok("获取成功", data);
    }

    /** The VIP courses (pay mode 2), most watched first. */
    List<JsonObject> vipCourses() {
        List<JsonObject> vods = byBrowse();
        vods.removeIf(v -> v.get("pay_mode").getAsInt() != 2);
        return vods;
    }

    /** video/hot_vip_series_list */
    JsonObject vipHot(StubServer.Call c) {
        return ok("获取成功", data("hotSeriesList", window(vipCourses(), 0, 4)));
    }

    /** video/change_hot_series_list: a page of the VIP courses. */
    JsonObject vipHotChange(StubServer.Call c) {
        return ok("获取成功", page(vipCourses(), c, 4));
    }

    /** video/hot_vip_online_list: the series that have an online time, soonest first; a row's id is its series. */
    JsonObject vipOnline(StubServer.Call c) {
        List<JsonObject> online = new ArrayList<>();
        for (JsonObject s : list(server.data.getAsJsonArray("series"))) {
            if (!s.has("vip_online_time")) continue;
            JsonObject row = s.deepCopy();
            JsonArray vods = (JsonArray) row.remove("vods");
            JsonObject first = vods.size() == 0 ? null : find(server.data.getAsJsonArray("vods"), "vod_id", vods.get(0).getAsString());
            row.add("id", s.get("vod_id"));
            row.addProperty("episode", vods.size());
            row.addProperty("lect_name", first == null ? "" : first.get("lect_name").getAsString());
            online.add(row);
        }
        online.sort(Comparator.comparingLong(v -> v.get("vip_online_time").getAsLong()));
        return ok("获取成功", data("vipOnlineList", array(online)));
    }

    /** video/hot_vip_vouch_list: the courses a listen card opens (pay mode 3). */
    JsonObject vipVouch(StubServer.Call c) {
        List<JsonObject> vouch = byBrowse();
        vouch.removeIf(v -> v.get("pay_mode").getAsInt() != 3);
        return ok("获取成功", data("vouchList", array(vouch)));
    }

    // ---- share report, club notices ----

    /** Activity/activity_share_callback: counts a share of a campaign. */
    JsonObject shareCallback(StubServer.Call c) {
        JsonObject activity = find(server.data.getAsJsonArray("share_activities"), "activity_id", c.param("activity_id"));
        if (activity == null || !activity.get("activity_type").getAsString().equals(c.param("activity_type"))) {
            return fail(FAILED, "活动不存在");
        }
        activity.addProperty("shares", activity.get("shares").getAsInt() + 1);
        return ok("分享成功", null);
    }

    /** Club/get_club_notice: a club's notices, newest first. */
    JsonObject clubNotices(StubServer.Call c) {
        List<JsonObject> notices = list(server.data.getAsJsonArray("club_notices"));
        notices.removeIf(n -> !n.get("chat_id").getAsString().equals(c.param("chat_id")));
        notices.sort(Comparator.comparingLong((JsonObject n) -> n.get("update_time").getAsLong()).reversed());
        return notices.isEmpty() ? fail(FAILED, "暂无公告") : ok("获取成功", array(notices));
    }
}
