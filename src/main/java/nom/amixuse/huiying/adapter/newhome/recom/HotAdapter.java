/*
 * Shows at most four hot video cards from VodHotList items, each with a cover, title, view count,
 * date and pay-mode badge. setData replaces the list by reference and redraws, and a null or empty
 * list shows nothing. Tapping a card logs its vod_id and then starts NewVideoActivity directly,
 * with the id as a String extra named "videoId". No callback interface is involved.
 */
package nom.amixuse.huiying.adapter.newhome.recom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.model.newhome.VodHotList;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.HotHolder> {
    /**
     * Log tag used by the click handler.
     */
    public static String TAG = HotAdapter.class.getSimpleName();
    public List<VodHotList> mVodHotList;

    @Override
    public int getItemCount() {
        // Caps the row count at four: a list of 10 shows items 0 to 3, and a list of 3 shows all
        // three. Items past the cap are never bound.
        if (mVodHotList != null && mVodHotList.size() > 0) {
            return Math.min(mVodHotList.size(), 4);
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        }
    }

    public void setData(List<VodHotList> mVodHotList) {
        this.mVodHotList = mVodHotList;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HotHolder holder, int position) {
        VodHotList vodHotList = mVodHotList.get(position);
        ImageUtils.setImageView(holder.itemView.getContext(), vodHotList.getThumb(), holder.mRivImage);
        holder.mTvTitle.setText(vodHotList.getTitle());
        holder.mTvBrowse.setText(vodHotList.getBrowse() + "");
        // add_time is in seconds and is multiplied by 1000L to give milliseconds before formatting
        // as yyyy-MM-dd.
        holder.mTvTime.setText(DateUtil.parseDateToStr(new Date(vodHotList.getAdd_time() * 1000L), "yyyy-MM-dd"));
        // Pay modes 1 to 4 set the badge; other values keep whatever badge the recycled holder
        // showed before.
        switch (vodHotList.getPay_mode()) {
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
    public HotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's root size attributes, so the item gets the
        // layout manager's default layout params instead.
        View view = View.inflate(parent.getContext(), R.layout.item_video, null);
        return new HotHolder(view);
    }

    public class HotHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mRivImage;
        public TextView mTvTitle;
        public TextView mTvBrowse;
        public TextView mTvTime;
        public TextView mTvType;

        public HotHolder(@NonNull View itemView) {
            super(itemView);
            mRivImage = itemView.findViewById(R.id.riv_image);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvBrowse = itemView.findViewById(R.id.tv_browse);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvType = itemView.findViewById(R.id.tv_type);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Taps on a row that is being removed or rebound report NO_POSITION and are
                    // dropped.
                    if (position == RecyclerView.NO_POSITION) return;
                    MyLog.d(TAG,mVodHotList.get(position).getVod_id()+"");
                    // The id is sent as a String, so the activity must read "videoId" as a string
                    // extra.
                    itemView.getContext().startActivity(
                            new Intent(itemView.getContext(), NewVideoActivity.class)
                                    .putExtra("videoId",mVodHotList.get(position).getVod_id()+""));
                }
            });
        }
    }
}
