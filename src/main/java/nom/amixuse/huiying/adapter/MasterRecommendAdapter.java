/*
 * Shows recommended videos as rows with a thumbnail, title, browse count, add date and pay-mode
 * label, and reports taps to a listener the caller registers. addData replaces the list and caches
 * its size, which getItemCount returns, so the row count changes only through addData.
 * onBindViewHolder first guards against a missing list, an out-of-range position or a missing
 * context before reading the row. A tap passes the row's id and a buy value of 0 to OnItemClick.
 */
package nom.amixuse.huiying.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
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
import nom.amixuse.huiying.model.DataList;

public class MasterRecommendAdapter extends RecyclerView.Adapter<MasterRecommendAdapter.ViewHolder> {

    public List<DataList> videoList;
    /**
     * Row count reported to RecyclerView; it stays 0 until addData receives a non-null list.
     */
    public int size = 0;
    public OnClickListener mOnClickListener;
    public Context mContext;


    public MasterRecommendAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addData(List<DataList> videoList) {

        // A null list is ignored, so the previous list and size stay shown.
        if (videoList == null)
            return;

        // Replaces rather than appends: calling it with 5 items after 10 leaves 5 rows.
        this.videoList = videoList;
        size = videoList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {

        /**
         * The click handler in onBindViewHolder passes 0 for buy.
         */
        void OnItemClick(String id, int buy);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (videoList == null) return;

        // The cached size and the list can differ if the caller changes the list after addData, so
        // positions past its end are skipped.
        if (position >= videoList.size()) return;

        if (mContext == null)
            return;

        DataList data = videoList.get(position);

        ImageUtils.setImageView(holder.itemView.getContext(), data.getThumb(), holder.mRivImage);
        holder.mTvTitle.setText(data.getTitle());
        // Concatenating with an empty string turns the browse value into text before display.
        holder.mTvBrowse.setText("" + data.getBrowse());
        // Add time is in seconds; multiplying by 1000L gives the milliseconds Date expects.
        holder.mTvTime.setText(DateUtil.parseDateToStr(new Date(data.getAdd_time() * 1000L), "yyyy-MM-dd"));
        holder.itemView.setOnClickListener(view -> {
            // mOnClickListener must be set before a row is tapped, since it is called without a
            // null check.
            mOnClickListener.OnItemClick(videoList.get(position).getId(), 0);
        });

        // Switching on a String throws NullPointerException when the pay mode is null. Values
        // other than "1" to "4" leave the label as the row last had it.
        switch (data.getPay_mode()) {
            case "1":
                holder.mTvType.setBackgroundResource(R.drawable.is_free_1dp);
                holder.mTvType.setText("免费");

                break;
            case "2":
                holder.mTvType.setBackgroundResource(R.drawable.is_vip_1dp);
                holder.mTvType.setText("VIP");
                break;
            case "3":
                holder.mTvType.setBackgroundResource(R.drawable.is_bonus_1dp);
                holder.mTvType.setText("用券");
                break;
            case "4":
                holder.mTvType.setBackgroundResource(R.drawable.is_pay_1dp);
                holder.mTvType.setText("付费");
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mRivImage;
        public TextView mTvTitle;
        public TextView mTvBrowse;
        public TextView mTvTime;
        public TextView mTvType;

        public ViewHolder(View itemView) {
            super(itemView);
            mRivImage = itemView.findViewById(R.id.riv_image);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvBrowse = itemView.findViewById(R.id.tv_browse);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvType = itemView.findViewById(R.id.tv_type);
        }
    }
}
