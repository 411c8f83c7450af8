// Stand-in for SwipeRecyclerView SwipeItemClickListener: told which row was tapped.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
