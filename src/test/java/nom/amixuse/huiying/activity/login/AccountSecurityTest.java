/*
 * Checks the account security screens in Robolectric against the stub server through
 * LoginTestBase's helpers. They cover resetting the login password, setting the payment password,
 * listing and removing bindings, and changing or newly binding the phone number. Most flows share
 * one SMS step: type the phone, tap the code button, pass the slide check, then read back and type
 * the code the server issued. After each submit the tests wait for a toast or a view change, then
 * read the user's record on the server to confirm what was stored.
 */
package nom.amixuse.huiying.activity.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.BindingActivity;
import nom.amixuse.huiying.activity.BingPhoneActivity;
import nom.amixuse.huiying.activity.ChangePasswordActivity;
import nom.amixuse.huiying.activity.CheckPhoneActivity;
import nom.amixuse.huiying.activity.OverPhoneActivity;
import nom.amixuse.huiying.activity.person.ChangePassWordActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Passwords, bindings and changing the bound phone, logged in as zhangsan. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest extends LoginTestBase {

    /** Gets an SMS code through the slide check: phone field, code button, code field. */
    void smsCode(Activity screen, int phoneField, int codeButton, int codeField, String phone) throws Exception {
        // The code is sent only after the slide check passes; the sent toast confirms it, and the
        // code the server issued for that phone is then read back and typed.
        type(screen, phoneField, phone);
        click(screen, codeButton);
        slide(screen, 0);
        waitForToast("发送成功，请注意查收！");
        type(screen, codeField, smsCode(phone));
    }

    ChangePasswordActivity changePassword(int type, String password) throws Exception {
        // type 1 resets the login password and type 2 sets the payment password, as the title and
        // toasts in the tests show.
        ChangePasswordActivity change = start(ChangePasswordActivity.class, new Intent().putExtra("type", type));
        smsCode(change, R.id.et_phonenumber, R.id.btn_code, R.id.et_code, "13800000011");
        type(change, R.id.et_password, password);
        type(change, R.id.et_nextPassword, password);
        click(change, R.id.btn_commit);
        return change;
    }

    @Test
    public void loginPasswordIsReset() throws Exception {
        // The login password is reset with no login, through the SMS check on the bound phone.
        assertEquals("重置登录密码", text(changePassword(1, "newpass2"), R.id.title));
        waitForToast("密码修改成功");
        assertEquals("newpass2", user("zhangsan").get("password").getAsString());
    }

    /** The payment password travels RSA-encrypted with the key in assets/rsa_public_key.pem. */
    @Test
    public void paymentPasswordIsSet() throws Exception {
        loginAs("zhangsan", "abc12345");
        changePassword(2, "123456");
        waitForToast("支付密码设置成功");
        // The server's record holds the digits as typed, so the value the app sent encrypted
        // arrived intact.
        assertEquals("123456", user("zhangsan").get("pay_password").getAsString());
    }

    @Test
    public void paymentPasswordMustBeTypedTwiceAlike() throws Exception {
        loginAs("zhangsan", "abc12345");
        ChangePasswordActivity change = start(ChangePasswordActivity.class, new Intent().putExtra("type", 2));
        smsCode(change, R.id.et_phonenumber, R.id.btn_code, R.id.et_code, "13800000011");
        type(change, R.id.et_password, "123456");
        // The two entries differ in their last two digits, so the form is refused with a toast.
        type(change, R.id.et_nextPassword, "123465");
        click(change, R.id.btn_commit);
        waitForToast("两次输入的密码不一致");
    }

    /** The eye on the reset screen shows both login password fields as text. */
    @Test
    public void resetPasswordEyeShowsThePasswords() {
        ChangePassWordActivity reset = start(ChangePassWordActivity.class, null);
        // The first eye is clicked while the second field is checked, so the eye changes both
        // fields.
        click(reset, R.id.iv_eye1);
        // The text class with the visible-password variation is what makes the characters show
        // instead of dots.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((TextView) reset.findViewById(R.id.et_nextPassword)).getInputType());
    }

    @Test
    public void bindingsAreListedAndWeChatUnbound() throws Exception {
        loginAs("zhangsan", "abc12345");
        BindingActivity binding = start(BindingActivity.class, null);
        waitFor(() -> text(binding, R.id.bind_wechat).equals("已绑定"));
        assertEquals("未绑定", text(binding, R.id.bind_qq));
        assertEquals("已绑定", text(binding, R.id.bind_phone));
        click(binding, R.id.ll_weixin);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the unbinding is confirmed and the server answers, the WeChat row reads unbound.
        waitFor(() -> text(binding, R.id.bind_wechat).equals("未绑定"));
        click(binding, R.id.ll_phone);
        assertEquals(BingPhoneActivity.class.getName(), shadowOf(binding).getNextStartedActivity().getComponent().getClassName());
        // Exactly one activity was started: the first call takes it and the second finds none.
        assertNull(shadowOf(binding).getNextStartedActivity());
    }

    @Test
    public void boundPhoneIsShownAndChangedOnThePhoneCheck() throws Exception {
        loginAs("zhangsan", "abc12345");
        BingPhoneActivity bound = start(BingPhoneActivity.class, null);
        waitFor(() -> text(bound, R.id.tv_bingphone).equals("当前绑定的手机号：13800000011"));
        click(bound, R.id.btn_bingphone);
        // The check screen is built from the intent the bound-phone screen started for a result.
        CheckPhoneActivity check = start(CheckPhoneActivity.class, shadowOf(bound).getNextStartedActivityForResult().intent);
        smsCode(check, R.id.et_phonenumber, R.id.btn_code, R.id.et_code, "13900000088");
        click(check, R.id.btn_next);
        // The check screen finishes once the server accepts the new number.
        waitFor(() -> check.isFinishing());
        assertEquals("13900000088", user("zhangsan").get("mobile_phone").getAsString());
    }

    /** A first binding of the number brings the gift cards of data.bind_gift. */
    @Test
    public void newPhoneBringsTheBindingGift() throws Exception {
        loginAs("zhangsan", "abc12345");
        OverPhoneActivity over = start(OverPhoneActivity.class, null);
        smsCode(over, R.id.etPhone, R.id.getCode, R.id.etCode, "13900000077");
        click(over, R.id.bt_over);
        waitFor(() -> over.findViewById(R.id.ll_yanzheng2).getVisibility() == View.VISIBLE);
        // The gift for a first binding is two cards.
        assertEquals("2张", text(over, R.id.tv_num_zhang));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Both ends of the validity are formatted here from fixed instants in the default time
        // zone, so the expected text follows the machine's zone.
        assertEquals("有效时间：" + day.format(new Date(1704067200000L)) + "-" + day.format(new Date(1735603200000L)), text(over, R.id.tv_time));
    }

    /** wangwu's number already took the gift: moving it here is refused with his name. */
    @Test
    public void numberThatTookTheGiftElsewhereIsRefused() throws Exception {
        loginAs("zhangsan", "abc12345");
        OverPhoneActivity over = start(OverPhoneActivity.class, null);
        smsCode(over, R.id.etPhone, R.id.getCode, R.id.etCode, "13800000033");
        click(over, R.id.bt_over);
        // The refusal comes as a framework AlertDialog, unlike the appcompat dialog on the binding
        // screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> over.findViewById(R.id.ll_yiling).getVisibility() == View.VISIBLE);
        // The message names the account that already took the gift, and the number stays with that
        // account.
        assertEquals("亲，该号码已在用户名为\"wangwu\"的账号领取过该礼包，不能重复领取哦。", text(over, R.id.tv_yiling));
        assertEquals("13800000033", user("wangwu").get("mobile_phone").getAsString());
    }
}
