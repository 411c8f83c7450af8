/*
 * Exercises the video page, a series page, the course list and the study-plan dialog in
 * Robolectric, using PlanTestBase's helpers to open activities, log in, wait and read the stub
 * server's data. Each test opens its screen and waits for a sign that it has loaded. It then acts
 * through views or the activity's callbacks and checks both the screen and what the server
 * recorded. The video tests also read VideoInfo's static fields for access, login and ticket
 * state, and call the player's error listener directly to cause an error.
 */
package nom.amixuse.huiying.activity.course;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.VidAuth;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.person.SpecialActivity;
import nom.amixuse.huiying.dialog.ConstituteStudyPlanDialog;
import nom.amixuse.huiying.fragment.planfragment.NewPlanFragment;
import nom.amixuse.huiying.fragment.planfragment.PlanTestBase;
import nom.amixuse.huiying.model.video.VideoInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video page, a series page and building a study plan. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest extends PlanTestBase {

    /**
     * Returns only once the refresh view is visible, so each test starts from the same point in
     * the page's load.
     */
    NewVideoActivity video(String id) throws InterruptedException {
        NewVideoActivity video = open(NewVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewVideoActivity.class).putExtra("videoId", id));
        waitFor(() -> video.refresh.getVisibility() == android.view.View.VISIBLE);
        return video;
    }

    /** A ticket course is locked until a listen ticket is spent on it; leaving saves the position. */
    @Test
    public void ticketUnlocksAndProgressIsSaved() throws Exception {
        login("zhangsan", "abc12345");
        NewVideoActivity video = video("102");
        assertEquals("均线的用法", video.tvIntroductionTitle.getText().toString());
        // Before a ticket is spent, the user has no access to this course and holds two tickets.
        assertFalse(VideoInfo.isHaveQx);
        assertEquals(2, VideoInfo.cardCount);
        video.tvMaskUseTicket.performClick();
        // Spending a ticket asks for confirmation in an AlertDialog, and its positive button
        // spends it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> VideoInfo.isHaveQx);
        assertEquals("用券观看成功", ShadowToast.getTextOfLatestToast());
        // The server records the course id in the user's ticket_vods.
        assertEquals("[102]", user("zhangsan").get("ticket_vods").toString());

        // The page's controller is taken off the opened list and driven through pause, stop and
        // destroy, as on leaving, which sends the play position to the server.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        waitFor(() -> user("zhangsan").has("play_records") && user("zhangsan").getAsJsonArray("play_records").size() == 1);
        assertEquals("102", user("zhangsan").getAsJsonArray("play_records").get(0).getAsJsonObject().get("vod_id").getAsString());
    }

    /** A guest who logs in from the video page comes back to the video playing. */
    @Test
    public void loginFromVideoPlays() throws Exception {
        NewVideoActivity video = video("101");
        waitFor(() -> video.aliyunPlayer.isPlaying());
        video.tvMaskLogin.performClick();
        // The last controller opened is paused and stopped, as when another screen covers it, and
        // playback must stop with it.
        ActivityController<?> page = opened.get(opened.size() - 1);
        page.pause().stop();
        assertFalse(video.aliyunPlayer.isPlaying());
        login("zhangsan", "abc12345");
        // Brought back after the login, the page must see the new login and play again.
        page.restart().resume();
        waitFor(() -> VideoInfo.isLogin && video.aliyunPlayer.isPlaying());
    }

    /** A source that fails to play is not set again by itself, so the page does not reload without end. */
    @Test
    public void playErrorDoesNotReloadTheSource() throws Exception {
        NewVideoActivity video = video("101");
        waitFor(() -> video.aliyunPlayer.isPlaying());
        // The player's current source object is kept, so a reload can be detected by identity.
        VidAuth failed = video.aliyunPlayer.source;
        video.aliyunPlayer.pause();
        // The listener is called directly with an empty ErrorInfo to simulate a failed play.
        video.aliyunPlayer.onErrorListener.onError(new ErrorInfo());
        waitFor(() -> video.refresh.getVisibility() == android.view.View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        // Still the same object, so the error path did not set the source again.
        assertSame(failed, video.aliyunPlayer.source);
    }

    /** Liking counts up, an empty review is not sent, a review is listed on the server. */
    @Test
    public void likeAndReview() throws Exception {
        login("zhangsan", "abc12345");
        NewVideoActivity video = video("101");
        // The data starts this video at two likes.
        assertEquals("2", video.tvLike.getText().toString());
        video.llLike.performClick();
        waitFor(() -> "3".equals(video.tvLike.getText().toString()));
        assertTrue(video.ivLike.isSelected());
        video.tvSubmit.performClick();
        // This first submit has empty text and must send nothing, so the later count of 3 includes
        // only the typed review on top of the two in the data.
        shadowOf(Looper.getMainLooper()).idle();
        video.etEvaluate.setText("讲得好");
        video.tvSubmit.performClick();
        waitFor(() -> server.data.getAsJsonArray("vod_comments").size() == 3);
        // The like was saved on the server as well as shown.
        assertEquals(3, server.data.getAsJsonArray("vods").get(0).getAsJsonObject().get("like_count").getAsInt());
    }

    /** The series page shows the series and its episodes. */
    @Test
    public void seriesPage() throws Exception {
        SpecialActivity series = open(SpecialActivity.class, new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class).putExtra("series_id", "11"));
        waitFor(() -> series.adapter.getItemCount() == 3);
        assertEquals("训练营", series.headerTitle.getText().toString());
        assertEquals("共3节", series.total.getText().toString());
        assertEquals("王老师", series.lecturer.getText().toString());
    }

    /** A member without a plan builds one: stage, hot word, teacher, then adds a recommended course. */
    @Test
    public void buildStudyPlan() throws Exception {
        login("zhangsan", "abc12345");
        NewPlanFragment plan = plan();
        // For a member without a plan the dialog opens by itself, and it is found by its fragment
        // tag.
        waitFor(() -> plan.getActivity().getSupportFragmentManager().findFragmentByTag("ConstituteStudyPlanDialog") != null);
        ConstituteStudyPlanDialog dialog = (ConstituteStudyPlanDialog) plan.getActivity().getSupportFragmentManager().findFragmentByTag("ConstituteStudyPlanDialog");
        waitFor(() -> dialog.adapter.getData().size() == 4);
        dialog.nextButton.performClick();
        // With nothing chosen, next only shows a toast.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        // Choices go straight into the id lists instead of through item clicks; each next then
        // loads the options of the following step.
        dialog.keywordIds.add(1);
        dialog.nextButton.performClick();
        waitFor(() -> dialog.adapter.getData().size() == 3 && "涨停板".equals(dialog.adapter.getData().get(0).getPop_name()));
        dialog.patternIds.add(2);
        dialog.nextButton.performClick();
        waitFor(() -> dialog.adapter.getData().size() == 3 && "王老师".equals(dialog.adapter.getData().get(0).getPop_name()));
        dialog.levelIds.add(5);
        dialog.nextButton.performClick();
        // Step 4 lists seven recommended courses.
        waitFor(() -> dialog.step == 4 && dialog.videoAdapter.getData().size() == 7);
        // The three choices are saved as the plan preference, in step order.
        assertEquals("{\"s_id\":[1],\"p_id\":[2],\"l_id\":[5]}", user("zhangsan").get("plan_preference").toString());
        assertEquals("量价关系", dialog.videoAdapter.getData().get(0).getTitle());
        rows(dialog.videoRecyclerView, R.id.title);
        dialog.videoRecyclerView.getChildAt(0).findViewById(R.id.linearLayout).performClick();
        // With the first course selected, next adds it to the plan as id 103.
        dialog.nextButton.performClick();
        waitFor(() -> "[103]".equals(String.valueOf(user("zhangsan").get("plan_vods"))));
    }

    /** The course list loads on to its last page. */
    @Test
    public void courseListLoadsTheLastPage() throws Exception {
        CourseVideoActivity courses = open(CourseVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseVideoActivity.class).putExtra("type", "最近更新"));
        waitFor(() -> courses.courseAdapter.getData().size() == 10);
        // onLoadMore is called directly with the refresh layout; the next page adds two courses,
        // making 12.
        courses.onLoadMore(courses.refresh);
        waitFor(() -> courses.courseAdapter.getData().size() == 12);
    }

    /** A filter that no course passes leaves the list empty, not showing the filter before it. */
    @Test
    public void emptyFilterEmptiesTheCourseList() throws Exception {
        CourseVideoActivity courses = open(CourseVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseVideoActivity.class).putExtra("type", "最近更新"));
        waitFor(() -> courses.courseAdapter.getData().size() == 10);
        // This filter leaves two courses.
        courses.onClickListener("3", "用券", 6);
        waitFor(() -> courses.courseAdapter.getData().size() == 2);
        // This filter matches none: the list must empty and show the end-of-list toast rather than
        // keep the two rows from before.
        courses.onClickListener("5", "赵老师", 5);
        waitFor(() -> "已加载全部".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, courses.courseAdapter.getData().size());
    }
}
