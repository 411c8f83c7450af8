// Stand-in of the app server's start-up endpoints: home advert, weekly discount, stock-index tool check, version check, home titles, customer service.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.StubServer.FAILED;
import static server.StubServer.NEED_LOGIN;
import static server.StubServer.fail;
import static server.StubServer.ok;

class Shell {

    final StubServer server;

    Shell(StubServer server) {
        this.server = server;
    }

    /** The first advert that is switched on (status 1). */
    JsonObject homeAdv(StubServer.Call c) {
        for (JsonElement e : server.data.getAsJsonArray("home_advs")) {
            if (e.getAsJsonObject().get("status").getAsInt() == 1) {
                return ok("获取成功", e);
            }
        }
        return fail(FAILED, "暂无广告");
    }

    /** The first weekly discount for everyone ("all"), or for members when a user is logged in. */
    JsonObject appIndexDialog(StubServer.Call c) {
        for (JsonElement e : server.data.getAsJsonArray("week_discounts")) {
            String userType = e.getAsJsonObject().get("user_type").getAsString();
            if (userType.equals("all") || (c.user != null && userType.equals("member"))) {
                return ok("获取成功", e);
            }
        }
        return fail(FAILED, "暂无优惠");
    }

    /** The stock-index tool's goods; only a logged-in user may buy it. */
    JsonObject stockIndexGoodsInfo(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        return ok("获取成功", server.data.get("stock_index_goods"));
    }

    /** The newest version (highest v_num) for the asked app type. */
    JsonObject appUpdate(StubServer.Call c) {
        JsonObject newest = null;
        for (JsonElement e : server.data.getAsJsonArray("app_versions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("app_type").getAsString().equals(c.param("app_type"))
                    && (newest == null || v.get("v_num").getAsInt() > newest.get("v_num").getAsInt())) {
                newest = v;
            }
        }
        if (newest == null) {
            return fail(FAILED, "暂无版本");
        }
        JsonObject data = new JsonObject();
        data.add("update_info", newest);
        return ok("获取成功", data);
    }

    /** Home titles: the series column, the web columns that are switched on, and the last video. */
    JsonObject homeTitles(StubServer.Call c) {
        JsonObject home = server.data.getAsJsonObject("home_main");
        JsonArray themes = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("themes")) {
            if (e.getAsJsonObject().get("show").getAsInt() == 1) {
                themes.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("seriesInfo", home.get("seriesInfo"));
        data.add("vodInfo", home.get("vodInfo"));
        data.add("themeList", themes);
        return ok("获取成功", data);
    }

    JsonObject customerService(StubServer.Call c) {
        return ok("获取成功", server.data.get("customer_service"));
    }
}
