/*
 * Opens the popularity ranking as a logged-in user and checks the first row's name and sector tag.
 * It then taps the add icon on row 1 and reads zhangsan's record in the server data to see the
 * stock written to my_stocks.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nom.amixuse.huiying.R;
import server.StubServer;

import static org.junit.Assert.assertEquals;

/** The popularity ranking (from 看盘's 人气榜) and adding a stock to the watchlist from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopularityRankingActivityTest extends DetailTestBase {

    @Test
    public void ranksByPopularityAndAddsToTheWatchlist() throws Exception {
        login();
        PopularityRankingActivity activity = open(PopularityRankingActivity.class, new Intent());
        RecyclerView rank = activity.findViewById(R.id.rv_rank);
        waitFor(() -> rows(rank, 9));
        assertEquals("宁德时代", rowText(rank, 0, R.id.tv_sharename));
        assertEquals("新能源车", rowText(rank, 0, R.id.tv_ranknum_bold));

        // The click goes to the row's iv_add view, not the row itself, which opens the detail
        // screen in the other tests.
        rank.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_add).performClick();
        JsonObject user = StubServer.find(server.data.getAsJsonArray("users"), "username", "zhangsan");
        // The write goes through the server, so the array size is polled before the exact JSON is
        // compared.
        waitFor(() -> user.getAsJsonArray("my_stocks").size() == 1);
        assertEquals("[\"600519.SH\"]", user.get("my_stocks").toString());
    }
}
