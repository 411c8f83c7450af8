/*
 * Shows hot series cards from LiveIndexData.HotSeriesList items, each with a cover image, title,
 * view count, episode count, date and pay-mode badge. setData swaps the list and redraws all
 * cards; until then the adapter reports zero items. Each holder installs one click listener when
 * it is created. That listener looks up the tapped item's vod_id and passes it as text to the
 * ItemCallBack, with 0 as the second argument.
 */
package nom.amixuse.huiying.adapter.newhome.live;

import android.view.LayoutInflater;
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

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.newhome.LiveIndexData;

public class LiveVipHotAdapter extends RecyclerView.Adapter<LiveVipHotAdapter.HotVipHolder> {
    /**
     * Null until setData is called; getItemCount treats null and empty alike as zero rows.
     */
    public List<LiveIndexData.HotSeriesList> hotSeriesList;
    public ItemCallBack mItemCallBack;

    public LiveVipHotAdapter() {
    }

    @Override
    public int getItemCount() {
        return hotSeriesList != null && hotSeriesList.size() > 0 ? hotSeriesList.size() : 0;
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

    /**
     * Keeps the given list by reference and redraws all rows; later changes to that list show only
     * after another notify.
     */
    public void setData(List<LiveIndexData.HotSeriesList> hotSeriesList) {
        this.hotSeriesList = hotSeriesList;
        notifyDataSetChanged();
    }

    public void setItemCallBack(ItemCallBack itemCallBack) {
        mItemCallBack = itemCallBack;
    }

    @Override
    public void onBindViewHolder(HotVipHolder holder, int position) {
        LiveIndexData.HotSeriesList model = hotSeriesList.get(position);
        ImageUtils.setImageView(holder.itemView.getContext(), model.getThumb(), holder.mRivImagev);
        holder.mTvTitle.setText(model.getTitle());
        // Concatenating with an empty string turns the count into text before it reaches setText.
        holder.mTvLookCount.setText(model.getBrowse() + "");
        // Shows the episode count inside the 共…节 label; for example, episode 12 is shown as 共12节.
        holder.mTvCount.setText("共" + model.getEpisode() + "节");
        // add_time is read as Unix seconds; multiplying by 1000L in long arithmetic gives the
        // milliseconds Date expects, e.g. 60 becomes 60000.
        holder.mTvTime.setText(DateUtil.parseDateToStr(new Date(model.getAdd_time() * 1000L), "yyyy-MM-dd"));
        // Pay modes 1 to 4 choose the badge drawable and its label (free, VIP, coupon, paid). Any
        // other value leaves the badge as the holder last showed it, which for a recycled holder
        // is another item's badge.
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
    public HotVipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_video, parent, false);
        return new HotVipHolder(view);
    }

    public class HotVipHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mRivImagev;
        public TextView mTvCount;
        public TextView mTvTitle;
        public TextView mTvLookCount;
        public TextView mTvTime;
        public TextView mTvType;

        public HotVipHolder(@NonNull View itemView) {
            super(itemView);
            mRivImagev = itemView.findViewById(R.id.riv_image);
            mTvCount = itemView.findViewById(R.id.tv_class_count);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvLookCount = itemView.findViewById(R.id.tv_look_count);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvType = itemView.findViewById(R.id.tv_type);

            // The listener is set once per holder rather than on every bind, and it resolves the
            // item from the position at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION comes back while the row is being removed or the adapter is
                    // updating; such taps are ignored.
                    if (mItemCallBack != null && position != RecyclerView.NO_POSITION) {
                        LiveIndexData.HotSeriesList hotList = hotSeriesList.get(position);
                        mItemCallBack.onClickItem("" + hotList.getVod_id(), 0);
                    }
                }
            });
        }
    }


    /**
     * Receives the tapped series' vod_id as text and an int that this adapter always passes as 0.
     */
    public interface ItemCallBack {
        void onClickItem(String id, int classBg);
    }
}
