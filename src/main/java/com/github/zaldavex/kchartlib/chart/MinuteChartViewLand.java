/*
 * Both constructors only pass through to MinuteChartView, so data setup, scaling and drawing are
 * all inherited unchanged.
 */
package com.github.zaldavex.kchartlib.chart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The minute chart of the landscape screen.
 */
public class MinuteChartViewLand extends MinuteChartView {
    public MinuteChartViewLand(Context context) {
        super(context);
    }

    public MinuteChartViewLand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
