/*
 * Opens the voucher picker for a logged-in user at a given price and checks what it returns: the
 * list it offers for that price, the sum and ids of the picked vouchers, and the refusal of a
 * voucher above the price.
 */
package nom.amixuse.huiying.pay;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.BonusListActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pick vouchers while paying (zhangsan's VIP vouchers: 20 stackable, 50 from 500, one run out). */
@RunWith(RobolectricTestRunner.class)
public class BonusListActivityTest extends PayTestBase {

    BonusListActivity open(double price) throws Exception {
        login();
        // Only the price differs between tests; the other extras name VIP product 202 and pass two
        // empty voucher ids.
        BonusListActivity list = start(BonusListActivity.class, new Intent().putExtra("price", price)
                .putExtra("productType", "vip").putExtra("productId", "202").putExtra("bonusIds", new String[]{"", ""}));
        waitFor(() -> list.bonusAdapter != null);
        return list;
    }

    View row(BonusListActivity list, int position) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so this serves only
        // rows already on screen.
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_content);
    }

    @Test
    public void bothVouchersAreReturnedWithTheirSum() throws Exception {
        BonusListActivity list = open(899);
        assertEquals(2, list.bonusAdapter.getItemCount());
        assertEquals("20", text(list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price)));
        click(row(list, 0));
        click(row(list, 1));
        click(list.findViewById(R.id.fl_use));

        ShadowActivity shadow = shadowOf(list);
        // With both picked, 20 + 50 gives the 70.0 money extra, and the ids come back in row order
        // as 11 and 12.
        assertEquals(210, shadow.getResultCode());
        assertEquals(70.0, shadow.getResultIntent().getDoubleExtra("money", 0), 0);
        assertArrayEquals(new String[]{"11", "12"}, shadow.getResultIntent().getStringArrayExtra("bonusIds"));
    }

    /** At a price of 10 the 500-minimum voucher is left out, and the 20 voucher is over the price. */
    @Test
    public void voucherOverThePriceIsRefused() throws Exception {
        BonusListActivity list = open(10);
        assertEquals(1, list.bonusAdapter.getItemCount());
        click(row(list, 0));
        waitForToast("亲，所选代金券超额了哦!");
        click(list.findViewById(R.id.fl_use));
        // After the refused pick, using the list returns 220 rather than the 210 seen when
        // vouchers were taken.
        assertEquals(220, shadowOf(list).getResultCode());
    }
}
