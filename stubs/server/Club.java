// Stand-in of the app server's club endpoints (club home, room entry, chat history and sending, stock weather, homework, club watchlist), computed from the data file's "club" entry, its users and quotes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

import static server.Home.list;
import static server.Market.codes;
import static server.Market.contains;
import static server.Market.isIndex;
import static server.StubServer.FAILED;
import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;

/**
 * The club ("club": one room, chat_id 5) has its members (points, lecturer / tutor roles, agreed to
 * the club terms), homework "tasks" (stub_level 1 short, 2 mid; likes, replies, ischoice), group
 * combos "groups" (stub_level 3), room "messages" and the home page's editorial lists. A user is a
 * club member while users[].members.club (seconds) lies ahead; the club watchlist is the user's
 * "club_stocks" (6-digit codes). Homework lists are by day (time_frame yyyy-MM-dd or yyyyMMdd).
 */
class Club {

    static final String NO_PERMISSION = "6000001";
    /**
     * Days use the system default zone, so day() and time_frame compare as server-local dates.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZoneId.systemDefault());

    final StubServer server;

    Club(StubServer server) {
        this.server = server;
    }

    JsonObject club() {
        return server.data.getAsJsonObject("club");
    }

    JsonArray arr(String key) {
        return club().getAsJsonArray(key);
    }

    JsonObject user(String id) {
        return find(server.data.getAsJsonArray("users"), "user_id", id);
    }

    static String id(JsonObject user) {
        return user.get("user_id").getAsString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long end(JsonObject user, String product) {
        JsonObject members = user.getAsJsonObject("members");
        // A user with no "members" entry for the product gets 0, so active() is false and clubList
        // reports is_club_expire 0.
        return members != null && members.has(product) ? members.get(product).getAsLong() : 0;
    }

    static boolean active(JsonObject user) {
        return user != null && end(user, "club") > now();
    }

    /** The user's club role entry (points, is_lecture, is_tutor, agreed), or an empty one. */
    JsonObject member(JsonObject user) {
        JsonObject m = user == null ? null : find(arr("members"), "user_id", id(user));
        return m == null ? new JsonObject() : m;
    }

    static int flag(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    boolean room(StubServer.Call c) {
        return club().get("chat_id").getAsString().equals(c.param("chat_id"));
    }

    /** The stock of a 6-digit code (or of a full code), or null. */
    JsonObject stock(String code) {
        for (JsonObject s : list(server.data.getAsJsonArray("stocks"))) {
            // A prefix match, so "600519" finds "600519.SH"; indices are skipped and the first
            // match in stocks order wins.
            if (!isIndex(s) && s.get("code").getAsString().startsWith(code)) {
                return s;
            }
        }
        return null;
    }

    /** "600519.SH" -> "sh600519", the quote address form the club screens use. */
    static String sina(JsonObject stock) {
        String[] p = stock.get("code").getAsString().split("\\.");
        return p[1].toLowerCase() + p[0];
    }

    /** The room's newest notice (home's "club_notices"), or null. */
    JsonObject notice() {
        JsonObject newest = null;
        for (JsonObject n : list(server.data.getAsJsonArray("club_notices"))) {
            // The newest is chosen by update_time; on a tie the earlier entry stays.
            if (n.get("chat_id").getAsString().equals(club().get("chat_id").getAsString())
                    && (newest == null || n.get("update_time").getAsLong() > newest.get("update_time").getAsLong())) {
                newest = n;
            }
        }
        if (newest == null) return null;
        JsonObject info = newest.deepCopy();
        info.add("add_time", newest.get("update_time"));
        return info;
    }

    // ---- club home ----

    /** club/index: the editorial lists, the chosen homework (newest first), the students by points and the newest notice. */
    JsonObject index(StubServer.Call c) {
        JsonObject club = club();
        JsonObject d = new JsonObject();
        for (String key : new String[]{"guideUrl", "activityUrl", "promotionUrl"}) {
            d.add(key, club.get(key));
        }
        d.add("advList", club.get("advs"));
        d.add("todaySockList", club.get("today_socks"));
        d.add("longSockList", club.get("long_socks"));
        d.add("dangrel_list", club.get("dangers"));
        d.add("classicCaseList", club.get("cases"));
        d.add("lecturerList", server.data.get("lecturers"));
        List<JsonObject> tasks = list(arr("tasks"));
        // Only featured homework (ischoice 1) is kept, then sorted newest first.
        tasks.removeIf(t -> flag(t, "ischoice") != 1);
        tasks.sort(Comparator.comparingLong((JsonObject t) -> t.get("add_time").getAsLong()).reversed());
        JsonArray chosen = new JsonArray();
        for (JsonObject t : tasks) {
            JsonObject item = new JsonObject();
            item.add("username", user(t.get("user_id").getAsString()).get("username"));
            item.add("tactics_name", tactic(t).get("tactics_name"));
            item.add("add_time", t.get("add_time"));
            item.add("stock_code", t.get("stock_code"));
            // is_new is 1 for homework added within the last 86400 seconds (one day).
            item.addProperty("is_new", t.get("add_time").getAsLong() > now() - 86400 ? 1 : 0);
            chosen.add(item);
        }
        d.add("clubTaskList", chosen);
        List<JsonObject> members = list(arr("members"));
        // Members without points_count are left out of the rank.
        members.removeIf(m -> !m.has("points_count"));
        members.sort(Comparator.comparingInt((JsonObject m) -> m.get("points_count").getAsInt()).reversed());
        JsonArray rank = new JsonArray();
        for (JsonObject m : members) {
            JsonObject row = new JsonObject();
            row.add("username", user(m.get("user_id").getAsString()).get("username"));
            row.add("points_count", m.get("points_count"));
            row.add("all_points", m.get("all_points"));
            rank.add(row);
        }
        d.add("rankList", rank);
        d.add("clubNoticeInfo", notice());
        return ok("获取成功", d);
    }

    /** club/member_praise_list: the students' reviews with name, avatar and badges (vip, plus, club member, tutor). */
    JsonObject praises(StubServer.Call c) {
        JsonArray reviews = new JsonArray();
        for (JsonObject p : list(arr("praises"))) {
            JsonObject u = user(p.get("user_id").getAsString());
            JsonObject r = new JsonObject();
            r.add("head_img", u.get("head_img"));
            r.add("username", u.get("username"));
            r.add("content", p.get("content"));
            r.addProperty("isvip", end(u, "vip") > now() ? 1 : 0);
            r.addProperty("isplus", end(u, "plus") > now() ? 1 : 0);
            r.addProperty("iscloud", active(u) ? 1 : 0);
            r.addProperty("istutor", flag(member(u), "is_tutor"));
            reviews.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("list", reviews);
        return ok("获取成功", d);
    }

    /** Club/get_club_list: the club's room and the member's pages; is_club_expire 1 once a membership has run out. */
    JsonObject clubList(StubServer.Call c) {
        JsonObject club = club();
        JsonObject info = new JsonObject();
        for (String key : new String[]{"agree_club_view", "apply_tutor_view", "club_expire_view"}) {
            info.add(key, club.get(key));
        }
        long end = end(c.user, "club");
        // An end of 0 (never a member) gives 0; an end in the past gives 1.
        info.addProperty("is_club_expire", end > 0 && end <= now() ? 1 : 0);
        JsonObject room = new JsonObject();
        for (String key : new String[]{"chat_id", "chat_name", "tencent_group_id", "accountType"}) {
            room.add(key, club.get(key));
        }
        room.add("appid", club.get("sdkappid"));
        JsonArray rooms = new JsonArray();
        rooms.add(room);
        JsonObject d = new JsonObject();
        d.add("info", info);
        d.add("list", rooms);
        return ok("获取成功", d);
    }

    /** Club/join_room: an active member enters the room (6000001 for others), with the IM group and the newest notice. */
    JsonObject joinRoom(StubServer.Call c) {
        if (!room(c)) return fail(FAILED, "俱乐部不存在");
        if (!active(c.user)) return fail(NO_PERMISSION, "您还不是俱乐部会员");
        JsonObject club = club();
        JsonObject info = new JsonObject();
        for (String key : new String[]{"chat_name", "tencent_group_id", "sdkappid", "accountType", "onlinenum"}) {
            info.add(key, club.get(key));
        }
        JsonObject d = new JsonObject();
        d.add("chat_id", club.get("chat_id"));
        d.addProperty("is_agree_club", flag(member(c.user), "agreed"));
        d.addProperty("is_tutor", flag(member(c.user), "is_tutor"));
        d.add("info", info);
        d.add("clubNoticeInfo", notice());
        return ok("进入成功", d);
    }

    /** Club/agree_club: what the terms page posts when the member agrees; the member's entry is marked agreed. */
    JsonObject agree(StubServer.Call c) {
        if (!active(c.user)) return fail(NO_PERMISSION, "您还不是俱乐部会员");
        JsonObject m = find(arr("members"), "user_id", id(c.user));
        if (m == null) {
            m = new JsonObject();
            m.addProperty("user_id", id(c.user));
            arr("members").add(m);
        }
        m.addProperty("agreed", 1);
        return ok("操作成功", null);
    }

    // ---- room ----

    /** club/club_ajax: the room's newest notice and its messages, oldest first. */
    JsonObject history(StubServer.Call c) {
        if (!room(c)) return fail(FAILED, "俱乐部不存在");
        JsonObject d = new JsonObject();
        d.add("clubNoticeInfo", notice());
        d.add("chatMessageList", arr("messages"));
        return ok("获取成功", d);
    }

    /** liveChat/sendMsg (club room): a member's text, stored as the room's newest message and returned for the IM push. */
    JsonObject sendMsg(StubServer.Call c) {
        if (!room(c)) return fail(FAILED, "聊天室不存在");
        if (!active(c.user)) return fail(NO_PERMISSION, "您还不是俱乐部会员");
        if (c.param("content").trim().isEmpty()) return fail(FAILED, "消息为空，无法发送");
        JsonObject m = new JsonObject();
        m.addProperty("send_type", "text");
        m.add("chat_id", club().get("chat_id"));
        // div_id counts messages, so with four stored the new one is "m5".
        m.addProperty("div_id", "m" + (arr("messages").size() + 1));
        m.addProperty("content", c.param("content"));
        m.add("u_id", c.user.get("user_id"));
        m.add("u_name", c.user.get("username"));
        m.add("u_img", c.user.get("head_img"));
        m.addProperty("isVip", end(c.user, "vip") > now() ? 1 : 0);
        // isCloud is fixed at 1 because active() was checked above.
        m.addProperty("isCloud", 1);
        m.addProperty("isTutor", flag(member(c.user), "is_tutor"));
        m.addProperty("isLecturer", flag(member(c.user), "is_lecture"));
        m.addProperty("add_time", now());
        arr("messages").add(m);
        return ok("发送成功", m);
    }

    /** liveChat/outgroup (club room): leaving the room. */
    JsonObject outGroup(StubServer.Call c) {
        return room(c) ? ok("退出成功", null) : fail(FAILED, "聊天室不存在");
    }

    /** club/stock_weather: the market's weather from the day's quotes; store is the share of rising stocks in %. */
    JsonObject weather(StubServer.Call c) {
        int up = 0, all = 0;
        String date = "";
        for (JsonObject s : list(server.data.getAsJsonArray("stocks"))) {
            if (!isIndex(s)) {
                all++;
                up += s.get("pctChg").getAsDouble() > 0 ? 1 : 0;
                date = s.get("date").getAsString();
            }
        }
        // Rounded percent of rising stocks, e.g. 7 of 10 gives 70 and the first estimate (60 or
        // more); 40 to 59 gives the second; below 40, the third. weather_date is the date of the
        // last stock read.
        int store = all == 0 ? 0 : Math.round(up * 100f / all);
        JsonObject d = new JsonObject();
        d.addProperty("store", store);
        d.addProperty("estimate", store >= 60 ? "晴" : store >= 40 ? "多云" : "阴雨");
        d.addProperty("weather", d.get("estimate").getAsString());
        d.addProperty("weather_date", date);
        return ok("获取成功", d);
    }

    // ---- homework ----

    JsonObject tactic(JsonObject task) {
        JsonObject t = find(arr("tactics"), "id", task.get("tactics_id").getAsString());
        return t == null ? new JsonObject() : t;
    }

    static String day(long seconds) {
        return DAY.format(Instant.ofEpochSecond(seconds));
    }

    JsonArray replies(JsonObject task) {
        JsonArray out = new JsonArray();
        for (JsonObject r : list(task.getAsJsonArray("replies"))) {
            JsonObject reply = r.deepCopy();
            reply.add("club_task_id", task.get("id"));
            out.add(reply);
        }
        return out;
    }

    /** One homework as the lists show it, for the user asking. */
    JsonObject task(JsonObject t, JsonObject user) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "stock_name", "stock_code", "tactics_id", "content", "stub_level", "ischoice"}) {
            row.add(key, t.get(key));
        }
        row.add("chat_id", club().get("chat_id"));
        row.add("username", user(t.get("user_id").getAsString()).get("username"));
        row.add("user_id", t.get("user_id"));
        row.add("send_time", t.get("add_time"));
        row.add("tactics_name", tactic(t).get("tactics_name"));
        JsonObject stock = stock(t.get("stock_code").getAsString());
        row.addProperty("sina_stock", stock == null ? "" : sina(stock));
        row.addProperty("like_count", t.getAsJsonArray("likes").size());
        row.addProperty("is_like", user != null && contains(t.getAsJsonArray("likes"), id(user)) ? 1 : 0);
        row.addProperty("is_my_stock", user != null && contains(codes(user, "club_stocks"), t.get("stock_code").getAsString()) ? 1 : 0);
        row.addProperty("total", t.getAsJsonArray("replies").size());
        row.add("replyList", replies(t));
        return row;
    }

    /** One group combo as the list shows it. */
    JsonObject group(JsonObject g, JsonObject user) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "name", "add_time", "ischoice"}) {
            row.add(key, g.get(key));
        }
        row.addProperty("stub_level", 3);
        row.addProperty("like_count", g.getAsJsonArray("likes").size());
        row.addProperty("is_like", user != null && contains(g.getAsJsonArray("likes"), id(user)) ? 1 : 0);
        boolean all = user != null;
        JsonArray infos = new JsonArray();
        for (JsonObject s : list(g.getAsJsonArray("stocks"))) {
            JsonObject stock = stock(s.get("code").getAsString());
            JsonObject info = new JsonObject();
            info.add("sock", s.get("code"));
            info.addProperty("sina_stock", sina(stock));
            info.add("gp_name", stock.get("name"));
            info.add("reason", s.get("reason"));
            info.add("model", s.get("model"));
            infos.add(info);
            // is_my_stock ends 1 only for a user who has every combo stock in the club watchlist;
            // a combo with no stocks and a user gives 1.
            all &= user != null && contains(codes(user, "club_stocks"), s.get("code").getAsString());
        }
        row.addProperty("is_my_stock", all ? 1 : 0);
        row.add("infos", infos);
        return row;
    }

    /** club/task_list: the day's homework of one kind (stub_type 1 short, 2 mid) or the day's group combos (3); is_allow 1 for active members. */
    JsonObject taskList(StubServer.Call c) {
        if (!room(c)) return fail(FAILED, "俱乐部不存在");
        // Non-digits are stripped, so both time_frame forms compare with day().
        String date = c.param("time_frame").replaceAll("[^0-9]", "");
        boolean groups = c.param("stub_type").equals("3");
        JsonArray rows = new JsonArray();
        for (JsonObject t : list(arr(groups ? "groups" : "tasks"))) {
            if (day(t.get("add_time").getAsLong()).equals(date)
                    && (groups || t.get("stub_level").getAsString().equals(c.param("stub_type")))) {
                rows.add(groups ? group(t, c.user) : task(t, c.user));
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("is_allow", active(c.user) ? 1 : 0);
        d.add("list", rows);
        return ok("获取成功", d);
    }

    /** A like switched on or off by the user: status 1 liked, with the new count (Collect's shape). */
    JsonObject like(StubServer.Call c, String list, String idParam) {
        JsonObject item = find(arr(list), "id", c.param(idParam));
        if (item == null) return fail(FAILED, "作业不存在");
        JsonArray likes = item.getAsJsonArray("likes");
        boolean liked = contains(likes, id(c.user));
        JsonArray updated = new JsonArray();
        // Every entry of the user's id is dropped, then it is added back once only if it was not
        // liked, so a second call undoes the first.
        for (JsonElement e : likes) {
            if (!e.getAsString().equals(id(c.user))) updated.add(e);
        }
        if (!liked) updated.add(id(c.user));
        item.add("likes", updated);
        JsonObject reply = ok(liked ? "取消点赞" : "点赞成功", null);
        reply.addProperty("status", liked ? 0 : 1);
        reply.addProperty("likeCount", updated.size());
        return reply;
    }

    /** club/like_task */
    JsonObject likeTask(StubServer.Call c) {
        return like(c, "tasks", "club_task_id");
    }

    /** club/combination_like */
    JsonObject likeGroup(StubServer.Call c) {
        return like(c, "groups", "combination_id");
    }

    int todayTasks(JsonObject user) {
        int n = 0;
        for (JsonObject t : list(arr("tasks"))) {
            n += t.get("user_id").getAsString().equals(id(user)) && day(t.get("add_time").getAsLong()).equals(day(now())) ? 1 : 0;
        }
        return n;
    }

    /** Club/get_tactics_list: the stock-picking methods and how many homework the member may still hand in today. */
    JsonObject tactics(StubServer.Call c) {
        JsonObject d = new JsonObject();
        d.add("list", arr("tactics"));
        // The remaining count is task_limit minus today's homework, floored at 0; e.g. limit 3
        // with 1 handed in gives 2.
        d.addProperty("task_surplus", active(c.user) ? Math.max(0, club().get("task_limit").getAsInt() - todayTasks(c.user)) : 0);
        d.add("warm_tips", club().get("warm_tips"));
        return ok("获取成功", d);
    }

    /** club/submit_task: a member's homework on a listed stock with a method, within today's limit; returned as the IM message. */
    JsonObject submitTask(StubServer.Call c) {
        if (!room(c)) return fail(FAILED, "俱乐部不存在");
        if (!active(c.user)) return fail(NO_PERMISSION, "您还不是俱乐部会员");
        // Exactly six digits are required before the prefix lookup, so a short code like "600"
        // cannot match a longer one.
        JsonObject stock = c.param("stock_code").matches("\\d{6}") ? stock(c.param("stock_code")) : null;
        if (stock == null) return fail(FAILED, "股票代码不存在");
        if (!stock.get("name").getAsString().equals(c.param("stock_name").trim())) return fail(FAILED, "股票名称与代码不符");
        if (find(arr("tactics"), "id", c.param("tactics_id")) == null) return fail(FAILED, "请选择选股方法");
        if (todayTasks(c.user) >= club().get("task_limit").getAsInt()) return fail(FAILED, "今日作业次数已用完");
        JsonObject t = new JsonObject();
        int next = 1;
        for (JsonObject old : list(arr("tasks"))) {
            // The new id is one above the largest existing id, or 1 when there is none.
            next = Math.max(next, old.get("id").getAsInt() + 1);
        }
        t.addProperty("id", String.valueOf(next));
        t.add("user_id", c.user.get("user_id"));
        t.add("stock_name", stock.get("name"));
        t.addProperty("stock_code", c.param("stock_code"));
        t.addProperty("tactics_id", Integer.parseInt(c.param("tactics_id")));
        t.addProperty("content", c.param("content"));
        t.addProperty("stub_level", 1);
        t.addProperty("add_time", now());
        t.addProperty("ischoice", 0);
        t.add("likes", new JsonArray());
        t.add("replies", new JsonArray());
        arr("tasks").add(t);
        JsonObject m = task(t, c.user);
        m.addProperty("send_type", "submit_task");
        m.add("club_task_id", t.get("id"));
        return ok("作业提交成功", m);
    }

    /** club/show_task_one: one homework with its replies (stub_level 1, 2), or a group combo's stocks (3); members only. */
    JsonObject showTask(StubServer.Call c) {
        if (!active(c.user)) return fail(NO_PERMISSION, "您还不是俱乐部会员");
        boolean groups = c.param("stub_level").equals("3");
        JsonObject item = find(arr(groups ? "groups" : "tasks"), "id", c.param("club_task_id"));
        if (item == null) return fail(FAILED, "作业不存在");
        JsonArray info = new JsonArray();
        if (groups) {
            for (JsonObject s : list(item.getAsJsonArray("stocks"))) {
                JsonObject row = new JsonObject();
                row.add("add_time", item.get("add_time"));
                row.add("stock_code", s.get("code"));
                row.add("stock_name", stock(s.get("code").getAsString()).get("name"));
                row.add("stock_model", s.get("model"));
                row.add("tactics_name", item.get("name"));
                row.add("content", s.get("reason"));
                info.add(row);
            }
        } else {
            JsonObject row = task(item, c.user);
            row.add("add_time", item.get("add_time"));
            // stock_model repeats tactics_name and replyInfo repeats replyList.
            row.add("stock_model", row.get("tactics_name"));
            row.add("replyInfo", row.get("replyList"));
            info.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("info", info);
        d.addProperty("is_allow", 1);
        d.addProperty("is_lecture", flag(member(c.user), "is_lecture"));
        return ok("获取成功", d);
    }

    JsonObject lecturerTask(StubServer.Call c) {
        // Null both for a non-lecturer and for an unknown task, so callers give one message for
        // both.
        return flag(member(c.user), "is_lecture") == 1 ? find(arr("tasks"), "id", c.param("club_task_id")) : null;
    }

    /** club/reply_task: a lecturer's reply to a homework. */
    JsonObject replyTask(StubServer.Call c) {
        JsonObject t = lecturerTask(c);
        if (t == null) return fail(FAILED, "仅讲师可回复作业");
        if (c.param("content").trim().isEmpty()) return fail(FAILED, "请输入内容");
        int next = 1;
        for (JsonObject t2 : list(arr("tasks"))) {
            for (JsonObject r : list(t2.getAsJsonArray("replies"))) {
                // Reply ids are taken across all tasks, so they stay unique club-wide.
                next = Math.max(next, r.get("task_reply_id").getAsInt() + 1);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("task_reply_id", next);
        r.add("user_id", c.user.get("user_id"));
        r.addProperty("content", c.param("content"));
        r.addProperty("add_time", now());
        t.getAsJsonArray("replies").add(r);
        JsonObject d = r.deepCopy();
        d.addProperty("send_type", "task_reply");
        d.add("club_task_id", t.get("id"));
        d.add("u_id", c.user.get("user_id"));
        d.add("u_name", c.user.get("username"));
        d.add("send_time", r.get("add_time"));
        return ok("回复成功", d);
    }

    /** club/delete_reply_task: a lecturer removes a reply. */
    JsonObject deleteReply(StubServer.Call c) {
        if (flag(member(c.user), "is_lecture") != 1) return fail(FAILED, "仅讲师可删除回复");
        for (JsonObject t : list(arr("tasks"))) {
            JsonObject r = find(t.getAsJsonArray("replies"), "task_reply_id", c.param("task_reply_id"));
            if (r != null) {
                t.getAsJsonArray("replies").remove(r);
                JsonObject d = new JsonObject();
                d.addProperty("send_type", "delete_task_reply");
                d.add("task_reply_id", r.get("task_reply_id"));
                d.add("club_task_id", t.get("id"));
                return ok("删除成功", d);
            }
        }
        return fail(FAILED, "回复不存在");
    }

    /** club/choice_task: a lecturer features a homework or takes the feature back (status = the new ischoice). */
    JsonObject choiceTask(StubServer.Call c) {
        JsonObject t = lecturerTask(c);
        if (t == null) return fail(FAILED, "仅讲师可加精");
        // Flips ischoice between 0 and 1.
        int choice = 1 - flag(t, "ischoice");
        t.addProperty("ischoice", choice);
        JsonObject d = task(t, c.user);
        d.add("club_task_id", t.get("id"));
        d.addProperty("send_type", choice == 1 ? "create_task_choice" : "cancel_task_choice");
        JsonObject reply = ok(choice == 1 ? "加精成功" : "取消加精", d);
        reply.addProperty("status", choice);
        return reply;
    }

    /** club/delete_task: the author or a lecturer deletes a homework. */
    JsonObject deleteTask(StubServer.Call c) {
        JsonObject t = find(arr("tasks"), "id", c.param("club_task_id"));
        if (t == null) return fail(FAILED, "作业不存在");
        if (!t.get("user_id").getAsString().equals(id(c.user)) && flag(member(c.user), "is_lecture") != 1) {
            return fail(FAILED, "无权删除该作业");
        }
        arr("tasks").remove(t);
        JsonObject d = new JsonObject();
        d.addProperty("send_type", "delete_task");
        d.add("club_task_id", t.get("id"));
        d.addProperty("del_this_id", t.get("id").getAsInt());
        return ok("删除成功", d);
    }

    /** Club/my_task_list: the user's homework in the room, newest first, one page. */
    JsonObject myTasks(StubServer.Call c) {
        if (!room(c)) return fail(FAILED, "俱乐部不存在");
        List<JsonObject> mine = list(arr("tasks"));
        mine.removeIf(t -> !t.get("user_id").getAsString().equals(id(c.user)));
        mine.sort(Comparator.comparingLong((JsonObject t) -> t.get("add_time").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject t : mine) {
            rows.add(task(t, c.user));
        }
        JsonObject d = new JsonObject();
        d.add("list", StubServer.page(rows, c).get("data"));
        return ok("获取成功", d);
    }

    // ---- club watchlist ----

    JsonObject row(JsonObject stock) {
        JsonObject row = new JsonObject();
        row.addProperty("stock", sina(stock));
        row.add("gp_name", stock.get("name"));
        row.add("nowPrice", stock.get("now"));
        row.add("gain", stock.get("pctChg"));
        return row;
    }

    /** club/my_stocks: the user's club watchlist with quotes, in the order added. */
    JsonObject myStocks(StubServer.Call c) {
        JsonArray rows = new JsonArray();
        for (JsonElement code : codes(c.user, "club_stocks")) {
            JsonObject row = row(stock(code.getAsString()));
            row.addProperty("id", rows.size() + 1);
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    /** club/stock_search: the stocks whose code starts with the digits given, marked when in the watchlist. */
    JsonObject searchStock(StubServer.Call c) {
        String code = c.param("code").trim();
        if (!code.matches("\\d{1,6}")) return fail(FAILED, "请输入股票代码");
        JsonArray rows = new JsonArray();
        for (JsonObject s : list(server.data.getAsJsonArray("stocks"))) {
            if (!isIndex(s) && s.get("code").getAsString().startsWith(code)) {
                JsonObject row = row(s);
                // The watchlist holds 6-digit codes, so only the first six characters of the full
                // code are compared.
                row.addProperty("isMy", c.user != null && contains(codes(c.user, "club_stocks"), s.get("code").getAsString().substring(0, 6)) ? 1 : 0);
                rows.add(row);
            }
        }
        return ok("获取成功", rows);
    }

    /** club/opera_my_stock: adds (is_delete 0) or removes (1) one stock or a comma list of them. */
    JsonObject operaMyStock(StubServer.Call c) {
        JsonArray mine = codes(c.user, "club_stocks");
        String[] list = c.param("code").split(",");
        for (String code : list) {
            // The whole list is checked first; one bad code fails the call with nothing changed.
            if (!code.matches("\\d{6}") || stock(code) == null) return fail(FAILED, "股票不存在");
        }
        boolean delete = c.param("is_delete").equals("1");
        JsonArray updated = new JsonArray();
        for (JsonElement e : mine) {
            // Listed codes are removed before adding, so an add never duplicates and moves an
            // existing code to the end.
            if (!java.util.Arrays.asList(list).contains(e.getAsString())) updated.add(e);
        }
        if (!delete) {
            for (String code : list) updated.add(code);
        }
        c.user.add("club_stocks", updated);
        return ok(delete ? "删除成功" : "添加成功", null);
    }
}
