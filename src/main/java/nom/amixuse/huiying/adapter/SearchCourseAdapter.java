/*
 * Binds course search results into cards showing a thumbnail, title, description, view count and
 * collect and add-to-plan icons. Each card also has a function panel opened from a points icon.
 * Only one row's panel shows at a time: currentOpenFunction names the row, isShowFunction switches
 * the panel on, and every change redraws all rows. Taps on the card, collect, add and share are
 * forwarded to OnClickListener, which receives the item, the icon view and whether the item is a
 * series.
 */
package nom.amixuse.huiying.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.DataList;

public class SearchCourseAdapter extends RecyclerView.Adapter<SearchCourseAdapter.ViewHolder> {

    public Context context;
    /**
     * Together with currentOpenFunction, decides which row, if any, shows its function panel.
     */
    public boolean isShowFunction = false;
    public int currentOpenFunction;
    public OnClickListener onClickListener;

    public List<DataList> lists;

    public SearchCourseAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DataList> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setData, so setData must already have been called with a list
     * that accepts additions. All rows are then redrawn, not only the new ones.
     */
    public void addData(List<DataList> lists) {
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public SearchCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_course, parent, false);
        return new SearchCourseAdapter.ViewHolder(view);
    }

    /**
     * Hides the open panel but keeps currentOpenFunction, which has no effect while isShowFunction
     * is false.
     */
    public void closeFunction() {
        isShowFunction = false;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final SearchCourseAdapter.ViewHolder holder, final int position) {

        // The thumb value goes through ImageUtils.getImageUrl before Glide loads it into the
        // rounded image.
        Glide.with(context).load(ImageUtils.getImageUrl(lists.get(position).getThumb())).into(holder.ivCourse);
        holder.tvTitle.setText(lists.get(position).getTitle());
        holder.tvDescription.setText(lists.get(position).getDescription());
        holder.tvAudience.setText(lists.get(position).getBrowse() + "人观看");
        // is_coll, is_series and is_add are compared with "1" by calling equals on them, so none
        // of them may be null. For collect and add, "1" marks the icon as selected.
        holder.ivCollect.setSelected(lists.get(position).getIs_coll().equals("1"));

        // is_series为"1"是系列课
        if (lists.get(position).getIs_series().equals("1")) {
            holder.tvSpecial.setVisibility(View.VISIBLE);
            holder.tvCourseCount.setVisibility(View.VISIBLE);
            // For example, an episode value of 12 shows "共12节".
            holder.tvCourseCount.setText("共" + lists.get(position).getEpisode() + "节");
            // A series cannot be added to a plan. Its add icon is disabled and shown as not added.
            holder.ivAdd.setEnabled(false);
            holder.ivAdd.setSelected(false);
        } else {
            holder.tvSpecial.setVisibility(View.GONE);
            holder.tvCourseCount.setVisibility(View.GONE);
            holder.ivAdd.setEnabled(true);
            // Only a single course reflects its is_add value in the add icon.
            holder.ivAdd.setSelected(lists.get(position).getIs_add().equals("1"));
        }

        holder.ivPoints.setOnClickListener(view -> {
            // Opening a panel on one row closes any panel on another row, since only the recorded
            // position passes the check below.
            currentOpenFunction = position;
            isShowFunction = true;
            notifyDataSetChanged();
        });

        holder.llClose.setOnClickListener(view -> {
            // A value of -1 matches no position, so no panel shows even if isShowFunction is
            // turned on again without a new position.
            currentOpenFunction = -1;
            isShowFunction = false;
            notifyDataSetChanged();
        });

        // Visibility is set on every bind because holders are recycled; otherwise a reused row
        // would keep the panel state of the row it last showed.
        if (isShowFunction) {
            if (currentOpenFunction == position) {
                holder.llFunction.setVisibility(View.VISIBLE);
            } else {
                holder.llFunction.setVisibility(View.GONE);
            }
        } else {
            holder.llFunction.setVisibility(View.GONE);
        }

        holder.llMain.setOnClickListener(view -> {
            if (onClickListener != null) {
                // A card tap reports vod_id, not the id field.
                onClickListener.OnClick(lists.get(position).getVod_id());
            }
        });

        holder.llCollect.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.setVodColl(view, holder.ivCollect, lists.get(position), lists.get(position).getIs_series().equals("1"));
            }
        });

        holder.llAdd.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.addPlan(view, holder.ivAdd, lists.get(position), lists.get(position).getIs_series().equals("1"));
            }
        });

        holder.llShare.setOnClickListener(view -> {
            if (onClickListener != null) {
                // Share passes the function panel view instead of the tapped button.
                onClickListener.shareVideo(holder.llFunction, lists.get(position));
            }
        });


    }

    @Override
    public int getItemCount() {
        if (lists != null)
            return lists.size();
        return 0;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void OnClick(String id);

        void addPlan(View view, ImageView checkBox, DataList dataList, boolean is_series);

        void setVodColl(View view, ImageView checkBox, DataList dataList, boolean is_series);

        void shareVideo(View view, DataList dataList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView ivCourse;

        public ImageView ivPoints;
        public LinearLayout llClose;
        public LinearLayout llMain;

        public LinearLayout llFunction;
        public LinearLayout llShare;
        public LinearLayout llAdd;
        public LinearLayout llCollect;

        public TextView tvSpecial;

        public TextView tvCourseCount;
        public TextView tvTitle;
        public TextView tvDescription;
        public TextView tvAudience;

        public ImageView ivAdd;
        public ImageView ivCollect;

        public ViewHolder(View view) {
            super(view);
            ivCourse = view.findViewById(R.id.iv_course);
            ivPoints = view.findViewById(R.id.iv_points);
            ivAdd = view.findViewById(R.id.iv_add);
            ivCollect = view.findViewById(R.id.iv_collect);
            llMain = view.findViewById(R.id.ll_main);
            llFunction = view.findViewById(R.id.ll_function);
            llAdd = view.findViewById(R.id.ll_add);
            llCollect = view.findViewById(R.id.ll_collect);
            llShare = view.findViewById(R.id.ll_share);
            llClose = view.findViewById(R.id.ll_close);
            tvSpecial = view.findViewById(R.id.tv_special);
            tvCourseCount = view.findViewById(R.id.tv_course_count);

            tvTitle = view.findViewById(R.id.tv_title);
            tvDescription = view.findViewById(R.id.tv_description);
            tvAudience = view.findViewById(R.id.tv_audience);
        }
    }

}
