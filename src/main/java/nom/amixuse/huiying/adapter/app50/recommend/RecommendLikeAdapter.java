/*
 * Fills exactly four item_video cards with the same fixed title, view count, date and blue type
 * label. Each card gets 12dp of left padding, and the last one also gets 12dp on the right, so the
 * row ends with the same gap it starts with. A tap sends the card's position to an optional
 * OnClickListener.
 */
package nom.amixuse.huiying.adapter.app50.recommend;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;

public class RecommendLikeAdapter extends RecyclerView.Adapter<RecommendLikeAdapter.ViewHolder> {
    public Context context;
    public OnClickListener onClickListener;

    public RecommendLikeAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With the count of 4, positions 0 to 2 get left padding only and position 3 gets both
        // sides. Padding is set on every bind, so a recycled view drops the padding of its
        // previous position.
        if (position != (getItemCount() - 1)) {
            holder.itemView.setPadding(ScreenUtils.dip2px(context, 12), 0, 0, 0);
        } else {
            holder.itemView.setPadding(ScreenUtils.dip2px(context, 12), 0, ScreenUtils.dip2px(context, 12), 0);
        }
        // Bolds the title through the Paint.
        holder.tvTitle.getPaint().setFakeBoldText(true);
        holder.tvTitle.setText("十方神器之阴线战法的");
        holder.tvBrowse.setText("2.5万");
        holder.tvTime.setText("2018-02-30");
        holder.tvType.setText("免费");
        holder.tvType.setBackgroundColor(Color.parseColor("#3E8FFB"));
        // The position is captured at bind time, and the listener may still be null when the tap
        // happens.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Fixed at four cards, which also fixes which position counts as the last.
        return 4;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView rivImage;
        public TextView tvType;
        public TextView tvTitle;
        public TextView tvBrowse;
        public TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            rivImage = itemView.findViewById(R.id.riv_image);
            tvType = itemView.findViewById(R.id.tv_type);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvBrowse = itemView.findViewById(R.id.tv_browse);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
