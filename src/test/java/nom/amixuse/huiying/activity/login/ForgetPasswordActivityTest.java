/*
 * Tests the password reset screen. reset opens it from the login screen's forget link, fetches and
 * enters the SMS code, types the new password twice and submits, leaving each test to check the
 * toast and the server data. The countdown test opens the screen on its own and advances the main
 * looper's clock instead of waiting in real time.
 */
package nom.amixuse.huiying.activity.login;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nom.amixuse.huiying.R;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login › 忘记密码. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest extends LoginTestBase {

    ForgetPasswordActivity reset(String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        type(forget, R.id.et_1, phone);
        click(forget, R.id.tv_get_code);
        slide(forget, 0);
        waitForToast("发送成功，请注意查收！");
        type(forget, R.id.et_2, smsCode(phone));
        type(forget, R.id.et_3, password);
        type(forget, R.id.et_4, password);
        click(forget, R.id.bt_login);
        return forget;
    }

    @Test
    public void newPasswordReplacesTheOld() throws Exception {
        ForgetPasswordActivity forget = reset("13800000011", "newpass1");
        waitForToast("密码修改成功");
        assertEquals("newpass1", user("zhangsan").get("password").getAsString());
        // A reset must not leave a password saved under userpsd in the userlogin preferences.
        assertFalse(forget.getSharedPreferences("userlogin", 0).contains("userpsd"));
    }

    @Test
    public void unknownPhoneIsRefused() throws Exception {
        reset("13900000099", "newpass1");
        waitForToast("该手机号未注册");
    }

    /** The number cleared while the countdown runs: the code button still comes back at its end. */
    @Test
    public void codeButtonComesBackAfterTheCountdown() throws Exception {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, null);
        type(forget, R.id.et_1, "13800000011");
        click(forget, R.id.tv_get_code);
        slide(forget, 0);
        waitForToast("发送成功，请注意查收！");
        type(forget, R.id.et_1, "");
        // Advancing the looper clock by 61 seconds runs the whole countdown at once. The cleared
        // number checks that the button comes back even when no valid number is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(forget, R.id.tv_get_code));
        assertTrue(forget.findViewById(R.id.tv_get_code).isEnabled());
    }
}
