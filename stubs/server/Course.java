// Stand-in of the app server's course endpoints: the video page (data, permission, play auth, progress, like, comment, listen ticket), series, watch history, the learning plan, its timetable, purchased and expired courses.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import static server.StubServer.FAILED;
import static server.StubServer.NEED_LOGIN;
import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;

class Course {

    static final long WEEK = 7 * 24 * 3600;
    /** Trial length of a course the user may not watch in full, in seconds. */
    static final int TRIAL = 600;

    final StubServer server;
    final Home home;

    Course(StubServer server, Home home) {
        this.server = server;
        this.home = home;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    JsonObject vod(String id) {
        return find(server.data.getAsJsonArray("vods"), "vod_id", id);
    }

    JsonObject plan() {
        return server.data.getAsJsonObject("plan");
    }

    /** A per-user list kept on the user object. */
    static JsonArray mine(JsonObject user, String key) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    static boolean has(JsonArray ids, String id) {
        return ids.contains(new JsonPrimitive(Integer.parseInt(id)));
    }

    JsonObject record(JsonObject user, String vodId) {
        return user == null ? null : find(mine(user, "play_records"), "vod_id", vodId);
    }

    long looktime(JsonObject user, String vodId) {
        JsonObject r = record(user, vodId);
        return r == null ? 0 : r.get("looktime").getAsLong();
    }

    /** Watched share of a course in percent (duration in seconds, 1800 when the course has none). */
    int percentage(JsonObject user, JsonObject vod) {
        long duration = vod.has("duration") ? vod.get("duration").getAsLong() : 1800;
        return (int) Math.min(100, looktime(user, vod.get("vod_id").getAsString()) * 100 / duration);
    }

    /** The user's purchase of a course: {vod_id, pay_time, end_time}, or null. */
    JsonObject purchase(JsonObject user, String vodId) {
        return user == null ? null : find(mine(user, "purchases"), "vod_id", vodId);
    }

    boolean valid(JsonObject purchase) {
        return purchase != null && purchase.get("end_time").getAsLong() > now();
    }

    /** Whether the user may watch the whole course: by pay mode 1 login, 2 VIP, 3 listen ticket, 4 purchase. */
    boolean mayWatch(JsonObject user, JsonObject vod) {
        if (user == null) return false;
        String id = vod.get("vod_id").getAsString();
        switch (vod.get("pay_mode").getAsInt()) {
            case 1:
                return true;
            case 2:
                JsonObject members = user.getAsJsonObject("members");
                return valid(purchase(user, id)) || members != null && members.has("vip") && members.get("vip").getAsLong() > now();
            case 3:
                return valid(purchase(user, id)) || has(mine(user, "ticket_vods"), id);
            default:
                return valid(purchase(user, id));
        }
    }

    /** A course in the shape of model.DataList (and plan.CourseList). */
    JsonObject item(JsonObject user, JsonObject vod) {
        String id = vod.get("vod_id").getAsString();
        JsonObject o = new JsonObject();
        for (String key : new String[]{"vod_id", "title", "description", "thumb", "browse", "episode", "pay_mode", "add_time", "share_url", "lect_name"}) {
            if (vod.has(key)) o.add(key, vod.get(key));
        }
        o.addProperty("id", id);
        o.addProperty("course_id", id);
        o.addProperty("is_series", "0");
        o.addProperty("is_coll", home.collected(user, "vod", id) ? "1" : "0");
        o.addProperty("is_plan", user != null && has(home.planned(user), id) ? "1" : "0");
        o.addProperty("percentage", String.valueOf(percentage(user, vod)));
        o.addProperty("schedule", percentage(user, vod));
        JsonObject r = record(user, id);
        o.addProperty("last_study_time", r == null ? 0 : r.get("time").getAsLong());
        return o;
    }

    JsonArray items(JsonObject user, List<JsonObject> vods) {
        JsonArray out = new JsonArray();
        vods.forEach(v -> out.add(item(user, v)));
        return out;
    }

    List<JsonObject> vods(JsonArray ids) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject v = vod(id.getAsString());
            if (v != null) out.add(v);
        }
        return out;
    }

    /** The series that holds a course, or null. */
    JsonObject seriesOf(String vodId) {
        for (JsonObject s : Home.list(server.data.getAsJsonArray("series"))) {
            if (s.has("vods") && has(s.getAsJsonArray("vods"), vodId)) return s;
        }
        return null;
    }

    static List<String> ids(StubServer.Call c, String key) {
        List<String> ids = c.params.get(key);
        return ids == null ? new java.util.ArrayList<>() : ids;
    }

    // ---- the video page ----

    /** video/playVod: the course, its series and episodes, same-teacher picks and reviews. */
    JsonObject playVod(StubServer.Call c) {
        JsonObject vod = vod(c.param("vod_id"));
        if (vod == null) return fail(FAILED, "课程不存在");
        String id = vod.get("vod_id").getAsString();
        JsonObject info = item(c.user, vod);
        info.addProperty("browse", Home.num(vod, "browse"));
        info.addProperty("pay_mode", vod.get("pay_mode").getAsInt());
        info.addProperty("is_series", 0);
        info.addProperty("is_coll", home.collected(c.user, "vod", id) ? 1 : 0);
        info.addProperty("is_plan", c.user != null && has(home.planned(c.user), id) ? 1 : 0);
        info.addProperty("like_count", vod.has("like_count") ? vod.get("like_count").getAsInt() : 0);
        info.addProperty("is_like", c.user != null && has(mine(c.user, "vod_likes"), id) ? 1 : 0);
        info.addProperty("looktime", looktime(c.user, id));
        JsonObject data = new JsonObject();
        data.add("vodInfo", info);
        JsonObject series = seriesOf(id);
        if (series != null) {
            JsonObject one = new JsonObject();
            one.addProperty("id", series.get("vod_id").getAsString());
            one.add("title", series.get("title"));
            one.add("thumb", series.get("thumb"));
            one.add("lecturer_name", vod.get("lect_name"));
            one.addProperty("price", series.has("price") ? series.get("price").getAsString() : "0");
            data.add("seriesOne", one);
            JsonArray anthology = new JsonArray();
            for (JsonObject v : vods(series.getAsJsonArray("vods"))) {
                JsonObject a = new JsonObject();
                a.add("id", v.get("vod_id"));
                a.add("title", v.get("title"));
                anthology.add(a);
            }
            data.add("anthology", anthology);
        }
        JsonArray like = new JsonArray();
        for (JsonObject v : Home.list(server.data.getAsJsonArray("vods"))) {
            if (v != vod && v.get("lecturer_id").equals(vod.get("lecturer_id"))) {
                JsonObject g = new JsonObject();
                g.add("id", v.get("vod_id"));
                for (String key : new String[]{"title", "thumb", "add_time", "pay_mode"}) g.add(key, v.get(key));
                g.addProperty("browse", Home.num(v, "browse"));
                like.add(g);
            }
        }
        data.add("guessYouLike", like);
        JsonArray comments = new JsonArray();
        for (JsonObject m : Home.list(server.data.getAsJsonArray("vod_comments"))) {
            if (m.get("vod_id").getAsString().equals(id)) comments.add(m);
        }
        data.add("getVodComment", comments);
        return ok("获取成功", data);
    }

    /** video/vodPower: login, permission, price, usable listen tickets, trial length, last position. */
    JsonObject vodPower(StubServer.Call c) {
        JsonObject vod = vod(c.param("vod_id"));
        if (vod == null) return fail(FAILED, "课程不存在");
        JsonObject d = new JsonObject();
        d.addProperty("is_login", c.user == null ? 0 : 1);
        d.addProperty("qx", mayWatch(c.user, vod) ? 1 : 0);
        d.addProperty("pay_mode", vod.get("pay_mode").getAsInt());
        d.addProperty("price", vod.has("price") ? vod.get("price").getAsString() : "0");
        d.addProperty("card_count", c.user == null ? 0 : usableCards(c.user).size());
        d.addProperty("limiting_time", TRIAL);
        d.addProperty("looktime", looktime(c.user, vod.get("vod_id").getAsString()));
        d.addProperty("user_id", c.user == null ? 0 : c.user.get("user_id").getAsInt());
        return ok("获取成功", d);
    }

    /** video/getPlayAuth: the player's video id and an authorisation for this user and course. */
    JsonObject playAuth(StubServer.Call c) {
        JsonObject vod = vod(c.param("vod_id"));
        if (vod == null) return fail(FAILED, "课程不存在");
        JsonObject info = new JsonObject();
        info.addProperty("alivod_id", "vid" + vod.get("vod_id").getAsString());
        info.addProperty("playAuth", "auth-" + vod.get("vod_id").getAsString() + "-" + (c.user == null ? "guest" : c.user.get("user_id").getAsString()) + "-" + now());
        JsonObject d = new JsonObject();
        d.add("vodInfo", info);
        return ok("获取成功", d);
    }

    /** video/setVodPlayRecord: remembers how far the user watched (seconds) and when. */
    JsonObject playRecord(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        if (vod(c.param("vod_id")) == null || !c.param("looktime").matches("\\d+")) return fail(FAILED, "参数错误");
        JsonObject r = record(c.user, c.param("vod_id"));
        if (r == null) {
            r = new JsonObject();
            JsonArray records = mine(c.user, "play_records");
            r.addProperty("id", String.valueOf(records.size() == 0 ? 1 : records.get(records.size() - 1).getAsJsonObject().get("id").getAsInt() + 1));
            r.addProperty("vod_id", c.param("vod_id"));
            records.add(r);
        }
        r.addProperty("looktime", Long.parseLong(c.param("looktime")));
        r.addProperty("time", now());
        return ok("记录成功", null);
    }

    /** video/setVodLike: status is the current state: 1 takes the like back, 0 likes. */
    JsonObject like(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        JsonObject vod = vod(c.param("vod_id"));
        if (vod == null) return fail(FAILED, "课程不存在");
        JsonArray likes = mine(c.user, "vod_likes");
        JsonPrimitive id = new JsonPrimitive(vod.get("vod_id").getAsInt());
        int count = vod.has("like_count") ? vod.get("like_count").getAsInt() : 0;
        if (c.param("status").equals("1")) {
            if (likes.remove(id)) count--;
        } else if (!likes.contains(id)) {
            likes.add(id);
            count++;
        }
        vod.addProperty("like_count", count);
        return ok("操作成功", null);
    }

    /** video/addVodComment: adds the user's review of a course. */
    JsonObject comment(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        if (vod(c.param("vod_id")) == null) return fail(FAILED, "课程不存在");
        if (c.param("content").trim().isEmpty()) return fail(FAILED, "评论内容不能为空");
        JsonObject m = new JsonObject();
        m.addProperty("vod_id", c.param("vod_id"));
        m.add("username", c.user.get("username"));
        m.add("head_img", c.user.get("head_img"));
        m.addProperty("content", c.param("content"));
        server.data.getAsJsonArray("vod_comments").add(m);
        return ok("评论成功", m);
    }

    List<JsonObject> usableCards(JsonObject user) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject card : Home.list(server.data.getAsJsonArray("listen_cards"))) {
            if (card.get("user_id").getAsString().equals(user.get("user_id").getAsString()) && !card.has("used_time")
                    && card.get("use_end_time").getAsLong() > now()) {
                out.add(card);
            }
        }
        return out;
    }

    /** video/useListenCardVod: spends one usable listen ticket on a ticket course. */
    JsonObject useTicket(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        JsonObject vod = vod(c.param("vod_id"));
        if (vod == null) return fail(FAILED, "课程不存在");
        if (vod.get("pay_mode").getAsInt() != 3) return fail(FAILED, "本课程不能用券观看");
        if (mayWatch(c.user, vod)) return fail(FAILED, "您已可观看本课程");
        List<JsonObject> cards = usableCards(c.user);
        if (cards.isEmpty()) return fail(FAILED, "暂无可用听课券");
        cards.get(0).addProperty("used_time", now());
        mine(c.user, "ticket_vods").add(vod.get("vod_id").getAsInt());
        return ok("用券成功", null);
    }

    // ---- watch history ----

    JsonArray history(JsonObject user, boolean thisWeek) {
        List<JsonObject> records = Home.list(mine(user, "play_records"));
        records.sort(Comparator.comparingLong((JsonObject r) -> r.get("time").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject r : records) {
            JsonObject vod = vod(r.get("vod_id").getAsString());
            if (vod == null || (r.get("time").getAsLong() > now() - WEEK) != thisWeek) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", r.get("id").getAsString());
            o.addProperty("vod_id", r.get("vod_id").getAsString());
            o.add("title", vod.get("title"));
            o.add("thumb", vod.get("thumb"));
            o.addProperty("looktime", r.get("looktime").getAsString());
            out.add(o);
        }
        return out;
    }

    /** video/getPlayRecord: this week's records and the first page (20) of earlier ones, latest first. */
    JsonObject playRecords(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        JsonObject d = new JsonObject();
        d.add("weekPlay", history(c.user, true));
        c.params.put("limit", java.util.Collections.singletonList("20"));
        d.add("earlierPlay", StubServer.page(history(c.user, false), c).getAsJsonArray("data"));
        return ok("获取成功", d);
    }

    /** video/earlierPlayRecord: a later page of the earlier records; an empty page fails. */
    JsonObject earlierRecords(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        JsonArray items = StubServer.page(history(c.user, false), c).getAsJsonArray("data");
        return items.size() == 0 ? fail(FAILED, "没有更多了") : ok("获取成功", items);
    }

    /** video/deletePlayRecord: deletes the user's records by id. */
    JsonObject deleteRecords(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        List<String> ids = ids(c, "ids[]");
        if (ids.isEmpty()) return fail(FAILED, "请选择记录");
        JsonArray records = mine(c.user, "play_records");
        for (String id : ids) {
            records.remove(find(records, "id", id));
        }
        return ok("删除成功", new JsonArray());
    }

    // ---- series ----

    /** video/series_anthology: the series and its episodes. */
    JsonObject series(StubServer.Call c) {
        JsonObject series = find(server.data.getAsJsonArray("series"), "vod_id", c.param("series_id"));
        if (series == null) return fail(FAILED, "系列课不存在");
        List<JsonObject> episodes = vods(series.has("vods") ? series.getAsJsonArray("vods") : new JsonArray());
        JsonObject one = new JsonObject();
        one.add("title", series.get("title"));
        one.add("description", series.get("description"));
        one.addProperty("episode", episodes.size());
        one.addProperty("lect_name", episodes.isEmpty() ? "" : episodes.get(0).get("lect_name").getAsString());
        JsonObject d = new JsonObject();
        d.add("seriesOne", one);
        d.add("anthology", items(c.user, episodes));
        return ok("获取成功", d);
    }

    // ---- the learning plan ----

    JsonObject hotword(String id) {
        return find(plan().getAsJsonArray("hotwords"), "hot_id", id);
    }

    JsonArray hotwords() {
        JsonArray out = new JsonArray();
        for (JsonObject h : Home.list(plan().getAsJsonArray("hotwords"))) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"hot_id", "hot_name", "thumb"}) o.add(key, h.get(key));
            out.add(o);
        }
        return out;
    }

    /** video/plan_center: the user's planned courses with progress, the hot words and today's live lesson. */
    JsonObject planCenter(StubServer.Call c) {
        JsonObject d = new JsonObject();
        d.addProperty("is_login", c.user == null ? 0 : 1);
        if (c.user == null) return ok("请先登录", d);
        List<JsonObject> planned = vods(home.planned(c.user));
        d.addProperty("is_myplan", planned.isEmpty() ? 0 : 1);
        d.add("list", items(c.user, planned));
        d.add("HotwordsList", hotwords());
        int total = 0;
        for (JsonObject v : planned) total += percentage(c.user, v);
        d.addProperty("totalPercentage", planned.isEmpty() ? 0 : total / planned.size());
        d.addProperty("myplanLimit", planned.size());
        d.addProperty("page", 1);
        return ok("获取成功", d);
    }

    /** The user's saved preference: s_id stages, p_id hot words, l_id teachers. */
    JsonObject preference(JsonObject user) {
        if (!user.has("plan_preference")) {
            JsonObject p = new JsonObject();
            for (String key : new String[]{"s_id", "p_id", "l_id"}) p.add(key, new JsonArray());
            user.add("plan_preference", p);
        }
        return user.getAsJsonObject("plan_preference");
    }

    /** Courses matching the preference (all when none is set), not yet planned, most watched first. */
    List<JsonObject> recommended(JsonObject user) {
        JsonObject p = preference(user);
        boolean any = p.getAsJsonArray("s_id").size() + p.getAsJsonArray("p_id").size() + p.getAsJsonArray("l_id").size() > 0;
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject v : home.byBrowse()) {
            String id = v.get("vod_id").getAsString();
            if (has(home.planned(user), id)) continue;
            boolean match = !any || p.getAsJsonArray("s_id").contains(v.get("stage")) || p.getAsJsonArray("l_id").contains(v.get("lecturer_id"));
            for (JsonElement h : p.getAsJsonArray("p_id")) {
                JsonObject word = hotword(h.getAsString());
                match |= word != null && has(word.getAsJsonArray("vods"), id);
            }
            if (match) out.add(v);
        }
        return out;
    }

    /** video/pushcourse: recommended courses for the plan. */
    JsonObject pushCourse(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        JsonObject d = new JsonObject();
        d.add("vodlist", items(c.user, recommended(c.user)));
        return ok("获取成功", d);
    }

    /** video/hot_to_plan: the courses of a hot word. */
    JsonObject hotToPlan(StubServer.Call c) {
        JsonObject word = hotword(c.param("hot_id"));
        if (word == null) return fail(FAILED, "热词不存在");
        JsonObject d = new JsonObject();
        JsonArray list = items(c.user, vods(word.getAsJsonArray("vods")));
        for (JsonElement e : list) e.getAsJsonObject().addProperty("hot_id", c.param("hot_id"));
        d.add("list", list);
        return ok("获取成功", d);
    }

    /** The options of the plan: 1 stages, 2 hot words, 3 teachers, as {id, name}. */
    JsonArray options(int step) {
        JsonArray out = new JsonArray();
        if (step == 1) {
            JsonArray stages = plan().getAsJsonArray("stages");
            for (int i = 0; i < stages.size(); i++) out.add(option(i + 1, stages.get(i).getAsString()));
        } else if (step == 2) {
            for (JsonObject h : Home.list(plan().getAsJsonArray("hotwords"))) out.add(option(h.get("hot_id").getAsInt(), h.get("hot_name").getAsString()));
        } else if (step == 3) {
            for (JsonObject l : Home.list(server.data.getAsJsonArray("lecturers"))) out.add(option(l.get("id").getAsInt(), l.get("name").getAsString()));
        }
        return out;
    }

    static JsonObject option(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** video/plan_preference: the three option groups, the user's choices active. */
    JsonObject planPreference(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        String[] titles = {"我的阶段", "感兴趣的热词", "喜欢的老师"};
        String[] keys = {"s_id", "p_id", "l_id"};
        JsonArray groups = new JsonArray();
        for (int step = 1; step <= 3; step++) {
            JsonArray chosen = preference(c.user).getAsJsonArray(keys[step - 1]);
            JsonArray sub = new JsonArray();
            for (JsonElement e : options(step)) {
                JsonObject o = e.getAsJsonObject();
                JsonObject s = new JsonObject();
                s.add("id", o.get("id"));
                s.add("keyname", o.get("name"));
                s.addProperty("is_active", chosen.contains(o.get("id")) ? 1 : 0);
                sub.add(s);
            }
            JsonObject g = new JsonObject();
            g.addProperty("title", titles[step - 1]);
            g.add("sublist", sub);
            groups.add(g);
        }
        JsonObject d = new JsonObject();
        d.add("list", groups);
        return ok("获取成功", d);
    }

    /** video/selectplan: the options of one step of building a plan. */
    JsonObject selectPlan(StubServer.Call c) {
        if (!c.param("step").matches("[123]")) return fail(FAILED, "参数错误");
        JsonArray list = new JsonArray();
        for (JsonElement e : options(Integer.parseInt(c.param("step")))) {
            JsonObject o = new JsonObject();
            o.add("pop_id", e.getAsJsonObject().get("id"));
            o.add("pop_name", e.getAsJsonObject().get("name"));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return ok("获取成功", d);
    }

    /** video/submit_pop (JSON {s_id, p_id, l_id}): saves the preference; nothing chosen answers 3000006. */
    JsonObject submitPlan(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        JsonObject body = c.param("json").isEmpty() ? new JsonObject() : JsonParser.parseString(c.param("json")).getAsJsonObject();
        JsonObject p = new JsonObject();
        int n = 0;
        for (String key : new String[]{"s_id", "p_id", "l_id"}) {
            JsonArray ids = body.has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new JsonArray();
            p.add(key, ids);
            n += ids.size();
        }
        if (n == 0) return fail("3000006", "请制定计划");
        c.user.add("plan_preference", p);
        return ok("提交成功", null);
    }

    /** video/timetable: this week's live lessons (Monday first), each with its state now; today is 1 (Monday) to 7. */
    JsonObject timetable(StubServer.Call c) {
        Calendar day = Calendar.getInstance();
        int today = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        long monday = day.getTimeInMillis() / 1000;
        JsonArray week = new JsonArray();
        for (int d = 1; d <= 7; d++) {
            JsonArray lessons = new JsonArray();
            for (JsonObject t : Home.list(plan().getAsJsonArray("timetable"))) {
                if (t.get("weekday").getAsInt() != d) continue;
                long start = monday + (d - 1) * 86400L + minutes(t.get("start").getAsString()) * 60;
                long end = monday + (d - 1) * 86400L + minutes(t.get("end").getAsString()) * 60;
                JsonObject l = new JsonObject();
                l.add("title", t.get("title"));
                l.add("lecturer_id", t.get("lecturer_id"));
                JsonObject lect = find(server.data.getAsJsonArray("lecturers"), "id", t.get("lecturer_id").getAsString());
                l.addProperty("lect_name", lect == null ? "" : lect.get("name").getAsString());
                l.addProperty("live_start", start);
                l.addProperty("live_end", end);
                l.addProperty("live_status", now() >= end ? "已结束" : now() >= start ? "直播中" : "未开始");
                lessons.add(l);
            }
            week.add(lessons);
        }
        JsonObject d = new JsonObject();
        d.addProperty("today", today);
        d.addProperty("start_time", monday);
        d.addProperty("end_time", monday + WEEK - 1);
        d.add("list", week);
        return ok("获取成功", d);
    }

    static long minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60L + Integer.parseInt(hhmm.substring(3));
    }

    /** video/myplan_list: is_delete 0 the courses in the plan, 1 those taken out of it; paged. */
    JsonObject myPlanList(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        JsonArray ids = c.param("is_delete").equals("1") ? mine(c.user, "plan_removed") : home.planned(c.user);
        JsonObject page = StubServer.page(items(c.user, vods(ids)), c);
        JsonObject d = new JsonObject();
        d.add("myplanlist", page.get("data"));
        d.add("totalPage", page.get("last_page"));
        return ok("获取成功", d);
    }

    /** Moves courses between the plan and the removed list (video/delete_plan, video/recoverplan). */
    StubServer.Endpoint move(String from, String to) {
        return c -> {
            if (c.user == null) return fail(NEED_LOGIN, "请先登录");
            JsonArray source = from.equals("plan") ? home.planned(c.user) : mine(c.user, from);
            JsonArray target = to.equals("plan") ? home.planned(c.user) : mine(c.user, to);
            List<String> ids = ids(c, "ids[]");
            if (ids.isEmpty()) return fail(FAILED, "请选择课程");
            for (String id : ids) {
                JsonPrimitive v = new JsonPrimitive(Integer.parseInt(id));
                if (!source.remove(v)) return fail(FAILED, "课程不在列表中");
                if (!target.contains(v)) target.add(v);
            }
            return ok("操作成功", null);
        };
    }

    /** video/purchasedMsg: the user's courses bought and still valid, paged. */
    JsonObject purchased(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        JsonArray list = new JsonArray();
        for (JsonObject p : Home.list(mine(c.user, "purchases"))) {
            JsonObject vod = vod(p.get("vod_id").getAsString());
            if (vod == null || !valid(p)) continue;
            JsonObject o = item(c.user, vod);
            o.addProperty("id", vod.get("vod_id").getAsInt());
            o.addProperty("is_plan", has(home.planned(c.user), vod.get("vod_id").getAsString()) ? 1 : 0);
            o.addProperty("is_coll", home.collected(c.user, "vod", vod.get("vod_id").getAsString()) ? 1 : 0);
            o.addProperty("percentage", percentage(c.user, vod));
            o.add("pay_time", p.get("pay_time"));
            o.add("validity_period", p.get("end_time"));
            o.addProperty("is_valid", 1);
            list.add(o);
        }
        JsonObject page = StubServer.page(list, c);
        if (page.getAsJsonArray("data").size() == 0 && !c.param("page").equals("1")) return fail(FAILED, "没有更多数据了");
        JsonObject d = new JsonObject();
        d.add("list", page.get("data"));
        d.add("page", page.get("current_page"));
        d.add("totalPage", page.get("last_page"));
        return ok("获取成功", d);
    }

    /** video/expiredMsg: the user's bought courses whose validity has ended, paged. */
    JsonObject expired(StubServer.Call c) {
        if (c.user == null) return fail(NEED_LOGIN, "请先登录");
        JsonArray list = new JsonArray();
        for (JsonObject p : Home.list(mine(c.user, "purchases"))) {
            JsonObject vod = vod(p.get("vod_id").getAsString());
            if (vod == null || valid(p)) continue;
            JsonObject o = item(c.user, vod);
            o.addProperty("validity_period", p.get("end_time").getAsLong());
            list.add(o);
        }
        JsonObject page = StubServer.page(list, c);
        JsonObject d = new JsonObject();
        d.add("expired", page.get("data"));
        d.add("page", page.get("current_page"));
        d.add("totalPage", page.get("last_page"));
        return ok("获取成功", d);
    }

    // ---- course lists by category ----

    static JsonArray sorts(String... titles) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < titles.length; i++) out.add(sort(String.valueOf(i + 1), titles[i]));
        return out;
    }

    static JsonObject sort(String id, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        return o;
    }

    /** video/index: the filter rows of the course lists (sort, column, hot word, stage, teacher, price). */
    JsonObject navigation(StubServer.Call c) {
        JsonObject d = new JsonObject();
        d.add("VodSort", sorts("最新", "最热"));
        JsonArray columns = new JsonArray();
        for (JsonObject col : Home.list(server.data.getAsJsonArray("columns"))) columns.add(sort(col.get("col_id").getAsString(), col.get("col_name").getAsString()));
        d.add("ColumnName", columns);
        JsonArray words = new JsonArray();
        for (JsonElement e : options(2)) words.add(sort(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("name").getAsString()));
        d.add("HotWordName", words);
        JsonArray themes = new JsonArray();
        for (JsonElement e : options(1)) themes.add(sort(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("name").getAsString()));
        d.add("ThemeName", themes);
        JsonArray teachers = new JsonArray();
        for (JsonElement e : options(3)) teachers.add(sort(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("name").getAsString()));
        d.add("LecturerName", teachers);
        d.add("PayMode", sorts("登录免费", "VIP", "用券", "付费"));
        JsonArray words2 = new JsonArray();
        for (JsonElement e : options(2)) words2.add(e.getAsJsonObject().get("name"));
        d.add("getStatic", words2);
        return ok("获取成功", d);
    }

    /** Whether a course passes the filters sent (an empty filter passes everything). */
    boolean passes(JsonObject vod, StubServer.Call c) {
        String id = vod.get("vod_id").getAsString();
        JsonObject column = find(server.data.getAsJsonArray("columns"), "col_id", c.param("column_id"));
        JsonObject word = hotword(c.param("hot_id"));
        return (c.param("column_id").isEmpty() || column != null && column.get("vod_id").getAsString().equals(id))
                && (c.param("hot_id").isEmpty() || word != null && has(word.getAsJsonArray("vods"), id))
                && (c.param("theme_id").isEmpty() || vod.has("stage") && vod.get("stage").getAsString().equals(c.param("theme_id")))
                && (c.param("lecturer_id").isEmpty() || vod.has("lecturer_id") && vod.get("lecturer_id").getAsString().equals(c.param("lecturer_id")))
                && (c.param("pay_mode").isEmpty() || vod.get("pay_mode").getAsString().equals(c.param("pay_mode")));
    }

    /** One page of courses by sort 2 most watched, else newest first. */
    JsonObject courseList(StubServer.Call c, List<JsonObject> all, boolean series) {
        all.sort(c.param("sort").equals("2") ? Comparator.comparingInt((JsonObject v) -> Home.num(v, "browse")).reversed()
                : Comparator.comparingLong((JsonObject v) -> v.has("add_time") ? v.get("add_time").getAsLong() : 0).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject v : all) {
            JsonObject o = series ? v.deepCopy() : item(c.user, v);
            if (series) o.addProperty("id", v.get("vod_id").getAsString());
            o.addProperty("is_series", series ? "1" : "0");
            list.add(o);
        }
        JsonObject page = StubServer.page(list, c);
        JsonObject d = new JsonObject();
        d.add("vodAll", page.get("data"));
        d.add("page", page.get("current_page"));
        d.add("totalPage", page.get("last_page"));
        return ok("获取成功", d);
    }

    /** video/getAllVod: the courses passing the filters. */
    JsonObject allVod(StubServer.Call c) {
        List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonObject v : Home.list(server.data.getAsJsonArray("vods"))) if (passes(v, c)) all.add(v);
        return courseList(c, all, false);
    }

    /** video/getAllSeries: the series (高级课) of a pay mode, or all. */
    JsonObject allSeries(StubServer.Call c) {
        List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonObject s : Home.list(server.data.getAsJsonArray("series"))) {
            if (c.param("pay_mode").isEmpty() || s.get("pay_mode").getAsString().equals(c.param("pay_mode"))) all.add(s);
        }
        return courseList(c, all, true);
    }

    /** pay/pay_popup for a course or series (popup_type vod / series): what the cashier shows. */
    JsonObject cashier(StubServer.Call c) {
        boolean series = c.param("popup_type").equals("series");
        JsonObject v = series ? find(server.data.getAsJsonArray("series"), "vod_id", c.param("product_id")) : vod(c.param("product_id"));
        if (v == null) return fail(FAILED, "课程不存在");
        JsonObject info = new JsonObject();
        info.add("title", v.get("title"));
        info.add("thumb", v.get("thumb"));
        JsonObject first = series && v.has("vods") && v.getAsJsonArray("vods").size() > 0 ? vod(v.getAsJsonArray("vods").get(0).getAsString()) : v;
        info.addProperty("lect_name", first.has("lect_name") ? first.get("lect_name").getAsString() : "");
        info.addProperty("price", v.has("price") ? v.get("price").getAsDouble() : 0);
        JsonObject d = new JsonObject();
        d.add("info", info);
        d.addProperty("popup_type", c.param("popup_type"));
        d.addProperty("product_type", c.param("popup_type"));
        d.addProperty("product_id", c.param("product_id"));
        d.add("title", v.get("title"));
        return ok("获取成功", d);
    }
}
