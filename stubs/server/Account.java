// Stand-in of the app server's account endpoints (SMS code, register, logins, logout, user info) and of its billing, which never takes a payment.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.SecureRandom;

import static server.StubServer.FAILED;
import static server.StubServer.NEED_LOGIN;
import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;

class Account {

    final StubServer server;
    final SecureRandom random = new SecureRandom();

    Account(StubServer server) {
        this.server = server;
    }

    JsonArray users() {
        return server.data.getAsJsonArray("users");
    }

    JsonObject codes() {
        return server.data.getAsJsonObject("sms_codes");
    }

    boolean codeMatches(String phone, String code) {
        JsonElement sent = codes().get(phone);
        return sent != null && sent.getAsString().equals(code);
    }

    /** Issues a code to the phone; the "SMS" is the log line, and the code stays in data.sms_codes. */
    JsonObject getPhoneCode(StubServer.Call c) {
        String phone = c.param("telphone");
        // The code is the random number zero-padded to six digits, so 4821 becomes "004821".
        String code = String.format("%06d", random.nextInt(1000000));
        codes().addProperty(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok("发送成功", null);
    }

    JsonObject checkPhoneCode(StubServer.Call c) {
        return codeMatches(c.param("mobile_phone"), c.param("phone_code")) ? ok("验证成功", null) : fail(FAILED, "验证码错误");
    }

    JsonObject register(StubServer.Call c) {
        String phone = c.param("mobile_phone");
        if (!codeMatches(phone, c.param("phone_code"))) {
            return fail(FAILED, "验证码错误");
        }
        if (find(users(), "username", c.param("username")) != null || find(users(), "mobile_phone", phone) != null) {
            return fail(FAILED, "用户名或手机号已注册");
        }
        // The code is removed only after a successful register or quick login, so one code cannot
        // be reused; checkPhoneCode leaves it in place.
        codes().remove(phone);
        newUser(c.param("username"), phone).addProperty("password", c.param("password"));
        return ok("注册成功", null);
    }

    /** The account is the user name or the phone; an account without a phone must bind one first (5000001). */
    JsonObject login(StubServer.Call c) {
        JsonObject user = find(users(), "username", c.param("username"));
        if (user == null) {
            user = find(users(), "mobile_phone", c.param("username"));
        }
        JsonElement password = user == null ? null : user.get("password");
        if (password == null || !password.getAsString().equals(c.param("password"))) {
            return fail(FAILED, "账号或密码不正确");
        }
        if (Login.has(user, "mobile_phone") == 0) {
            return fail("5000001", "请绑定手机号");
        }
        return session(user, "登录成功");
    }

    /** Logs in with an SMS code; an unknown phone is registered first. */
    JsonObject phoneQuickLogin(StubServer.Call c) {
        String phone = c.param("mobile_phone");
        if (!codeMatches(phone, c.param("phone_code"))) {
            return fail(FAILED, "验证码错误");
        }
        codes().remove(phone);
        JsonObject user = find(users(), "mobile_phone", phone);
        return user != null ? session(user, "登录成功") : session(newUser(phone, phone), "注册成功");
    }

    JsonObject logout(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        server.sessions.remove(c.token);
        return ok("退出成功", null);
    }

    JsonObject myInfo(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        JsonObject info = c.user.deepCopy();
        info.remove("password");
        return ok("获取成功", info);
    }

    /** Billing stand-in: every payment stays unpaid; the last one asked for is kept as the user's "unpaid" (its form). */
    JsonObject unpaid(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        // The whole parameter map of this call is stored, replacing the previous "unpaid", and the
        // reply is always a failure.
        c.user.add("unpaid", new Gson().toJsonTree(c.params));
        return fail(FAILED, "支付未完成");
    }

    JsonObject newUser(String username, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(users().size() + 1));
        user.addProperty("username", username);
        user.addProperty("mobile_phone", phone);
        user.addProperty("head_img", "/uploads/head/default.png");
        user.addProperty("sex", "0");
        user.addProperty("signature", "");
        users().add(user);
        return user;
    }

    JsonObject session(JsonObject user, String message) {
        String token = new BigInteger(128, random).toString(16);
        server.sessions.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("user_id", user.get("user_id").getAsString());
        // user_sig is a second random 128-bit hex number, not derived from the user or token; only
        // the token is kept in server.sessions, and logout removes it.
        data.addProperty("user_sig", new BigInteger(128, random).toString(16));
        return ok(message, data);
    }
}
