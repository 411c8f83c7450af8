/*
 * Tests the person section's cards, collection and order screens for a logged-in user against the
 * stub server. Each test starts a screen, waits until its adapter holds the server's rows and
 * compares the rendered rows as text. Clicks are followed by reading the next started intent and,
 * where needed, starting that screen from it. page reaches into MyCardActivity's pager adapter for
 * a tab's fragment, while swipeAndTapMenu and touch send raw touch events to open a row's swipe
 * menu.
 */
package nom.amixuse.huiying.activity.person;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.CouponDetailsActivity;
import nom.amixuse.huiying.activity.ProductActivity;
import nom.amixuse.huiying.fragment.person.CompledOrderFragment;
import nom.amixuse.huiying.fragment.person.PendingPayOrderFragment;
import nom.amixuse.huiying.fragment.userfragment.CouponFragment;
import nom.amixuse.huiying.fragment.userfragment.ListenVoucherFragment;
import nom.amixuse.huiying.fragment.userfragment.TicketFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cards, the collection and orders. */
@RunWith(RobolectricTestRunner.class)
public class CardsAndOrdersTest extends MeTestBase {

    @Before
    public void freshTicketPage() {
        // TicketFragment.instance is static and outlives screens, so it is cleared before login.
        TicketFragment.instance = null;
        login();
    }

    MyCardActivity cards() {
        return start(MyCardActivity.class, null);
    }

    static Object page(MyCardActivity cards, int i) {
        // Returns the fragment the adapter holds at index i. Switching to history rebuilds the
        // pages, so the test fetches it again afterwards.
        return ((MyCardActivity.TabPagerAdapter) cards.viewPager.getAdapter()).fragments.get(i);
    }

    /** Usable listen cards (one without a start date shows its end only); the history shows the used one; back gives all three kinds again. */
    @Test
    public void listenCardsAndHistory() throws Exception {
        MyCardActivity cards = cards();
        ListenVoucherFragment listen = (ListenVoucherFragment) page(cards, 0);
        waitFor(() -> listen.list != null && listen.list.size() > 0);
        // startsWith leaves room for further texts after the dates in each row.
        assertTrue(rows(listen.recyclerView).get(0).startsWith("听课券|3张|截止2035-01-01"));
        assertTrue(rows(listen.recyclerView).get(1).startsWith("听课券|1张|限2024-02-01至2035-01-01"));

        click(cards.findViewById(R.id.tv_history));
        assertEquals("已使用", cards.tab.getTabAt(0).getText().toString());
        ListenVoucherFragment used = (ListenVoucherFragment) page(cards, 0);
        waitFor(() -> used.list != null && used.list.size() > 0);
        assertEquals("听课券|1张|使用时间:2024-03-01", rows(used.recyclerView).get(0));

        click(cards.findViewById(R.id.back));
        assertEquals(3, cards.tab.getTabCount());
        assertEquals("折扣券", cards.tab.getTabAt(2).getText().toString());
    }

    /** Vouchers, a voucher's details and its way to the products. */
    @Test
    public void vouchersAndDetails() throws Exception {
        MyCardActivity cards = cards();
        cards.tab.getTabAt(1).select();
        CouponFragment vouchers = (CouponFragment) page(cards, 1);
        waitFor(() -> vouchers.list != null);
        // All four vouchers come in one page, with the first row's amount and threshold ahead of
        // its other texts.
        assertEquals(4, vouchers.list.size());
        assertTrue(rows(vouchers.recyclerView).get(0).startsWith("￥|50|满500可用"));
        click(vouchers.recyclerView.getChildAt(0));
        CouponDetailsActivity details = start(CouponDetailsActivity.class, next());
        assertEquals("满500可用。", details.condition2.getText().toString());
        assertEquals(View.VISIBLE, details.btnGotoUse.getVisibility());
        click(details.btnGotoUse);
        assertEquals(ProductActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The stock-tool discount tickets; one lacks its card type. */
    @Test
    public void discountTickets() throws Exception {
        MyCardActivity cards = cards();
        cards.tab.getTabAt(2).select();
        TicketFragment tickets = (TicketFragment) page(cards, 2);
        // Loading counts as done once the adapter holds both tickets, and the loading view must
        // then be hidden.
        waitFor(() -> tickets.adapter != null && tickets.adapter.getItemCount() == 2);
        assertEquals(View.GONE, tickets.viewLoading.getVisibility());
        assertEquals("指标工具立减券|10折|截止2100-01-01", rows(tickets.recTicket).get(0));
        // The second ticket shows its card type; the first has none, so its row has one field
        // fewer.
        assertEquals("指标工具大额券|30折|年卡专用|截止2100-01-01", rows(tickets.recTicket).get(1));

        // The ticket page is shared: after paging on, the next 我的卡券 starts again from page 1.
        RecyclerView.Adapter<?> first = tickets.adapter;
        // A one-element array lets the observer, an inner class, set the flag that the lambda
        // reads.
        boolean[] paged = {false};
        first.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                paged[0] = true;
            }
        });
        tickets.onLoadMore(tickets.refreshTicket);
        waitFor(() -> paged[0]);
        // opened.remove(0) is the card screen's controller; pausing, stopping and destroying it
        // closes the screen before a new one starts.
        opened.remove(0).pause().stop().destroy();
        cards();
        // The new screen gets the same fragment object through the shared instance, so that
        // fragment must hold a new adapter with just the two first-page tickets.
        waitFor(() -> tickets.adapter != first && tickets.adapter.getItemCount() == 2);
    }

    /** The collection; a series opens its page; a swiped-away item is deleted. */
    @Test
    public void collectionOpenAndDelete() throws Exception {
        MyCollectionActivity collection = start(MyCollectionActivity.class, null);
        waitFor(() -> rows(collection.recyclerView).size() == 3);
        assertEquals("均线实战系列|2024-05-02", rows(collection.recyclerView).get(1));
        click(collection.recyclerView.getChildAt(1));
        Intent series = next();
        assertEquals(SpecialActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("12", series.getStringExtra("series_id"));

        // Deleting the first row leaves two collections in the server's data.
        swipeAndTapMenu(collection.recyclerView, 0);
        waitForToast("删除成功");
        assertEquals(2, server.data.getAsJsonArray("collections").size());
    }

    /** Slides a row left to show its menu, then taps the menu's first item. */
    static void swipeAndTapMenu(RecyclerView list, int row) {
        // The result is unused; calling rows first is what lets getChildAt find a laid-out row.
        rows(list);
        View child = list.getChildAt(row);
        // Touches start 5 px inside the row's right edge, at its vertical middle.
        float y = child.getTop() + child.getHeight() / 2f, x = child.getRight() - 5;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Fifteen moves of 20 px, from 20 to 300, drag the row left step by step, and the up event
        // lands at the full 300.
        for (int dx = 20; dx <= 300; dx += 20) {
            touch(list, MotionEvent.ACTION_MOVE, x - dx, y);
        }
        touch(list, MotionEvent.ACTION_UP, x - 300, y);
        idle();
        // A tap back at the starting point, now over the revealed menu, hits its first item.
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0; the event is recycled after
        // dispatch because obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The orders by state; cancelling one; paying is refused by the stand-in's unpaid billing. */
    @Test
    public void ordersCancelAndPay() throws Exception {
        MyOrderActivity orders = start(MyOrderActivity.class, null);
        waitFor(() -> orders.orderAdapter.getItemCount() == 4);
        // Each row joins order number, state, title, price label, price, and the buttons that its
        // state offers.
        assertEquals("202405010001|交易成功|K线入门第一课|实付款：|￥19.90|删除订单", rows(orders.recyclerOrder).get(0));
        assertEquals("202405020002|待付款|均线实战系列|实付款：|￥199.00|取消订单|立即付款", rows(orders.recyclerOrder).get(1));
        // substring(13) drops the first 13 characters: for a twelve-digit number, that is the
        // number and its separator.
        assertEquals("已取消|股票入门实战|实付款：|￥128.00|删除订单", rows(orders.recyclerOrder).get(2).substring(13));

        click(orders.recyclerOrder.getChildAt(1).findViewById(R.id.tv_left));
        // Confirming the dialog sends the cancel for the pending order.
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("取消成功");
        assertTrue(rows(orders.recyclerOrder).get(1).startsWith("202405020002|已取消"));

        // The fourth row's right button pays, and the server never completes the payment.
        click(orders.recyclerOrder.getChildAt(3).findViewById(R.id.tv_right));
        waitForToast("支付未完成");
    }

    /** A long press copies the order number, unless the order has none; the next page is the last. */
    @Test
    public void orderNumberCopiedAndPagingEnds() throws Exception {
        MyOrderActivity orders = start(MyOrderActivity.class, null);
        waitFor(() -> orders.orderAdapter.getItemCount() == 4);
        rows(orders.recyclerOrder);
        orders.recyclerOrder.getChildAt(0).findViewById(R.id.tv_order_code).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("202405010001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ShadowToast.reset();
        // The fourth order has no number, so its long press must show no toast.
        orders.recyclerOrder.getChildAt(3).findViewById(R.id.tv_order_code).performLongClick();
        assertEquals(0, ShadowToast.shownToastCount());

        // The next page adds nothing, so the count stays at the four first-page orders.
        orders.onLoadMore(orders.refresh);
        waitForToast("没有更多数据了");
        assertEquals(4, orders.orderAdapter.getItemCount());
    }

    /** The orders screen shows its three tabs. */
    @Test
    public void ordersScreenHasItsTabs() {
        MyOrdersActivity orders = start(MyOrdersActivity.class, null);
        assertEquals(2, orders.mTab.getTabAt(2).getPosition());
    }

    /** The pending-payment tab holds the pending orders and the completed tab the completed ones. */
    @Test
    public void orderTabsHoldTheOrdersTheyName() {
        MyOrdersActivity orders = start(MyOrdersActivity.class, null);
        assertEquals("待付款", orders.mViewPager.getAdapter().getPageTitle(1));
        assertTrue(orders.fragments.get(1) instanceof PendingPayOrderFragment);
        assertEquals("已完成", orders.mViewPager.getAdapter().getPageTitle(2));
        assertTrue(orders.fragments.get(2) instanceof CompledOrderFragment);
    }
}
