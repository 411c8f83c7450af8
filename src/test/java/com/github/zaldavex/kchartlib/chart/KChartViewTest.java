/*
 * Checks how KChartView turns three candles into its visible index range, price extremes and y
 * positions. The view is 300 by 400, laid out directly and fed through an anonymous
 * BaseKChartAdapter. Robolectric at mdpi supplies the Android context and a density of one, so
 * pixel sizes in the assertions equal their dp values.
 */
package com.github.zaldavex.kchartlib.chart;

import android.app.Application;

import com.github.zaldavex.kchartlib.chart.entity.ICandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "mdpi")
public class KChartViewTest {

    @Test
    public void scaleSpansTheVisibleCandles() {
        List<Candle> candles = Arrays.asList(new Candle(10, 12, 9, 11), new Candle(11, 15, 10, 14), new Candle(14, 14.5f, 8, 9));
        KChartView view = new KChartView(RuntimeEnvironment.getApplication());
        view.setSingleChart(true);
        // layout sets the size without a parent or measure pass, and calculateValue is then called
        // by hand instead of waiting for a draw.
        view.layout(0, 0, 300, 400);
        view.setAdapter(new BaseKChartAdapter() {
            public int getCount() { return candles.size(); }
            public Object getItem(int position) { return candles.get(position); }
            public String getDate(int position) { return "2020-03-0" + (position + 2) + " 15:00:00"; }
        });

        view.calculateValue();

        // 300 px hold 37 candles of 8 px, so all three show; the main area is 400 - 20 (date row) high.
        assertEquals(0, view.startIndex);
        assertEquals(2, view.stopIndex);
        // The range comes from highs and lows, not opens and closes: 15 is the second candle's
        // high and 8 the third candle's low.
        assertEquals(15f, view.mainMaxValue, 0f);
        assertEquals(8f, view.mainMinValue, 0f);
        assertEquals(0f, view.getMainY(15), 0.001f);
        assertEquals(380f, view.getMainY(8), 0.001f);
        assertEquals(190f, view.getMainY(11.5f), 0.001f); // (15 - 11.5) * 380 / 7
    }

    /**
     * Only the four prices vary between candles; volume is fixed at 100 and every moving average
     * at zero.
     */
    private static class Candle implements ICandle {
        final float open, high, low, close;

        Candle(float open, float high, float low, float close) {
            this.open = open;
            this.high = high;
            this.low = low;
            this.close = close;
        }

        public String getTs_code() { return "000001.SZ"; }
        public float getOpen() { return open; }
        public float getHigh() { return high; }
        public float getLow() { return low; }
        public float getClose() { return close; }
        public float getAmount() { return 0; }
        public float getVol() { return 100; }
        public float getMA5Price() { return 0; }
        public float getMA10Price() { return 0; }
        public float getMA20Price() { return 0; }
        public float getMA30Price() { return 0; }
    }
}
