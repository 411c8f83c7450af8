package nom.amixuse.huiying.fragment.live;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.CheckLiveActivity;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.fragment.home.HomeTestBase;
import nom.amixuse.huiying.fragment.home.LiveFragment;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.view.RichTextView.AnimatedGifDrawable;
import nom.amixuse.huiying.view.RichTextView.AnimatedImageSpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live column, the live room and its four pages, against the server stand-in and
 * the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends HomeTestBase {

    @Before
    public void freshPages() {
        // the room's pages are kept singletons: a new room needs new ones
        LiveChatFragment.liveChatFragment = null;
        LiveRelatedFragment.liveRelatedFragment = null;
        LiveProductFragment.liveProductFragment = null;
        NewLiveVideoActivity.isJumping = false;
    }

    JsonObject live(int chatId) {
        for (com.google.gson.JsonElement e : server.data.getAsJsonArray("lives")) {
            if (e.getAsJsonObject().get("chat_id").getAsInt() == chatId) return e.getAsJsonObject();
        }
        return null;
    }

    NewLiveVideoActivity room(int chatId) throws InterruptedException {
        NewLiveVideoActivity room = open(NewLiveVideoActivity.class, new Intent().putExtra("chatId", chatId));
        waitFor(() -> room.pagerAdapter != null);
        return room;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(NewLiveVideoActivity room, Class<T> type) throws InterruptedException {
        List<Fragment> found = new ArrayList<>();
        waitFor(() -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found.add(f);
            return !found.isEmpty();
        });
        return (T) found.get(0);
    }

    /** The live column shows the live on air with its teacher, the next one, the hot courses; the card enters the room. */
    @Test
    public void liveColumnStatusAndHotCourses() throws Exception {
        nom.amixuse.huiying.fragment.home.HomeFragment home = home();
        home.mVpFragment.setCurrentItem(2);
        LiveFragment column = (LiveFragment) home.fragmentList.get(2);
        waitFor(() -> column.mGetLive != null);
        assertEquals("全天盘面解读", column.tv_live_title.getText().toString());
        assertEquals("王老师", column.tv_teacher.getText().toString());
        assertEquals("直播中", column.tv_live_status.getText().toString());
        assertEquals(View.VISIBLE, column.barchartView.getVisibility());
        assertEquals("周末策略会", column.tv_next_live_title.getText().toString());   // upcoming comes before ended
        assertEquals(Arrays.asList("量价关系", "龙头战法", "短线擒龙", "K线入门第一课", "长线价值", "主力识别"),
                rows(column.mRvVipHot, R.id.tv_title));

        forget();
        column.ll_live.performClick();
        assertEquals(1, started(NewLiveVideoActivity.class).getIntExtra("chatId", 0));
    }

    /** A VIP live for a user whose VIP has run out: ten minutes' trial, then the mask; watched seconds are uploaded and counted. */
    @Test
    public void vipLiveTrialThenMask() throws Exception {
        login();
        NewLiveVideoActivity room = room(1);
        assertEquals("全天盘面解读", room.tvTitle.getText().toString());
        assertEquals("101", room.tvAudienceNum.getText().toString());
        assertEquals("开通VIP会员", room.tvBottomTipAction.getText().toString());

        room.watchSeconds = 590;
        room.stopTimer();
        waitFor(() -> live(1).has("looktimes"));
        room.llError.performClick();   // reload: the server now counts 590 s for this device
        waitFor(() -> room.serverWatchSeconds == 590);
        for (int i = 0; i < 11; i++) room.onTimerTick();
        assertEquals(View.VISIBLE, room.rlMask.getVisibility());
        assertEquals("本课程为星辰VIP课程，请购买观看！", room.tvMaskTip1.getText().toString());
        assertEquals(View.VISIBLE, room.tvMaskOpenVip.getVisibility());
    }

    /** An upcoming internal live is reserved (needs login), after which it needs no trial. */
    @Test
    public void reservationOpensInternalLive() throws Exception {
        NewLiveVideoActivity room = room(2);
        room.livePresenter.setReservation("2", 2);
        waitFor(() -> room.isJumping);   // logged out: the server asks for login
        login();
        room.livePresenter.setReservation("2", 2);
        waitFor(() -> live(2).has("reservations"));
        waitFor(() -> room.livePower.getData().isHaveQx());
        assertEquals(View.GONE, room.llBottomTips.getVisibility());
    }

    /** A room with a password opens the check page; empty and wrong passwords are refused, the right one passes. */
    @Test
    public void passwordRoom() throws Exception {
        room(3);
        Intent check = started(CheckLiveActivity.class);
        CheckLiveActivity dialog = open(CheckLiveActivity.class, check);
        dialog.findViewById(R.id.tv_yes).performClick();
        assertEquals("请输入口令！", text(dialog.getWindow().getDecorView(), R.id.tv_error));
        ((android.widget.EditText) dialog.findViewById(R.id.et_input)).setText("1234");
        dialog.findViewById(R.id.tv_yes).performClick();
        waitFor(() -> text(dialog.getWindow().getDecorView(), R.id.tv_error).equals("口令错误，请重新输入"));
        ((android.widget.EditText) dialog.findViewById(R.id.et_input)).setText("8888");
        dialog.findViewById(R.id.tv_yes).performClick();
        waitFor(dialog::isFinishing);
        assertEquals(200, shadowOf(dialog).getResultCode());
    }

    /** History (a phone number as name is masked, an empty message shows nothing), sending text, flowers limited to three. */
    @Test
    public void chatHistorySendAndFlowerLimit() throws Exception {
        login();
        LiveChatFragment chat = page(room(1), LiveChatFragment.class);
        waitFor(() -> chat.chatLiveAdapter.getItemCount() == 3);
        String shown = String.join("|", rows(chat.rvMessage, R.id.tv_message));
        assertTrue(shown.contains("老师早上好") && shown.contains("139******78") && !shown.contains("13912345678"));

        chat.etMessage.setText(" ");
        chat.etMessage.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("消息为空，无法发送", toast());
        chat.etMessage.setText("请讲讲券商板块[3|L]");
        chat.etMessage.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> live(1).getAsJsonArray("messages").size() == 4);
        assertEquals("zhangsan", last(1).get("u_name").getAsString());
        waitFor(() -> chat.chatLiveAdapter.getItemCount() == 4 && chat.etMessage.length() == 0);   // shown once IM has it

        for (int i = 5; i <= 7; i++) {
            chat.llEmotionFlower.performClick();
            int n = i;
            waitFor(() -> live(1).getAsJsonArray("messages").size() == n && chat.chatLiveAdapter.getItemCount() == n);   // sent, so the next is no repeat tap
        }
        assertEquals("[17|L]", last(1).get("content").getAsString());
        waitFor(() -> chat.chatLiveAdapter.getItemCount() == 7);
        assertTrue(imageOver(chat.rvMessage, "[3|L]") && imageOver(chat.rvMessage, "[17|L]"));   // the emoticon files drawn over the codes
        chat.llEmotionFlower.performClick();
        assertEquals("您发送的太快了，请过" + chat.secondNum + "秒再发！", toast());
        assertEquals(7, live(1).getAsJsonArray("messages").size());
    }

    /** Whether a row of the chat list draws an emoticon image over the code. */
    static boolean imageOver(RecyclerView list, String code) {
        rows(list, R.id.tv_message);
        for (int i = 0; i < list.getChildCount(); i++) {
            CharSequence shown = ((TextView) list.getChildAt(i).findViewById(R.id.tv_message)).getText();
            int at = shown.toString().indexOf(code);
            if (at >= 0 && shown instanceof Spanned && ((Spanned) shown).getSpans(at, at + code.length(), AnimatedImageSpan.class).length > 0) return true;
        }
        return false;
    }

    /** The room's chat joins the IM group with the account the login kept; leaving the room quits it. */
    @Test
    public void roomJoinsAndQuitsChatGroup() throws Exception {
        login();
        room(1);
        Map<String, Set<String>> groups = TIMGroupManager.getInstance().members;
        waitFor(() -> groups.containsKey("1001") && groups.get("1001").size() == 1);
        opened.remove(opened.size() - 1).pause().stop().destroy();
        waitFor(() -> groups.get("1001").isEmpty());
    }

    /** Leaving the room takes its chat page off the IM's message listeners. */
    @Test
    public void leftRoomStopsHearingMessages() throws Exception {
        login();
        page(room(1), LiveChatFragment.class);
        java.lang.reflect.Field field = TIMManager.class.getDeclaredField("messageListeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(TIMManager.getInstance());
        waitFor(() -> listeners.size() == 1);
        opened.remove(opened.size() - 1).pause().stop().destroy();
        assertEquals(0, listeners.size());
    }

    /** An emoticon that no view draws (its row or room gone) turns no more frames. */
    @Test
    public void undrawnEmoticonStops() throws Exception {
        int[] frames = {0};
        new AnimatedImageSpan(new AnimatedGifDrawable(RuntimeEnvironment.getApplication().getAssets().open("emoticon/3.gif"), () -> frames[0]++));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, frames[0]);
    }

    /** The text of the fragments' own toast view. */
    static String toast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.tv_toast_shou);
    }

    /** A click through ButterKnife's listener, which takes one click per main-looper turn. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    JsonObject last(int chatId) {
        com.google.gson.JsonArray m = live(chatId).getAsJsonArray("messages");
        return m.get(m.size() - 1).getAsJsonObject();
    }

    /** The room's consults; a new one is paid from the balance, asking again about it needs confirming and replaces it. */
    @Test
    public void stockConsults() throws Exception {
        login();
        LiveStockConsultFragment consult = page(room(1), LiveStockConsultFragment.class);
        waitFor(() -> consult.recyclerView.getAdapter().getItemCount() == 2);
        List<String> codes = rows(consult.recyclerView, R.id.tv_stock_code_bold);
        assertTrue(codes.containsAll(Arrays.asList("600000", "000001")));

        click(consult.tvConsult);
        consult.etCodeBold.setText("60003");
        click(consult.tvConfirmBold);
        assertEquals("请输入正确股票代码", ShadowToast.getTextOfLatestToast());
        ask(consult);
        waitFor(() -> live(1).getAsJsonArray("consults").size() == 3);
        waitFor(() -> user().get("amount").getAsDouble() == 110.5);
        waitFor(() -> consult.recyclerView.getAdapter().getItemCount() == 3);   // shown once IM has it
        assertTrue(rows(consult.recyclerView, R.id.tv_price_bold).contains("35.2")); // not rounded up to 35.21
        assertEquals("", consult.etCodeBold.getText().toString());

        ask(consult);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您已咨询过600036\n确定更新您的问题吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> user().get("amount").getAsDouble() == 100.5);
        assertEquals(3, live(1).getAsJsonArray("consults").size());
    }

    /** A consult the server fails to take is told to the user. */
    @Test
    public void failedConsultIsTold() throws Exception {
        login();
        LiveStockConsultFragment consult = page(room(1), LiveStockConsultFragment.class);
        server.endpoints.remove("liveChat/sendStockAdvisory");   // answered 404
        click(consult.tvConsult);
        ask(consult);
        waitFor(() -> "服务器异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    static void ask(LiveStockConsultFragment consult) {
        consult.etCodeBold.setText("600036");
        consult.etBuyBold.setText("35.2");
        consult.etCostBold.setText("10");
        consult.etQuestionBold.setText("还能拿吗");
        click(consult.tvConfirmBold);
    }

    JsonObject user() {
        return server.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** The live's title, teacher and collapsed description, a row per course of the teacher; a row opens its video. */
    @Test
    public void relatedCourses() throws Exception {
        LiveRelatedFragment related = page(room(1), LiveRelatedFragment.class);
        waitFor(() -> related.mVideoAdapter.getData().size() > 0);
        assertEquals("全天盘面解读", related.tvTitle.getText().toString());
        assertEquals("王老师", related.tvTeacherBold.getText().toString());
        assertTrue(related.tvIntroductionSpanbold.getText().toString().endsWith("...更多"));
        List<String> titles = rows(related.recyclerView, R.id.tv_title);
        assertEquals(4, titles.size());
        assertTrue(titles.containsAll(Arrays.asList("K线入门第一课", "趋势线实战", "主力识别", "龙头战法")));

        forget();
        related.recyclerView.getChildAt(0).findViewById(R.id.linearLayout).performClick();
        DataList first = related.mVideoAdapter.getData().get(0);
        assertEquals(first.getVod_id(), started(NewVideoActivity.class).getStringExtra("videoId"));
    }

    /** Each membership's longest card with its original price (none when it has one card only); buying opens the upgrade page. */
    @Test
    public void productsAndBuying() throws Exception {
        LiveProductFragment products = page(room(1), LiveProductFragment.class);
        waitFor(() -> products.rv.getAdapter() != null && products.rv.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("899", "3999", "6999"), rows(products.rv, R.id.tv_price_bold));
        assertEquals(Arrays.asList("原价：1205元/年", "原价：5268元/年"), rows(products.rv, R.id.tv_market_price_bold).subList(0, 2));
        View club = products.rv.getChildAt(2);
        assertEquals(View.GONE, club.findViewById(R.id.rl_market).getVisibility());

        forget();
        products.rv.getChildAt(1).findViewById(R.id.tv_buy_bold).performClick();
        Intent buy = started(StudentUpgradeActivity.class);
        assertEquals("plus", buy.getStringExtra("service_name"));
        assertFalse(buy.getStringExtra("card_type").isEmpty());
    }
}
