/*
 * Shows at most four hot videos in a grid, each with thumbnail, title, view count, date and a
 * pay-mode tag, and opens NewVideoActivity for the tapped video. Data arrives whole through
 * setData, and the item count is capped at four, so later entries are never shown. When the list
 * uses a GridLayoutManager, each item takes one span. VipRecomAdapter keeps one instance and feeds
 * it new batches.
 */
package nom.amixuse.huiying.adapter.vip;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.model.VipOnlineList;

public class VipHotAdapter extends RecyclerView.Adapter<VipHotAdapter.HotHolder> {
    public List<VipOnlineList> mVodHotList;


    @Override
    public int getItemCount() {
        // setData must run first, since the list is read without a null check. The cap works like
        // this: 7 videos give 4 rows, 3 give 3, and 0 give 0.
        if (mVodHotList.size() > 0){
            if (mVodHotList.size() > 4){
                return 4;
            }else {
                return mVodHotList.size();
            }
        }else {
            return 0;
        }
    }

    public void setData(List<VipOnlineList> vodHotList) {
        mVodHotList = vodHotList;
        notifyDataSetChanged();
    }

    /**
     * 设置 GridLayoutManager
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a grid manager gets the lookup. Each position takes one span, so in the two-column
        // grid VipRecomAdapter uses, four items form two rows of two.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return 1;
                }
            };
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
        }
    }

    @Override
    public void onBindViewHolder(HotHolder holder, int position) {
        VipOnlineList item = mVodHotList.get(position);
        ImageUtils.setImageView(holder.itemView.getContext(), item.getThumb(), holder.mRivImage);
        holder.mTvTitle.setText(item.getTitle());
        holder.mTvBrowse.setText("" + item.getBrowse());
        // add_time is in seconds. Multiplying by 1000L keeps the math in long: 1,700,000,000
        // seconds times 1000 would overflow an int.
        holder.mTvTime.setText(DateUtil.parseDateToStr(new Date(item.getAdd_time() * 1000L), "yyyy-MM-dd"));
        // Pay modes 1 to 4 each set a label and a background; any other value leaves whatever tag
        // the view already shows.
        switch (item.getPay_mode()) {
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

    @Override
    public HotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item layout's root params are not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_vip_video_hot, null);
        HotHolder holder = new HotHolder(view);
        return holder;
    }

    public class HotHolder extends RecyclerView.ViewHolder {

        public RoundedImageView mRivImage;
        public TextView mTvTitle;
        public TextView mTvBrowse;
        public TextView mTvTime;
        public TextView mTvType;

        public HotHolder(View itemView) {
            super(itemView);
            mRivImage = itemView.findViewById(R.id.riv_image);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvBrowse = itemView.findViewById(R.id.tv_browse);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvType = itemView.findViewById(R.id.tv_type);
            // Set once per holder. The position is read at tap time through getAdapterPosition, so
            // it follows the row after changes. NO_POSITION, as during a pending refresh, is
            // ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // The video id is passed as text under the videoId extra.
                    itemView.getContext().
                            startActivity(new Intent(itemView.getContext(), NewVideoActivity.class)
                                    .putExtra("videoId", "" + mVodHotList.get(position).getVod_id()));
                }
            });
        }
    }
}
