/*
 * Shows stage courses as cards sized for two columns. Each row loads the course thumbnail, sets
 * its title and reports a tap to OnSeriesCallback with the course title and id. The list may be
 * null: the count is then zero and binding returns early. setData swaps in the caller's list and
 * redraws.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.StockSchoolVodIndex;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.ScreenUtils;

/**
 * 系列课程列表Adapter
 */

public class SeriesCourseAdapter extends RecyclerView.Adapter<SeriesCourseAdapter.MyViewHolder> {
    private Context mContext;
    private List<StockSchoolVodIndex.Stage_course> mStage_courses;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnSeriesCallback mSeriesCallback;


    public SeriesCourseAdapter(Context context, List<StockSchoolVodIndex.Stage_course> stage_courses) {
        this.mContext = context;
        this.mStage_courses = stage_courses;
    }

    public void setData(List<StockSchoolVodIndex.Stage_course> stage_courses) {
        this.mStage_courses = stage_courses;
        notifyDataSetChanged();
    }

    public void setSeriesCallback(OnSeriesCallback onSeriesCallback) {
        this.mSeriesCallback = onSeriesCallback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_series_course, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Guards against a null list or a position past its end, either of which leaves the row
        // unbound.
        if (mStage_courses == null) {
            return;
        }
        if (position >= mStage_courses.size()) {
            return;
        }
        // Half of the screen width minus 33 dp. For example, 1080 px at density 3 gives (1080 -
        // 99) / 2 = 490.5, so 490 px wide and 490.5 / 1.778 ≈ 275 px high, roughly 16:9.
        float itemWidth = (ScreenUtils.getScreenWidth(mContext) -ScreenUtils.getScreenDensity(mContext) * 33) / 2;

        ImageUtils.setImageView(mContext, mStage_courses.get(position).getThumb(), holder.image);

        // The image's existing LinearLayout params are changed in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        layoutParams.width = (int) itemWidth;
        layoutParams.height = (int) (itemWidth / 1.778);

        // The listener captures the position bound at this time.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSeriesCallback != null) {
                    mSeriesCallback.onMoreClickListener(mStage_courses.get(position).getTitle(), mStage_courses.get(position).getId());
                }
            }
        });

        holder.series.setText(mStage_courses.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mStage_courses != null ? mStage_courses.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView image;
        private TextView series;
        private TextView more;
        private LinearLayout linearLayout;

        public MyViewHolder(View item) {
            super(item);
            linearLayout = item.findViewById(R.id.linearLayout);
            image = item.findViewById(R.id.image);
            series = item.findViewById(R.id.series);
            more = item.findViewById(R.id.more);

        }
    }

    /**
     * Receives the title and id of the tapped course.
     */
    public interface OnSeriesCallback {
        void onMoreClickListener(String title, String id);
    }

}
