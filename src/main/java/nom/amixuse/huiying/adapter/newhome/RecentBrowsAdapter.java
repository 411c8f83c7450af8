/*
 * Builds rows for recently browsed entries, each with one text view whose taps report the row
 * position to an OnClickListener. The adapter holds no data and getItemCount returns 0, so no rows
 * are created or bound.
 */
package nom.amixuse.huiying.adapter.newhome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class RecentBrowsAdapter  extends RecyclerView.Adapter<RecentBrowsAdapter.ViewHolder> {

    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_index_recent_brows, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The tap target is the text view only, not the whole row.
        holder.tvBrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. The listener is looked up when the text
                // is tapped, so it must be set before then.
                onClickListener.OnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * tv_brows must exist in item_search_index_recent_brows, or binding fails on a null view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvBrows;

        public ViewHolder(View itemView) {
            super(itemView);
            tvBrows=itemView.findViewById(R.id.tv_brows);
        }
    }

    public interface OnClickListener {
        void OnItemClick(int position);
    }

    }
