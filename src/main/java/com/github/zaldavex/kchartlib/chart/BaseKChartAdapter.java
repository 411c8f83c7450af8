package com.github.zaldavex.kchartlib.chart;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies the bars of a K-line chart by position, oldest first; each item is an ICandle. The
 * chart redraws when notifyDataSetChanged is called.
 */
public abstract class BaseKChartAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract Object getItem(int position);

    /** The bar's datetime text. */
    public abstract String getDate(int position);

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
