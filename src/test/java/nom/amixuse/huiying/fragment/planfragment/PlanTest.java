package nom.amixuse.huiying.fragment.planfragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.AdjustPlanActivity;
import nom.amixuse.huiying.activity.MoneyActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.PlanIsBuyActivity;
import nom.amixuse.huiying.activity.PlanTimeOutActivity;
import nom.amixuse.huiying.activity.course.CourseVideoActivity;
import nom.amixuse.huiying.activity.person.PlayRecordActivity;
import nom.amixuse.huiying.dialog.CourseScheduleDialog;
import nom.amixuse.huiying.view.AutofitViewPager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The learning-plan tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest extends PlanTestBase {

    /** Planned courses with their progress (101 half watched, 104 not), recommendations without them. */
    @Test
    public void plannedAndRecommended() throws Exception {
        login("wangwu", "ww123456");
        NewPlanFragment plan = plan();
        // Both lists load asynchronously, so the wait covers the planned list reaching two items
        // and the recommended list being set at all. The 25% below matches two courses at 50 and 0
        // percent.
        waitFor(() -> plan.mPlannedFragment.mPlanCourseAdapter.vaildList.size() == 2 && plan.mRecomFragment.mRecomAdapter.vaildList != null);
        assertEquals("共2节", plan.mTvCount.getText().toString());
        assertEquals("学习进度（25%）", plan.mTvProgres.getText().toString());
        assertEquals("量价关系", plan.mRecomFragment.mRecomAdapter.vaildList.get(0).getTitle());
        assertEquals(10, plan.mRecomFragment.mRecomAdapter.vaildList.size());
    }

    /** A guest sees the login view; the plan's screens send to login. */
    @Test
    public void guestIsAskedToLogIn() throws Exception {
        NewPlanFragment plan = plan();
        assertEquals(View.VISIBLE, plan.mNoLoginView.getVisibility());
        // A guest tap here is expected to ask for the login screen. started() fails through
        // waitFor's assertion if that intent never appears.
        plan.getView().findViewById(R.id.ll_buy).performClick();
        started(OneClickLoginActivity.class);
    }

    /** The week's schedule opens on today with today's lessons. */
    @Test
    public void weekSchedule() throws Exception {
        login("wangwu", "ww123456");
        NewPlanFragment plan = plan();
        plan.getView().findViewById(R.id.course_schedule).performClick();
        // The dialog is added through the child fragment manager after the click, so it is looked
        // up by its tag only once the looper has run.
        waitFor(() -> plan.getChildFragmentManager().findFragmentByTag("CourseScheduleDialog") != null);
        CourseScheduleDialog dialog = (CourseScheduleDialog) plan.getChildFragmentManager().findFragmentByTag("CourseScheduleDialog");
        waitFor(() -> dialog.scheduleData != null);
        // Calendar counts Sunday as 1 through Saturday as 7. This shifts it to Monday as 1 through
        // Sunday as 7: Monday gives (2+5)%7+1 = 1, and Sunday gives (1+5)%7+1 = 7.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        assertEquals(today, dialog.todayIndex);
        // The example schedule has one lesson on Mondays and Wednesdays, two on Fridays, and none
        // on other days, so the expected count depends on the day the test runs.
        int expected = today == 1 || today == 3 ? 1 : today == 5 ? 2 : 0;
        assertEquals(expected, dialog.scheduleAdapter.getData().size());
    }

    /** Taking a course out of the plan and putting the removed one back. */
    @Test
    public void adjustPlan() throws Exception {
        login("wangwu", "ww123456");
        plan().getView().findViewById(R.id.ll_adj_plan).performClick();
        // Robolectric only records a started activity, so the recorded intent is replayed with
        // open() to get a live screen.
        AdjustPlanActivity adjust = open(AdjustPlanActivity.class, started(AdjustPlanActivity.class));
        waitFor(() -> adjust.deleteList.size() == 2 && adjust.recoverList.size() == 1);
        adjust.recovery(adjust.recoverList.get(0), 0);
        waitFor(() -> adjust.deleteList.size() == 3 && adjust.recoverList.isEmpty());
        // Recovering the one removed course appends it, so the plan grows from two courses to
        // three.
        assertEquals("[101,104,106]", user("wangwu").get("plan_vods").toString());
    }

    /** The removed courses come 20 a page; loading more brings the rest, each once. */
    @Test
    public void adjustPlanLoadsMoreRemoved() throws Exception {
        JsonArray vods = server.data.getAsJsonArray("vods");
        JsonArray removed = user("wangwu").getAsJsonArray("plan_removed");
        // Adds 42 copies of the first course with new ids, all marked removed. With the one
        // already removed that makes 43, which is served as pages of 20, 20 and 3.
        for (int i = 1; i <= 42; i++) {
            JsonObject vod = vods.get(0).getAsJsonObject().deepCopy();
            vod.addProperty("vod_id", 200 + i);
            vod.addProperty("title", "课程" + i);
            vods.add(vod);
            removed.add(200 + i);
        }
        login("wangwu", "ww123456");
        plan().getView().findViewById(R.id.ll_adj_plan).performClick();
        AdjustPlanActivity adjust = open(AdjustPlanActivity.class, started(AdjustPlanActivity.class));
        waitFor(() -> adjust.recoverList.size() == 20);
        // Load-more is called directly rather than by scrolling. Each call waits for its page
        // before the next, so a second request never overlaps a pending one.
        adjust.onLoadMore(adjust.refreshLayout);
        waitFor(() -> adjust.recoverList.size() > 20);
        adjust.onLoadMore(adjust.refreshLayout);
        waitFor(() -> adjust.recoverList.size() > 40);
        // A size of 43 rules out a page being added twice, and index 42 holding the last added
        // course shows the pages arrive in order.
        assertEquals(43, adjust.recoverList.size());
        assertEquals("课程42", adjust.recoverList.get(42).getTitle());
    }

    /** The plan's pager takes the height of the page shown, also of a page past the first ones. */
    @Test
    public void pagerFitsThePageShown() {
        // A plain activity hosts the pager so it can be measured without any plan screen.
        AutofitViewPager pager = new AutofitViewPager(open(Activity.class, null));
        ((Activity) pager.getContext()).setContentView(pager);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View view, Object page) { return view == page; }
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                // Page heights are 100, 200 and 300 for positions 0 to 2, so the measured height
                // shows which page is current.
                page.setMinimumHeight(100 * (position + 1));
                container.addView(page);
                return page;
            }
            public void destroyItem(ViewGroup container, int position, Object page) { container.removeView((View) page); }
        });
        int width = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        // A height spec of 0 is UNSPECIFIED, letting the pager choose its own height. With the
        // default offscreen limit of one, only pages 0 and 1 exist at this point.
        pager.measure(width, 0);
        pager.layout(0, 0, 480, pager.getMeasuredHeight());
        // Jumping to page 2 without animation creates it, and the second measure must then report
        // its 300.
        pager.setCurrentItem(2, false);
        pager.measure(width, 0);
        assertEquals(300, pager.getMeasuredHeight());
    }

    /** Nothing bought shows the empty view, whose "去看看" opens the course list. */
    @Test
    public void purchasedEmptyThenCourseList() throws Exception {
        login("wangwu", "ww123456");
        plan().getView().findViewById(R.id.ll_buy).performClick();
        PlanIsBuyActivity bought = open(PlanIsBuyActivity.class, started(PlanIsBuyActivity.class));
        waitFor(() -> bought.buyEmptyView.getVisibility() == View.VISIBLE);
        bought.tvGoLook.performClick();
        CourseVideoActivity courses = open(CourseVideoActivity.class, started(CourseVideoActivity.class));
        waitFor(() -> courses.courseAdapter.getData().size() == 10);
        assertEquals("长线价值", courses.courseAdapter.getData().get(0).getTitle());
        assertEquals(2, courses.vodSortAdapter.courseSortData.size());
    }

    /** A course bought and still valid is listed with its progress. */
    @Test
    public void purchasedList() throws Exception {
        JsonArray purchases = user("wangwu").getAsJsonArray("purchases");
        // The purchase is added before login and before opening the list, so the first request
        // already returns it.
        purchases.add(com.google.gson.JsonParser.parseString("{\"vod_id\": 101, \"pay_time\": 1704067200, \"end_time\": 4102444800}"));
        login("wangwu", "ww123456");
        plan().getView().findViewById(R.id.ll_buy).performClick();
        PlanIsBuyActivity bought = open(PlanIsBuyActivity.class, started(PlanIsBuyActivity.class));
        waitFor(() -> bought.adapter.vodList.size() == 1);
        assertEquals("K线入门第一课", bought.adapter.vodList.get(0).getTitle());
        assertEquals(50, bought.adapter.vodList.get(0).getPercentage());
    }

    /** The expired course is listed; renewing opens the cashier with its price, less a course voucher. */
    @Test
    public void expiredAndRenew() throws Exception {
        login("wangwu", "ww123456");
        plan().getView().findViewById(R.id.ll_timeout).performClick();
        PlanTimeOutActivity expired = open(PlanTimeOutActivity.class, started(PlanTimeOutActivity.class));
        waitFor(() -> expired.adapter.data != null && expired.adapter.data.size() == 1);
        assertEquals("财报解读", expired.adapter.data.get(0).getTitle());
        // Position 0 and vod id "104" are passed as the adapter's buy action would pass them. The
        // cashier's shown title and price come from its own request.
        expired.goBuy(0, "104");
        MoneyActivity cashier = open(MoneyActivity.class, started(MoneyActivity.class));
        waitFor(() -> "趋势线实战".equals(cashier.tvVideoTitle.getText().toString()));
        assertEquals("需支付：99.0 元", cashier.tvGetMoney.getText().toString());
        assertEquals("主讲人：王老师", cashier.tvTeacher.getText().toString());
        waitFor(() -> "1张可用".equals(cashier.tvCountBonus.getText().toString()));
        cashier.bonusNum.performClick();
        // Result code 210 with a money extra stands in for the voucher picker's answer. The 10.0
        // is taken off the 99.0 price to give 89.0, which is shown with two decimals as 89.00 in
        // the recharge field.
        shadowOf(cashier).receiveResult(shadowOf(cashier).getNextStartedActivityForResult().intent, 210,
                new Intent().putExtra("money", 10.0).putExtra("bonusIds", new String[]{"", "20"}));
        waitFor(() -> "89.0".equals(cashier.tvPayPrice.getText().toString()));
        assertEquals("89.00", cashier.tvRecharge.getText().toString());
        // Choosing the balance with 0.0 coins left turns the commit button into a recharge action
        // and shows the shortfall text.
        cashier.llhuiyingPlay.performClick();
        assertEquals("去充值", cashier.btnCommit.getText().toString());
        assertEquals(View.VISIBLE, cashier.moneynumber.getVisibility());
        assertEquals("余额不足（剩余0.0汇盈币）", cashier.moneynumber.getText().toString());
    }

    /** The earlier records, latest first; deleting one removes it here and on the server. */
    @Test
    public void watchHistory() throws Exception {
        login("wangwu", "ww123456");
        plan().getView().findViewById(R.id.ll_record).performClick();
        PlayRecordActivity records = open(PlayRecordActivity.class, started(PlayRecordActivity.class));
        waitFor(() -> records.adapter.getItemCount() == 2);
        assertEquals(Arrays.asList("量价关系", "K线入门第一课"), rows(records.rvRecord, R.id.tv_title));
        // Id "2" at position 0 is the first row, the latest record, so both the adapter and the
        // server's play_records drop from two entries to one.
        records.deleteRecords(Arrays.asList("2"), Arrays.asList(0));
        waitFor(() -> records.adapter.getItemCount() == 1);
        assertEquals(1, user("wangwu").getAsJsonArray("play_records").size());
    }
}
