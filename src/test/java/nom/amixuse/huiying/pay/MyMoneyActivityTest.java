/*
 * Opens the wallet screen and checks its balance, its default recharge amount and the toasts that
 * stop a recharge: an unpaid payment, an empty other amount and a guest without a login.
 */
package nom.amixuse.huiying.pay;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nom.amixuse.huiying.activity.person.MyMoneyActivity;

import static org.junit.Assert.assertEquals;

/** The wallet - balance, recharge of 汇盈币 (the stand-in leaves it unpaid). */
@RunWith(RobolectricTestRunner.class)
public class MyMoneyActivityTest extends PayTestBase {

    @Test
    public void balanceIsShownAndRechargeStaysUnpaid() throws Exception {
        login();
        MyMoneyActivity money = start(MyMoneyActivity.class, new Intent());
        // The balance arrives from the server, so the test waits for its text; the default amount
        // is then read from the adapter.
        waitFor(() -> "120.50".equals(text(money.tvAccountBalance)));
        assertEquals("充值即表示同意《汇盈币充值协议》", text(money.tvClause));
        assertEquals("388", money.adapter.getMoney());

        click(money.tvCharge);
        waitForToast("支付未完成");
    }

    /** "Other amount" picked and left empty: no recharge is asked for. */
    @Test
    public void emptyOtherAmountIsRefused() throws Exception {
        login();
        MyMoneyActivity money = start(MyMoneyActivity.class, new Intent());
        money.adapter.setCurrentPosition(5);
        // Idling lets the position change reach the screen before the charge tap.
        idle();
        click(money.tvCharge);
        waitForToast("请输入大于0的整数金额");
    }

    @Test
    public void guestIsToldToLogIn() throws Exception {
        start(MyMoneyActivity.class, new Intent());
        waitForToast("请先登录");
    }
}

