package nom.amixuse.huiying.fragment.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.MessageCenterActivity;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.person.SpecialActivity;
import nom.amixuse.huiying.activity.web.CustomWebActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.adapter.newhome.recom.RankingAdapter;
import nom.amixuse.huiying.model.newhome.RecomeData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's columns and the message centre it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeColumnsTest extends HomeTestBase {

    /** Fixed tabs, the series column, then the web columns the server has switched on. */
    @Test
    public void columnTabsFromServer() throws Exception {
        HomeFragment home = home();
        assertEquals(Arrays.asList("推荐", "vip", "直播", "训练营", "早盘必读", "投资学堂"), home.titleList);
        assertTrue(home.fragmentList.get(0) instanceof RecomFragment);
        assertTrue(home.fragmentList.get(1) instanceof VipFragment);
        assertEquals("https://web.example/theme/morning", home.fragmentList.get(4).getArguments().getString("url"));
    }

    /** The recommend feed computed by the server; "change" brings the next four hot courses. */
    @Test
    public void recommendFeedAndChange() throws Exception {
        RecomFragment recom = (RecomFragment) home().fragmentList.get(0);
        waitFor(() -> recom.mData != null);
        assertEquals(Arrays.asList("量价关系", "龙头战法", "短线擒龙", "K线入门第一课"), rows(recom.mRvHot, R.id.tv_title));
        assertEquals("全天盘面解读", recom.tv_live_title.getText().toString());
        assertEquals("直播中", recom.tv_live_status.getText().toString());
        assertEquals(View.VISIBLE, recom.barchartView.getVisibility());
        assertEquals("第1讲《短线速成班》2024-06-01开讲", recom.mTvNameSpeed.getText().toString());
        assertEquals(View.GONE, recom.mRivAdv.getVisibility());   // advert without a link
        assertEquals(Arrays.asList("K线入门第一课", "均线的用法"), rows(recom.mRvXiaoBai, R.id.tv_title));

        recom.mView.findViewById(R.id.ll_change).performClick();
        waitFor(() -> rows(recom.mRvHot, R.id.tv_title).contains("长线价值"));
        assertEquals(Arrays.asList("长线价值", "主力识别", "仓位管理", "趋势线实战"), rows(recom.mRvHot, R.id.tv_title));
    }

    /** The columns' "change" pages on; past the last page it starts again at page 1. */
    @Test
    public void columnsChangeWrapsToFirstPage() throws Exception {
        RecomFragment recom = (RecomFragment) home().fragmentList.get(0);
        waitFor(() -> recom.mData != null);
        recom.mView.findViewById(R.id.ll_special_change).performClick();
        waitFor(() -> rows(recom.mRvSpecial, R.id.tv_title).equals(Arrays.asList("新股速递", "投资学堂")));
        recom.mView.findViewById(R.id.ll_special_change).performClick();
        waitFor(() -> rows(recom.mRvSpecial, R.id.tv_title).get(0).equals("早盘必读"));
    }

    /** A custom course without an audition page asks to wait; the live card enters the room on air. */
    @Test
    public void customCourseWithoutPageAndLiveRoom() throws Exception {
        RecomFragment recom = (RecomFragment) home().fragmentList.get(0);
        waitFor(() -> recom.mData != null);
        recom.mView.findViewById(R.id.ll_custome).performClick();
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());

        forget();
        recom.mView.findViewById(R.id.rl_live).performClick();
        assertEquals(1, started(NewLiveVideoActivity.class).getIntExtra("chatId", 0));
    }

    /** Each custom course row's audition opens the course the row shows. */
    @Test
    public void customCourseRowOpensItsCourse() throws Exception {
        RecomFragment recom = (RecomFragment) home().fragmentList.get(0);
        waitFor(() -> recom.mData != null);
        assertEquals("中线波段班", recom.mTvTitleShort.getText().toString());
        forget();
        recom.mView.findViewById(R.id.tv_look_short).performClick();
        assertEquals("https://web.example/custom/mid", started(CustomWebActivity.class).getStringExtra("url"));
    }

    /** A feed without custom courses asks to wait when a course's audition is tapped. */
    @Test
    public void customCourseLookWithoutCourses() throws Exception {
        server.data.getAsJsonObject("recom").remove("customCourseList");
        RecomFragment recom = (RecomFragment) home().fragmentList.get(0);
        waitFor(() -> recom.mData != null);
        recom.mView.findViewById(R.id.tv_look_speed).performClick();
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
    }

    /** A feed without an advert hides the advert and still shows the stage courses below it. */
    @Test
    public void feedWithoutAdvert() throws Exception {
        server.data.getAsJsonObject("recom").remove("advInfo");
        RecomFragment recom = (RecomFragment) home().fragmentList.get(0);
        waitFor(() -> recom.mData != null);
        assertEquals(View.GONE, recom.mRivAdv.getVisibility());
        assertEquals(Arrays.asList("K线入门第一课", "均线的用法"), rows(recom.mRvXiaoBai, R.id.tv_title));
    }

    /** The feed whose view is taken down and built again keeps one gutter on each grid. */
    @Test
    public void recreatedFeedKeepsOneGutter() throws Exception {
        RecomFragment recom = (RecomFragment) home().fragmentList.get(0);
        waitFor(() -> recom.mData != null);
        recom.getParentFragmentManager().beginTransaction().detach(recom).commitNow();
        recom.getParentFragmentManager().beginTransaction().attach(recom).commitNow();
        assertEquals(1, recom.mRvHot.getItemDecorationCount());
    }

    /** A pull to refresh shows the server's hot words once, not after those of the first load. */
    @Test
    public void refreshShowsHotWordsOnce() throws Exception {
        RecomFragment recom = (RecomFragment) home().fragmentList.get(0);
        waitFor(() -> recom.mData != null);
        RecomeData first = recom.mData;
        recom.onRefresh(recom.mRefresh);
        waitFor(() -> recom.mData != first);
        assertEquals(Arrays.asList("K线", "均线", "量价", "短线"), recom.mHotSearch);
    }

    /** The first ranking card shows its own title on a holder that showed another card. */
    @Test
    public void firstRankingCardShowsItsTitle() throws Exception {
        RecomFragment recom = (RecomFragment) home().fragmentList.get(0);
        waitFor(() -> recom.mData != null);
        RankingAdapter.RankingHolder holder = recom.mRankingAdapter.createViewHolder(recom.mRvRanking, 0);
        recom.mRankingAdapter.bindViewHolder(holder, 1);
        recom.mRankingAdapter.bindViewHolder(holder, 0);
        assertEquals("入门课程排行榜", holder.mTvTitle.getText().toString());
    }

    /** The VIP column's sections; an anonymous member is asked to log in; a privilege and an online series open their pages. */
    @Test
    public void vipColumnSections() throws Exception {
        HomeFragment home = home();
        home.mVpFragment.setCurrentItem(1);
        VipFragment vip = (VipFragment) home.fragmentList.get(1);
        waitFor(() -> vip.mVipAdapter.getData().size() == 7);
        rows(vip.recyclerView, R.id.tv_section);
        assertEquals("未登录", text(vip.recyclerView.getChildAt(0), R.id.tv_name));
        assertEquals(Arrays.asList("热门标签", "VIP热门点播", "VIP在线课", "好课推荐", "VIP特权"), rows(vip.recyclerView, R.id.tv_section));
        assertEquals("听课卡0张", text(vip.recyclerView.getChildAt(5), R.id.tv_count));
        RecyclerView online = vip.recyclerView.getChildAt(4).findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("训练营", "均线实战系列"), rows(online, R.id.tv_title));

        forget();
        vip.recyclerView.getChildAt(0).findViewById(R.id.tv_open).performClick();
        started(OneClickLoginActivity.class);
        ((android.view.ViewGroup) vip.recyclerView.getChildAt(6).findViewById(R.id.ll_list)).getChildAt(1).performClick();
        assertEquals("https://web.example/vip/privilege/2", started(WebActivity.class).getStringExtra("url"));
        online.getChildAt(1).performClick();
        assertEquals("12", started(SpecialActivity.class).getStringExtra("series_id"));
    }

    /** A member sees the VIP state and listen cards computed from the data; the boxes page in below. */
    @Test
    public void vipColumnForMemberAndBoxes() throws Exception {
        login();
        HomeFragment home = home();
        home.mVpFragment.setCurrentItem(1);
        VipFragment vip = (VipFragment) home.fragmentList.get(1);
        waitFor(() -> vip.mVipAdapter.getData().size() == 7);
        rows(vip.recyclerView, R.id.tv_section);
        assertEquals("zhangsan", text(vip.recyclerView.getChildAt(0), R.id.tv_name));
        assertEquals("VIP已到期", text(vip.recyclerView.getChildAt(0), R.id.tv_vip_state));
        assertEquals("听课卡4张", text(vip.recyclerView.getChildAt(5), R.id.tv_count));
        assertEquals(Arrays.asList("量价关系", "龙头战法", "短线擒龙", "长线价值"), rows(vip.recyclerView.getChildAt(3).findViewById(R.id.rv_list), R.id.tv_title));

        vip.onLoadMore(vip.mRefresh);
        waitFor(() -> vip.mVipAdapter.getData().size() == 9);
        assertEquals(1, vip.mVipAdapter.getFooterLayoutCount());   // one page of boxes only
        assertEquals("涨停战法", vip.mVipAdapter.getData().get(7).model.getColumnList().getTitle());
    }

    /** A web column loads its page in the X5 view with the app's headers; a page command plays a course. */
    @Test
    public void webColumnLoadsPageAndRunsCommand() throws Exception {
        HomeFragment home = home();
        home.mVpFragment.setCurrentItem(4);
        WebFragment web = (WebFragment) home.fragmentList.get(4);
        waitFor(() -> web.mWebView != null && web.mLoadUrl != null);
        ShadowWebView page = shadowOf((android.webkit.WebView) web.mWebView.getView());
        assertEquals("https://web.example/theme/morning", page.getLastLoadedUrl());
        assertTrue(page.getLastAdditionalHttpHeaders().containsKey("token"));

        forget();
        page.getWebViewClient().shouldOverrideUrlLoading((android.webkit.WebView) web.mWebView.getView(), "https://web.example/isplayvod|103");
        assertEquals("103", started(NewVideoActivity.class).getStringExtra("videoId"));
    }

    /** The bell's menu opens the message centre: the messages to all and to the user, newest first. */
    @Test
    public void messageCentreFromMenu() throws Exception {
        login();
        RecomFragment recom = (RecomFragment) home().fragmentList.get(0);
        waitFor(() -> recom.mData != null);
        recom.mIvOther.performClick();
        forget();
        recom.popupWindow.getContentView().findViewById(R.id.ll_msg).performClick();
        MessageCenterActivity messages = open(MessageCenterActivity.class, started(MessageCenterActivity.class));
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("会员到期提醒", "新课上线", "系统维护通知"), rows(list, R.id.tv_title));
    }
}
