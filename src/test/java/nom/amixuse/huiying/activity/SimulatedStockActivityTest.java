/*
 * Drives the simulated-trading contest screens in Robolectric against a local stub HTTP server and
 * quote socket loaded from example JSON. It checks the views and, where it matters, the server's
 * data afterwards. Each test points the app's static endpoints at a freshly started server, logs
 * in through the real API and stores the token. Only then does it build the activity, whose entry
 * check reads that token. Asynchronous answers are awaited with waitFor, which alternates real
 * sleeps for network threads with advancing the paused main looper. The last two tests skip the UI
 * and call the API directly to check how the server matches and refuses orders.
 */
package nom.amixuse.huiying.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.fragment.simulatedstock.SimMainFragment;
import nom.amixuse.huiying.fragment.simulatedstock.operation.SimBuyOrSellFragment;
import nom.amixuse.huiying.fragment.simulatedstock.operation.SimCancelFragment;
import nom.amixuse.huiying.fragment.simulatedstock.operation.SimHoldFragment;
import nom.amixuse.huiying.fragment.simulatedstock.operation.SimSearchFragment;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.simulatedstock.SimHolder;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.NetworkHelper;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The simulated-trading contest against the server stand-in's example data:
 * zhangsan has entered (600000.SH x10000 at 6.95, 300750.SZ x1000 at 205.00, an open buy of
 * 000001.SZ at 10.30, one certificate), so have zhaoliu (one close only) and sunqi; wangwu has not.
 */
@RunWith(RobolectricTestRunner.class)
public class SimulatedStockActivityTest {

    /**
     * Started before each test and stopped after it; its data field is the live JSON the server
     * reads and writes, so tests read it to see server state and edit it to steer prices.
     */
    StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test starts the server from the example data file, so orders and resets made in one
        // test are not seen by the next.
        server = StubServer.start(0, "stubs/server/example-data.json");
        // These endpoints are static fields, so they must be set before loginAs or any activity
        // builds an API client; the quote socket takes its address from the server's quote part.
        MainApi.ServerBaseUrl = server.baseUrl();
        MainApi.QuoteBaseUrl = server.baseUrl();
        NetworkHelper.SocketUrl = server.quotes.url();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    void loginAs(String user, String password) {
        // The login runs synchronously through blockingFirst, so a failed login stops the test
        // here rather than inside a screen.
        String token = MainApi.createApi().login(user, password).blockingFirst().getData().getToken();
        // commit, unlike apply, writes before returning, so an activity built on the next line
        // already finds the token.
        MainApplication.loginPrefs.edit().putString("token", token).commit();
    }

    /** The contest screen, once its entry check has answered for an entered user. */
    SimulatedStockActivity open(Intent intent) throws InterruptedException {
        // setup drives the activity through create, start and resume, which starts the entry
        // check; callers pass null for a plain launch.
        SimulatedStockActivity screen = Robolectric.buildActivity(SimulatedStockActivity.class, intent).setup().get();
        // The entry check answers asynchronously, and only an entered user makes isTakePart true,
        // so this wait also asserts the user has entered.
        waitFor(() -> screen.isTakePart);
        return screen;
    }

    /**
     * Polls up to 400 rounds; each sleeps 25 ms of real time so background network threads can
     * answer, then runs the main looper 50 ms ahead so posted callbacks fire, about 10 s real and
     * 20 s looper time at most.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The closing check turns a timeout into an assertion failure instead of letting the test
        // go on with stale views.
        assertTrue(condition.getAsBoolean());
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition yields null until that row is laid out, so callers
        // first wait for the list's child count.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    JsonObject account(String userId) {
        // Reads the account straight from the server's data, which shows what the server holds
        // after a request, not what a screen displayed.
        return StubServer.find(server.data.getAsJsonArray("sim_accounts"), "user_id", userId);
    }

    /** Logged out, the login prompt; logged in but not entered, the join prompt opens the contest page. */
    @Test
    public void entryChecksLoginThenJoining() throws Exception {
        // With no token stored, the login dialog is already showing after setup, with no wait.
        SimulatedStockActivity loggedOut = Robolectric.buildActivity(SimulatedStockActivity.class).setup().get();
        assertTrue(loggedOut.loginDialog.dialog.isShowing());

        loginAs("wangwu", "ww123456");
        SimulatedStockActivity screen = Robolectric.buildActivity(SimulatedStockActivity.class).setup().get();
        // This user has no contest account, so the entry check shows the join dialog and leaves
        // isTakePart false.
        waitFor(() -> screen.joinDialog.dialog.isShowing());
        assertFalse(screen.isTakePart);
        screen.joinDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper and has to run before the started activity
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://web.example/activity/stock-contest", web.getStringExtra("url"));
    }

    /** Assets valued at the quotes, the month's curve, my ranks and the total board. */
    @Test
    public void homeShowsAssetsRanksAndBoard() throws Exception {
        loginAs("zhangsan", "abc12345");
        SimMainFragment home = open(null).mainFragment;
        // Assets and board arrive in separate answers, so both are awaited. 1032100.00 is cash
        // 752000 plus frozen 10300 plus market value 269800, and 3.21% is the 32100 gain over the
        // 1000000 start.
        waitFor(() -> text(home.tvAllAssets).equals("1032100.00") && home.simMainBottomAdapter.getItemCount() == 3);
        assertEquals("3.21%", text(home.tvAllProfit));
        assertEquals("2100.00", text(home.tvNowProfitOrLoss));
        assertEquals("269800.00", text(home.tvAllMarketValue));
        assertEquals(View.VISIBLE, home.vYield.getVisibility());
        // Two closes make a curve here; the board player with only one close gets the no-yield
        // text instead.
        assertEquals(2, home.vYield.dataBean.getList().size());
        assertEquals(View.VISIBLE, home.vRedPoint.getVisibility());
        assertEquals("总收益榜", home.simMyRankAdapter.list.get(0).getPeriod_name());
        // The total board comes first in my ranks, at rank 2, matching the board below where
        // another player leads.
        assertEquals(2, home.simMyRankAdapter.list.get(0).getRank());
        assertEquals(1, home.simMyRankAdapter.list.get(1).getRank());
        assertEquals("zhaoliu", home.simMainBottomAdapter.list.get(0).getUsername());
        assertEquals("5.15", home.simMainBottomAdapter.list.get(0).getEarnings());
        assertEquals("-1.50", home.simMainBottomAdapter.list.get(2).getEarnings());
    }

    /** Assets on a recreated screen (e.g. turned): the home page the pager restores loads once the entry check answers. */
    @Test
    public void recreatedScreenLoadsRestoredHome() throws Exception {
        loginAs("zhangsan", "abc12345");
        // recreate rebuilds the activity as on a rotation; ViewPager2's FragmentStateAdapter tags
        // each page "f" plus its item id, so the restored home is looked up as "f0".
        ActivityController<SimulatedStockActivity> controller = Robolectric.buildActivity(SimulatedStockActivity.class).setup().recreate();
        SimulatedStockActivity screen = controller.get();
        // The restored home must still load its assets once the new instance's entry check
        // answers.
        waitFor(() -> screen.isTakePart);
        SimMainFragment home = (SimMainFragment) screen.getSupportFragmentManager().findFragmentByTag("f0");
        waitFor(() -> text(home.tvAllAssets).equals("1032100.00"));

        // Turned on the trade page: the buy page the pager restores loads the holdings.
        screen.switchPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        SimulatedStockActivity turned = controller.recreate().get();
        // Two rows are the two holdings in the example data, loaded into the restored buy page.
        waitFor(() -> turned.isTakePart && turned.operationFragment.simBuyFragment.bottomAdapter != null
                && turned.operationFragment.simBuyFragment.bottomAdapter.getItemCount() == 2);
    }

    /** The contest's rule: the fund resets once a month, emptying the holdings. */
    @Test
    public void fundResetsOnceAMonth() throws Exception {
        loginAs("zhangsan", "abc12345");
        SimMainFragment home = open(null).mainFragment;
        // The result view is captured once, so the second attempt's message is read from the same
        // view.
        TextView result = home.resetResultView.findViewById(R.id.tv_text1);
        home.tvReset.performClick();
        home.resetView.findViewById(R.id.tv_sure).performClick();
        // 1000000.00 is the starting fund, and the server's record of the account ends with no
        // holdings.
        waitFor(() -> text(home.tvAllAssets).equals("1000000.00"));
        assertEquals("资金重置成功，账户恢复初始状态！", text(result));
        assertEquals(0, account("1").getAsJsonArray("holds").size());

        home.resetResultPopup.dismiss();
        home.tvReset.performClick();
        home.resetView.findViewById(R.id.tv_sure).performClick();
        // A second reset in the same month is refused; only its message is checked.
        waitFor(() -> text(result).equals("本月已重置过资金，请下月再试"));
    }

    /** From a stock's page, buy at the quoted price; the holding grows and the cash shrinks. */
    @Test
    public void buyFromStockPageAddsToHolding() throws Exception {
        loginAs("zhangsan", "abc12345");
        Activity stockPage = Robolectric.buildActivity(Activity.class).setup().get();
        // launch is given the calling activity, so the intent it starts is read from that
        // activity's shadow and handed to open.
        SimulatedStockActivity.launch(stockPage, "600000.SH", "浦发银行", true);
        SimulatedStockActivity screen = open(shadowOf(stockPage).getNextStartedActivity());
        // Arriving from a stock page opens the operation page, outer index 1, instead of home.
        assertEquals(1, screen.vp2.getCurrentItem());
        SimBuyOrSellFragment buy = screen.operationFragment.simBuyFragment;
        // isNoData clears once the stock has loaded, and 7.12 is its current quote.
        waitFor(() -> !buy.isNoData && text(buy.etPrice).equals("7.12"));
        // The code loses its market suffix and is joined to the name by two full-width spaces.
        assertEquals("600000　　浦发银行", text(buy.tvColorStockCodeAndName));
        // Back on the page, the first tick writes the price over the one already shown.
        screen.switchPage(0);
        shadowOf(Looper.getMainLooper()).idle();
        screen.switchPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        // isFirst turns false once the first tick has arrived; the price must still read 7.12
        // after it.
        waitFor(() -> !buy.isFirst && !buy.isLoadingVisiable());
        assertEquals("7.12", text(buy.etPrice));
        buy.etNum.setText("1000");
        // This click only opens the confirm view with the entered quantity; tvCheckSure sends the
        // order.
        buy.tvOperation.performClick();
        assertEquals("1000", text(buy.tvCheckNum));
        buy.tvCheckSure.performClick();
        // The quantity field going back to 0 marks the order as accepted.
        waitFor(() -> text(buy.etNum).equals("0"));

        // Index 3 of the inner pager is the holdings page.
        screen.operationFragment.vp.setCurrentItem(3);
        SimHoldFragment hold = screen.operationFragment.simHoldFragment;
        // The assets and the holdings are two requests; either may answer first.
        waitFor(() -> text(hold.tv4).equals("744880.00") && hold.simHolderAdapter.list != null
                && !hold.simHolderAdapter.list.isEmpty() && hold.simHolderAdapter.list.get(0).getStock_num() == 11000);
        // Cash 752000 less 1000 × 7.12 leaves 744880.00. The holding becomes 11000 shares costing
        // (10000 × 6.95 + 1000 × 7.12) / 11000 = 6.9654, shown as 6.97.
        assertEquals("6.97", hold.simHolderAdapter.list.get(0).getCost_price());
    }

    /** An order not filled yet is cancelled from the list, and its frozen cash comes back. */
    @Test
    public void openOrderIsCancelled() throws Exception {
        loginAs("zhangsan", "abc12345");
        SimulatedStockActivity screen = open(null);
        // The tab index is set before switching, so the operation page opens on its cancel tab,
        // index 2.
        screen.setTabIndex(2);
        screen.switchPage(1);
        SimCancelFragment cancel = screen.operationFragment.simCancelFragment;
        // The child count is awaited as well, because row() needs a laid-out view holder.
        waitFor(() -> cancel.simCancelAdapter != null && cancel.simCancelAdapter.getItemCount() == 1 && cancel.rvList.getChildCount() == 1);
        assertEquals("未成交", text(row(cancel.rvList, 0).findViewById(R.id.tv_state2)));
        row(cancel.rvList, 0).performClick();
        // Clicking the row opens a confirmation window, and its sure button sends the cancel.
        cancel.checkWindow.getContentView().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> cancel.simCancelAdapter.getItemCount() == 0);
        assertEquals(0.0, account("1").get("frozen_assets").getAsDouble(), 0);
        // 752000 plus the 10300 that was frozen for the order gives 762300.
        assertEquals(762300.0, account("1").get("surplus_assets").getAsDouble(), 0);
    }

    /** The query page lists earlier deals with their amounts. */
    @Test
    public void queryListsHistoryDeals() throws Exception {
        loginAs("zhangsan", "abc12345");
        SimulatedStockActivity screen = open(null);
        screen.setTabIndex(4);
        screen.switchPage(1);
        SimSearchFragment query = screen.operationFragment.simSearchFragment;
        // The first load is awaited before switching tabs, so the next wait sees the deals answer.
        waitFor(() -> query.simSearchAdapter != null && query.simSearchAdapter.list != null);
        query.tv3.performClick();
        // type 2 is the adapter's deals mode, here holding two deals.
        waitFor(() -> query.simSearchAdapter.getItemCount() == 2 && query.simSearchAdapter.type == 2);
        assertEquals("宁德时代", query.simSearchAdapter.list.get(0).getStock_name());
        // 205000.00 is 1000 shares at 205.00.
        assertEquals("205000.00", query.simSearchAdapter.list.get(0).getDeal_amount());
        assertEquals("成交量", text(query.tvTab3));
    }

    /** A board row opens that player's assets and holdings; one close is too short for a curve. */
    @Test
    public void boardRowShowsPlayer() throws Exception {
        loginAs("zhangsan", "abc12345");
        SimulatedStockActivity screen = open(null);
        SimMainFragment home = screen.mainFragment;
        // All three rows must be laid out before row() can reach the see button.
        waitFor(() -> home.rvBottom.getChildCount() == 3);
        row(home.rvBottom, 0).findViewById(R.id.tv_see).performClick();
        // The see button moves the outer pager to the look-up page, index 2.
        assertEquals(2, screen.vp2.getCurrentItem());
        waitFor(() -> screen.lookUpFragment.tvName != null && text(screen.lookUpFragment.tvName).equals("zhaoliu")
                && screen.lookUpFragment.simUserHolderAdapter.getItemCount() == 1);
        // 1051500.00 over the 1000000 start gives the 5.15% shown.
        assertEquals("1051500.00", text(screen.lookUpFragment.tvAllAssets));
        assertEquals("5.15%", text(screen.lookUpFragment.tvAllProfit));
        assertEquals("贵州茅台", screen.lookUpFragment.simUserHolderAdapter.list.get(0).getStock_name());
        assertEquals(View.VISIBLE, screen.lookUpFragment.tvNoYield.getVisibility());
    }

    /** The certificate entry opens the user's certificates. */
    @Test
    public void certificatesOpenFromHome() throws Exception {
        loginAs("zhangsan", "abc12345");
        SimulatedStockActivity screen = open(null);
        // Waiting on the red point makes sure home has loaded before the certificate entry is
        // clicked.
        waitFor(() -> screen.mainFragment.vRedPoint.getVisibility() == View.VISIBLE);
        screen.mainFragment.rlMyCredentials.performClick();
        // The certificate page is outer index 3.
        assertEquals(3, screen.vp2.getCurrentItem());
        waitFor(() -> screen.certFragment.myPagerAdapter != null && screen.certFragment.myPagerAdapter.getItemCount() == 1);
        // The expected address is the server's base URL followed by the certificate's path.
        assertEquals(server.baseUrl() + "uploads/sim/cert/2024-04-1.png", screen.certFragment.myPagerAdapter.list.get(0).getCert_url());
        // The indicator has one dot for each certificate.
        assertEquals(1, screen.certFragment.pointAdapter.getItemCount());
    }

    /** The championship boards, total and this month's. */
    @Test
    public void moreShowsBoardsByPeriod() throws Exception {
        loginAs("zhangsan", "abc12345");
        SimulatedStockActivity screen = open(null);
        screen.mainFragment.tvMore.performClick();
        // More opens the boards page, outer index 4, starting on the total board.
        assertEquals(4, screen.vp2.getCurrentItem());
        waitFor(() -> screen.moreFragment.simMainBottomAdapter != null && screen.moreFragment.simMainBottomAdapter.getItemCount() == 3);
        assertEquals("zhaoliu", screen.moreFragment.simMainBottomAdapter.list.get(0).getUsername());
        assertEquals(View.VISIBLE, screen.moreFragment.tvNoBottom.getVisibility());
        screen.moreFragment.tab.getTabAt(1).select();
        // The second tab loads this month's board, which the logged-in user leads at 2.19.
        waitFor(() -> screen.moreFragment.simMainBottomAdapter.list.get(0).getUsername().equals("zhangsan"));
        assertEquals("2.19", screen.moreFragment.simMainBottomAdapter.list.get(0).getEarnings());
    }

    /** The stand-in's trading rule: a buy below the quote waits, and fills at the quote once it falls to the price. */
    @Test
    public void orderBelowQuoteFillsWhenQuoteReachesIt() {
        loginAs("zhangsan", "abc12345");
        MainApi.Api api = MainApi.createApi();
        // This buy at 10.40 joins the open one from the example data, making two open orders.
        assertTrue(api.simBuy("10.40", "200", "000001.SZ", "平安银行").blockingFirst().isSuccess());
        assertEquals(2, api.getSimEntrustList("0").blockingFirst().getData().size());
        // Lowering the quote in the server's data to 10.38 brings it to or under the order price.
        StubServer.find(server.data.getAsJsonArray("stocks"), "code", "000001.SZ").addProperty("now", 10.38);
        // The fill shows on the next request: a third holding of 200 shares at the quote rather
        // than the order price, and one open order left.
        SimHolder holder = api.getSimHolder().blockingFirst();
        assertEquals(3, holder.getData().getData().size());
        assertEquals(200, holder.getData().getData().get(2).getStock_num());
        assertEquals("10.38", holder.getData().getData().get(2).getCost_price());
        assertEquals(1, api.getSimEntrustList("0").blockingFirst().getData().size());
        // The order froze 10.40 × 200 = 2080, and filling at 10.38 returns 0.02 × 200 = 4, leaving
        // 752000 − 2080 + 4 = 749924.
        assertEquals(752000 - 10.40 * 200 + 0.02 * 200, account("1").get("surplus_assets").getAsDouble(), 0.001);
    }

    /** Refused orders: beyond the price limit, a suspended stock, more than the cash or the shares held. */
    @Test
    public void refusedOrdersChangeNothing() {
        loginAs("zhangsan", "abc12345");
        MainApi.Api api = MainApi.createApi();
        // 7.80 lies outside the allowed price band around the quote.
        BaseEntity reply = api.simBuy("7.80", "100", "600000.SH", "浦发银行").blockingFirst();
        assertEquals("委托价格超出涨跌停范围", reply.getMessage());
        assertEquals("该股票不存在或暂停交易", api.simBuy("5.38", "100", "601398.SH", "工商银行").blockingFirst().getMessage());
        // 200000 × 7.12 = 1424000 is more than the 752000 in cash.
        assertEquals("可用资金不足", api.simBuy("7.12", "200000", "600000.SH", "浦发银行").blockingFirst().getMessage());
        // 10001 is one share more than the 10000 held.
        assertEquals("可卖数量不足", api.simSell("7.12", "10001", "600000.SH", "浦发银行").blockingFirst().getMessage());
        // None of the four refusals changes the cash or the open order list.
        assertEquals(752000.0, account("1").get("surplus_assets").getAsDouble(), 0);
        assertEquals(1, api.getSimEntrustList("0").blockingFirst().getData().size());
    }
}
