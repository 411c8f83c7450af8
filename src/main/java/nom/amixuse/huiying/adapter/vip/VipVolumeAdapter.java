/*
 * Shows a list of VouchList entries as RecyclerView rows. Each row has a thumbnail, title,
 * description, view count, episode count and the same coupon badge. Tapping a row opens
 * NewVideoActivity with that entry's vod_id as the "videoId" string extra. setData swaps in a
 * whole new list and redraws every row. The click handler reads the adapter's list when the tap
 * happens, so the position is looked up in whatever list was set last.
 */
package nom.amixuse.huiying.adapter.vip;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.model.VouchList;

public class VipVolumeAdapter extends RecyclerView.Adapter<VipVolumeAdapter.VolumeHolder> {

    public List<VouchList> vouchList;
    public VolumeCallBack callBack;

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so the adapter can be attached before
        // setData is ever called.
        return vouchList != null && vouchList.size() > 0 ? vouchList.size() : 0;
    }

    public interface VolumeCallBack {
        void itemOnClick(String budgetNumber, int position);
    }

    public void setCallBack(VolumeCallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(List<VouchList> vouchList) {
        // Keeps the caller's list reference rather than copying it, so later edits to that list
        // only show up after another notify call.
        this.vouchList = vouchList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VolumeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_video, viewGroup, false);
        return new VolumeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VolumeHolder volumeHolder, final int i) {
        VouchList vouch = vouchList.get(i);
        ImageUtils.setImageView(volumeHolder.itemView.getContext(), vouch.getThumb(), volumeHolder.mRivImagev);
        volumeHolder.mTvTitle.setText(vouch.getTitle());
        volumeHolder.mTvDesc.setText(vouch.getDescription());
        // Concatenating with an empty string turns the value into text before it reaches setText.
        volumeHolder.mTvLookCount.setText(vouch.getBrowse() + "");
        volumeHolder.mTvCount.setText("共" + vouch.getEpisode() + "节");
        // Background and label are set on every bind whatever the item, so every row shows the
        // same badge.
        volumeHolder.mTvType.setBackgroundResource(R.drawable.is_bonus_1dp);
        volumeHolder.mTvType.setText("用券");
    }

    public class VolumeHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView mRivImagev;
        public final TextView mTvCount;
        public final TextView mTvTitle;
        public final TextView mTvDesc;
        public final TextView mTvLookCount;
        public TextView mTvType;

        public VolumeHolder(@NonNull final View itemView) {
            super(itemView);
            mRivImagev = itemView.findViewById(R.id.riv_image);
            mTvCount = itemView.findViewById(R.id.tv_class_count);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvDesc = itemView.findViewById(R.id.tv_content);
            mTvLookCount = itemView.findViewById(R.id.tv_look_count);
            mTvType = itemView.findViewById(R.id.tv_type);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens so the right item is used after
                    // rows move; NO_POSITION appears while an adapter change is pending, and the
                    // tap is then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemView.getContext().startActivity(new Intent(itemView.getContext(),
                            NewVideoActivity.class)
                            .putExtra("videoId", "" + vouchList.get(position).getVod_id()));
                }
            });
        }
    }
}
