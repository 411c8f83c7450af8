/*
 * Shows short text lines in a RecyclerView, one TextView per row from the child-broad layout. Rows
 * take their text either from a list, of which only the first two entries are used, or from a
 * single string that fills every row when the list holds fewer than two entries.
 */
package nom.amixuse.huiying.adapter.quotations2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;

public class ChildBroadAdapter extends RecyclerView.Adapter<ChildBroadAdapter.ChildViewHolder> {

    public List<String> stringList = new ArrayList<>();
    public String strings;

    public ChildBroadAdapter(String strings) {
        this.strings = strings;
    }

    public ChildBroadAdapter(List<String> stringList) {
        this.stringList = stringList;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two whenever the list is non-null. That includes the empty list
        // left by the string constructor; a null list passed to the list constructor gives zero
        // rows.
        return this.stringList != null ? 2 : 0;
    }

    /**
     * The flag is not stored; the call only rebinds every row.
     */
    public void setOpen(boolean is_open) {
        notifyDataSetChanged();
    }

    /**
     * Does not refresh rows; call setOpen or notify the adapter afterwards for the new text to
     * show.
     */
    public void setStrings(String strings) {
        this.strings = strings;
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        // Lists of two or more entries fill rows 0 and 1 from the list. Otherwise both rows show
        // strings, which stays null unless set by the string constructor or setStrings.
        if (stringList.size() > 1) {
            if (position < 2) {
                holder.tvChildBroad.setText(stringList.get(position));
            }
        } else {
            holder.tvChildBroad.setText(strings);
        }
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_daily_limit_item_child_broad, parent, false));
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvChildBroad;

        public ChildViewHolder(View view) {
            super(view);
            tvChildBroad = view.findViewById(R.id.tv_daily_limit_item_child_broad);
        }
    }
}
