/*
 * Drives the screens reached from the home screen's recommend page against the stub server held by
 * HomeTestBase. Most tests fetch the recommend fragment once its data has loaded, click one of its
 * entry views, and open the activity that click started. They then wait on adapter counts, toasts
 * or view visibility before asserting row texts. Some tests log in first or change server.data
 * before a screen opens. Others read server.data afterwards to see what a click stored.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.CourseVideoActivity;
import nom.amixuse.huiying.activity.course.MoreCourseActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.fragment.home.HomeTestBase;
import nom.amixuse.huiying.fragment.home.RecomFragment;
import nom.amixuse.huiying.model.IndexDataNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the recommend page opens: "more" lists, financial news, course search, 高级课. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest extends HomeTestBase {

    /**
     * The recommend page is index 0 of the home screen's fragment list; waiting for mData means
     * its entry views are filled before a test clicks them, and forget runs only after that wait.
     */
    RecomFragment recommend() throws Exception {
        RecomFragment recom = (RecomFragment) home().fragmentList.get(0);
        waitFor(() -> recom.mData != null);
        forget();
        return recom;
    }

    /** A stage's "more" lists its courses, the view count shortened above ten thousand. */
    @Test
    public void stageMoreList() throws Exception {
        recommend().mView.findViewById(R.id.ll_xiaobai_more).performClick();
        // started gives back the Intent of the activity the click started, and open builds that
        // activity from it, so the new screen gets the same extras the app passed.
        MoreCourseActivity more = open(MoreCourseActivity.class, started(MoreCourseActivity.class));
        waitFor(() -> more.adapter.getItemCount() == 3);
        assertEquals(Arrays.asList("K线入门第一课", "均线的用法", "量价关系"), rows(more.recyclerView, R.id.tv_title));
        // The expected texts show counts from ten thousand up in units of 万 with two decimals, as
        // 1.26万, while 860 stays a whole number.
        assertEquals(Arrays.asList("1.26万人观看", "860人观看", "2.30万人观看"), rows(more.recyclerView, R.id.tv_audience));
    }

    /** The columns' "more" lists every column (the home row shows four). */
    @Test
    public void columnsMoreList() throws Exception {
        recommend().mView.findViewById(R.id.ll_special_more).performClick();
        MoreCourseActivity more = open(MoreCourseActivity.class, started(MoreCourseActivity.class));
        waitFor(() -> more.adapter.getItemCount() == 6);
        // Index 5 is the sixth and last column, one the home row's four would not reach.
        assertEquals("投资学堂", rows(more.recyclerView, R.id.tv_title).get(5));
    }

    /** Collecting a course needs a login; a member's collect is stored and shown. */
    @Test
    public void collectFromMoreList() throws Exception {
        RecomFragment recom = recommend();
        recom.mView.findViewById(R.id.ll_xiaobai_more).performClick();
        MoreCourseActivity more = open(MoreCourseActivity.class, started(MoreCourseActivity.class));
        waitFor(() -> more.adapter.getItemCount() == 3);
        // The list rows returns is dropped; the call comes before getChildAt reads row views of
        // the recycler.
        rows(more.recyclerView, R.id.tv_title);
        more.recyclerView.getChildAt(1).findViewById(R.id.ll_collect).performClick();
        // Without a login, the collect click is expected to start the one-click login screen
        // instead of storing anything.
        started(OneClickLoginActivity.class);

        login();
        more.recyclerView.getChildAt(1).findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(more.recyclerView.getChildAt(1).findViewById(R.id.iv_collect).isSelected());
        // Row 1 is the second course, 均线的用法, so coll_id 102 in the server's collections array
        // shows the collect reached the server and not just the icon state.
        assertTrue(server.data.getAsJsonArray("collections").toString().contains("\"coll_id\":\"102\""));
    }

    /** 高级课 lists the series as cards, each cover sized to the row. */
    @Test
    public void advancedCourseCards() throws Exception {
        recommend().mView.findViewById(R.id.ll_stage).performClick();
        CourseVideoActivity courses = open(CourseVideoActivity.class, started(CourseVideoActivity.class));
        waitFor(() -> courses.courseAdapter.getData().size() == 2);
        assertEquals(Arrays.asList("训练营", "均线实战系列"), rows(courses.rvCourse, R.id.title));
    }

    /** A teacher's courses (opened as the teacher row does) go on to the second page. */
    @Test
    public void teacherCoursesLoadMore() throws Exception {
        JsonArray vods = server.data.getAsJsonArray("vods");
        // n is read before the loop because each add grows vods; with vods.size() in the condition
        // the loop would keep copying its own copies. deepCopy keeps the new vod_id off the
        // original object.
        for (int i = 0, n = vods.size(); i < n; i++) {
            JsonObject copy = vods.get(i).getAsJsonObject().deepCopy();
            copy.addProperty("vod_id", 200 + i);
            vods.add(copy);
        }
        // Giving every vod, copies included, lecturer_id 3 lets the teacher's list reach twice the
        // original count, enough for a second page of ten.
        for (JsonElement vod : vods) vod.getAsJsonObject().addProperty("lecturer_id", 3);
        CourseVideoActivity courses = open(CourseVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseVideoActivity.class)
                .putExtra("type", "王老师").putExtra("name", "讲师"));
        waitFor(() -> courses.courseAdapter.getData().size() == 10);
        // Runs the main looper in ten 20 ms steps, about 200 ms, after the first page arrives and
        // before load-more is called directly with the activity's refresh layout.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        courses.onLoadMore(courses.refresh);
        waitFor(() -> courses.courseAdapter.getData().size() == 20);
    }

    /** News tabs named by the server (a missing third category hides its tab); a tab shows its category. */
    @Test
    public void financialNewsByCategory() throws Exception {
        recommend().mView.findViewById(R.id.ll_news).performClick();
        FinancialInformationActivity news = open(FinancialInformationActivity.class, started(FinancialInformationActivity.class));
        waitFor(() -> news.adapter.getItemCount() == 10);
        assertEquals("今日要闻", news.tvToday.getText().toString());
        assertEquals("题材挖掘", news.tvTheme.getText().toString());
        // The server's data names only two categories, so the third tab's container is GONE rather
        // than shown with an empty label.
        assertEquals(View.GONE, news.llEveryday.getVisibility());
        assertEquals("市场要闻第11期", news.adapter.list.get(0).getNew_title());

        news.llTheme.performClick();
        waitFor(() -> news.adapter.getItemCount() == 5);
        assertEquals("题材挖掘第10期", rows(news.recyclerView, R.id.tv_title).get(0));
        news.recyclerView.getChildAt(0).performClick();
        // The first theme row's click starts WebActivity with the IndexDataNews as a serializable
        // extra; its detail URL is the only field checked.
        assertEquals("https://web.example/news/610", ((IndexDataNews) started(WebActivity.class).getSerializableExtra(WebActivity.informationKey)).getDetail_url());
    }

    /** The last page of news ends the list (the server's "no more" answer). */
    @Test
    public void financialNewsEnds() throws Exception {
        recommend().mView.findViewById(R.id.ll_news).performClick();
        FinancialInformationActivity news = open(FinancialInformationActivity.class, started(FinancialInformationActivity.class));
        waitFor(() -> news.adapter.getItemCount() == 10);
        // Page counts trace as 10 on the first page, 11 after one load-more, then no change.
        news.onLoadMore(news.refresh);
        waitFor(() -> news.adapter.getItemCount() == 11);
        news.onLoadMore(news.refresh);
        // The second load-more still moves page to 3 and hides the loading view; count 11 with the
        // error view GONE shows an empty page ends the list instead of failing.
        waitFor(() -> news.page == 3 && news.loadingView.getVisibility() == View.GONE);
        assertEquals(11, news.adapter.getItemCount());
        assertEquals(View.GONE, news.errorView.getVisibility());
    }

    /** Hot words, then results for the words (series first); unknown words show the empty view. */
    @Test
    public void searchCourses() throws Exception {
        recommend().mView.findViewById(R.id.fl_input).performClick();
        SearchActivity search = open(SearchActivity.class, started(SearchActivity.class));
        waitFor(() -> search.hotAdapter.getItemCount() == 4);
        // Hot words are shown with their rank and a full-width space before the word.
        assertEquals(Arrays.asList("1　K线", "2　均线", "3　量价", "4　短线"), rows(search.hotRecyclerView, R.id.coursefen_name));
        // Before any logged-in search the clear-history control stays hidden;
        // searchHistoryCollectAndPlan shows it after one.
        assertEquals(View.GONE, search.deleteSearch.getVisibility());

        search.etInput.setText("均线");
        search.ivSearch.performClick();
        waitFor(() -> search.courseAdapter.getItemCount() == 3);
        // Series titles come before the single course that matches the word.
        assertEquals(Arrays.asList("训练营", "均线实战系列", "均线的用法"), rows(search.courseRecyclerView, R.id.tv_title));

        search.etInput.setText("期货");
        search.ivSearch.performClick();
        // 期货 matches nothing in the data, so the wait is on the empty view rather than a row
        // count.
        waitFor(() -> search.emptyView.getVisibility() == View.VISIBLE);
    }

    /** A member's search is kept in the history; collecting a series and planning a course. */
    @Test
    public void searchHistoryCollectAndPlan() throws Exception {
        login();
        recommend().mView.findViewById(R.id.fl_input).performClick();
        SearchActivity search = open(SearchActivity.class, started(SearchActivity.class));
        search.etInput.setText("均线");
        search.ivSearch.performClick();
        // Both adapters are waited on together, since the history entry and the results may arrive
        // in either order.
        waitFor(() -> search.historyAdapter.getItemCount() == 1 && search.courseAdapter.getItemCount() == 3);
        assertEquals(View.VISIBLE, search.deleteSearch.getVisibility());

        rows(search.courseRecyclerView, R.id.tv_title);
        // Row 0 is the series 训练营, so the collect here stores a series; row 2 below is the course
        // 均线的用法.
        search.courseRecyclerView.getChildAt(0).findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        search.courseRecyclerView.getChildAt(2).findViewById(R.id.ll_add).performClick();
        waitFor(() -> "已加入计划".equals(ShadowToast.getTextOfLatestToast()));
        // Vod 102 is the same course that collectFromMoreList stores, here saved as the only entry
        // of the first user's plan_vods.
        assertEquals("[102]", server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("plan_vods").toString());
    }
}
