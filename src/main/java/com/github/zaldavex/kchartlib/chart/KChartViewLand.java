package com.github.zaldavex.kchartlib.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

    /** Names the indicator after the text of the picked list item (the item or its first text). */
    public void setIndexView(View item) {
        while (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 0) {
            item = ((ViewGroup) item).getChildAt(0);
        }
        if (item instanceof TextView) {
            indexName = ((TextView) item).getText().toString();
            invalidate();
        }
    }

    public interface KChartRefreshListener {
        void onLoadMoreBegin();

        void onScrollToLatest();
    }
}
