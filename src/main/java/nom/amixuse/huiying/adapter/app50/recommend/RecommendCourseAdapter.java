/*
 * Fills a grid of exactly four course cards in two columns, and every card gets the same fixed
 * title, view count, date and blue type label. Spacing comes from margins chosen by position, not
 * from an item decoration. A tap sends the card's position to one optional OnClickListener.
 * RecommendSeriesAdapter creates one of these for each of its sections and forwards these
 * positions as course indexes.
 */
package nom.amixuse.huiying.adapter.app50.recommend;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;

public class RecommendCourseAdapter extends RecyclerView.Adapter<RecommendCourseAdapter.ViewHolder> {
    public Context context;
    public OnClickListener onClickListener;

    public RecommendCourseAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Two columns: left items get a right margin, right items a left margin, rows after the first a top margin
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions are the left column and odd ones the right. For example, position 2 gets
        // a 20dp top margin and an 8dp right margin, and position 3 gets a 20dp top margin and an
        // 8dp left margin.
        if (position == 0) {
            layoutParams.setMargins(0, 0, ScreenUtils.dip2px(context, 8), 0);
        } else if (position == 1) {
            layoutParams.setMargins(ScreenUtils.dip2px(context, 8), 0, 0, 0);
        } else if (position > 1) {
            if (position % 2 == 0) {
                layoutParams.setMargins(0, ScreenUtils.dip2px(context, 20), ScreenUtils.dip2px(context, 8), 0);
            } else {
                layoutParams.setMargins(ScreenUtils.dip2px(context, 8), ScreenUtils.dip2px(context, 20), 0, 0);
            }
        }
        // A fresh LayoutParams is built on every bind, so a recycled view never keeps the margins
        // of the position it last showed.
        holder.itemView.setLayoutParams(layoutParams);
        // Bolds the title through the Paint, so no bold typeface is needed.
        holder.tvTitle.getPaint().setFakeBoldText(true);
        holder.tvTitle.setText("十方神器之阴线战法的");
        holder.tvBrowse.setText("2.5万");
        holder.tvTime.setText("2018-02-30");
        holder.tvType.setText("免费");
        holder.tvType.setBackgroundColor(Color.parseColor("#3E8FFB"));
        // The lambda captures this bind's position, and the listener is checked only when the tap
        // happens, so setting it after binding still works.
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
        // The count is fixed and does not depend on any data set: two rows of two cards.
        return 4;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    /**
     * Holds the card's views. The image view is looked up but left as it is when binding.
     */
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
