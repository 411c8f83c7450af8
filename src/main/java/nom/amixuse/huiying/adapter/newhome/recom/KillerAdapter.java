/*
 * Shows up to six course cards from StageCourseList items in the shared item_video card layout,
 * with the date taken from update_time. setData replaces the list and redraws. A tap opens
 * NewVideoActivity with the item's vod_id as a String extra named "videoId". No span lookup is
 * installed, so grid spans follow the layout manager's own settings.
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

public class KillerAdapter extends RecyclerView.Adapter<KillerAdapter.SpecialHolder> {

    /**
     * Null until setData is called; getItemCount reports zero for null or empty.
     */
    public List<StageCourseList> stageCourseList;

    @Override
    public int getItemCount() {
        // Caps at six: a list of 9 shows items 0 to 5, and a list of 4 shows all four.
        if (stageCourseList != null && stageCourseList.size() > 0) {
            if (stageCourseList.size() > 6) {
                return 6;
            }
            return stageCourseList.size();
        }
        return 0;
    }

    public void setData(List<StageCourseList> stageCourseList) {
        this.stageCourseList = stageCourseList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SpecialHolder holder, int position) {
        StageCourseList model = stageCourseList.get(position);
        ImageUtils.setImageView(holder.itemView.getContext(), model.getThumb(), holder.mRivImage);
        holder.mTvTitle.setText(model.getTitle());
        holder.mTvBrowse.setText(model.getBrowse() + "");
        // Uses update_time, in seconds, so the card shows the last-update day; the 1000L
        // multiplier makes milliseconds for Date.
        holder.mTvTime.setText(DateUtil.parseDateToStr(new Date(model.getUpdate_time() * 1000L), "yyyy-MM-dd"));
        // Pay modes 1 to 4 pick the badge; any other value leaves the recycled badge unchanged.
        switch (model.getPay_mode()) {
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
        // A null root means the item's root size attributes are not applied, and the RecyclerView
        // supplies default layout params.
        View view = View.inflate(parent.getContext(), R.layout.item_video, null);
        return new SpecialHolder(view);
    }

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
                public void onClick(View v) {
                    // The position is read at tap time; NO_POSITION during removal or an update
                    // ends the handler.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    itemView.getContext().startActivity(
                            new Intent(itemView.getContext(), NewVideoActivity.class)
                                    .putExtra("videoId", stageCourseList.get(position).getVod_id() + ""));

                }
            });
        }
    }
}
