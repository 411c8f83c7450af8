// Stand-in of the app server's login and account-security endpoints: slide captcha, third-party (WeChat/QQ) login, PC login by QR code, phone binding, login and payment passwords.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import static server.StubServer.FAILED;
import static server.StubServer.NEED_LOGIN;
import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;

class Login {
    /** Size of the captcha picture and of its piece, in the captcha's own pixels (the app shows them at half size in dp). */
    static final int WIDTH = 520, HEIGHT = 300, PIECE = 100, TOLERANCE = 6;

    final StubServer server;
    final Account account;

    Login(StubServer server, Account account) {
        this.server = server;
        this.account = account;
    }

    /** User/tnCodeCreate: the next puzzle of data.captchas becomes data.captcha (its x is the slide the app must send). */
    JsonObject captcha(StubServer.Call c) {
        JsonArray list = server.data.getAsJsonArray("captchas");
        int next = server.data.has("captcha") ? server.data.getAsJsonObject("captcha").get("index").getAsInt() + 1 : 0;
        JsonObject puzzle = list.get(next % list.size()).getAsJsonObject().deepCopy();
        puzzle.addProperty("index", next);
        puzzle.addProperty("fails", 0);
        server.data.add("captcha", puzzle);
        JsonObject data = new JsonObject();
        data.addProperty("bgFile", server.baseUrl() + "captcha/bg.png?n=" + next);
        data.addProperty("imgFile", server.baseUrl() + "captcha/piece.png?n=" + next);
        data.add("tncode_y", puzzle.get("y"));
        return ok("获取成功", data);
    }

    /** The pictures of data.captcha: a grey background with the piece's place darkened, and the orange piece. */
    void captchaImage(HttpExchange exchange) throws IOException {
        JsonObject puzzle;
        synchronized (server) {
            puzzle = server.data.getAsJsonObject("captcha");
        }
        boolean piece = exchange.getRequestURI().getPath().endsWith("piece.png");
        BufferedImage image = new BufferedImage(piece ? PIECE : WIDTH, piece ? PIECE : HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(piece ? new Color(0xFC8952) : Color.LIGHT_GRAY);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        if (!piece && puzzle != null) {
            g.setColor(Color.DARK_GRAY);
            g.fillRect(puzzle.get("x").getAsInt(), puzzle.get("y").getAsInt(), PIECE, PIECE);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** user/get_phone_code: the slide must land within TOLERANCE of the puzzle; three misses use the puzzle up. */
    JsonObject getPhoneCode(StubServer.Call c) {
        JsonObject puzzle = server.data.getAsJsonObject("captcha");
        if (puzzle == null) {
            return fail("6000002", "请重新获取验证图片");
        }
        int x;
        try {
            x = Integer.parseInt(c.param("tncode_x"));
        } catch (NumberFormatException e) {
            x = -1000;
        }
        if (Math.abs(x - puzzle.get("x").getAsInt()) <= TOLERANCE) {
            server.data.remove("captcha");
            return account.getPhoneCode(c);
        }
        int fails = puzzle.get("fails").getAsInt() + 1;
        puzzle.addProperty("fails", fails);
        if (fails >= 3) {
            server.data.remove("captcha");
            return fail("6000002", "验证失败超过三次");
        }
        return fail("6000003", "验证失败");
    }

    /** user/verify_rsa_uuid: the logged-in user confirms the PC login waiting under the scanned code. */
    JsonObject verifyUuid(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        JsonObject qr = find(server.data.getAsJsonArray("qr_logins"), "uuid", c.param("uuid"));
        if (qr == null) {
            return fail(FAILED, "二维码已失效");
        }
        if (qr.has("user_id")) {
            return fail(FAILED, "二维码已被使用");
        }
        qr.add("user_id", c.user.get("user_id"));
        return ok("登录成功", null);
    }

    /** The user's field holding the openid of a platform named as the app names it ("微信" or "QQ"). */
    static String openidKey(String type) {
        return "微信".equals(type) ? "wechat_openid" : "qq_openid";
    }

    /** user/third_login: 5000001 when no account has this openid yet (the app then binds a phone). */
    JsonObject thirdLogin(StubServer.Call c) {
        JsonObject user = c.param("openid").isEmpty() ? null : find(account.users(), openidKey(c.param("type")), c.param("openid"));
        return user == null ? fail("5000001", "请绑定手机号") : account.session(user, "登录成功");
    }

    /** user/third_party_login: first third-party login; the openid joins the account of the phone, or a new one. */
    JsonObject thirdPartyLogin(StubServer.Call c) {
        String phone = c.param("mobile_phone");
        if (!account.codeMatches(phone, c.param("phone_code"))) {
            return fail(FAILED, "验证码错误");
        }
        account.codes().remove(phone);
        JsonObject user = find(account.users(), "mobile_phone", phone);
        String message = "登录成功";
        if (user == null) {
            user = account.newUser(c.param("nickname").isEmpty() ? phone : c.param("nickname"), phone);
            user.addProperty("head_img", c.param("head_img"));
            message = "注册成功";
        }
        user.addProperty(openidKey(c.param("type")), c.param("openid"));
        return account.session(user, message);
    }

    /** user/verify_phone: an account without a phone binds one, then is logged in. */
    JsonObject verifyPhone(StubServer.Call c) {
        JsonObject user = find(account.users(), "username", c.param("username"));
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(c.param("password"))) {
            return fail(FAILED, "账号或密码不正确");
        }
        String phone = c.param("mobile_phone");
        if (!account.codeMatches(phone, c.param("phone_code"))) {
            return fail(FAILED, "验证码错误");
        }
        if (find(account.users(), "mobile_phone", phone) != null) {
            return fail(FAILED, "该手机号已绑定其他账号");
        }
        account.codes().remove(phone);
        user.addProperty("mobile_phone", phone);
        return account.session(user, "绑定成功");
    }

    /** user/forget_pwd: a new login password for the account of the phone. */
    JsonObject forgetPwd(StubServer.Call c) {
        String phone = c.param("mobile_phone");
        if (!account.codeMatches(phone, c.param("phone_code"))) {
            return fail(FAILED, "验证码错误");
        }
        if (c.param("password").isEmpty() || !c.param("password").equals(c.param("check_pwd"))) {
            return fail(FAILED, "两次输入的密码不一致");
        }
        JsonObject user = find(account.users(), "mobile_phone", phone);
        if (user == null) {
            return fail(FAILED, "该手机号未注册");
        }
        account.codes().remove(phone);
        user.addProperty("password", c.param("password"));
        return ok("密码修改成功", null);
    }

    /** My/forget_pay_pwd: "encrypted" is the RSA-encrypted JSON {password, encrypt, mobile_phone, phone_code}. */
    JsonObject forgetPayPwd(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        JsonObject request;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(server.data.get("rsa_private_key").getAsString()))));
            request = JsonParser.parseString(new String(cipher.doFinal(Base64.getDecoder().decode(c.param("encrypted"))), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return fail(FAILED, "数据解密失败");
        }
        String phone = request.get("mobile_phone").getAsString();
        if (!phone.equals(c.user.get("mobile_phone").getAsString())) {
            return fail(FAILED, "请使用绑定的手机号");
        }
        if (!account.codeMatches(phone, request.get("phone_code").getAsString())) {
            return fail(FAILED, "验证码错误");
        }
        if (!request.get("password").getAsString().matches("\\d{6}")) {
            return fail(FAILED, "支付密码为6位数字");
        }
        account.codes().remove(phone);
        c.user.add("pay_password", request.get("password"));
        return ok("支付密码设置成功", null);
    }

    /** My/bindList: 1 for each of phone, QQ and WeChat the account has. */
    JsonObject bindList(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("mobile", has(c.user, "mobile_phone"));
        data.addProperty("QQ", has(c.user, "qq_openid"));
        data.addProperty("Wechat", has(c.user, "wechat_openid"));
        return ok("获取成功", data);
    }

    static int has(JsonObject user, String key) {
        return user.has(key) && !user.get(key).getAsString().isEmpty() ? 1 : 0;
    }

    /** My/thirdBind */
    JsonObject thirdBind(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        String key = openidKey(c.param("type"));
        JsonObject other = find(account.users(), key, c.param("openid"));
        if (c.param("openid").isEmpty() || (other != null && other != c.user)) {
            return fail(FAILED, "该账号已绑定其他用户");
        }
        c.user.addProperty(key, c.param("openid"));
        return ok("绑定成功", null);
    }

    /** My/thirdUnbundled: the app names only the platform. */
    JsonObject thirdUnbundled(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        String key = openidKey(c.param("type"));
        if (has(c.user, key) == 0) {
            return fail(FAILED, "未绑定该账号");
        }
        c.user.remove(key);
        return ok("解绑成功", null);
    }

    /** My/bindMobilePhone: 5000001 when another account has the phone (the app then asks to move it, confirmUnPhone). */
    JsonObject bindMobilePhone(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        String phone = c.param("mobile_phone");
        if (!account.codeMatches(phone, c.param("phone_code"))) {
            return fail(FAILED, "验证码错误");
        }
        JsonObject holder = find(account.users(), "mobile_phone", phone);
        if (holder != null && holder != c.user) {
            return fail("5000001", "该手机号已绑定账号“" + holder.get("username").getAsString() + "”，是否改绑到当前账号？");
        }
        account.codes().remove(phone);
        c.user.addProperty("mobile_phone", phone);
        return ok("绑定成功", gift(phone, c.user));
    }

    /** My/confirmUnPhone: moves the phone from its account to this one, unless it took the binding gift there. */
    JsonObject confirmUnPhone(StubServer.Call c) {
        if (c.user == null) {
            return fail(NEED_LOGIN, "请先登录");
        }
        String phone = c.param("mobile_phone");
        if (!account.codeMatches(phone, c.param("phone_code"))) {
            return fail(FAILED, "验证码错误");
        }
        JsonObject claim = find(server.data.getAsJsonObject("bind_gift").getAsJsonArray("claimed"), "mobile_phone", phone);
        if (claim != null && !claim.get("username").equals(c.user.get("username"))) {
            JsonObject reply = fail(FAILED, "该号码已领取过礼包");
            JsonObject data = new JsonObject();
            data.add("username", claim.get("username"));
            reply.add("data", data);
            return reply;
        }
        account.codes().remove(phone);
        JsonObject holder = find(account.users(), "mobile_phone", phone);
        if (holder != null) {
            holder.addProperty("mobile_phone", "");
        }
        c.user.addProperty("mobile_phone", phone);
        return ok("换绑成功", gift(phone, c.user));
    }

    /** The binding gift of data.bind_gift: status 1 (and the cards) the first time a phone is bound, else status 0. */
    JsonObject gift(String phone, JsonObject user) {
        JsonObject gift = server.data.getAsJsonObject("bind_gift");
        JsonArray claimed = gift.getAsJsonArray("claimed");
        JsonObject data = new JsonObject();
        boolean first = find(claimed, "mobile_phone", phone) == null;
        data.addProperty("status", first ? 1 : 0);
        if (first) {
            for (String key : new String[]{"card_num", "start_time", "end_time"}) {
                data.add(key, gift.get(key));
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("mobile_phone", phone);
            claim.add("username", user.get("username"));
            claimed.add(claim);
        }
        return data;
    }
}
