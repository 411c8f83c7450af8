package com.github.zaldavex.kchartlib.chart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The landscape K-line chart: tells its listener when the user drags to the oldest bar and back
 * to the newest, and names the indicator picked from a list.
 */
public class KChartViewLand extends BaseKChartViewLand {
    public KChartRefreshListener refreshListener;

    public KChartViewLand(Context context) {
        super(context);
    }

    public KChartViewLand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEndListener(KChartRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    protected void onScrollLeftEnd() {
        if (refreshListener != null) refreshListener.onLoadMoreBegin();
    }

    @Override
    protected void onScrollRightEnd() {
        if (refreshListener != null) refreshListener.onScrollToLatest();
    }

    /** Names the indicator shown over the main chart. */
    public void setIndexView(String name) {
        indexName = name;
        invalidate();
    }

    public interface KChartRefreshListener {
        void onLoadMoreBegin();

        void onScrollToLatest();
    }
}
