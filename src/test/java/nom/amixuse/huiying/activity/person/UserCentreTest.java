package nom.amixuse.huiying.activity.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.SettingActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.setting.AboutActivity;
import nom.amixuse.huiying.activity.setting.PushActivity;
import nom.amixuse.huiying.activity.setting.SendFeedBackActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.dialog.UserDialogActivity;
import nom.amixuse.huiying.fragment.UserFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre, settings, push, about, feedback and customer service. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends MeTestBase {

    /**
     * The "me" tab (MainActivity's fifth page, UserFragment.getInstance()), shown as the main
     * screen's pager shows it, once its member, adverts and activities have arrived. It is hosted
     * alone so that the other tabs' pages stay out of these tests.
     */
    UserFragment meTab() throws InterruptedException {
        UserFragment.mUserFragment = null;
        UserFragment me = UserFragment.getInstance();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        me.setUserVisibleHint(true);
        waitFor(() -> me.mProductAdapter != null && me.meTimeActAdapter != null && me.bannerList.size() > 0 && me.mKfUrl != null);
        return me;
    }

    /** The member's name, products and notice badge; the two live adverts and activities. */
    @Test
    public void userCentreShowsMemberAdvertsAndActivities() throws Exception {
        login();
        UserFragment me = meTab();
        assertEquals("zhangsan", me.mUserName.getText().toString());
        assertEquals(View.VISIBLE, me.mLayout_isOpen.getVisibility());
        assertEquals("VIP学员|已于2023-01-01到期", rows(me.mRvProduct).get(0));
        assertEquals("PLUS学员|未开通", rows(me.mRvProduct).get(1));
        assertEquals(2, me.bannerList.size());
        assertEquals("[每日签到, 邀请有礼]", rows(me.recMeTimeAct).toString());

        click(me.recMeTimeAct.getChildAt(1));
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://web.example/act/invite", web.getStringExtra("url"));
        click(me.recMeTimeAct.getChildAt(0));
        assertTrue(me.mUserDialogActivity.getDialog().isShowing());
        assertEquals("https://web.example/act/sign", me.mUserDialogActivity.activityData.getLink());
    }

    /** A link on an activity page that is none of the app's commands opens in the page. */
    @Test
    public void activityPageOpensOrdinaryLinks() throws Exception {
        login();
        UserFragment me = meTab();
        click(me.recMeTimeAct.getChildAt(0));
        UserDialogActivity page = me.mUserDialogActivity;
        page.webClient.shouldOverrideUrlLoading(page.webView, "https://web.example/act/rules");
        assertEquals("https://web.example/act/rules", shadowOf((android.webkit.WebView) page.webView.getView()).getLastLoadedUrl());
    }

    /** Logged out: a placeholder name, and a tap on a row asks for the login first. */
    @Test
    public void loggedOutRowsGoToLogin() throws Exception {
        UserFragment me = meTab();
        assertEquals("登录/注册", me.mUserName.getText().toString());
        assertFalse(me.isLogin);
        while (next() != null) ;
        click(me.mView.findViewById(R.id.my_order));
        assertEquals(OneClickLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The service row opens the chat page the server names. */
    @Test
    public void serviceRowOpensChatPage() throws Exception {
        login();
        UserFragment me = meTab();
        while (next() != null) ;
        click(me.mView.findViewById(R.id.ll_service));
        Intent web = next();
        assertEquals("https://web.example/kefu", web.getStringExtra("url"));
        assertEquals("客服", web.getStringExtra("title"));
    }

    /** The settings rows open push, about and feedback; clearing the cache empties it. */
    @Test
    public void settingsRowsAndClearCache() throws Exception {
        login();
        UserFragment me = meTab();
        click(me.mView.findViewById(R.id.iv_setting));
        Intent settingsIntent = next();
        assertEquals(SettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        SettingActivity settings = start(SettingActivity.class, settingsIntent);
        int[] rows = {R.id.rl_push, R.id.rl_about_me, R.id.rl_feedback};
        Class<?>[] screens = {PushActivity.class, AboutActivity.class, SendFeedBackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Files.write(new File(settings.getCacheDir(), "cached.bin").toPath(), new byte[1024 * 1024]);
        settings.onStart();
        assertNotEquals("0.00MB", text(settings.getWindow().getDecorView(), R.id.tv_clearMessage));
        click(settings.findViewById(R.id.rl_remove));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("清理完成");
        assertEquals("0.00MB", text(settings.getWindow().getDecorView(), R.id.tv_clearMessage));
    }

    /** The switches show the user's choices; turning one on is saved on the server. */
    @Test
    public void pushSwitches() throws Exception {
        login();
        PushActivity push = start(PushActivity.class, null);
        waitFor(() -> push.pushList != null);
        assertEquals("讲师消息", push.tvLecturer.getText().toString());
        assertTrue(push.sbChoicenessPush.isChecked());
        assertFalse(push.sbLecturerPush.isChecked());
        push.sbLecturerPush.setChecked(true);
        waitFor(() -> zhangsan().getAsJsonArray("push_off").size() == 0);
    }

    /** The version; a newer one on the server offers the update; rating opens the store. */
    @Test
    public void aboutChecksVersionAndRates() throws Exception {
        AboutActivity about = start(AboutActivity.class, null);
        assertEquals("汇富网 v1.0", text(about.getWindow().getDecorView(), R.id.tv_version));
        click(about.findViewById(R.id.tv_check_version));
        waitFor(() -> about.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        click(about.findViewById(R.id.tv_scoring));
        assertEquals("market://details?id=nom.amixuse.huiying", next().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // no store app: rating must not crash
        SystemClock.sleep(600);   // past BaseActivity's repeated-launch guard
        click(about.findViewById(R.id.tv_scoring));
    }

    /** Empty text gets the server's message; the text and phone are sent and the thank-you tip shows. */
    @Test
    public void feedbackShowsTip() throws Exception {
        SendFeedBackActivity feedback = start(SendFeedBackActivity.class, null);
        click(feedback.findViewById(R.id.tv_submit_feedback));
        waitForToast("请填写反馈内容");
        assertFalse(feedback.popupWindow3.isShowing());
        feedback.etInput.setText("希望K线能加均线设置");
        feedback.etPhone.setText("13900001234");
        click(feedback.findViewById(R.id.tv_submit_feedback));
        waitFor(() -> feedback.popupWindow3.isShowing());
        assertEquals("13900001234", server.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject().get("mobile_phone").getAsString());
    }
}
