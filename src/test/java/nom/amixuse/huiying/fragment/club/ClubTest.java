package nom.amixuse.huiying.fragment.club;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.MainActivity;
import nom.amixuse.huiying.model.club.NewHuifuClubSectionMultipleItem;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.NetworkHelper;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The club (jobs 50-57) from the main screen's club tab against the server stand-in's example data:
 * zhaoliu is a club member (tutor), sunqi a member and lecturer who has not agreed to the club terms,
 * wangwu's membership has run out, zhangsan is no member.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubTest {

    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, "stubs/server/example-data.json");
        MainApi.ServerBaseUrl = server.baseUrl();
        NetworkHelper.SocketUrl = server.quotes.url();
        MainActivity.currentTab = 0;
        NewHuifuClubFragment.newHuifuClubFragment = null;
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    void loginAs(String user, String password) {
        String token = MainApi.createApi().login(user, password).blockingFirst().getData().getToken();
        MainApplication.loginPrefs.edit().putString("token", token).commit();
    }

    Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The main screen opened on its club tab, once the club page and reviews have arrived. */
    NewHuifuClubFragment clubTab() throws InterruptedException {
        MainActivity.currentTab = 2;
        Robolectric.buildActivity(MainActivity.class).setup();
        NewHuifuClubFragment club = NewHuifuClubFragment.getInstance();
        waitFor(() -> club.mHuifuClubAdapter != null && club.mHuifuClubAdapter.getData().size() > 0);
        while (next() != null) ;
        return club;
    }

    /** Job 50: the sections in order from the club's data, the chosen homework newest first, the newest notice. */
    @Test
    public void clubHomeShowsSections() throws Exception {
        NewHuifuClubFragment club = clubTab();
        List<String> headers = new ArrayList<>();
        for (NewHuifuClubSectionMultipleItem item : club.mHuifuClubAdapter.getData()) {
            if (item.isHeader) headers.add(item.header);
        }
        assertEquals("[星源精选, 今日风口, 中长线机会, 股市雷区, 经典案例, 名师团队, 俱乐部的特色, 学员好评]", headers.toString());
        assertEquals("wangwu", club.mData.getClubTaskList().get(0).getUsername());
        assertEquals(4, club.mHuifuClubAdapter.getData().get(15).getHuifuClubDataModel().getCommentList().size());
        assertEquals("\u3000\u3000请在周五前提交作业", club.mMarqueeText.getText().toString());
    }
}
