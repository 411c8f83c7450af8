/*
 * Adapter with no data source: row content comes from the item_gift layout alone, and the only row
 * state is a boolean per position that is re-applied on each bind.
 */
package nom.amixuse.huiying.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.utils.OnNoDoubleClickListener;

import nom.amixuse.huiying.R;

/**
 * Shows eight fixed gift rows. A tap flips the row view's selected state, and that state is held
 * per position so recycled views show the right row state.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
    /**
     * Keys are adapter positions; an absent key reads as false, so every row starts unselected.
     */
    private final SparseBooleanArray mSelected = new SparseBooleanArray();
    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GiftViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gift, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final GiftViewHolder holder, int i) {
        // Set on every bind, true or false, so a recycled view never carries the previous row's
        // state.
        holder.mItemGift.setSelected(mSelected.get(i));
        holder.mItemGift.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (holder.mItemGift.isSelected()) {
                    holder.mItemGift.setSelected(false);
                } else {
                    holder.mItemGift.setSelected(true);
                }
                // The position is read at tap time rather than taken from i, which the listener
                // would otherwise hold from bind time.
                mSelected.put(holder.getAdapterPosition(), holder.mItemGift.isSelected());
            }
        });

    }

    @Override
    public int getItemCount() {
        return 8;
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public View mItemGift;

        public GiftViewHolder(View itemView) {
            super(itemView);
            mItemGift = itemView.findViewById(R.id.item_gift);
        }
    }
}
