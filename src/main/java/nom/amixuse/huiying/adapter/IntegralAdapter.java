/*
 * Shows ten fixed exchange tiles with no bound data. Dividers are drawn by position, and taps on
 * each tile's exchange area go to one listener.
 */
package nom.amixuse.huiying.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.IntegralViewHolder> {

    public interface OnIntegralItemClickListener {
        void onItemClick();
    }

    /**
     * Called without a null check and without a position, so it must be set before a tile is
     * tapped, and it cannot tell tiles apart.
     */
    public OnIntegralItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnIntegralItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class IntegralViewHolder extends RecyclerView.ViewHolder {
        public View mViewRight;
        public View mViewBottom;
        public RelativeLayout mExchange;

        public IntegralViewHolder(View itemView) {
            super(itemView);

            mViewRight = itemView.findViewById(R.id.view_right);
            mViewBottom = itemView.findViewById(R.id.view_bottom);

            mExchange = (RelativeLayout) itemView.findViewById(R.id.rl_exchange);
        }
    }

    @Override
    public void onBindViewHolder(IntegralViewHolder holder, int position) {
        // Odd positions hide the right divider: positions 1, 3, 5, 7 and 9 lose it, while 0, 2, 4,
        // 6 and 8 keep it.
        if (position % 2 == 1) {
            holder.mViewRight.setVisibility(View.GONE);
        } else {
            holder.mViewRight.setVisibility(View.VISIBLE);
        }

        // Positions 8 and 9 are the last two of the ten items, so they hide the bottom divider.
        if (position == 8 || position == 9) {
            holder.mViewBottom.setVisibility(View.GONE);
        } else {
            holder.mViewBottom.setVisibility(View.VISIBLE);
        }

        holder.mExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick();
            }
        });
    }

    @Override
    public IntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params of the XML root are not applied.
        IntegralViewHolder holder = new IntegralViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral, null));
        return holder;
    }

    @Override
    public int getItemCount() {
        // The divider rules in onBindViewHolder assume this fixed count of ten.
        return 10;
    }
}
