/*
 * Starts the order-confirm screen for goods 402, then builds WeChat's pay entry activity and hands
 * it a PayResp with errCode -2, the SDK's user-cancel code. The entry screen must be finishing at
 * once. After it is destroyed, the confirm screen shows the cancel toast and opens the order list.
 */
package nom.amixuse.huiying.pay;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import nom.amixuse.huiying.activity.person.MyOrderActivity;
import nom.amixuse.huiying.activity.web.WebCommitActivity;
import nom.amixuse.huiying.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's pay result reaches the paying screen through BaseActivity's local broadcast. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest extends PayTestBase {

    @Test
    public void cancelledPayReachesTheOrderScreen() throws Exception {
        login();
        start(WebCommitActivity.class, new Intent().putExtra("mGoodsId", "402"));
        ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        entry.get().onResp(resp);
        assertTrue(entry.get().isFinishing());
        // Robolectric does not end a finishing activity by itself, so pause, stop and destroy are
        // driven by hand before the toast is awaited.
        entry.pause().stop().destroy();
        waitForToast("取消支付");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
    }
}
