// Stand-in for SmartRefreshLayout 1.x RefreshInternal: what a header or footer view shows to its refresh layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** colors[0] is the background, colors[1] (if given) the text and icon colour. */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Shows the finished state; returns how long (ms) to keep showing it before the layout springs back. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
