package com.github.zaldavex.kchartlib.chart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The portrait K-line chart: tells its listener when the user drags to the oldest bar (to load an
 * older page) and where a drag left the scroll, and names the indicators shown.
 */
public class KChartView extends BaseKChartView {
    public KChartRefreshListener refreshListener;
    public boolean drawBullBear = true;

    public KChartView(Context context) {
        super(context);
    }

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEndListener(KChartRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    protected void onScrollLeftEnd() {
        if (refreshListener != null) refreshListener.onLoadMoreBegin(scroll);
    }

    @Override
    protected void onScrollEnd() {
        if (refreshListener != null) refreshListener.onScrollIndexChanged(scroll);
    }

    /** Moves so the newest bar is the given number of bars past the right edge. */
    public void scrollToIndex(int scroll) {
        setScroll(scroll);
        invalidate();
    }

    public void setmScaleX(float scale) {
        mScaleX = scale;
        invalidate();
    }

    /** The indicator named over the main chart. */
    public void setIndexName(String name) {
        indexName = name;
        invalidate();
    }

    /** The indicator named over the lower chart. */
    public void setChildIndexName(String name) {
        childIndexName = name;
        invalidate();
    }

    /** Whether the bull/bear line is wanted (the chart has no such series to draw). */
    public void setDrawBullBear(boolean draw) {
        drawBullBear = draw;
    }

    /** Candles only, with no volume area. */
    public void setSingleChart(boolean single) {
        singleChart = single;
        invalidate();
    }

    public void setCandleGreenColor(int color) {
        candleGreenColor = color;
    }

    public void setMa5Color(int color) {
        ma5Color = color;
    }

    public void setMa20Color(int color) {
        ma20Color = color;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    /** The colour of the grid lines. */
    public void setMainColor(int color) {
        gridPaint.setColor(color);
    }

    public interface KChartRefreshListener {
        /** The user dragged to the oldest bar; scroll is how far the newest bar is past the right edge. */
        void onLoadMoreBegin(int scroll);

        void onScrollIndexChanged(int scroll);
    }
}
