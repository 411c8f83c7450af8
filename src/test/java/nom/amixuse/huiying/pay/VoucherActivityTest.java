/*
 * Opens the voucher picker for cart items 1 and 2 with isOnCheck set. It checks that the example
 * vouchers are split against the 317 cart: the one needing 100 is usable, and the one needing 1000
 * is not. Tapping the usable voucher sets result code 201, with its id and discount as string
 * extras. The second test recreates the activity through its controller and repeats the pick, so
 * the restored fragments must still load their lists and handle taps.
 */
package nom.amixuse.huiying.pay;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.VoucherActivity;
import nom.amixuse.huiying.fragment.userfragment.VoucherUnUsableFragment;
import nom.amixuse.huiying.fragment.userfragment.VoucherUsableFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The order's vouchers, usable (10 from 100) and not (100 from 1000), for a 317 cart. */
@RunWith(RobolectricTestRunner.class)
public class VoucherActivityTest extends PayTestBase {

    @Test
    public void usableVoucherIsPickedForTheOrder() throws Exception {
        login();
        VoucherActivity voucher = start(VoucherActivity.class, new Intent().putExtra("isOnCheck", true)
                .putStringArrayListExtra("mShoppingCartIds", new ArrayList<>(Arrays.asList("1", "2"))));
        // The usable and unusable pages are taken from the fragment manager by position, 0 and 1;
        // the casts fail if that order changes.
        VoucherUsableFragment usable = (VoucherUsableFragment) voucher.getSupportFragmentManager().getFragments().get(0);
        VoucherUnUsableFragment unusable = (VoucherUnUsableFragment) voucher.getSupportFragmentManager().getFragments().get(1);
        // Both lists are awaited, since reading either one before its data arrives would find no
        // rows and a null holder.
        waitFor(() -> usable.mUsableAdapter.getItemCount() == 1 && unusable.mUsableAdapter.getItemCount() == 1);
        assertEquals("满1000可用", text(unusable.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.conditional)));
        RecyclerView.ViewHolder first = usable.mRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("满100可用", text(first.itemView.findViewById(R.id.conditional)));

        click(first.itemView.findViewById(R.id.item_voucher));
        // 201 with string extras "id" and "decreasePrice" is the same result shape that the order
        // screen's test feeds back when it plays this picker.
        assertEquals(201, shadowOf(voucher).getResultCode());
        assertEquals("13", shadowOf(voucher).getResultIntent().getStringExtra("id"));
        assertEquals("10", shadowOf(voucher).getResultIntent().getStringExtra("decreasePrice"));
    }

    /** After the screen is recreated (e.g. turned), its restored pages still filter and pick. */
    @Test
    public void voucherIsPickedAfterRecreate() throws Exception {
        login();
        // The intent needs an explicit component here, because buildActivity is called directly
        // rather than through start().
        ActivityController<VoucherActivity> controller = Robolectric.buildActivity(VoucherActivity.class, new Intent(RuntimeEnvironment.getApplication(), VoucherActivity.class)
                .putExtra("isOnCheck", true).putStringArrayListExtra("mShoppingCartIds", new ArrayList<>(Arrays.asList("1", "2")))).setup();
        idle();
        // recreate() destroys the activity and builds it again from saved state, so
        // controller.get() afterwards returns the new instance with its restored fragments.
        controller.recreate();
        VoucherActivity voucher = controller.get();
        VoucherUsableFragment usable = (VoucherUsableFragment) voucher.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> usable.mUsableAdapter.getItemCount() == 1);
        // One more idle pass runs before the holder is looked up; findViewHolderForAdapterPosition
        // gives null for a row that has not been laid out.
        idle();
        click(usable.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_voucher));
        assertEquals(201, shadowOf(voucher).getResultCode());
        assertEquals("13", shadowOf(voucher).getResultIntent().getStringExtra("id"));
    }
}
