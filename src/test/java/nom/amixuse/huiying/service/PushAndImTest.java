/*
 * Sends the Aliyun push receive broadcast and the notification-opened broadcast by hand, each
 * carrying a club notice in extraMap. It follows the app from the posted notification to the club
 * notice screen; waitFor, open, started and rows come from HomeTestBase. The first test expects
 * notification 1, whose content intent carries chatId 5 from the map, and then two notices with
 * the newest first. The second test opens a club without notices and waits for the toast that says
 * so.
 */
package nom.amixuse.huiying.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.club.HuifuNoticeActivity;
import nom.amixuse.huiying.fragment.home.HomeTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Push notices through the Aliyun push stand-in's broadcast; the IM session is in LiveTest. */
@RunWith(RobolectricTestRunner.class)
public class PushAndImTest extends HomeTestBase {
    /**
     * chat_id is a string inside this JSON, but the test expects it in the notification's intent
     * as the int extra chatId.
     */
    static final String CLUB_NOTICE = "{\"activity\":\"club\",\"page_type\":\"2\",\"chat_id\":\"5\"}";

    /** A club-notice push shows a notification; opening it shows the club's notices, newest first. */
    @Test
    public void clubNoticePush() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE")
                .putExtra("title", "俱乐部公告").putExtra("summary", "作业提醒").putExtra("extraMap", CLUB_NOTICE));
        waitFor(() -> shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1) != null);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("俱乐部公告", shadowOf(shown).getContentTitle().toString());
        // With a default of 0, a missing or non-int chatId reads as 0 and fails the assert instead
        // of throwing.
        assertEquals(5, shadowOf(shown.contentIntent).getSavedIntent().getIntExtra("chatId", 0));

        app.sendBroadcast(new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").putExtra("extraMap", CLUB_NOTICE));
        HuifuNoticeActivity notices = open(HuifuNoticeActivity.class, started(HuifuNoticeActivity.class));
        waitFor(() -> notices.adapter.getItemCount() == 2);
        // The expected text starts with two full-width spaces, so the content must reach the row
        // untrimmed.
        assertEquals("　　请在周五前提交作业", rows(notices.findViewById(R.id.recyclerView), R.id.tv_content).get(0));
    }

    /** A club without notices says so. */
    @Test
    public void clubWithoutNotices() throws Exception {
        open(HuifuNoticeActivity.class, new Intent().putExtra("chatId", 9));
        waitFor(() -> "暂无公告".equals(ShadowToast.getTextOfLatestToast()));
    }
}
