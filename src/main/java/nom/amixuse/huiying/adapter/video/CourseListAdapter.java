/*
 * Lists a video's episodes as numbered rows and highlights the one whose id equals the static
 * VideoInfo.videoId. Clicks are reported with the episode id and its position. The highlight is
 * decided only while binding, so after VideoInfo.videoId changes, rows must be rebound (e.g.
 * through setData) before the highlight moves. setData swaps the list and redraws. MyDecoration
 * spaces grid cells evenly across a given number of columns.
 */
package nom.amixuse.huiying.adapter.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.video.VideoData;
import nom.amixuse.huiying.model.video.VideoInfo;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount and binding work before setData is called.
     */
    public List<VideoData.DataBean.AnthologyBean> videoList = new ArrayList<>();
    public Activity context;
    public OnClickListener mOnClickListener;

    public CourseListAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public void setData(List<VideoData.DataBean.AnthologyBean> videoList) {
        // A null list is ignored, so the rows already shown stay rather than being cleared.
        if (videoList == null) {
            return;
        }
        this.videoList = videoList;

        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Row numbers are 1-based and come from the position, not from the data.
        viewHolder.tvNum.setText(String.valueOf(i + 1));
        viewHolder.tvTitle.setText(videoList.get(i).getTitle());
        // The numeric id is compared as text with VideoInfo.videoId. Both branches set the
        // selected state and the text colour, so a recycled row never keeps an old highlight.
        if (VideoInfo.videoId.equals(String.valueOf(videoList.get(i).getId()))) {
            viewHolder.llCourse.setSelected(true);
            viewHolder.tvTitle.setSelected(true);
            viewHolder.tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            viewHolder.llCourse.setSelected(false);
            viewHolder.tvTitle.setSelected(false);
            viewHolder.tvTitle.setTextColor(Color.parseColor("#999999"));
        }
        // The click reports the id and the position captured when the row was bound; nothing
        // happens if no listener is set.
        viewHolder.itemView.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.OnItemClick(String.valueOf(videoList.get(i).getId()),i);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Applies AutoSize density conversion for a 375-wide design before each inflation, so the
        // row layout is sized against that baseline.
        AutoSize.autoConvertDensity(context, 375.0f, true);
        View view = LayoutInflater.from(context).inflate(R.layout.item_vod_course_content, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llCourse;
        public TextView tvNum;
        public TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llCourse = itemView.findViewById(R.id.ll_course);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnClickListener {
        void OnItemClick(String videoId,int index);
    }

    public static class MyDecoration extends RecyclerView.ItemDecoration {

        public int spacing;
        public int spanCount;

        public MyDecoration(int spanCount, int spacing, Context context) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Example with spanCount 3 and spacing 30: column 0 gets left 0 and right 20, column 1
            // gets 10 and 10, and column 2 gets 20 and 0. Every cell gives up 20 in total, so
            // cells keep equal widths and each gap between cells is 30.
            int column = position % spanCount;
            outRect.left = spacing * column / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only items past the first row get top spacing, so no gap appears above the grid.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
