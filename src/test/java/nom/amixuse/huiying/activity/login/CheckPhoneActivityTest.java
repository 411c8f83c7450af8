/*
 * Drives the phone-binding screen through its SMS-code flow against the stub server, then checks
 * what the server's user rows hold afterwards. bindPhone is the shared sequence: type the number,
 * ask for a code, pass the slide check, wait for the sent toast, type the code the server stored
 * for that number, and submit. The first test opens the screen directly with third-party sign-in
 * extras. The other two reach it from the account tab of LoginActivity or OneClickLoginActivity,
 * whose login for lisi2024 starts this screen for a result, and start the screen from that
 * recorded intent.
 */
package nom.amixuse.huiying.activity.login;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.CheckPhoneActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone on the first third-party login, or for an account without one. */
@RunWith(RobolectricTestRunner.class)
public class CheckPhoneActivityTest extends LoginTestBase {

    /**
     * The order matters: slide only finds a verify dialog after btn_code has opened it, and
     * smsCode can only read a code the server has stored, which the toast wait ensures. Offset 0
     * is a hit.
     */
    void bindPhone(CheckPhoneActivity check, String phone) throws Exception {
        type(check, R.id.et_phonenumber, phone);
        click(check, R.id.btn_code);
        slide(check, 0);
        waitForToast("发送成功，请注意查收！");
        type(check, R.id.et_code, smsCode(phone));
        click(check, R.id.btn_next);
    }

    @Test
    public void firstWeChatLoginRegistersWithThePhone() throws Exception {
        CheckPhoneActivity check = start(CheckPhoneActivity.class, new Intent().putExtra("openid", "wx-new")
                .putExtra("qqweixinname", "微信").putExtra("username", "小新").putExtra("headimgurl", "").putExtra("unionid", "u1"));
        bindPhone(check, "13900000044");
        // Registration finishes on other threads, so a non-empty saved token marks the end; the
        // new user row is then looked up by the username extra.
        waitFor(() -> !token().isEmpty());
        assertEquals("13900000044", user("小新").get("mobile_phone").getAsString());
        assertEquals("wx-new", user("小新").get("wechat_openid").getAsString());
    }

    /** lisi2024 has no phone in the data: the login sends the account here first. */
    @Test
    public void accountWithoutPhoneBindsOneThenIsLoggedIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        login.tab.getTabAt(1).select();
        type(login, R.id.et_login1, "lisi2024");
        type(login, R.id.et_login2, "lisi2024");
        ((CheckBox) login.findViewById(R.id.cb_bottom)).setChecked(true);
        click(login, R.id.bt_login);
        waitForToast("系统检测您没有绑定手机号，请绑定手机号！");
        // Starting from the intent the login screen recorded gives this screen whatever extras the
        // login put in it.
        CheckPhoneActivity check = start(CheckPhoneActivity.class, shadowOf(login).getNextStartedActivityForResult().intent);
        bindPhone(check, "13900000022");
        waitForToast("绑定成功");
        assertEquals("13900000022", user("lisi2024").get("mobile_phone").getAsString());
        assertFalse(token().isEmpty());
    }

    /** The same from the login screen that BaseActivity.gotoLogin opens. */
    @Test
    public void accountWithoutPhoneBindsOneFromTheGotoLoginScreen() throws Exception {
        OneClickLoginActivity login = start(OneClickLoginActivity.class, null);
        login.tab.getTabAt(1).select();
        type(login, R.id.et_login1, "lisi2024");
        type(login, R.id.et_login2, "lisi2024");
        click(login, R.id.bt_login);
        // No toast is awaited here, unlike the LoginActivity case; the recorded for-result start
        // is polled instead, and the agreement box is never ticked.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        CheckPhoneActivity check = start(CheckPhoneActivity.class, shadowOf(login).getNextStartedActivityForResult().intent);
        bindPhone(check, "13900000023");
        waitForToast("绑定成功");
        assertEquals("13900000023", user("lisi2024").get("mobile_phone").getAsString());
        assertFalse(token().isEmpty());
    }
}
