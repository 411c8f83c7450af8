/*
 * Shows ten fixed follow/share rows with no data source. Tapping the follow button notifies the
 * listener and marks that position as followed in a SparseBooleanArray. onBindViewHolder reads
 * that array to paint the text red or restore the button's own colours. Share taps pass the tapped
 * view to the listener.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class FocalAdapter extends RecyclerView.Adapter<FocalAdapter.AttentionViewHolder> {
    public Context mContext;
    public OnFoaclClickListener mOnFoaclClickListener;
    /**
     * Keys are positions that were tapped; a missing key reads as false, so rows start unfollowed.
     */
    private final SparseBooleanArray mFollowed = new SparseBooleanArray();

    public FocalAdapter(Context context) {
        this.mContext = context;
    }

    public class AttentionViewHolder extends RecyclerView.ViewHolder {
        public Button guanZhu;
        public View share_view;
        public ColorStateList defaultColors;

        public AttentionViewHolder(View itemView) {
            super(itemView);
            guanZhu = itemView.findViewById(R.id.btn_guan);
            share_view = itemView.findViewById(R.id.share_tv);
            // Captured once from the freshly inflated button, so a recycled holder can be returned
            // to its original colours after showing red.
            defaultColors = guanZhu.getTextColors();
        }
    }

    public void setOnFoaclClickListener(OnFoaclClickListener onFoaclClickListener) {
        this.mOnFoaclClickListener = onFoaclClickListener;
    }

    public interface OnFoaclClickListener {
        void onGuan();

        void onShare(View share_view);
    }

    @Override
    public void onBindViewHolder(final AttentionViewHolder holder, int position) {
        // Both branches set a colour because holders are reused across positions.
        if (mFollowed.get(position)) {
            holder.guanZhu.setTextColor(Color.RED);
        } else {
            holder.guanZhu.setTextColor(holder.defaultColors);
        }
        holder.guanZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnFoaclClickListener must run before the
                // first tap.
                mOnFoaclClickListener.onGuan();
                // The followed state is stored per position so the red colour survives rebinding.
                mFollowed.put(holder.getAdapterPosition(), true);
                holder.guanZhu.setTextColor(Color.RED);
            }
        });
        holder.share_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnFoaclClickListener.onShare(view);
            }
        });
    }

    @NonNull
    @Override
    public AttentionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AttentionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_focal, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Always ten rows; nothing in the adapter changes the count.
        return 10;
    }

}
