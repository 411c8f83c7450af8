/*
 * Exercises the membership upgrade screen for a VIP year card; openVipYearCard starts it and waits
 * until the 899.0 package price is shown. With the test user's 120.50 coins, the amount to
 * recharge is 899 - 120.5 = 778.5. Picked vouchers are fed back as an activity result, and the
 * price changes only after the server has answered about them. A guest sees a login button instead
 * of pay.
 */
package nom.amixuse.huiying.pay;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import nom.amixuse.huiying.activity.BonusListActivity;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Upgrade a membership - packages, vouchers, balance, pay (the stand-in leaves it unpaid). */
@RunWith(RobolectricTestRunner.class)
public class StudentUpgradeActivityTest extends PayTestBase {

    StudentUpgradeActivity openVipYearCard() throws Exception {
        StudentUpgradeActivity up = start(StudentUpgradeActivity.class, new Intent().putExtra("service_name", "vip").putExtra("card_type", "年卡"));
        waitFor(() -> "899.0".equals(text(up.tvPayPrice)));
        return up;
    }

    @Test
    public void yearCardWithVouchersAndBalanceThenWeChatPayStaysUnpaid() throws Exception {
        login();
        StudentUpgradeActivity up = openVipYearCard();
        // The voucher count and the balance can arrive after the price, so they get a wait of
        // their own.
        waitFor(() -> "2张可用".equals(text(up.tvCountBonus)) && "120.50".equals(text(up.tvMoneyCount)));
        assertEquals("zhangsan", text(up.tvUsername));
        // 778.5 is the 899.0 price minus the 120.50 balance.
        assertEquals("778.5", text(up.tvRecharge));
        assertEquals(2, up.rvBuyVip.getAdapter().getItemCount());
        assertEquals("《VIP学员服务协议》", text(up.tvTreaty2));

        click(up.tvOpen);
        waitForToast("购买失败");
    }

    /** The vouchers picked in the list are checked by the server, then taken off the price. */
    @Test
    public void pickedVouchersLowerThePrice() throws Exception {
        login();
        StudentUpgradeActivity up = openVipYearCard();
        // The test waits until llBonus is enabled before clicking, so the click reaches a ready
        // voucher row.
        waitFor(() -> up.llBonus.isEnabled());
        click(up.llBonus);
        ShadowActivity.IntentForResult pick = shadowOf(up).getNextStartedActivityForResult();
        assertEquals(BonusListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker's reply is fed in by hand with code 210, a 70.0 amount and ids 11 and 12; the
        // next line waits, because the price changes only after the server reply.
        shadowOf(up).receiveResult(pick.intent, 210, new Intent().putExtra("money", 70.0).putExtra("bonusIds", new String[]{"11", "12"}));
        waitFor(() -> "829.0".equals(text(up.tvPayPrice)));
        assertEquals("-¥70.0", text(up.tvCountBonus));
        // 829.0 is 899.0 - 70.0, and 708.50 is 829.0 - 120.50.
        assertEquals("708.50", text(up.tvRecharge));

        // Picking the same vouchers again takes them off the full price once more, not twice.
        shadowOf(up).receiveResult(pick.intent, 210, new Intent().putExtra("money", 70.0).putExtra("bonusIds", new String[]{"11", "12"}));
        // The price text already reads 829.0, so the wait is on the loading indicator instead,
        // which covers the second server check.
        waitFor(() -> !up.isLoadingShowing());
        // Still 708.50: the 70.0 is taken from 899.0 again, not from 829.0, which would give
        // 638.50.
        assertEquals("708.50", text(up.tvRecharge));

        // Without vouchers the recharge is the full shortfall again.
        shadowOf(up).receiveResult(pick.intent, 220, new Intent());
        // There is no wait here: the code-220 result with no extras must restore the full price
        // inside the result callback itself, giving 899.0 - 120.50 = 778.50.
        assertEquals("899.0", text(up.tvPayPrice));
        assertEquals("778.50", text(up.tvRecharge));
    }

    /** Vouchers the server refuses are dropped, and the page is usable again. */
    @Test
    public void refusedVoucherIsNotKept() throws Exception {
        login();
        StudentUpgradeActivity up = openVipYearCard();
        waitFor(() -> up.llBonus.isEnabled());
        click(up.llBonus);
        ShadowActivity.IntentForResult pick = shadowOf(up).getNextStartedActivityForResult();
        // Id 15 is sent with an empty second slot; bonusIds is a static array on the activity, so
        // it is checked through the class and is shared by any instance in the JVM.
        shadowOf(up).receiveResult(pick.intent, 210, new Intent().putExtra("money", 30.0).putExtra("bonusIds", new String[]{"15", ""}));
        waitFor(() -> !up.isLoadingShowing());
        assertEquals("", StudentUpgradeActivity.bonusIds[0]);
        assertEquals("899.0", text(up.tvPayPrice));
    }

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        StudentUpgradeActivity up = openVipYearCard();
        // No login() call here, so no token is stored and the page shows the guest name.
        assertEquals("游客", text(up.tvUsername));
        assertEquals("立即登录", text(up.tvOpen));
        click(up.tvOpen);
        // The login screen must be started for a result, and the check reads it from the
        // activity's for-result record.
        assertEquals(OneClickLoginActivity.class.getName(), shadowOf(up).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
