/*
 * Exercises SeatTrackingActivity's two list pages and the screens they open. page() finds a tab's
 * fragment in the activity's fragment manager, so tests can poll that fragment's RecyclerView
 * fields. A row or "more" click then leaves an intent that the test turns into the inside-page
 * activity through the base class's open.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.fragment.quotations2.seattracking.DragonTigerListFragment;
import nom.amixuse.huiying.fragment.quotations2.seattracking.HotMoneySeriesFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Seat tracking from 看盘: the hot-money series and the dragon-tiger list of the latest
 * day, a listed stock's seats, and one series' stocks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeatTrackingActivityTest extends DetailTestBase {

    /**
     * Returns the first attached fragment of the requested type. If none is attached yet, it fails
     * the test with an AssertionError naming the class rather than returning null.
     */
    static <T> T page(SeatTrackingActivity seats, Class<T> type) {
        for (Object f : seats.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void dragonTigerListAndAListingsSeats() throws Exception {
        SeatTrackingActivity seats = open(SeatTrackingActivity.class, new Intent());
        DragonTigerListFragment list = page(seats, DragonTigerListFragment.class);
        // The first row is clicked only after three rows and the list's date are in.
        waitFor(() -> rows(list.rv, 3) && list.date != null);
        assertEquals("比亚迪", rowText(list.rv, 0, R.id.tv_sharename));
        list.rv.getLayoutManager().findViewByPosition(0).performClick();

        DragonTigerListInsidePageActivity listing = open(DragonTigerListInsidePageActivity.class, shadowOf(seats).getNextStartedActivity());
        // The listing screen's detail, reasons and date list each fill separately, so all three
        // are awaited together.
        waitFor(() -> listing.detailModel != null && rows(listing.rvTigerDetailReanson, 1) && listing.dateList.size() == 1);
        assertEquals("221.32", listing.tvTodayPrice.getText().toString());
        assertEquals("新能源车", listing.tvRelated.getText().toString());
        assertEquals("日涨幅偏离值达7%", rowText(listing.rvTigerDetailReanson, 0, R.id.tv_reason_bold));

        // two days earlier (2024-05-15) nothing was listed: the day before's rows don't stay
        list.dateLeft.performClick();
        waitFor(() -> rows(list.rv, 2));
        list.dateLeft.performClick();
        waitFor(() -> list.tvListnumBold.getText().toString().equals("0"));
        assertEquals(0, list.rv.getAdapter().getItemCount());
    }

    @Test
    public void hotMoneySeriesAndTheirStocks() throws Exception {
        SeatTrackingActivity seats = open(SeatTrackingActivity.class, new Intent());
        HotMoneySeriesFragment series = page(seats, HotMoneySeriesFragment.class);
        waitFor(() -> rows(series.rv1, 2));
        assertEquals("章盟主", rowText(series.rv1, 1, R.id.tv_seriesname_bold));
        // The click goes to the row's tv_more view; the intent it starts is then taken from seats.
        series.rv1.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_more).performClick();

        HotMoneySeriesInsidePageActivity stocks = open(HotMoneySeriesInsidePageActivity.class, shadowOf(seats).getNextStartedActivity());
        waitFor(() -> rows(stocks.recHotMoneySeriesInside, 2));
        assertEquals("北汽蓝谷", rowText(stocks.recHotMoneySeriesInside, 1, R.id.tv_sharename_bold));
    }
}
