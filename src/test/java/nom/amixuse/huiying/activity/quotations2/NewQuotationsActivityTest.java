/*
 * Drives the stock detail screen under Robolectric, using helpers inherited from DetailTestBase
 * (open, waitFor, rows, text, server). Each test opens the popularity ranking, clicks a row, and
 * builds the detail screen from the intent the ranking started. Assertions read the detail's
 * fields directly. The test changes the server's quote feed to check that pushes reach the header,
 * the panel and the last day's candle. Watchlist and permission checks read back the server's JSON
 * data. The landscape tests follow the detail's next started intent into NewQuotationLandActivity
 * and rotate the screen before waiting for its chart.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.NewQuotationLandActivity;
import nom.amixuse.huiying.activity.NewQuotationsActivity;
import nom.amixuse.huiying.model.quotations.DayKLineData;
import nom.amixuse.huiying.networks.MainApi;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stock detail opened from a ranking row (with the list to step through), its quote panel, day K-lines with their averages, live pushes, time-share and order book, the share snapshot,
 * the watchlist, the next stock, the paid indicators' gate, and the landscape chart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewQuotationsActivityTest extends DetailTestBase {

    /** Opens the detail of a popularity-ranking row (rows: 300750, 600519, 002594, 000001.SZ, 688981, 600000, ...). */
    NewQuotationsActivity openDetail(int row) throws InterruptedException {
        PopularityRankingActivity ranking = open(PopularityRankingActivity.class, new Intent());
        RecyclerView rank = ranking.findViewById(R.id.rv_rank);
        // findViewByPosition gives null for a position without a laid-out view, so the clicked row
        // must be among the rows awaited here.
        waitFor(() -> rows(rank, 9));
        rank.getLayoutManager().findViewByPosition(row).performClick();
        // getNextStartedActivity returns the intent the row click started, and open builds the
        // detail from it. The wait covers both the chart adapter and the market data arriving from
        // the server.
        NewQuotationsActivity detail = open(NewQuotationsActivity.class, shadowOf(ranking).getNextStartedActivity());
        waitFor(() -> detail.kChartAdapter != null && detail.marketDataModel != null);
        return detail;
    }

    @Test
    public void showsQuoteKLinesAndTimeShare() throws Exception {
        NewQuotationsActivity detail = openDetail(5);
        assertEquals("(600000)", text(detail.getWindow().getDecorView(), R.id.tv_code));
        assertEquals("7.12", detail.tvPrice.getText().toString());
        // 7.73 and 6.33 are the previous close 7.03 (asserted on the time-share chart below) plus
        // and minus 10%, rounded to cents: 7.733 and 6.327.
        assertEquals("7.73", detail.tvQuotationsUpStop.getText().toString());
        assertEquals("6.33", detail.tvQuotationsDownStop.getText().toString());
        assertEquals("5.7", detail.tvQuotationsPeQuiet.getText().toString());
        assertEquals(14, detail.kChartAdapter.getCount());
        DayKLineData.KLineEntity last = detail.kChartAdapter.getDatas().get(13);
        assertEquals("2024-05-17 15:00:00", last.getDatetime());
        // MA5 of the last bar is the mean of the closes at indices 9 to 13, the final five of the
        // 14 day bars; the 0.001 tolerance absorbs float rounding.
        float ma5 = 0;
        for (int i = 9; i < 14; i++) {
            ma5 += detail.kChartAdapter.getDatas().get(i).getClose() / 5;
        }
        assertEquals(ma5, last.getMA5Price(), 0.001);
        View baseData = detail.chartFragments.get(0).getView();
        waitFor(() -> text(baseData, R.id.tv_name).equals("上海浦东发展银行股份有限公司"));
        assertEquals("上海-上海市", text(baseData, R.id.tv_location));

        // the stand-in's quote changes while the detail is open: the push redraws header, panel and the day's candle
        waitFor(() -> {
            // Setting the price inside the condition repeats the update on every poll, so the wait
            // does not rest on a single push arriving after the detail has connected.
            server.quotes.setPrice("600000.SH", 7.3);
            return detail.tvPrice.getText().toString().equals("7.3");
        });
        // 0.27 is 7.3 - 7.03, and 0.27 / 7.03 = 3.84%.
        assertEquals("0.27 3.84%", detail.tvPercent.getText().toString());
        assertEquals("7.3", detail.tvHigh.getText().toString());
        assertEquals(7.3f, detail.kChartAdapter.getDatas().get(13).getClose(), 0.001);

        // Tab 0 switches the chart to the time-share view; its 10 points and the order book come
        // from further requests, hence the wait.
        detail.tabChartSelect.getTabAt(0).select();
        waitFor(() -> detail.mcvTime.points.size() == 10);
        assertEquals(7.03f, detail.mcvTime.preClose, 0.001);
        assertEquals("7.11", text(detail.fifthGearFragment.getView(), R.id.tv_buy1));
        assertEquals("7.07", text(detail.fifthGearFragment.getView(), R.id.tv_buy5));

        detail.linShare.performClick();
        // The snapshot is built in a dialog, so the wait covers its creation and showing before
        // the captured code, index name and image are checked.
        waitFor(() -> detail.shareDialog.dialog != null && detail.shareDialog.dialog.isShowing());
        assertEquals("(600000)", detail.shotStockCode.getText().toString());
        assertEquals(detail.selectedIndexName, detail.shotIndexName.getText().toString());
        assertTrue(detail.shotImage.getDrawable() != null);
    }

    @Test
    public void addsToTheWatchlistAndStepsToTheNextStock() throws Exception {
        // The watchlist change is read back from zhangsan's record in the server data, so a
        // logged-in user is needed.
        login();
        NewQuotationsActivity detail = openDetail(0);
        detail.llAdd.performClick();
        waitFor(() -> detail.llDelete.getVisibility() == View.VISIBLE);
        JsonObject user = StubServer.find(server.data.getAsJsonArray("users"), "username", "zhangsan");
        assertEquals("[\"300750.SZ\"]", user.get("my_stocks").toString());

        // Row 0 was 300750, so the next stock from the ranking is row 1, 600519. It is not in the
        // watchlist, so the add button shows again.
        detail.ivNext.performClick();
        waitFor(() -> detail.marketDataModel.getData().getIndividual_stock().getCode().equals("600519.SH"));
        assertEquals("贵州茅台", detail.tvName.getText().toString());
        assertEquals("1893.65", detail.tvQuotationsUpStop.getText().toString());
        assertEquals(View.VISIBLE, detail.llAdd.getVisibility());
    }

    /** A paid indicator asks whether the user bought it; the stand-in says no, so the buy tip opens and MACD stays. */
    @Test
    public void paidIndicatorIsGated() throws Exception {
        login();
        NewQuotationsActivity detail = openDetail(5);
        // Index 2 is selected directly. The server's answer for 汇盈量能 is recorded as FALSE in
        // functionPermissions, which is what the wait polls for.
        detail.onBottomIndexSelected(2);
        waitFor(() -> Boolean.FALSE.equals(detail.functionPermissions.get("汇盈量能")));
        assertTrue(detail.buyDialog.dialog.isShowing());
        assertEquals("", detail.quotationIndex);
    }

    /** An older page that fails to load is asked for again by the next paging, not skipped. */
    @Test
    public void landscapeFailedOlderPageIsNotSkipped() throws Exception {
        NewQuotationsActivity detail = openDetail(5);
        detail.ivKChartLand.performClick();
        NewQuotationLandActivity land = open(NewQuotationLandActivity.class, shadowOf(detail).getNextStartedActivity());
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        // The first page must have finished loading (isLoading false) before the forced load-more,
        // so only the older-page request can fail.
        waitFor(() -> land.kChartAdapter != null && land.kChartAdapter.getCount() == 14 && !land.isLoading);

        // Nothing answers at this address, so the next older-page request fails; page still
        // reading 1 shows the failed page was not counted.
        MainApi.ServerBaseUrl = "http://localhost:1/";
        land.onLoadMoreBegin();
        waitFor(() -> !land.isLoading);
        assertEquals(1, land.page);
    }

    @Test
    public void landscapeChartLoadsTheSameStock() throws Exception {
        NewQuotationsActivity detail = openDetail(5);
        detail.ivKChartLand.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        NewQuotationLandActivity land = open(NewQuotationLandActivity.class, intent);
        // the screen asks for landscape and builds itself when the device has turned
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        waitFor(() -> land.kChartAdapter != null && land.kChartAdapter.getCount() == 14);
        assertEquals("浦发银行", land.tvLandName.getText().toString());
        waitFor(() -> {
            server.quotes.setPrice("600000.SH", 7.3);
            // startsWith is used because the landscape price is followed by its change in
            // parentheses.
            return land.tvLandPrice.getText().toString().startsWith("7.3(");
        });
        assertEquals("7.3", land.tvLandHeight.getText().toString());
        assertEquals(7.3f, land.kChartAdapter.getDatas().get(13).getClose(), 0.001);
        // the pause drops the quote connection and the resume opens a new one: pushes still arrive
        screen.pause().resume();
        // A count of exactly one open connection shows the paused connection is not still held
        // next to the one the resume opened.
        waitFor(() -> server.quotes.getConnections().size() == 1 && server.quotes.getConnections().iterator().next().isOpen());
        waitFor(() -> {
            server.quotes.setPrice("600000.SH", 7.4);
            return land.tvLandPrice.getText().toString().startsWith("7.4(");
        });
    }
}
