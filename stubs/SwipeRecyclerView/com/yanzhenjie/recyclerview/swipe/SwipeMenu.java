// Stand-in for SwipeRecyclerView SwipeMenu: the items of one side's swipe menu.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
