/*
 * Drives the club feature through real screens built with Robolectric against a StubServer started
 * fresh for each test on the example data file. Tests log in through the API with loginAs and open
 * MainActivity on its club tab. They follow started intents by popping them from the application
 * (next, started) and building the target activity themselves. Results are checked on the screens'
 * fields and in the server's JSON data, which the server's handlers change in place. IM effects
 * are read from TIMManager's conversations and listener list. waitFor idles the main looper while
 * polling, because server replies come back asynchronously.
 */
package nom.amixuse.huiying.fragment.club;

import android.content.Intent;
import android.os.Looper;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import nom.amixuse.huiying.TabPages;
import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.MainActivity;
import nom.amixuse.huiying.activity.club.ClubTigerListActivity;
import nom.amixuse.huiying.activity.club.HuifuClubNoPermissionActivity;
import nom.amixuse.huiying.activity.club.HuifuClubSettingActivity;
import nom.amixuse.huiying.activity.club.HuifuNoticeActivity;
import nom.amixuse.huiying.activity.club.LookHomeWorkActivity;
import nom.amixuse.huiying.activity.club.MyHomeWorkActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.setting.PushActivity;
import nom.amixuse.huiying.dialog.HuifuClubSubmitHomeWorkDialog;
import nom.amixuse.huiying.dialog.UpdateDialog;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.activity.club.ShortTermClubActivity;
import nom.amixuse.huiying.model.club.NewHuifuClubSectionMultipleItem;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.NetworkHelper;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The club from the main screen's club tab against the server stand-in's example data:
 * zhaoliu is a club member (tutor), sunqi a member and lecturer who has not agreed to the club terms,
 * wangwu's membership has run out, zhangsan is no member.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubTest {

    /**
     * Started anew before every test and stopped after it; tests read and edit its data JSON and
     * its endpoints map directly.
     */
    StubServer server;
    /**
     * Kept so stopServer can take the main screen down; clubTab assigns it each time it builds a
     * main screen.
     */
    ActivityController<MainActivity> main;
    /**
     * Set by enterRoom so a test can drive the room's lifecycle itself, as
     * leftRoomStopsHearingMessages does.
     */
    ActivityController<ShortTermClubActivity> roomScreen;

    @Before
    public void startServer() throws Exception {
        // The API, quote and socket addresses all point at this one server, so the screens'
        // requests and quote connections are served from the example data loaded here.
        server = StubServer.start(0, "stubs/server/example-data.json");
        MainApi.ServerBaseUrl = server.baseUrl();
        MainApi.QuoteBaseUrl = server.baseUrl();
        NetworkHelper.SocketUrl = server.quotes.url();
        TabPages.fresh();
    }

    @After
    public void stopServer() throws Exception {
        // The main screen's dialogs are process-wide singletons; they leave with the screen.
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times. Each round sleeps 20 ms of real time, then advances the main
        // looper 20 ms so posted callbacks run. That gives about 10 s in all before the final
        // assertTrue fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Keeps what the login screen keeps: the token and the IM account. */
    void loginAs(String name, String password) {
        // blockingFirst waits for the login reply on the test thread, so the prefs are written
        // before any screen is built.
        Login.LoginData user = MainApi.createApi().login(name, password).blockingFirst().getData();
        // These three keys are the ones destroyedRoomChatStopsHearingMessages reads back for its
        // IM login.
        MainApplication.loginPrefs.edit().putString("token", user.getToken()).putString("userId", user.getUser_id()).putString("usersig", user.getUser_sig()).commit();
    }

    Intent next() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call yields
        // the following started screen, and null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen started, waiting for it when it follows a reply. */
    Intent started() throws InterruptedException {
        // The one-element array lets the lambda keep the first intent it pops. The short-circuit
        // stops later polls from popping and losing another one.
        Intent[] intent = new Intent[1];
        waitFor(() -> intent[0] != null || (intent[0] = next()) != null);
        return intent[0];
    }

    /** The main screen opened on its club tab, once the club page and reviews have arrived. */
    NewHuifuClubFragment clubTab() throws InterruptedException {
        // Set before the main screen is built, so it opens on the club tab.
        MainActivity.currentTab = 2;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        NewHuifuClubFragment club = NewHuifuClubFragment.getInstance();
        // After the club list has data, every screen started during loading is drained, so next()
        // in a test sees only what its own clicks start.
        waitFor(() -> club.mHuifuClubAdapter != null && club.mHuifuClubAdapter.getData().size() > 0);
        while (next() != null) ;
        return club;
    }

    /** The sections in order from the club's data, the chosen homework newest first, the newest notice. */
    @Test
    public void clubHomeShowsSections() throws Exception {
        NewHuifuClubFragment club = clubTab();
        List<String> headers = new ArrayList<>();
        // Only header items are collected; the adapter interleaves them with their content items,
        // leaving the eight section names in order.
        for (NewHuifuClubSectionMultipleItem item : club.mHuifuClubAdapter.getData()) {
            if (item.isHeader) headers.add(item.header);
        }
        assertEquals("[星源精选, 今日风口, 中长线机会, 股市雷区, 经典案例, 名师团队, 俱乐部的特色, 学员好评]", headers.toString());
        assertEquals("wangwu", club.mData.getClubTaskList().get(0).getUsername());
        // Item 15 of the flattened list holds the reviews section, here with four comments.
        assertEquals(4, club.mHuifuClubAdapter.getData().get(15).getHuifuClubDataModel().getCommentList().size());
        // The marquee puts two ideographic spaces (U+3000) before the notice; the room's tipsText
        // in memberEntersRoom shows the same notice without them.
        assertEquals("\u3000\u3000请在周五前提交作业", club.mMarqueeText.getText().toString());

        // the banner: the club's page opens, the one whose link is still "#" only says it is coming
        ViewGroup pages = (ViewGroup) club.mBanner.getChildAt(0);
        // Every banner page is clicked. The one start it produces is the club page's URL, and the
        // "#" page leaves only the toast.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        assertEquals("https://web.example/club/join", next().getStringExtra("url"));
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
    }

    /** The 精选 header's 短线排名 opens the students' rank list, highest points first. */
    @Test
    public void rankListByPoints() throws Exception {
        NewHuifuClubFragment club = clubTab();
        // laidOut gives the list a size so the holder at position 1, the header carrying the
        // rank-list entry, exists; unlaid, findViewHolderForAdapterPosition returns null.
        laidOut(club.recyclerView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tiger_list).performClick();
        Intent intent = next();
        assertEquals(ClubTigerListActivity.class.getName(), intent.getComponent().getClassName());
        ClubTigerListActivity ranks = Robolectric.buildActivity(ClubTigerListActivity.class, intent).setup().get();
        RecyclerView rows = laidOut(ranks.findViewById(R.id.rv_tiger));
        // Three rows sorted by points, highest first: zhaoliu with 58 on top, wangwu last.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("zhaoliu", text(rows.getChildAt(0), R.id.tv_username));
        assertEquals("58", text(rows.getChildAt(0), R.id.tv_points_current));
        assertEquals("wangwu", text(rows.getChildAt(2), R.id.tv_username));
    }

    /** A refresh that brings nothing keeps the rank list still shown: it opens as before. */
    @Test
    public void rankListAfterFailedRefresh() throws Exception {
        NewHuifuClubFragment club = clubTab();
        boolean[] answered = {false};
        // Replacing both handlers makes the refresh fail; the flag is set when the praise-list
        // handler runs.
        server.endpoints.put("club/index", call -> StubServer.fail(StubServer.FAILED, "获取失败"));
        server.endpoints.put("club/member_praise_list", call -> { answered[0] = true; return StubServer.fail(StubServer.FAILED, "获取失败"); });
        club.onRefresh(club.mRefreshLayout);
        waitFor(() -> answered[0]);   // asked only once the index reply is handled
        laidOut(club.recyclerView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tiger_list).performClick();
        // started() polls, so the check holds whether the start happens at once or after posted
        // callbacks.
        assertEquals(ClubTigerListActivity.class.getName(), started().getComponent().getClassName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The club room as a member enters it from the club tab. */
    ShortTermClubActivity enterRoom() throws InterruptedException {
        NewHuifuClubFragment club = clubTab();
        waitFor(() -> club.mInfo != null);
        club.mView.findViewById(R.id.lin_club_enter).performClick();
        Intent room = started();
        assertEquals(ShortTermClubActivity.class.getName(), room.getComponent().getClassName());
        // setup runs the room through create to resume; the controller is kept so a test can later
        // pause, stop and destroy it.
        return (roomScreen = Robolectric.buildActivity(ShortTermClubActivity.class, room).setup()).get();
    }

    /** A member enters the room: its title, the online count, the newest notice and the stock weather (4 of 9 stocks rising). */
    @Test
    public void memberEntersRoom() throws Exception {
        loginAs("zhaoliu", "zl123456");
        ShortTermClubActivity room = enterRoom();
        assertEquals(5, room.chatId);
        // chatId 5 and isTutor 1 match the arguments destroyedRoomChatStopsHearingMessages passes
        // to NewChatFragment.newInstance.
        assertEquals(1, room.isTutor);
        assertEquals("128人在线", room.onlineNumText.getText().toString());
        assertEquals("请在周五前提交作业", room.tipsText.getText().toString());
        // zhaoliu has agreed to the terms, so no ClauseDialog is added; compare
        // termsShownUntilAgreed with sunqi.
        assertNull(room.getSupportFragmentManager().findFragmentByTag("ClauseDialog"));
        waitFor(() -> room.storeText.getText().length() > 0);
        // 44% is 4 rising stocks out of 9: 4 / 9 = 0.444, shown as a whole percent.
        assertEquals("44%", room.storeText.getText().toString());
        assertEquals("多云", room.weatherText.getText().toString());
    }

    /** Refused: logged out the club asks for a login; an expired member gets the renewal page and the no-permission screen. */
    @Test
    public void enteringNeedsLoginAndActiveMembership() throws Exception {
        clubTab().mView.findViewById(R.id.lin_club_enter).performClick();
        // Logged out, the enter button leads straight to the login screen.
        assertEquals(OneClickLoginActivity.class.getName(), started().getComponent().getClassName());

        // Called again before the second main screen is built, as startServer calls it before the
        // first.
        TabPages.fresh();
        loginAs("wangwu", "ww123456");
        NewHuifuClubFragment club = clubTab();
        waitFor(() -> club.mInfo != null);
        // For an expired member, once mInfo has arrived, the club tab builds mDialog with the
        // renewal page as its Url argument.
        assertEquals("https://web.example/club/renew", club.mDialog.getArguments().getString("Url"));
        club.mView.findViewById(R.id.lin_club_enter).performClick();
        assertEquals(HuifuClubNoPermissionActivity.class.getName(), started().getComponent().getClassName());
    }

    /** A member who has not agreed to the club terms gets them over the blurred room; agreeing shows the room. */
    @Test
    public void termsShownUntilAgreed() throws Exception {
        loginAs("sunqi", "sq123456");
        ShortTermClubActivity room = enterRoom();
        UpdateDialog terms = (UpdateDialog) room.getSupportFragmentManager().findFragmentByTag("ClauseDialog");
        assertEquals("https://web.example/club/agree", terms.getArguments().getString("Url"));
        waitFor(() -> room.backgroundView.getVisibility() == View.VISIBLE);   // once the history is in
        assertTrue(room.backgroundView.getDrawable() != null);

        // what the terms page does on 同意: posts the agreement, then asks to close
        assertTrue(MainApi.createApi().AgreeClub().blockingFirst().isSuccess());
        terms.webViewClient.shouldOverrideUrlLoading(terms.webView, "https://web.example/club/agree?isclose");
        // Runs the dialog's pending dismissal and the room's reaction on the main looper before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(room.getSupportFragmentManager().findFragmentByTag("ClauseDialog"));
        assertEquals(View.GONE, room.backgroundView.getVisibility());
        // The member with user_id 5 in the club data now has agreed set to 1, written by the
        // AgreeClub call.
        assertEquals(1, StubServer.find(server.data.getAsJsonObject("club").getAsJsonArray("members"), "user_id", "5").get("agreed").getAsInt());
    }

    /** The room's history, a message with an emoticon from the grid sent to the stand-in; an empty one is refused before sending. */
    @Test
    public void chatHistoryAndSending() throws Exception {
        loginAs("zhaoliu", "zl123456");
        ClubChatFragment chat = enterRoom().chatFragment;
        waitFor(() -> chat.clubChatAdapter.getItemCount() == 2);
        assertTrue(chat.clubChatAdapter.messageList.get(0).contains("大家好，今天大盘放量上攻"));
        assertEquals(View.GONE, chat.llMask.getVisibility());

        // The empty-message toast has a custom view, so its text is read from tv_toast_shou inside
        // that view.
        chat.tvSend.performClick();
        assertEquals("消息为空，无法发送", text(ShadowToast.getLatestToast().getView(), R.id.tv_toast_shou));
        shadowOf(Looper.getMainLooper()).idle();
        chat.etMessage.setText("比亚迪涨停了");
        // The cursor goes to the end, so the emoticon is inserted after the typed text, as the
        // sent content shows.
        chat.etMessage.setSelection(chat.etMessage.length());
        chat.ivEmotion.performClick();   // the emoji grid: its first emoticon goes in as its image
        GridView emoji = (GridView) ((ViewGroup) chat.getView().findViewById(R.id.fl_emoji)).getChildAt(0);
        emoji.performItemClick(null, 0, 0);
        assertEquals(1, chat.etMessage.getText().getSpans(0, chat.etMessage.length(), ImageSpan.class).length);
        chat.tvSend.performClick();
        JsonArray messages = server.data.getAsJsonObject("club").getAsJsonArray("messages");
        waitFor(() -> messages.size() == 3);
        assertEquals("zhaoliu", messages.get(2).getAsJsonObject().get("u_name").getAsString());
        // The emoticon is sent as text appended after the words, not as an image; u_name is the
        // logged-in member's name.
        assertEquals("比亚迪涨停了[1|L]", messages.get(2).getAsJsonObject().get("content").getAsString());
        waitFor(() -> chat.clubChatAdapter.getItemCount() == 3 && chat.etMessage.length() == 0);   // shown once IM has it
    }

    /** Leaving the room takes its chat page off the IM's message listeners. */
    @Test
    public void leftRoomStopsHearingMessages() throws Exception {
        // This static is reset before the room is entered, as clubWatchlistSearchAddAndRemove also
        // does.
        ClubMyStockFragment.mOptionalFragment = null;
        loginAs("zhaoliu", "zl123456");
        enterRoom();
        // The listener list is a private field of TIMManager, so it is read by reflection. The
        // same List object is then watched before and after the room goes away.
        java.lang.reflect.Field field = TIMManager.class.getDeclaredField("messageListeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(TIMManager.getInstance());
        // Entering the room registers exactly one listener.
        waitFor(() -> listeners.size() == 1);
        roomScreen.pause().stop().destroy();
        // Destroying the room must leave no listener behind.
        assertEquals(0, listeners.size());
    }

    /** The room's chat page of a member logged in to IM stops hearing the IM's messages once destroyed. */
    @Test
    public void destroyedRoomChatStopsHearingMessages() throws Exception {
        loginAs("zhaoliu", "zl123456");
        // The IM login uses the userId and usersig stored by loginAs. The callback ignores both
        // outcomes; the test only watches the listener list.
        TIMManager.getInstance().login(MainApplication.loginPrefs.getString("userId", ""), MainApplication.loginPrefs.getString("usersig", ""), new TIMCallBack() {
            public void onError(int code, String desc) {}
            public void onSuccess() {}
        });
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The chat page is hosted alone in a plain FragmentActivity with the room's arguments 5
        // and 1. commitNow attaches it synchronously before the listener wait.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, nom.amixuse.huiying.fragment.chat.club.NewChatFragment.newInstance(5, 1)).commitNow();
        java.lang.reflect.Field field = TIMManager.class.getDeclaredField("messageListeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(TIMManager.getInstance());
        waitFor(() -> listeners.size() == 1);
        // Destroying the host destroys the fragment, which must take its listener off the list.
        host.pause().stop().destroy();
        assertEquals(0, listeners.size());
    }

    /** The emoji grid and the function panel are one input: one open at a time, touching the box closes it, back closes it before leaving. */
    @Test
    public void emojiAndFunctionPanelsActAsOneInput() throws Exception {
        loginAs("zhaoliu", "zl123456");
        ShortTermClubActivity room = enterRoom();
        ClubChatFragment chat = room.chatFragment;
        View emoji = chat.getView().findViewById(R.id.fl_emoji);
        chat.ivEmotion.performClick();
        chat.ivAdd.performClick();
        // Opening the function panel after the emoji grid leaves only the function panel shown.
        assertEquals("functions", open(emoji, chat.flEmotion));
        // A bare ACTION_UP on the input box is enough to close the open panel.
        chat.etMessage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("", open(emoji, chat.flEmotion));
        chat.ivAdd.performClick();
        chat.ivEmotion.performClick();
        // In the reverse order the emoji grid stays and the function panel is closed.
        assertEquals("emoji ", open(emoji, chat.flEmotion));
        // The first back press only closes the panel and keeps the room; the second finishes it.
        room.onBackPressed();
        assertEquals("", open(emoji, chat.flEmotion));
        assertFalse(room.isFinishing());
        room.onBackPressed();
        assertTrue(room.isFinishing());
    }

    /**
     * isShown also checks every ancestor, so a panel inside a hidden container counts as closed.
     * The result names the shown panels, with "emoji " and its trailing space first.
     */
    static String open(View emoji, View functions) {
        return (emoji.isShown() ? "emoji " : "") + (functions.isShown() ? "functions" : "");
    }

    /**
     * Stamps the given rows of a club list with the current Unix time in seconds
     * (currentTimeMillis / 1000), so they count as today's whatever dates the example data holds.
     */
    void today(String list, String... ids) {
        for (String id : ids) {
            StubServer.find(server.data.getAsJsonObject("club").getAsJsonArray(list), "id", id).addProperty("add_time", System.currentTimeMillis() / 1000);
        }
    }

    static RecyclerView laidOut(RecyclerView list) {
        // measure(0, 0) passes UNSPECIFIED specs. The fixed 1080 by 4000 layout then binds the
        // rows these tests reach by position or child index.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Today's short-term homework; a like counts; 查看 opens the homework with the lecturer's reply. */
    @Test
    public void homeworkOfTheDayLikedAndLooked() throws Exception {
        // Only tasks 101 and 102 are stamped today, giving the two homework rows awaited below.
        today("tasks", "101", "102");
        loginAs("zhaoliu", "zl123456");
        ShortTermClubActivity room = enterRoom();
        // Page 1 of the room's pager is the homework page.
        room.viewPager.setCurrentItem(1);
        ClubHomeWorkFragment work = room.homeWorkFragment;
        waitFor(() -> work.mHomeWorkAdapter.getData().size() == 2);
        assertEquals("zhangsan", work.mHomeWorkLists.get(0).getUsername());
        // zhangsan's row is already liked by the logged-in member; the like below goes to row 1,
        // whose count must reach 1.
        assertEquals(1, work.mHomeWorkLists.get(0).getIs_like());

        RecyclerView list = laidOut(work.recyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relativeLayout_vod_like).performClick();
        waitFor(() -> work.mHomeWorkLists.get(1).getLike_count() == 1);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_look).performClick();
        // The intent carries the homework id, 101 for the first row, and the look screen is built
        // from it.
        Intent intent = next();
        assertEquals("101", intent.getStringExtra("id"));
        LookHomeWorkActivity look = Robolectric.buildActivity(LookHomeWorkActivity.class, intent).setup().get();
        RecyclerView rows = look.findViewById(R.id.rv_homework);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("\u3000\u3000思路清晰，注意仓位", text(laidOut(rows).getChildAt(0), R.id.tv_reply_content));
    }

    /** The day's group combos. */
    @Test
    public void groupCombosOfTheDay() throws Exception {
        today("groups", "201", "202");
        loginAs("zhaoliu", "zl123456");
        ShortTermClubActivity room = enterRoom();
        room.viewPager.setCurrentItem(1);
        ClubHomeWorkFragment work = room.homeWorkFragment;
        // No task is stamped today here, so the homework adapter shows its one empty view; waiting
        // for it makes sure the page has loaded before switching.
        waitFor(() -> work.mHomeWorkAdapter != null && work.mHomeWorkAdapter.getEmptyViewCount() == 1);
        // mTvCom switches the page to the group combos, which were stamped today.
        work.mTvCom.performClick();
        waitFor(() -> work.mGroupHomeWorkAdapter.getData().size() == 2);
        assertEquals("新能源组合", work.mGroupLists.get(0).getName());
        assertEquals(2, work.mGroupLists.get(0).getInfos().size());
        // the quote site's stand-in: 比亚迪 stands at its limit (previous close 201.2 * 1.1), so its combo is marked
        waitFor(() -> work.mGroupLists.get(0).isStop());
        RecyclerView rows = laidOut(work.mRvGroup);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_stop).getVisibility());
        assertTrue(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_stop).getVisibility() != View.VISIBLE);
    }

    /** Homework handed in from the chat's add panel, checked against the stock's name, within today's limit. */
    @Test
    public void submitHomeworkWithinTodaysLimit() throws Exception {
        today("tasks", "102");
        loginAs("zhaoliu", "zl123456");
        ShortTermClubActivity room = enterRoom();
        room.chatFragment.ivAdd.performClick();
        ((ViewGroup) room.chatFragment.flEmotion.getChildAt(0)).getChildAt(0).performClick();
        // The add panel's first item, clicked above, opens the homework dialog; idle runs its
        // fragment transaction so the dialog can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        HuifuClubSubmitHomeWorkDialog dialog = (HuifuClubSubmitHomeWorkDialog) room.getSupportFragmentManager().findFragmentByTag("HuifuClubSubmitHomeWorkDialog");
        waitFor(() -> dialog.countView.getText().length() > 0);
        assertEquals("2", dialog.countView.getText().toString());
        dialog.methodView.performClick();
        // returnData confirms the picker's current choice as if the user had accepted it.
        dialog.methodPicker.returnData();
        assertEquals("均线突破", dialog.methodView.getText().toString());
        dialog.stockNameEdit.setText("茅台");
        dialog.stockCodeEdit.setText("600519");
        dialog.logicEdit.setText("站上年线");
        dialog.submitButton.performClick();
        // 茅台 does not match code 600519, so the submit is refused with a toast; with the full name
        // the same submit goes through.
        waitFor(() -> "股票名称与代码不符".equals(ShadowToast.getTextOfLatestToast()));
        dialog.stockNameEdit.setText("贵州茅台");
        dialog.submitButton.performClick();
        waitFor(() -> "作业提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new task is the fifth entry of tasks, stored with user_id 4 and the logic text as
        // its content.
        JsonObject task = server.data.getAsJsonObject("club").getAsJsonArray("tasks").get(4).getAsJsonObject();
        assertEquals("4", task.get("user_id").getAsString());
        assertEquals("站上年线", task.get("content").getAsString());
        // A successful submit also posts a text message to the IM group conversation for
        // IMManger.roomId; its messages list is watched until it holds one.
        List<TIMMessage> group = TIMManager.getInstance().getConversation(TIMConversationType.Group, IMManger.roomId).messages;
        waitFor(() -> group.size() == 1);
        assertTrue(((TIMTextElem) group.get(0).getElement(0)).getText().contains("站上年线"));
    }

    /** The club watchlist and the indices priced by the quote site's stand-in; a stock found by code is added, priced, removed. */
    @Test
    public void clubWatchlistSearchAddAndRemove() throws Exception {
        ClubMyStockFragment.mOptionalFragment = null;
        loginAs("zhaoliu", "zl123456");
        ShortTermClubActivity room = enterRoom();
        room.viewPager.setCurrentItem(2);
        ClubMyStockFragment stocks = room.myStockFragment;
        waitFor(() -> stocks.mMyStockList.size() == 2);
        assertEquals("贵州茅台", stocks.mMyStockList.get(0).getGp_name());
        assertEquals("sz300750", stocks.mMyStockList.get(1).getStock());
        // Stock 7's price is changed in the server data, and the row is awaited until a later
        // quote request picks up 1730.
        server.data.getAsJsonArray("stocks").get(7).getAsJsonObject().addProperty("now", 1730.0);
        waitFor(() -> stocks.mMyStockList.get(0).getNowPrice() == 1730.0);
        assertEquals(-0.38, stocks.mMyStockList.get(0).getGain(), 0);
        waitFor(() -> stocks.mTvShangPrice.getText().toString().equals("3154.03"));
        assertEquals("68.40   0.71%", stocks.mTvShenGain.getText().toString());

        stocks.mView.findViewById(R.id.ll_search).performClick();
        // Typing a partial code searches; 60000 yields one result, 600000.
        stocks.mEtInput.setText("60000");
        waitFor(() -> stocks.searchStockList.size() == 1 && stocks.mSearchAdapter.getItemCount() == 1);
        assertEquals("浦发银行", stocks.searchStockList.get(0).getGp_name());
        // Clicking ll_reduce on the search row adds the stock, growing club_stocks to 3; clicking
        // the same view again below removes it.
        laidOut(stocks.mRvSeacher).getChildAt(0).findViewById(R.id.ll_reduce).performClick();
        JsonObject zhaoliu = StubServer.find(server.data.getAsJsonArray("users"), "username", "zhaoliu");
        waitFor(() -> zhaoliu.getAsJsonArray("club_stocks").size() == 3);
        assertEquals("600000", zhaoliu.getAsJsonArray("club_stocks").get(2).getAsString());
        // The new row is priced at 7.12, the same price the detail tests show for 600000 before
        // any push.
        waitFor(() -> stocks.mMyStockList.size() == 3 && stocks.mMyStockList.get(2).getNowPrice() == 7.12);

        laidOut(stocks.mRvSeacher).getChildAt(0).findViewById(R.id.ll_reduce).performClick();
        waitFor(() -> zhaoliu.getAsJsonArray("club_stocks").size() == 2 && stocks.mMyStockList.size() == 2);
    }

    /** The room's settings open push settings, my homework (newest first) and the club's notices. */
    @Test
    public void settingsHomeworkAndNotices() throws Exception {
        today("tasks", "102");
        loginAs("zhaoliu", "zl123456");
        ShortTermClubActivity room = enterRoom();
        room.findViewById(R.id.function).performClick();
        // Each settings entry starts a screen; next() pops its intent for the test to check or
        // build.
        HuifuClubSettingActivity settings = Robolectric.buildActivity(HuifuClubSettingActivity.class, next()).setup().get();
        settings.rlPushSetting.performClick();
        assertEquals(PushActivity.class.getName(), next().getComponent().getClassName());

        settings.rlHomework.performClick();
        MyHomeWorkActivity mine = Robolectric.buildActivity(MyHomeWorkActivity.class, next()).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("\u3000\u3000宁德时代 （300750） 放量回踩 回踩均线企稳", text(laidOut(rows).getChildAt(0), R.id.tv_content));

        settings.rlAnnouncement.performClick();
        Intent notices = next();
        // The notices screen gets the room's chatId, 5, as an extra.
        assertEquals(5, notices.getIntExtra("chatId", 0));
        HuifuNoticeActivity screen = Robolectric.buildActivity(HuifuNoticeActivity.class, notices).setup().get();
        waitFor(() -> screen.adapter.getItemCount() == 2);
        assertEquals("请在周五前提交作业", screen.adapter.lists.get(0).getNew_desc());
    }
}
