/*
 * Routes the base chart's long-press selection callbacks to a listener whose callback receives
 * this landscape view type. Drawing, scrolling and zoom are inherited unchanged.
 */
package com.github.zaldavex.kchartlib.chart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The K-line chart of the landscape screen: the same drawing, with its own selection listener.
 */
public class BaseKChartViewLand extends BaseKChartView {
    public OnSelectedChangedListener landSelectedListener;

    public BaseKChartViewLand(Context context) {
        super(context);
    }

    public BaseKChartViewLand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overloads rather than overrides the base setter, because its parameter is this class's
     * nested interface. The base selectedListener is never used here, since both callbacks below
     * are overridden.
     */
    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        landSelectedListener = listener;
    }

    @Override
    protected void onSelectedChanged(int index) {
        if (landSelectedListener != null) {
            landSelectedListener.onSelectedChanged(this, adapter.getItem(index), index);
        }
    }

    @Override
    protected void onSelectionEnd() {
        if (landSelectedListener != null) {
            landSelectedListener.onSelectionEnd();
        }
    }

    public interface OnSelectedChangedListener {
        void onSelectionEnd();

        void onSelectedChanged(BaseKChartViewLand view, Object point, int index);
    }
}
