/*
 * Shows four course-series sections, each with a title picked by position, a nested
 * RecommendCourseAdapter grid, and More and Change buttons. A thin grey divider is added to each
 * section once and shown between sections but not after the last one. Course taps, More taps and
 * Change taps all go to one optional OnClickListener together with the section position, and
 * course taps also carry the card index from the nested adapter.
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

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;

public class RecommendSeriesAdapter extends RecyclerView.Adapter<RecommendSeriesAdapter.ViewHolder> {
    public Context context;
    public OnClickListener onClickListener;

    public RecommendSeriesAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The divider is found by its tag, so a recycled holder reuses the one it already has;
        // without this lookup every rebind would add another divider to llCourse.
        View view = holder.llCourse.findViewWithTag("series_divider");
        if (view == null) {
            view = new View(context);
            view.setTag("series_divider");
            // 8dp high and as wide as the parent, added at the end of llCourse.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 8)));
            view.setBackgroundColor(Color.parseColor("#F7F7F7"));
            holder.llCourse.addView(view);
        }
        // With the count of 4, sections 0 to 2 show the divider and section 3 hides it with GONE,
        // so it takes no space.
        view.setVisibility(position < (getItemCount() - 1) ? View.VISIBLE : View.GONE);
        holder.tvSeriesNameBole.getPaint().setFakeBoldText(true);
        holder.tvMoreBold.getPaint().setFakeBoldText(true);
        holder.tvChangeBold.getPaint().setFakeBoldText(true);

        // Only positions 0 to 3 set a title, which matches the fixed count. Any other position
        // would keep the title left on the recycled holder.
        switch (position) {
            case 0:
                holder.tvSeriesNameBole.setText("新手学院");
                break;
            case 1:
                holder.tvSeriesNameBole.setText("短线学院");
                break;
            case 2:
                holder.tvSeriesNameBole.setText("中线学院");
                break;
            case 3:
                holder.tvSeriesNameBole.setText("长线学院");
                break;
        }

        // A new nested adapter is created on each bind, so its click lambda reports this section's
        // position together with the course index from the inner adapter.
        RecommendCourseAdapter courseAdapter = new RecommendCourseAdapter(context);
        holder.rvCourse.setAdapter(courseAdapter);
        courseAdapter.setOnClickListener(index -> {
            if (onClickListener != null) {
                onClickListener.onCourseClick(position, index);
            }
        });
        // The More and Change handlers are rebound each time, so a recycled holder reports its
        // current section.
        holder.llMore.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onMoreClick(position);
            }
        });
        holder.llChange.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onChangeClick(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Fixed at four, matching the four titled cases in the switch.
        return 4;
    }

    /**
     * position is the section, and index is the course card within that section, from 0 to 3.
     */
    public interface OnClickListener {
        void onCourseClick(int position, int index);

        void onMoreClick(int position);

        void onChangeClick(int position);
    }

    /**
     * Keeps the section's views, including the container that receives the tagged divider.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSeriesNameBole;
        public RecyclerView rvCourse;
        public LinearLayout llCourse;
        public TextView tvMoreBold;
        public TextView tvChangeBold;
        public LinearLayout llMore;
        public LinearLayout llChange;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSeriesNameBole = itemView.findViewById(R.id.tv_series_name_bold);
            rvCourse = itemView.findViewById(R.id.rv_course);
            llCourse = itemView.findViewById(R.id.ll_course);
            tvMoreBold = itemView.findViewById(R.id.tv_more_bold);
            tvChangeBold = itemView.findViewById(R.id.tv_change_bold);
            llMore = itemView.findViewById(R.id.ll_more);
            llChange = itemView.findViewById(R.id.ll_change);
        }
    }
}
