/*
 * Binds a list of SubList course entries into cards inflated from item_vip_video. Each card shows
 * a thumbnail, title, description, browse count, episode count and a badge chosen from the entry's
 * pay mode. Data arrives through setData, which swaps in the list and redraws every row. Until
 * then, getItemCount reports zero. Tapping a card starts NewVideoActivity directly, passing the
 * tapped entry's vod id as the "videoId" string extra.
 */
package nom.amixuse.huiying.adapter.vip;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.model.vip.SubList;

/**
 * Description: 视频列表（进阶课）
 */
public class AdvancedKeAdapter extends RecyclerView.Adapter<AdvancedKeAdapter.AdvancedHolder> {
    /**
     * 实现的接口
     */
    public interface ItemCallBack {
        void onClickItem(String videoId, int videoCount);
    }

    /**
     * 数据集合
     */
    public List<SubList> stageExpandList;

    @Override
    public int getItemCount() {
        // A null or empty list both give 0, so the RecyclerView can lay out safely before setData
        // has ever been called.
        return (null != stageExpandList && stageExpandList.size() > 0) ? stageExpandList.size() : 0;
    }

    public void setData(List<SubList> list) {
        // Keeps the caller's list object itself. Later edits the caller makes to it only appear
        // after another notify call.
        this.stageExpandList = list;
        notifyDataSetChanged();
    }

    public void setItemCallBack(ItemCallBack ItemCallBack) {
    }

    @Override
    public void onBindViewHolder(AdvancedHolder holder, int i) {

        SubList subList = stageExpandList.get(i);

        ImageUtils.setImageView(holder.itemView.getContext(), subList.getThumb(), holder.mRivImagev);
        holder.mTvTitle.setText(subList.getTitle());
        holder.mTvDesc.setText(subList.getDescription());
        holder.mTvLookCount.setText(subList.getBrowse() + "");
        // Wraps the episode count in the label text, e.g. an episode count of 12 shows "共12节".
        holder.mTvCount.setText("共" + subList.getEpisode() + "节");
        //1免费，2VIP，3用券，4付费
        int pay_mode = subList.getPay_mode();
        // Only the values 1 to 4 set the badge. Any other value leaves mTvType as it was, which on
        // a recycled holder is the badge of the row it showed before.
        switch (pay_mode) {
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
    public AdvancedHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Passing the parent with attachToRoot false lets the item's layout_* attributes be
        // resolved against the RecyclerView without adding the view twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_video, parent, false);
        return new AdvancedHolder(view);
    }

    /**
     * 进阶课
     */
    public class AdvancedHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mRivImagev;
        public TextView mTvCount, mTvTitle, mTvDesc, mTvLookCount, mTvType;

        public AdvancedHolder(View itemView) {
            super(itemView);

            mRivImagev = itemView.findViewById(R.id.riv_image);
            mTvCount = itemView.findViewById(R.id.tv_class_count);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvDesc = itemView.findViewById(R.id.tv_content);
            mTvLookCount = itemView.findViewById(R.id.tv_look_count);
            mTvType = itemView.findViewById(R.id.tv_type);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition yields NO_POSITION while the row is being removed or is
                    // waiting for a layout pass. The click is then dropped instead of indexing the
                    // list with -1.
                    if (position == RecyclerView.NO_POSITION) return;
                    // The entry is looked up at click time rather than bind time, so the id always
                    // matches the data currently in the list.
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), NewVideoActivity.class)
                            .putExtra("videoId", stageExpandList.get(position).getVod_id() + ""));
                }
            });
        }

    }
}
