package nom.amixuse.huiying.activity.quotations2;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import nom.amixuse.huiying.model.quotations.MarketChartDetailData;
import nom.amixuse.huiying.model.quotations2.HardenAtlasModel;
import nom.amixuse.huiying.networks.MainApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The rules the detail and tool screens rest on, through the app's client: K-line pages and
 * periods, the limit-up ladder, the paid indicators' gate, and the error paths.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailRulesTest extends DetailTestBase {

    /** Page 2 holds the bars before page 1; a week bar opens with its first day and closes with its last. */
    @Test
    public void kLinePagesAndPeriods() {
        MainApi.Api api = MainApi.createApi();
        List<List<String>> older = api.getKLineData("600000.SH", "day", 2, 5, "q").blockingFirst().getData().getItem();
        assertEquals("2024-05-10 15:00:00", older.get(4).get(0));
        MarketChartDetailData weeks = api.getKLineData("600000.SH", "week", 1, 300, "q").blockingFirst();
        List<List<String>> day = api.getKLineData("600000.SH", "day", 1, 300, "q").blockingFirst().getData().getItem();
        assertEquals(4, weeks.getData().getItem().size());
        assertEquals(day.get(9).get(1), weeks.getData().getItem().get(3).get(1));
        assertEquals("7.12", weeks.getData().getItem().get(3).get(4));
        assertEquals("K线周期错误", api.getKLineData("600000.SH", "2h", 1, 300, "q").blockingFirst().getMessage());
    }

    /** A streak counts consecutive closes at the limit: 比亚迪 is three boards on 05-17, two on 05-16. */
    @Test
    public void limitUpLadderCountsStreaks() {
        MainApi.Api api = MainApi.createApi();
        HardenAtlasModel three = api.getHardenAtlas("2024-05-17", "3").blockingFirst();
        assertEquals("比亚迪", three.getData().getLimit_chart().get(0).getName());
        assertEquals(0, api.getHardenAtlas("2024-05-17", "2").blockingFirst().getData().getLimit_chart().size());
        assertEquals("比亚迪", api.getHardenAtlas("2024-05-16", "2").blockingFirst().getData().getLimit_chart().get(0).getName());
    }

    /** Without a purchase the tools answer unpaid and their data is refused; without a login both ask for one. */
    @Test
    public void paidIndicatorsAnswerUnpaid() {
        MainApi.Api api = MainApi.createApi();
        assertEquals("请先登录", api.verifyIndexUsed(6).blockingFirst().getMessage());
        login();
        assertFalse(api.verifyIndexUsed(6).blockingFirst().getData().is_qx());
        assertNull(api.getQuantityAbleData("huiying_energy", "600000.SH", "day", 1, 300).blockingFirst().getData());
    }

    /** A listing asked for on a day the stock was not listed shows the error line. */
    @Test
    public void dragonTigerDetailOfAnUnlistedDay() throws Exception {
        DragonTigerListInsidePageActivity listing = open(DragonTigerListInsidePageActivity.class,
                new Intent().putExtra("code", "600000.SH").putExtra("name", "浦发银行").putExtra("date", "2024-05-17"));
        waitFor(() -> listing.tvError.getVisibility() == View.VISIBLE);
        assertEquals("", listing.tvTodayPrice.getText().toString());
    }
}
