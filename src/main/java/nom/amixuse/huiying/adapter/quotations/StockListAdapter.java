/*
 * Lists name strings and keeps one of them marked as selected. A tap reports the position to
 * mListener, saying whether it differs from the previous selection. lastSelect holds the view that
 * was last tapped, so its selected state can be cleared on the next tap.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;

public class StockListAdapter extends RecyclerView.Adapter<StockListAdapter.StockHolder>{

    /**
     * Index of the last tapped row; it starts at 0, so a first tap on row 0 reports false.
     */
    public int SelectPosition=0;
    public List<String> names;
    public TextView lastSelect;

    public StockListAdapter(List<String> names) {
        this.names = names;
    }

    @Override
    public int getItemCount() {
        // names must be non-null; its size is the row count.
        return names.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position,boolean isAdapter);
    }

    public OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull StockHolder holder, int position) {
        holder.mTvName.setText(names.get(position));
        // Each bind sets this listener, replacing the one set in the holder constructor.
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is true only when the tapped row differs from the last one;
                // e.g. SelectPosition 0 and a tap on 2 gives true, and tapping 2 again gives
                // false. A listener must be set before any tap.
                mListener.onItemClick(position,!(SelectPosition==position));
                SelectPosition=position;
                // Clearing the previous view first keeps a single name selected at a time.
                if (lastSelect != null)
                    lastSelect.setSelected(false);
                v.setSelected(true);
                lastSelect = (TextView) v;
            }
        });
    }

    @NonNull
    @Override
    public StockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotations_land, parent, false);
        return new StockHolder(inflate);
    }

    public class StockHolder extends RecyclerView.ViewHolder {

        public final TextView mTvName;

        public StockHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lastSelect != null)
                        lastSelect.setSelected(false);
                    v.setSelected(true);
                    lastSelect = (TextView) v;
                }
            });
        }
    }
}
