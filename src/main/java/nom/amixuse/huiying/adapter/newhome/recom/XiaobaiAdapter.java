/*
 * Fills a list with at most six stage courses, showing each one's thumbnail, title, view count,
 * update date and payment-mode tag. Tapping a row opens the video activity for that course.
 * setData replaces the list reference and forces a full rebind, and getItemCount never reports
 * more than six rows. The click listener is set once per holder in its constructor and looks up
 * the course by the holder's current adapter position.
 */
package nom.amixuse.huiying.adapter.newhome.recom;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.model.newhome.StageCourseList;

public class XiaobaiAdapter  extends RecyclerView.Adapter<XiaobaiAdapter.SpecialHolder> {
    /**
     * Shared by binding and clicks. It is null before the first setData call, and getItemCount
     * treats that as empty.
     */
    public List<StageCourseList> stageCourseList;
    @Override
    public int getItemCount() {
        if (stageCourseList==null || stageCourseList.size()<=0){
            return 0;
        }
        // Limits the rows to six. With 8 courses the rows are indices 0 to 5, and with 3 courses
        // all three show.
        if (stageCourseList.size()>6){
            return 6;
        }else{
            return stageCourseList.size();
        }
    }

    public void setData(List<StageCourseList> stageCourseList){
        this.stageCourseList=stageCourseList;
        // Rebinds all rows, since the new list can have any size.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(SpecialHolder holder, int position) {
        StageCourseList data = stageCourseList.get(position);
        ImageUtils.setImageView(holder.itemView.getContext(),data.getThumb(),holder.mRivImage);
    holder.mTvTitle.setText(data.getTitle());
    holder.mTvBrowse.setText(data.getBrowse()+"");
    // The update time is in seconds and is scaled to milliseconds in long arithmetic before it is
    // formatted as a year-month-day date.
    holder.mTvTime.setText(DateUtil.parseDateToStr(new Date(data.getUpdate_time()*1000L),"yyyy-MM-dd"));
        // Only pay modes 1 to 4 change the tag. Other values keep whatever the view already shows.
        switch (data.getPay_mode()){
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
    }
    }

    @Override
    public SpecialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_video, null);
        return new SpecialHolder(view);
    }
    public class SpecialHolder extends RecyclerView.ViewHolder {

        public RoundedImageView mRivImage;
        public TextView mTvTitle;
        public TextView mTvBrowse;
        public TextView mTvTime;
        public TextView mTvType;
        public SpecialHolder(View itemView) {
            super(itemView);
            mRivImage = itemView.findViewById(R.id.riv_image);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvBrowse = itemView.findViewById(R.id.tv_browse);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvType = itemView.findViewById(R.id.tv_type);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // Skips taps that arrive while the row has no adapter position, such as during
                    // removal.
                    if (position == RecyclerView.NO_POSITION) return;
                    StageCourseList stageCourseList1 = stageCourseList.get(position);
                    // Opens the video screen, passing the vod id as text under the "videoId"
                    // extra.
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), NewVideoActivity.class).putExtra("videoId",stageCourseList1.getVod_id()+""));
                }
            });
        }
    }
}
