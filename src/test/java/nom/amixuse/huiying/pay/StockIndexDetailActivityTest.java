/*
 * Drives the stock-index tool screen, which is started by tool name, against the stub server. The
 * first test waits for the name and the six-tool list, then opens the pay dialog from the buy
 * button. It follows the price on the dialog's button as a ticket is picked: 99 minus the 10
 * ticket gives 89, and paying ends in the unpaid toast. The second test fills the WebView's shadow
 * history by hand, switches tools and checks that back goes to the earlier page instead of closing
 * the screen.
 */
package nom.amixuse.huiying.pay;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.quotations2.StockIndexDetailActivity;
import nom.amixuse.huiying.dialog.StockIndexPayDialog;

import com.tencent.smtt.sdk.WebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A stock-index tool's page and its purchase (packages 99 / 269, one 10 ticket, WeChat pay). */
@RunWith(RobolectricTestRunner.class)
public class StockIndexDetailActivityTest extends PayTestBase {

    @Test
    public void toolIsShownAndItsWeChatPurchaseStaysUnpaid() throws Exception {
        login();
        StockIndexDetailActivity detail = start(StockIndexDetailActivity.class, new Intent().putExtra("stockIndexName", "牛熊先知"));
        waitFor(() -> "牛熊先知".equals(text(detail.findViewById(R.id.tv_stock_index_detail_name))));
        assertEquals(6, ((RecyclerView) detail.findViewById(R.id.rec_stock_index_detail)).getAdapter().getItemCount());

        click(detail.findViewById(R.id.tv_stock_index_detail_buy));
        // The dialog is found by its fragment tag; if the buy click did not show it, pay is null
        // and the wait below fails with a NullPointerException.
        StockIndexPayDialog pay = (StockIndexPayDialog) detail.getSupportFragmentManager().findFragmentByTag("stockIndexPayDialog");
        // The price text and the ticket list are awaited together, because either may be filled
        // after the dialog is already shown.
        waitFor(() -> "微信支付99元".equals(text(pay.buyButton)) && pay.ticketsAdapter.getItemCount() == 1);
        assertEquals(2, pay.comboAdapter.getItemCount());
        assertEquals(View.VISIBLE, pay.coinLayout.getVisibility());

        // Picking the only ticket takes 10 off the 99 package.
        click(pay.ticketsList.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> "微信支付89元".equals(text(pay.buyButton)));
        click(pay.buyButton);
        waitForToast("支付未完成");
    }

    /** After another tool is picked from the list, back shows the page before and stays on the screen. */
    @Test
    public void backReturnsToThePageBefore() throws Exception {
        StockIndexDetailActivity detail = start(StockIndexDetailActivity.class, new Intent().putExtra("stockIndexName", "牛熊先知"));
        RecyclerView tools = detail.findViewById(R.id.rec_stock_index_detail);
        WebView page = detail.findViewById(R.id.web_stock_index_detail);
        // The com.tencent WebView wraps an Android WebView; getView() gives that inner view, and
        // the shadow is taken from it.
        ShadowWebView history = shadowOf((android.webkit.WebView) page.getView());
        waitFor(() -> tools.getAdapter().getItemCount() == 6 && "https://web.example/index/2".equals(page.getUrl()));
        // Each page URL is pushed into the shadow's history by hand once it is shown, so that back
        // has an earlier entry to return to.
        history.pushEntryToHistory(page.getUrl());
        // Tapping the name row brings up the tool list; row 0 is expected to load a page other
        // than the current one.
        click(detail.findViewById(R.id.lin_stock_index_detail_name));
        click(tools.findViewHolderForAdapterPosition(0).itemView);
        history.pushEntryToHistory(page.getUrl());

        // A full back press is a down event and then an up event; afterwards the screen must still
        // be open and the WebView one entry back.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(detail.isFinishing());
        assertEquals("https://web.example/index/2", page.getUrl());
    }
}
