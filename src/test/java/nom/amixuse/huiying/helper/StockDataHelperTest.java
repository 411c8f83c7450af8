/*
 * Checks how StockDataHelper.merge joins an older candle list with a newer one keyed by datetime:
 * where the lists overlap the newer candles win and later ones are appended, and where they share
 * no time the result is empty.
 */
package nom.amixuse.huiying.helper;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import nom.amixuse.huiying.model.quotations.DayKLineData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StockDataHelperTest {

    /**
     * Builds a bare candle carrying only the two fields that merge and the assertions read.
     */
    private static DayKLineData.KLineEntity candle(String datetime, float close) {
        DayKLineData.KLineEntity entity = new DayKLineData.KLineEntity();
        entity.datetime = datetime;
        entity.close = close;
        return entity;
    }

    @Test
    public void latestCandlesReplaceTheOverlapAndExtendTheList() {
        List<DayKLineData.KLineEntity> old = Arrays.asList(candle("09:30", 10), candle("09:31", 11), candle("09:32", 12));
        List<DayKLineData.KLineEntity> latest = Arrays.asList(candle("09:31", 21), candle("09:32", 22), candle("09:33", 23));

        List<DayKLineData.KLineEntity> merged = StockDataHelper.merge(old, latest);

        // 09:30 stays, 09:31 and 09:32 take the new closes, 09:33 is added.
        assertEquals(4, merged.size());
        assertEquals(10, merged.get(0).close, 0);
        assertEquals(21, merged.get(1).close, 0);
        assertEquals(22, merged.get(2).close, 0);
        assertEquals("09:33", merged.get(3).datetime);
    }

    @Test
    public void noOverlapGivesAnEmptyListForAFullReload() {
        List<DayKLineData.KLineEntity> old = Arrays.asList(candle("09:30", 10), candle("09:31", 11));

        // 09:40 matches neither 09:30 nor 09:31, so the two lists share no time at all.
        assertTrue(StockDataHelper.merge(old, Arrays.asList(candle("09:40", 20))).isEmpty());
    }
}
