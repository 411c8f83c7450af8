/*
 * Abstract base for RecyclerView adapters of any ViewHolder type, adding only a public isScrolling
 * flag that callers change through setScrolling.
 */
package nom.amixuse.huiying.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于存放 需要懒加载/滑动加载 的 adapter
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean isScrolling = false;

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

}
