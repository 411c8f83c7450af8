/*
 * Covers both login screens end to end against the stub server: account and password, phone with
 * SMS code after the slide check, third-party sign-in, and the agreement checkbox. openAccountTab
 * fills the account tab and ticks the agreement, so each test only clicks. It then checks toasts,
 * the token saved in the userlogin preferences, the server's sessions and the IM login. Replies
 * arrive on other threads, so results are polled with waitFor rather than read right after a
 * click.
 */
package nom.amixuse.huiying.activity.login;

import android.content.Intent;
import android.widget.CheckBox;

import com.fm.openinstall.OpenInstall;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.CheckPhoneActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen as the Me tab opens it, and the one BaseActivity.gotoLogin opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends LoginTestBase {

    LoginActivity openAccountTab(String user, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        // Tab 1 is account and password; unselected, the screen stays on the phone-and-code mode
        // that phoneAndSmsCodeLogIn uses.
        login.tab.getTabAt(1).select();
        type(login, R.id.et_login1, user);
        type(login, R.id.et_login2, password);
        ((CheckBox) login.findViewById(R.id.cb_bottom)).setChecked(true);
        return login;
    }

    @Test
    public void accountAndPasswordLogIn() throws Exception {
        LoginActivity login = openAccountTab("zhangsan", "abc12345");
        click(login, R.id.bt_login);
        waitFor(() -> !token().isEmpty());
        // The session under the saved token belongs to user id 1, the zhangsan row, and no
        // password may be stored locally.
        assertEquals("1", server.sessions.get(token()).get("user_id").getAsString());
        assertFalse(login.getSharedPreferences("userlogin", 0).contains("userpsd"));
        waitFor(login::isFinishing);   // after the IM login
        // The IM login user is the server's user id, not the user name.
        assertEquals("1", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        click(openAccountTab("zhangsan", "abc"), R.id.bt_login);
        waitForToast("账号或密码不正确，请重新输入！");
        // A refused login leaves the token at its empty default.
        assertEquals("", token());
    }

    @Test
    public void agreementMustBeTicked() throws Exception {
        LoginActivity login = openAccountTab("zhangsan", "abc12345");
        ((CheckBox) login.findViewById(R.id.cb_bottom)).setChecked(false);
        click(login, R.id.bt_login);
        waitForToast("请勾选下方同意协议再进行后续操作");
    }

    /** The SMS code after the slide check; the login waits for the install attribution first. */
    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        // The counter is read first, so the later check still holds when earlier tests in the same
        // process have already reported.
        int reported = OpenInstall.registersReported;
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_login1, "13800000011");
        click(login, R.id.tv_get_code);
        slide(login, 0);
        waitForToast("验证码已发送，请注意查收");
        type(login, R.id.et_login2, smsCode("13800000011"));
        ((CheckBox) login.findViewById(R.id.cb_bottom)).setChecked(true);
        click(login, R.id.bt_login);
        waitFor(() -> !token().isEmpty());
        assertEquals("1", server.sessions.get(token()).get("user_id").getAsString());
        // An empty installData together with exactly one new report shows that the attribution
        // step ran once for this login.
        assertEquals("", login.installData);
        assertEquals(reported + 1, OpenInstall.registersReported);
    }

    @Test
    public void missedSlideIsTriedAgain() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_login1, "13800000011");
        click(login, R.id.tv_get_code);
        // An offset of 40 misses the puzzle, and the failed check must not store any SMS code for
        // the number.
        slide(login, 40);
        waitForToast("验证失败，请重试！");
        assertTrue(server.data.getAsJsonObject("sms_codes").get("13800000011") == null);
    }

    /** The sign-in service answers as on a device without WeChat. */
    @Test
    public void weChatWithoutItsAppSaysSo() throws Exception {
        click(start(LoginActivity.class, null), R.id.iv_wechat_login);
        waitForToast("微信未安装");
    }

    /** A WeChat account the server does not know yet is sent to bind a phone. */
    @Test
    public void newWeChatAccountBindsAPhone() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // Calling the presenter directly skips the WeChat app; the unknown openid wx-new is what
        // sends the flow to the binding screen.
        login.presenter.loginForQQOrWechat("wx-new", "微信", "union-new", "小新", "");
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(CheckPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-new", next.getStringExtra("openid"));
    }

    /** Other screens send an anonymous user here (BaseActivity.gotoLogin). */
    @Test
    public void gotoLoginScreenLogsInWithAccount() throws Exception {
        ForgetPasswordActivity any = start(ForgetPasswordActivity.class, null);
        // Any activity will do, since gotoLogin comes from BaseActivity. Its recorded intent is
        // retargeted by start to OneClickLoginActivity.
        any.gotoLogin(any);
        OneClickLoginActivity login = start(OneClickLoginActivity.class, shadowOf(any).getNextStartedActivity());
        login.tab.getTabAt(1).select();
        type(login, R.id.et_login1, "wangwu");
        type(login, R.id.et_login2, "ww123456");
        click(login, R.id.bt_login);
        waitFor(() -> !token().isEmpty());
        // wangwu is user id 3 in the example data.
        assertEquals("3", server.sessions.get(token()).get("user_id").getAsString());
    }
}
