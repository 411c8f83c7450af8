/*
 * Shows recommended videos as rows with a thumbnail, title, view count, date and a pay-mode badge.
 * setData replaces the list (ignoring null) and redraws. Each bind loads the thumbnail through
 * ImageUtils and formats the add time through DateUtil. A row click reports the video id as a
 * string to the listener, if one is set.
 */
package nom.amixuse.huiying.adapter.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;

import me.jessyan.autosize.AutoSize;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.video.VideoData;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    /**
     * Starts empty, so the adapter can be attached before data arrives.
     */
    public List<VideoData.DataBean.GuessYouLikeBean> videoList = new ArrayList<>();
    public Activity mContext;
    public OnClickListener mOnClickListener;


    public RecommendAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public void setData(List<VideoData.DataBean.GuessYouLikeBean> videoList) {
        // A null list is ignored and the current rows remain.
        if (videoList == null) {
            return;
        }
        this.videoList = videoList;

        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        ImageUtils.setImageView(viewHolder.itemView.getContext(), videoList.get(i).getThumb(), viewHolder.mRivImage);
        viewHolder.mTvTitle.setText(videoList.get(i).getTitle());
        // Appending "" turns the count into text before it is passed to setText.
        viewHolder.mTvBrowse.setText(videoList.get(i).getBrowse() + "");
        // add_time is multiplied by 1000 to turn seconds into the milliseconds Date expects. The
        // long literal keeps the product in long arithmetic, e.g. 1600000000 becomes 1600000000000
        // without overflowing.
        viewHolder.mTvTime.setText(DateUtil.parseDateToStr(new Date(videoList.get(i).getAdd_time() * 1000L), "yyyy-MM-dd"));
        viewHolder.itemView.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.OnItemClick(String.valueOf(videoList.get(i).getId()));
            }
        });

        //pay_mode:付费类型 1免费 2VIP 3用券 4付费
        String s = String.valueOf(videoList.get(i).getPay_mode());
        // Only the values "1" to "4" change the badge. Any other pay_mode matches no case, and the
        // badge view keeps whatever background and text it already had.
        switch (s) {
            case "1"://免费
                viewHolder.mTvType.setBackgroundResource(R.drawable.is_free_1dp);
                viewHolder.mTvType.setText("免费");
                break;
            case "2"://VIP
                viewHolder.mTvType.setBackgroundResource(R.drawable.is_vip_1dp);
                viewHolder.mTvType.setText("VIP");
                break;
            case "3"://用券
                viewHolder.mTvType.setBackgroundResource(R.drawable.is_bonus_1dp);
                viewHolder.mTvType.setText("用券");
                break;
            case "4"://付费
                viewHolder.mTvType.setBackgroundResource(R.drawable.is_pay_1dp);
                viewHolder.mTvType.setText("付费");
                break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Converts density against a 375-wide design before inflating, so item_video is sized
        // consistently with the other video lists.
        AutoSize.autoConvertDensity(mContext, 375.0f, true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the row's five views once per inflation, so rebinding a recycled row skips
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mRivImage;
        public TextView mTvTitle;
        public TextView mTvBrowse;
        public TextView mTvTime;
        public TextView mTvType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRivImage = itemView.findViewById(R.id.riv_image);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvBrowse = itemView.findViewById(R.id.tv_browse);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvType = itemView.findViewById(R.id.tv_type);
        }
    }


    /**
     * Receives the clicked video's id, converted to a string.
     */
    public interface OnClickListener {
        void OnItemClick(String id);
    }
}
