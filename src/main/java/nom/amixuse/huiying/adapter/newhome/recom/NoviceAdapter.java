/*
 * Shows up to six stage courses as cards, each with a thumbnail, title, view count, update date
 * and pay-mode badge, and opens the video screen when a card is tapped. The host passes the list
 * in through setData, which triggers a full rebind. onBindViewHolder and the holder's click
 * listener both read the same public stageCourseList by position, so the list must not change size
 * without another setData call.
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
import nom.amixuse.huiying.model.newhome.StageCourseList;

public class NoviceAdapter extends RecyclerView.Adapter<NoviceAdapter.SpecialHolder> {

    /**
     * Held as given, not copied; null is allowed and yields zero rows.
     */
    public List<StageCourseList> stageCourseList;

    @Override
    public int getItemCount() {
        if (stageCourseList == null ||
                stageCourseList.size() <= 0) {
            return 0;
        } else if (stageCourseList.size() > 6) {
            return 6;
        }
        return stageCourseList.size();
    }

    public void setData(List<StageCourseList> courseList) {
        this.stageCourseList = courseList;
        // Redraws every row, because setData carries no finer information about what changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NoviceAdapter.SpecialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout parameters are not applied and the
        // layout manager supplies its defaults.
        View view = View.inflate(parent.getContext(), R.layout.item_video, null);
        return new NoviceAdapter.SpecialHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoviceAdapter.SpecialHolder holder, int position) {
        StageCourseList courseList = stageCourseList.get(position);
        ImageUtils.setImageView(holder.itemView.getContext(), courseList.getThumb(), holder.mRivImage);
        holder.mTvTitle.setText(courseList.getTitle());
        holder.mTvBrowse.setText(courseList.getBrowse() + "");
        // The update time is read as seconds and multiplied by 1000 because Date expects
        // milliseconds: 1,500 seconds becomes 1,500,000 ms before it is formatted as
        // year-month-day.
        holder.mTvTime.setText(DateUtil.parseDateToStr(new Date(courseList.getUpdate_time() * 1000L), "yyyy-MM-dd"));
        // Modes 1 to 4 select the free, VIP, coupon and paid badge backgrounds and labels; any
        // other value leaves the badge as this recycled holder last showed it.
        switch (courseList.getPay_mode()) {
            case 1:
                holder.mTvType.setBackgroundResource(R.drawable.is_free_1dp);
                holder.mTvType.setText("免费");
                break;
            case 2:
                holder.mTvType.setBackgroundResource(R.drawable.is_vip_1dp);
                holder.mTvType.setText("VIP");
                break;
            case 3:
                holder.mTvType.setBackgroundResource(R.drawable.is_bonus_1dp);
                holder.mTvType.setText("用券");
                break;
            case 4:
                holder.mTvType.setBackgroundResource(R.drawable.is_pay_1dp);
                holder.mTvType.setText("付费");
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the item views once per holder and installs one click listener that reads the
     * current position at tap time rather than at bind time.
     */
    public class SpecialHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mRivImage;
        public TextView mTvTitle;
        public TextView mTvBrowse;
        public TextView mTvTime;
        public TextView mTvType;

        public SpecialHolder(@NonNull View itemView) {
            super(itemView);
            mRivImage = itemView.findViewById(R.id.riv_image);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvBrowse = itemView.findViewById(R.id.tv_browse);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvType = itemView.findViewById(R.id.tv_type);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is NO_POSITION while a row is being removed or before
                    // layout, so the early return keeps a tap from reading index -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Sends the course's vod_id, turned into a string, as the extra named videoId.
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), NewVideoActivity.class).putExtra("videoId", stageCourseList.get(position).getVod_id() + ""));
                }
            });
        }
    }
}
