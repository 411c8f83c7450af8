/*
 * Lists series items as cards that open a video screen when tapped, unless the type is
 * "vipprivilegedialog". That type picks a different row layout in onCreateViewHolder, and both
 * MyViewHolder and onBindViewHolder skip all work for it, so those rows show the layout as
 * inflated and have no click handling. For other types each row gets a thumbnail, title, browse,
 * like and comment counts and a pay-mode icon. A tap starts NewVideoActivity with the row's id as
 * the "videoId" extra. setData swaps in the caller's list and redraws everything.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.OnNoDoubleClickListener;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.model.LiveData;

public class LiveMoreAdapter extends RecyclerView.Adapter<LiveMoreAdapter.MyViewHolder> {
    public Context mContext;
    public List<LiveData.SeriesList> mSeriesLists;
    /**
     * Compared with equals when creating holders and when binding, so it must not be null or those
     * calls throw NullPointerException.
     */
    public String type;

    public LiveMoreAdapter(Context context, String type) {
        mContext = context;
        this.type = type;
        // Starts empty, so getItemCount returns 0 before setData is called.
        mSeriesLists = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mSeriesLists.size();
    }

    /**
     * 刷新
     */
    public void setData(List<LiveData.SeriesList> seriesLists) {
        // The list is stored as given, and the click handler reads from it later.
        mSeriesLists = seriesLists;
        this.notifyDataSetChanged();
    }

    @Override
    public LiveMoreAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false takes layout params from the RecyclerView without
        // attaching the view, since RecyclerView attaches it itself.
        if (type.equals("vipprivilegedialog")) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vip, parent, false));
        } else {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(LiveMoreAdapter.MyViewHolder holder, int position) {
        if (!type.equals("vipprivilegedialog")) {
            LiveData.SeriesList seriesList = mSeriesLists.get(position);
            ImageUtils.setImageView(mContext, seriesList.getThumb(), holder.mLive_iv);
            holder.mLive_title.setText(seriesList.getTitle());
            holder.mLook_tv.setText(seriesList.getBrowse());
            holder.mZan_tv.setText(seriesList.getLike_count());
            holder.mPing_tv.setText(seriesList.getComment_count());

            // Pay mode "1" to "4" each pick an icon; a null or other value shows none.
            holder.mVip_iv.setImageDrawable(null);
            // Checking for null first keeps equals from being called on a missing pay mode.
            if (seriesList.getPay_mode() != null) {
                if (seriesList.getPay_mode().equals("1")) {
                    holder.mVip_iv.setImageResource(R.drawable.vip_mianfei);
                } else if (seriesList.getPay_mode().equals("2")) {
                    holder.mVip_iv.setImageResource(R.drawable.vip_vip);
                } else if (seriesList.getPay_mode().equals("3")) {
                    holder.mVip_iv.setImageResource(R.drawable.vip_yongquan);
                } else if (seriesList.getPay_mode().equals("4")) {
                    holder.mVip_iv.setImageResource(R.drawable.vip_fufei);
                }
            }

            holder.mLl_layout.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The id is looked up at tap time, in the current list, at the position
                    // captured when the row was bound.
                    mContext.startActivity(new Intent(mContext, NewVideoActivity.class)
                            .putExtra("videoId", mSeriesLists.get(position).getId()));
                }
            });
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public View mLl_layout;
        public ImageView mLive_iv, mVip_iv;
        public TextView mLive_title, mLook_tv, mZan_tv, mPing_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            // For the VIP dialog type no view is looked up, so every field of this holder stays
            // null.
            if (!type.equals("vipprivilegedialog")) {
                // The whole row is the click target.
                mLl_layout = itemView;
                mLive_iv = itemView.findViewById(R.id.live_iv);
                mVip_iv = itemView.findViewById(R.id.vip_iv);
                mLive_title = itemView.findViewById(R.id.live_title);
                mLook_tv = itemView.findViewById(R.id.look_tv);
                mZan_tv = itemView.findViewById(R.id.zan_tv);
                mPing_tv = itemView.findViewById(R.id.ping_tv);
            }
        }
    }
}
