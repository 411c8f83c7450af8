package nom.amixuse.huiying.fragment.quotations2;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.QuotationsSearchActivity;
import nom.amixuse.huiying.activity.RankActivity;
import nom.amixuse.huiying.activity.quotations2.ConceptInsidePageActivity;
import nom.amixuse.huiying.adapter.quotations.DragonBuyAdapter;
import nom.amixuse.huiying.adapter.quotations2.kanpan.HotGridViewAdapter;
import nom.amixuse.huiying.fragment.quotations.HuShenFragment;
import nom.amixuse.huiying.fragment.quotations.SectionAndCreateFragment;
import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations.DragonRankData;
import nom.amixuse.huiying.model.quotations2.LookDishDataModel;
import nom.amixuse.huiying.model.quotations2.MyStockModel;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.NetworkHelper;
import nom.amixuse.huiying.utils.ACache;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market tab's pages, the full ranking and the stock search, each showing what
 * the stand-in computes from its quotes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketTabTest extends MarketTestBase {

    /** 66: the first visit lands on 行情; showing the tab loads and pushes 沪深, hiding it stops the push. */
    @Test
    public void marketTabDrivesItsPagesByVisibility() throws Exception {
        QuotationsHomeFragment2 market = openMarket(-1);
        View hushen = HuShenFragment.getInstance().getView();
        waitFor(() -> text(hushen, R.id.tv_rise).equals("4"));
        assertEquals(1, market.mViewPager.getCurrentItem());
        assertEquals("自选", market.mViewPager.getAdapter().getPageTitle(2));
        assertEquals(1, NetworkHelper.getInstance().listeners.size());

        main.get().findViewById(R.id.ll_home).performClick();
        assertTrue(NetworkHelper.getInstance().listeners.isEmpty());
    }

    /** 67: 看盘 counts limit-ups, ups and downs from the quotes and ranks by popularity. */
    @Test
    public void kanPanShowsTheDaysSummaryAndPopularity() throws Exception {
        openMarket(0);
        View kanpan = KanPanFragment.getInstance().getView();
        waitFor(() -> text(kanpan, R.id.tv_zhangting).equals("1") && KanPanFragment.getInstance().popularityRankingAdapter != null);
        assertEquals("4", text(kanpan, R.id.tv_shangzhang));
        assertEquals("1", text(kanpan, R.id.tv_dieting));
        assertEquals("50%", text(kanpan, R.id.fengbanlv_today));
        assertEquals("70%", text(kanpan, R.id.fengbanlv_yesday));
        assertEquals("12", text(kanpan, R.id.lianbanshu_today));
        RecyclerView popular = kanpan.findViewById(R.id.recyclerView);
        assertEquals("宁德时代", rowText(popular, 0, R.id.tv_sharename));
        assertEquals("+5.64%", rowText(popular, 0, R.id.tv_pct_bold));
    }

    /** 看盘's hot cells show their entries' names and changes once the data is set. */
    @Test
    public void kanPanHotCellsShowTheirEntries() throws Exception {
        openMarket(0);
        KanPanFragment kanpan = KanPanFragment.getInstance();
        LookDishDataModel.DataBean.HsIndexBean hot = new LookDishDataModel.DataBean.HsIndexBean();
        hot.setName("半导体");
        hot.setPctChg("2.35");
        HotGridViewAdapter adapter = (HotGridViewAdapter) kanpan.gvHot.getAdapter();
        adapter.setHotData(Collections.nCopies(6, hot));
        adapter.notifyDataSetChanged();
        waitFor(() -> kanpan.gvHot.getChildCount() == 6 && text(kanpan.gvHot.getChildAt(0), R.id.hot_name).equals("半导体"));
        assertEquals("2.35%", text(kanpan.gvHot.getChildAt(5), R.id.hot_pct_bold));
    }

    /** 看盘: a hot cell opens the concept page of its own concept. */
    @Test
    public void kanPanHotCellOpensItsConcept() throws Exception {
        openMarket(0);
        KanPanFragment kanpan = KanPanFragment.getInstance();
        LookDishDataModel.DataBean.HsIndexBean hot = new LookDishDataModel.DataBean.HsIndexBean();
        hot.setCode("000017.SZ");
        hot.setName("银行");
        HotGridViewAdapter adapter = (HotGridViewAdapter) kanpan.gvHot.getAdapter();
        adapter.setHotData(Collections.nCopies(6, hot));
        adapter.notifyDataSetChanged();
        waitFor(() -> kanpan.gvHot.getChildCount() == 6);
        kanpan.gvHot.getChildAt(0).findViewById(R.id.ll_item).performClick();

        ConceptInsidePageActivity concept = Robolectric.buildActivity(ConceptInsidePageActivity.class, started(ConceptInsidePageActivity.class)).setup().get();
        waitFor(() -> concept.conceptModel != null);
        assertEquals("银行", concept.conceptModel.getData().getConcept_index().getConcept_name());
        assertEquals("银行", concept.titleBoldView.getText().toString());
    }

    /** 68: 沪深 overview, the rise ranking updated by the push, and the dragon-tiger grid. */
    @Test
    public void huShenShowsOverviewRankingAndDragonTiger() throws Exception {
        openMarket(1);
        View hushen = HuShenFragment.getInstance().getView();
        RecyclerView rank = hushen.findViewById(R.id.rv_rank);
        GridView dragon = hushen.findViewById(R.id.gridView);
        waitFor(() -> text(hushen, R.id.tv_info).equals("已收盘") && rank.getChildCount() > 0 && dragon.getChildCount() == 3);
        assertEquals("星期五", text(hushen, R.id.tv_weekday));
        assertEquals("比亚迪", rowText(rank, 0, R.id.tv_name));
        assertEquals("2.13亿", text(dragon.getChildAt(0), R.id.tv_turnover));
        assertEquals("净卖", text(dragon.getChildAt(1), R.id.bt_jm));
        assertEquals("", text(dragon.getChildAt(2), R.id.tv_turnover)); // net buy 0: no amount

        synchronized (server) {
            StubServer.find(server.data.getAsJsonArray("stocks"), "code", "600733.SH").addProperty("pctChg", 10.5);
        }
        waitFor(() -> rowText(rank, 0, R.id.tv_name).equals("北汽蓝谷"));
    }

    /** A dragon-tiger buy row shows the seat's buy sum and its sell sum. */
    @Test
    public void dragonBuyRowShowsItsSellSum() {
        DragonRankData.DataBean.BuyBean buy = new DragonRankData.DataBean.BuyBean();
        buy.buy_sum = 25000;
        buy.sell_sum = 3000;
        DragonRankData rank = new DragonRankData();
        rank.data = new DragonRankData.DataBean();
        rank.data.buy = Collections.singletonList(buy);
        DragonBuyAdapter adapter = new DragonBuyAdapter(rank);
        DragonBuyAdapter.DragonBuyHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("2.50亿", row.tv_buy.getText().toString());
        assertEquals("3000.00万", row.tv_sell.getText().toString());
    }

    /** Turns 行情 to 科创板 and tells the tab it is shown, as MainActivity does on resume. */
    static View showStarBoard() {
        HangQingFragment.getInstance().mViewPager.setCurrentItem(1, false);
        QuotationsHomeFragment2.getInstance().onFragmentVisibleChanged(true);
        return SectionAndCreateFragment.getInstance().getView();
    }

    /** 69: the STAR board ranks only 688 stocks. */
    @Test
    public void starBoardRanksItsStocks() throws Exception {
        openMarket(1);
        View star = showStarBoard();
        RecyclerView rank = star.findViewById(R.id.rv_section_and_create_rank);
        waitFor(() -> rank.getChildCount() == 2);
        assertEquals("中芯国际", rowText(rank, 0, R.id.tv_name));
        assertEquals("-1.98%", rowText(rank, 1, R.id.tv_pctChg));
    }

    /** 70: 沪深 "更多" opens the full ranking; 跌幅 re-sorts it. */
    @Test
    public void fullRankingSortsByTheChosenKey() throws Exception {
        openMarket(1);
        HuShenFragment.getInstance().getView().findViewById(R.id.rank_more).performClick();
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, started(RankActivity.class)).setup().get();
        RecyclerView list = rank.findViewById(R.id.rv_rank);
        waitFor(() -> list.getChildCount() > 0 && rowText(list, 0, R.id.tv_name).equals("比亚迪"));
        assertEquals("10.00%", rowText(list, 0, R.id.tv_pctChg));

        rank.findViewById(R.id.bt_pctChgDown).performClick();
        waitFor(() -> rowText(list, 0, R.id.tv_name).equals("北汽蓝谷"));
        assertEquals("-10.00%", rowText(list, 0, R.id.tv_pctChg));

        // the push redraws the page down to the ranking's last row
        synchronized (server) {
            StubServer.find(server.data.getAsJsonArray("stocks"), "code", "600519.SH").addProperty("pctChg", 10.5);
        }
        waitFor(() -> rank.nameList.get(rank.totalCount - 1).equals("贵州茅台"));
    }

    /** 71: 自选 shows three indices and the user's stocks; the delete menu removes one. */
    @Test
    public void watchlistShowsIndicesAndMyStocks() throws Exception {
        login();
        MainApi.createApi().operaMyStock("600000.SH", 0).blockingFirst();
        MainApi.createApi().operaMyStock("601398.SH", 0).blockingFirst();
        openMarket(2);
        ZiXuanFragment zixuan = ZiXuanFragment.getInstance();
        waitFor(() -> zixuan.myScrollview.leftColumn.getChildCount() == 3);
        assertEquals("上证指数", zixuan.tvShangBold.getText().toString());
        assertEquals("31.63  1.01%", zixuan.tvShangGain.getText().toString());
        assertEquals("创业板指", zixuan.tvChuangBold.getText().toString());
        assertEquals("浦发银行\n600000", cell(zixuan.myScrollview.leftColumn, 1));
        // 工商银行 is suspended (turnover rate -1): its 换手率 column shows a dash.
        assertEquals("——", cell((ViewGroup) zixuan.myScrollview.rightTable.getChildAt(2), 3));

        zixuan.myScrollview.leftColumn.getChildAt(1).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        waitFor(() -> zixuan.myScrollview.leftColumn.getChildCount() == 2);
        assertEquals("工商银行\n601398", cell(zixuan.myScrollview.leftColumn, 1));
    }

    /** 71: a stock added elsewhere reaches 自选 by the poll; tapping its row opens that stock. */
    @Test
    public void watchlistRowAddedByThePollOpensItsStock() throws Exception {
        login();
        MainApi.createApi().operaMyStock("600000.SH", 0).blockingFirst();
        openMarket(2);
        ZiXuanFragment zixuan = ZiXuanFragment.getInstance();
        waitFor(() -> zixuan.myScrollview.leftColumn.getChildCount() == 2);
        MainApi.createApi().operaMyStock("601398.SH", 0).blockingFirst();
        waitFor(() -> zixuan.myScrollview.leftColumn.getChildCount() == 3);

        zixuan.myScrollview.leftColumn.getChildAt(2).performClick();
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("601398.SH", detail.getStringExtra("ts_code"));
    }

    /** 71: a cached list that came without its stocks still opens 自选 on the cached indices. */
    @Test
    public void watchlistOpensOnACachedListWithoutStocks() throws Exception {
        login();
        MyStockModel cached = MainApi.createApi().getMyStocks().blockingFirst();
        cached.getData().setStock_data(null);
        ACache.get(RuntimeEnvironment.getApplication()).put(ZiXuanFragment.class.getSimpleName(), cached);
        openMarket(2);
        assertEquals("上证指数", ZiXuanFragment.getInstance().tvShangBold.getText().toString());
    }

    /** 71, without a login: the login prompt instead of the list. */
    @Test
    public void watchlistAsksForLogin() throws Exception {
        openMarket(2);
        assertEquals(View.VISIBLE, ZiXuanFragment.getInstance().linMyStocksIsLoginShow.getVisibility());
        assertEquals(1, ZiXuanFragment.getInstance().myScrollview.leftColumn.getChildCount());
    }

    /** 72: search finds a stock, adds it to the watchlist and remembers it; hot stocks by rise. */
    @Test
    public void searchAddsToWatchlistAndHistory() throws Exception {
        login();
        openMarket(1);
        QuotationsHomeFragment2.getInstance().mSearch.performClick();
        ActivityController<QuotationsSearchActivity> controller =
                Robolectric.buildActivity(QuotationsSearchActivity.class, started(QuotationsSearchActivity.class)).setup();
        QuotationsSearchActivity search = controller.get();
        waitFor(() -> search.hotGridView.getChildCount() == 6);
        assertEquals("比亚迪", text(search.hotGridView.getChildAt(0), R.id.tv_name));
        assertEquals("1715  -0.38%", text(search.hotGridView.getChildAt(5), R.id.tv_pct)); // a fall shows one sign

        search.inputEditText.setText("600000");
        waitFor(() -> search.stockRecyclerView.getChildCount() == 1);
        assertEquals("浦发银行", rowText(search.stockRecyclerView, 0, R.id.tv_name));
        search.stockRecyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_add).performClick();
        waitFor(() -> search.searchStockModel.getData().get(0).getIs_my_stock() == 1);

        controller.pause().resume();
        // a hot stock tapped while the hot list reloads
        search.hotGridView.performItemClick(search.hotGridView.getChildAt(0), 0, 0);
        waitFor(() -> search.historyRecyclerView.getChildCount() == 1);
        assertEquals("浦发银行", rowText(search.historyRecyclerView, 0, R.id.tv_history_name));
    }

    /** The watchlist refuses a stock it already holds; the screens get no data and show the message. */
    @Test
    public void addingAStockTwiceIsRefused() {
        login();
        MainApi.createApi().operaMyStock("600000.SH", 0).blockingFirst();
        AddOptionalData again = MainApi.createApi().operaMyStock("600000.SH", 0).blockingFirst();
        assertNull(again.getData());
        assertEquals("该股票已在自选中", again.getMessage());
    }

    /** Without a network the STAR board says so. */
    @Test
    public void unreachableServerShowsNetworkError() throws Exception {
        openMarket(1);
        MainApi.ServerBaseUrl = "http://localhost:1/";
        showStarBoard();
        waitFor(() -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }
}
