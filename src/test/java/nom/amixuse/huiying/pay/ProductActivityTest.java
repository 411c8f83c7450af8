/*
 * Opens the member product screen for the logged-in test user with a typeId extra and reads the
 * fields of that product's fragment, waiting until the user reply has filled the page. The first
 * test checks an expired VIP card and that its button starts the upgrade screen with service_name
 * "vip". The second test gives the user a PLUS membership in the server data before the screen
 * starts, so the page shows an end date instead.
 */
package nom.amixuse.huiying.pay;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nom.amixuse.huiying.activity.ProductActivity;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.fragment.product.PlusProductFragment;
import nom.amixuse.huiying.fragment.product.VipProductFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The member product pages (VIP / PLUS / club), reached from the floating menu's VIP学员. */
@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest extends PayTestBase {

    @Test
    public void vipPageShowsTheRunOutCardPrivilegesAndRenews() throws Exception {
        login();
        ProductActivity product = start(ProductActivity.class, new Intent().putExtra("typeId", "VIP学员"));
        // Index 0 is taken to be the VIP fragment and index 1 the PLUS one; the casts fail if the
        // order of the fragments changes.
        VipProductFragment vip = (VipProductFragment) product.fragments.get(0);
        // The username is set from the user reply, so waiting on it keeps the asserts below from
        // reading the page before that reply arrives.
        waitFor(() -> "zhangsan".equals(text(vip.mUsername)));
        assertEquals("VIP学员已于2023-01-01到期", text(vip.mStatus));
        assertEquals("立即续费", text(vip.mIbOpen));
        assertEquals(2, vip.mGvPrivilege.getAdapter().getCount());

        click(vip.mIbOpen);
        // Robolectric does not actually start the activity; the intent is only recorded, and it is
        // read back here.
        Intent upgrade = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StudentUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("vip", upgrade.getStringExtra("service_name"));
    }

    /** A member (made one here, by the test alone) sees the end date; the button offers to open. */
    @Test
    public void memberSeesTheEndDate() throws Exception {
        JsonObject members = zhangsan().getAsJsonObject("members");
        // The value is a Unix time in seconds, written into the members object before the screen
        // starts so that its first reply already carries it; the page formats it into the end date
        // awaited below.
        members.addProperty("plus", 4102488000L);
        login();
        ProductActivity product = start(ProductActivity.class, new Intent().putExtra("typeId", "PLUS学员"));
        PlusProductFragment plus = (PlusProductFragment) product.fragments.get(1);
        waitFor(() -> "PLUS学员有效期至2100-01-01".equals(text(plus.mStatus)));
        assertEquals("立即开通", text(plus.mIbOpen));
        assertEquals(1, plus.mGvPrivilege.getAdapter().getCount());
    }
}
