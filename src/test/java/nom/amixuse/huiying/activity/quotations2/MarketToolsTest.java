/*
 * Robolectric tests of the market tool screens. Each is opened with a plain or lightly filled
 * intent and checked against values the StubServer computes from its example data. A screen
 * launched by a tap is opened by passing the captured start intent to open, which replaces the
 * screen kept for teardown. Some tests change the server's data or the app's network state partway
 * through to drive later loads, network broadcasts and the watchlist call. The watchlist result is
 * read back from the stored data.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.fragment.quotations2.DailyLimitChartFragment;
import nom.amixuse.huiying.fragment.quotations2.InstitutionalConcernFragment;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 看盘 tools, each started with the intent 看盘 builds, showing what the stand-in
 * computes from its candles, events and net buys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketToolsTest extends DetailTestBase {

    /** 76: events by day, newest first; tapping one opens its page with its stocks, whose + adds one to the watchlist. */
    @Test
    public void eventDrivenListsEventsAndOpensOne() throws Exception {
        EventDrivenActivity events = open(EventDrivenActivity.class, new Intent());
        RecyclerView days = events.findViewById(R.id.event_recyclerView);
        // The outer list has one row per day, and the example data gives two.
        waitFor(() -> rows(days, 2));
        assertEquals("2024-05-17", rowText(days, 0, R.id.tv_date));
        // Each day row carries its own nested list of events, reached through the outer row's
        // view.
        RecyclerView today = days.getLayoutManager().findViewByPosition(0).findViewById(R.id.rv_item_event);
        waitFor(() -> today.getChildCount() == 2);
        assertEquals("新能源车", rowText(today, 1, R.id.tv_event_name));
        // Clicking the second event records a start of the inside page, which is captured through
        // the shadow just below.
        today.getLayoutManager().findViewByPosition(1).performClick();

        EventDrivenInsidePageActivity event = open(EventDrivenInsidePageActivity.class, shadowOf(events).getNextStartedActivity());
        RecyclerView stocks = event.findViewById(R.id.rc_event_share);
        waitFor(() -> rows(stocks, 2));
        assertEquals("新能源汽车下乡", text(event.getWindow().getDecorView(), R.id.tv_event_title));
        assertEquals("比亚迪", rowText(stocks, 0, R.id.tv_sharename));
        assertEquals("+10.00%", rowText(stocks, 0, R.id.tv_sharepct));

        // Login comes only after the lists have loaded without it, so the add request is the one
        // that carries the token.
        login();
        stocks.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_add).performClick();
        JsonObject user = StubServer.find(server.data.getAsJsonArray("users"), "username", "zhangsan");
        // The stored watchlist is compared as JSON text, so it must hold exactly that one code.
        waitFor(() -> String.valueOf(user.get("my_stocks")).equals("[\"002594.SZ\"]"));
    }

    /** 77: a day's sentiment; the left arrow goes back one trading day. */
    @Test
    public void marketSentimentByTradingDay() throws Exception {
        MarketSentimentActivity sentiment = open(MarketSentimentActivity.class, new Intent());
        // Waits for the day's model together with the full list of 14 dates.
        waitFor(() -> sentiment.model != null && sentiment.dateList.size() == 14);
        assertEquals("3154.03", sentiment.tvHuRightBold.getText().toString());
        assertEquals("1家", sentiment.tvDaily.getText().toString());
        assertEquals("60.00", sentiment.tvShichangqiangduBold.getText().toString());

        // Stepping back triggers a reload, so the wait is on the model's date changing before the
        // texts are checked.
        sentiment.dateLeft.performClick();
        waitFor(() -> sentiment.model.getData().getDate().equals("2024-05-16"));
        assertEquals("2024-05-16", sentiment.tvDateText.getText().toString());
        assertEquals("2家", sentiment.tvDaily.getText().toString());
    }

    /** 78: the one-board page lists the day's first limit-ups and yesterday's that did not hold. */
    @Test
    public void dailyLimitLadderByDay() throws Exception {
        DailyLimitChartActivity ladder = open(DailyLimitChartActivity.class, new Intent());
        // The first page fragment is taken right after open; its fields fill as replies arrive.
        DailyLimitChartFragment first = ladder.fragments.get(0);
        // the first reply can come before the page is shown (and listens); pulling to refresh asks again
        waitFor(() -> ladder.dateList.size() == 13);
        // Refresh is called only after the date list has loaded.
        ladder.onRefresh(ladder.refDailyLimitChart);
        waitFor(() -> first.hardenAtlasModel != null);
        assertEquals("2024-05-17", ladder.tvDateText.getText().toString());
        // The latest day has no first limit-ups in the data, and one board from the day before did
        // not hold.
        assertEquals(0, first.rv1.getAdapter().getItemCount());
        assertEquals("未涨停的昨日板个股(1)", first.tvNopct.getText().toString());

        ladder.dateLeft.performClick();
        // The date change is awaited before the rows, since the adapter can still hold the
        // previous day's empty list.
        waitFor(() -> first.hardenAtlasModel.getData().getDate().equals("2024-05-16"));
        waitFor(() -> rows(first.rv1, 1));
        assertEquals("宁德时代", rowText(first.rv1, 0, R.id.tv_sharename));
    }

    /** 79: the concept index and its time-share. */
    @Test
    public void conceptPageShowsIndexAndTimeShare() throws Exception {
        ConceptInsidePageActivity concept = open(ConceptInsidePageActivity.class, new Intent().putExtra("title", "新能源车"));
        // The concept model and the day K-line data arrive separately, and the assertions need
        // both.
        waitFor(() -> concept.conceptModel != null && concept.dayKLineData != null);
        assertEquals("1236.80", concept.tvHuRightBold.getText().toString());
        assertEquals("+2.18%", concept.tvHuBottomrightBold.getText().toString());
        assertEquals(10, concept.mcvTime.points.size());
        // preClose is a float, so it is compared with a tolerance of 0.001.
        assertEquals(1210.4f, concept.mcvTime.preClose, 0.001);
    }

    /** 79: the concept page listens for network changes while shown, and no longer once closed. */
    @Test
    public void conceptPageStopsListeningToTheNetworkWhenClosed() throws Exception {
        open(ConceptInsidePageActivity.class, new Intent().putExtra("title", "新能源车"));
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Exactly one receiver for the connectivity action must be registered while the screen is
        // open.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).size());
        screen.pause().stop().destroy();
        // Cleared so teardown does not destroy the screen a second time.
        screen = null;
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).size());
    }

    /** 79: turning the network off while the concept page is shown warns and marks it unavailable. */
    @Test
    public void conceptPageWarnsWhenTheNetworkGoesOff() throws Exception {
        ConceptInsidePageActivity concept = open(ConceptInsidePageActivity.class, new Intent().putExtra("title", "新能源车"));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadow report no connection; the broadcast then makes
        // the screen check the network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idle delivers the broadcast on the main looper before the flag and the toast are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(concept.networkUnavailable);
        assertEquals("系统检测您没有开启网络连接，请检查手机！", ShadowToast.getTextOfLatestToast());
    }

    /** A first time-share without minutes still lets the next load draw the chart. */
    @Test
    public void conceptTimeShareAfterAnEmptyOne() throws Exception {
        JsonObject minutes = server.data.getAsJsonObject("minutes");
        // The concept's minutes are removed from the server's data, so the first load gets a
        // time-share with none.
        JsonElement today = minutes.remove("000016.SZ");
        ConceptInsidePageActivity concept = open(ConceptInsidePageActivity.class, new Intent().putExtra("title", "新能源车"));
        waitFor(() -> concept.timeChartModel != null);
        // The minutes are restored before the second load, and the model is cleared so the wait
        // below sees only the new reply.
        minutes.add("000016.SZ", today);
        concept.timeChartModel = null;
        // Repeats the load through the presenter with the screen's own concept code, without
        // reopening the screen.
        concept.presenter.loadData(concept.conceptCode);
        waitFor(() -> concept.timeChartModel != null);
        // The chart must now hold all 10 points despite the empty first reply.
        assertEquals(10, concept.mcvTime.points.size());
    }

    /** 80: on first open, institutions' net buys of the latest day, and their full ranking. */
    @Test
    public void institutionalConcernAndRanking() throws Exception {
        InstitutionalConcernAndForeignInvestTrackingActivity tracking = open(InstitutionalConcernAndForeignInvestTrackingActivity.class,
                new Intent().putExtra("isInstitutionalOrForeign", true));
        // With the flag set to true, the first fragment shows the institutions' data for the
        // latest day.
        InstitutionalConcernFragment latest = tracking.institutionalFragments.get(0);
        // All three are awaited before any assertion, so no check reads a half-filled page.
        waitFor(() -> rows(latest.gv, 2) && rows(latest.rv, 2) && latest.tvSharelistnumBold.getText().length() > 0);
        assertEquals("2", latest.tvSharelistnumBold.getText().toString());
        assertEquals("27190.50", latest.tvBuyBold.getText().toString());
        assertEquals("比亚迪", rowText(latest.gv, 0, R.id.tv_sharename));

        // The more link records a start of the ranking screen, which is then opened with the
        // captured intent.
        latest.rank_more.performClick();
        SellAndBuyRankActivity rank = open(SellAndBuyRankActivity.class, shadowOf(tracking).getNextStartedActivity());
        RecyclerView list = rank.findViewById(R.id.rv);
        waitFor(() -> rows(list, 2));
        assertEquals("北汽蓝谷", rowText(list, 1, R.id.tv_sharename));
    }
}
