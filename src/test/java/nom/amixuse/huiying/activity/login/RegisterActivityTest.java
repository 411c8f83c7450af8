/*
 * Walks the two-step registration. passPhoneStep opens the first step from the login screen and
 * passes the slide check and the SMS code with the agreement ticked. It then checks that the
 * second step's for-result intent carries the phone and starts that step from it. fill enters the
 * user name and the password twice, then commits. The tests check the server's sessions, the
 * screen's alert and warning views, and the result the first step passes back. phoneStep keeps the
 * first step so a test can feed it the second step's result.
 */
package nom.amixuse.huiying.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Login › 注册, phone and SMS code, then user name and password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends LoginTestBase {

    RegisterActivity phoneStep;

    /** The first step as the login screen opens it; returns the second step. */
    RegisterActivity2 passPhoneStep(String phone) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_register);
        RegisterActivity register = phoneStep = start(RegisterActivity.class, shadowOf(login).getNextStartedActivityForResult().intent);
        type(register, R.id.et_phonenumber, phone);
        click(register, R.id.btn_code);
        slide(register, 0);
        waitForToast("发送成功，请注意查收！");
        type(register, R.id.et_code, smsCode(phone));
        ((CheckBox) register.findViewById(R.id.cb)).setChecked(true);
        click(register, R.id.btn_next);
        waitFor(() -> shadowOf(register).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(phone, next.getStringExtra("phone"));
        return start(RegisterActivity2.class, next);
    }

    void fill(RegisterActivity2 register, String user, String password, String again) {
        type(register, R.id.et_username, user);
        type(register, R.id.et_password, password);
        type(register, R.id.et_nextPassword, again);
        click(register, R.id.btn_commit);
    }

    @Test
    public void newAccountIsRegisteredAndLoggedIn() throws Exception {
        fill(passPhoneStep("13900000066"), "zhaoliu88", "pw123456", "pw123456");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("注册成功", shadowOf(dialog).getMessage().toString());
        // Tapping the dialog's negative button continues the flow, and the token is polled only
        // after it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !token().isEmpty());
        // The session under the saved token carries the phone used in the first step.
        assertEquals("13900000066", server.sessions.get(token()).get("mobile_phone").getAsString());
        assertFalse(MainApplication.loginPrefs.contains("userpsd"));
    }

    @Test
    public void phoneStepPassesTheRegistrationBack() throws Exception {
        RegisterActivity2 next = passPhoneStep("13900000069");
        assertFalse(phoneStep.isFinishing());
        // The first step receives result code 200 with an empty intent and must then set its own
        // result with the register extra.
        shadowOf(phoneStep).receiveResult(next.getIntent(), 200, new Intent());
        assertEquals("register", shadowOf(phoneStep).getResultIntent().getStringExtra("register"));
    }

    @Test
    public void takenUserNameIsShown() throws Exception {
        RegisterActivity2 register = passPhoneStep("13900000067");
        fill(register, "zhangsan", "pw123456", "pw123456");
        waitFor(() -> text(register, R.id.tv_alert).equals("用户名或手机号已注册"));
    }

    @Test
    public void userNameRuleAndPasswordCheck() throws Exception {
        // Opened directly with phone and code extras, skipping the SMS step; the warning view and
        // the mismatch toast are both checked after a single commit.
        RegisterActivity2 register = start(RegisterActivity2.class, new Intent().putExtra("phone", "13900000068").putExtra("code", "000000"));
        fill(register, "qq123456", "pw123456", "pw654321");
        assertEquals(View.VISIBLE, register.findViewById(R.id.tv_warning).getVisibility());
        waitForToast("您输入的密码不一致");
    }
}
