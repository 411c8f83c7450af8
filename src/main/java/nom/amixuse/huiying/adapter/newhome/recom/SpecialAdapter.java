/*
 * Shows up to four column entries as video cards with a thumbnail, column name, view count and add
 * date, and opens the video screen for an entry when its card is tapped. setData replaces the
 * shared columnList and rebinds all rows. Binding and the click listener both index into that list
 * by adapter position.
 */
package nom.amixuse.huiying.adapter.newhome.recom;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.model.newhome.ColumnList;

public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.SpecialHolder> {

    /**
     * Held as given; null is allowed and yields zero rows.
     */
    public List<ColumnList> columnList;

    @Override
    public int getItemCount() {
        // Caps the list at four rows: seven columns show only the first four, and a null or empty
        // list shows none.
        if (columnList == null ||
                columnList.size() <= 0) {
            return 0;
        } else if (columnList.size() > 4) {
            return 4;
        }
        return columnList.size();
    }

    public void setData(List<ColumnList> courseList) {
        this.columnList = courseList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SpecialAdapter.SpecialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the item_video layout and inflates it without a parent, so the XML root's layout
        // parameters are not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_video, null);
        return new SpecialAdapter.SpecialHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialAdapter.SpecialHolder holder, int position) {
        ColumnList courseList = columnList.get(position);
        ImageUtils.setImageView(holder.itemView.getContext(), courseList.getThumb(), holder.mRivImage);
        holder.mTvTitle.setText(courseList.getCol_name());
        holder.mTvBrowse.setText(courseList.getBrowse() + "");
        // add_time is read as seconds and multiplied by 1000 to get milliseconds for Date, then
        // formatted as year-month-day.
        holder.mTvTime.setText(DateUtil.parseDateToStr(new Date(courseList.getAdd_time() * 1000L), "yyyy-MM-dd"));
    }

    public class SpecialHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mRivImage;
        public TextView mTvTitle;
        public TextView mTvBrowse;
        public TextView mTvTime;

        public SpecialHolder(@NonNull View itemView) {
            super(itemView);

            mRivImage = itemView.findViewById(R.id.riv_image);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvBrowse = itemView.findViewById(R.id.tv_browse);
            mTvTime = itemView.findViewById(R.id.tv_time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips taps while the row has no adapter position, so columnList.get is never
                    // called with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Passes the column's vod_id as the videoId string extra.
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), NewVideoActivity.class).putExtra("videoId", columnList.get(position).getVod_id() + ""));
                }
            });
        }
    }
}
