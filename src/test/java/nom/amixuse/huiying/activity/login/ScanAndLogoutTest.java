/*
 * Tests QR-code login for the PC site, IM's forced-offline event and logging out from settings.
 * scan starts the scanner, feeds its completion callback a decoded QR result and returns the
 * activity it started, or null if it started none. Most tests first call loginAs, which saves a
 * token the server knows. The logout tests then check that this session is gone from the server
 * and the saved token is cleared.
 */
package nom.amixuse.huiying.activity.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.MainActivity;
import nom.amixuse.huiying.activity.NotOnLineActivity;
import nom.amixuse.huiying.activity.ScannerActivity;
import nom.amixuse.huiying.activity.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** PC login by QR code, forced offline and log out in the settings. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndLogoutTest extends LoginTestBase {

    /** What the scanner view hands over once it has decoded a code. */
    Intent scan(String code) {
        ScannerActivity scanner = start(ScannerActivity.class, null);
        scanner.onScannerCompletion(new Result(code, null, null, BarcodeFormat.QR_CODE), null, null);
        // Null when the scanner started nothing, which the rejected-code case asserts.
        return shadowOf(scanner).getNextStartedActivity();
    }

    @Test
    public void scannedPcLoginIsConfirmed() throws Exception {
        loginAs("zhangsan", "abc12345");
        Intent next = scan("QTHF-PC-0001");
        assertEquals(SweepLoginActivity.class.getName(), next.getComponent().getClassName());
        click(start(SweepLoginActivity.class, next), R.id.bt_login);
        waitForToast("登录成功");
        // The first recorded QR login row ties the code to user id 1, zhangsan.
        assertEquals("1", server.data.getAsJsonArray("qr_logins").get(0).getAsJsonObject().get("user_id").getAsString());
    }

    @Test
    public void usedCodeIsRefused() throws Exception {
        loginAs("zhangsan", "abc12345");
        // The server refuses QTHF-PC-0002 with the used-code toast, while the test above accepts
        // QTHF-PC-0001.
        click(start(SweepLoginActivity.class, scan("QTHF-PC-0002")), R.id.bt_login);
        waitForToast("二维码已被使用，请重新扫码");
    }

    @Test
    public void anonymousScanGoesToLoginAndOtherCodesAreRejected() throws Exception {
        Intent next = scan("QTHF-PC-0001");
        // Without a token the scanned code goes to the login screen as the uuid extra.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("QTHF-PC-0001", next.getStringExtra("uuid"));
        assertNull(scan("https://web.example/"));
        waitForToast("二维码校验失败，请重新扫码");
    }

    /** IM's forced-offline event reaches the listener the app's start set (manage/IMManger), which opens this screen. */
    @Test
    public void forcedOfflineLogsOutAndGoesHome() throws Exception {
        loginAs("zhangsan", "abc12345");
        String session = token();
        // Firing the listener directly raises the event without an IM server; the next screen is
        // started from the application.
        TIMManager.getInstance().getUserConfig().userStatusListener.onForceOffline();
        Intent kicked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotOnLineActivity.class.getName(), kicked.getComponent().getClassName());
        NotOnLineActivity offline = start(NotOnLineActivity.class, kicked);
        click(offline, R.id.tv_logout);
        waitFor(() -> token().isEmpty());
        assertFalse(server.sessions.containsKey(session));
        assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsLogOut() throws Exception {
        // While logged out, the settings screen hides its logout row.
        assertEquals(View.GONE, start(SettingActivity.class, null).findViewById(R.id.login_out).getVisibility());
        loginAs("zhangsan", "abc12345");
        String session = token();
        SettingActivity settings = start(SettingActivity.class, null);
        click(settings, R.id.login_out);
        waitFor(() -> token().isEmpty() && settings.isFinishing());   // closed after the IM logout
        assertFalse(server.sessions.containsKey(session));
    }

    @Test
    public void failedLogoutDoesNotClaimTheAccountCancelled() throws Exception {
        loginAs("zhangsan", "abc12345");
        SettingActivity settings = start(SettingActivity.class, null);
        // Removing the session on the server makes the cancel request fail while the app still
        // holds the token.
        server.sessions.remove(token());
        click(settings, R.id.rl_clearAccount);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForToast("请先登录");
        // The failed request must never show the cancelled-account message.
        assertFalse(ShadowToast.showedToast("账号已注销"));
    }
}
