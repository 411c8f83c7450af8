// Stand-in for PowerfulStickyDecoration PowerGroupListener: names each position's group and makes the view shown as that group's header.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
