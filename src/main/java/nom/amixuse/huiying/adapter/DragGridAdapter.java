/*
 * Base for BaseAdapter grids over a list. Counting, item lookup and ids come from the list and the
 * position, and the subclass builds each cell view in getItemView.
 */
package nom.amixuse.huiying.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Grid adapter over a list; subclasses build each cell in getItemView.
 */
public abstract class DragGridAdapter<T> extends BaseAdapter {
    private List<T> list;

    public DragGridAdapter(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
