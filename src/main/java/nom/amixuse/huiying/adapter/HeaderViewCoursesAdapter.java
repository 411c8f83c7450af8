/*
 * Course grid with an optional header view at position 0. Data arrives through setData (swapped
 * only when the JSON form differs), addData (appended with a ranged insert) or clearData. Each
 * course index is the adapter position minus the header count. Body rows show the title, counts,
 * thumbnail and a pay-mode badge, and size the image to half the screen width. Taps report the
 * course's vod id, or its id when that is null.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.DataList;

public class HeaderViewCoursesAdapter extends RecyclerView.Adapter<HeaderViewCoursesAdapter.MyViewHolder> {
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_BODY = 1;


    public Context mContext;

    /**
     * Used only by setData, to compare the old and new lists by their JSON form.
     */
    public Gson mGson;
    public List<DataList> mVideoList = new ArrayList<>();
    public OnCoursesListener mOnCoursesListener;


    /**
     * Null means no header; when set, getItemCount, getItemViewType and onBindViewHolder all shift
     * by one.
     */
    public View mHeaderView;


    public HeaderViewCoursesAdapter(Context context) {
        this.mContext = context;

        mGson = new Gson();
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager present at attach time gets the lookup; the header row then
        // spans all columns and each course takes one.
        if (manager instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_HEADER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }

    }

    public void clearData() {
        // Clears the held list in place; after setData this is the caller's own list.
        mVideoList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<DataList> itemVideoList) {
        mVideoList.addAll(itemVideoList);
        MyLog.e("dfdf", itemVideoList.size() + "");
        // The header count (0 or 1) is added for the header at position 0. For example, with a
        // header and 4 courses plus 3 added, the size is 7, so the range starts at 7+1-3 = 5 and
        // has length 3.
        int head = mHeaderView == null ? 0 : 1;
        notifyItemRangeInserted(mVideoList.size() + head - itemVideoList.size(), itemVideoList.size());
    }

    public void setData(List<DataList> itemVideoList) {
        // Both lists are serialized to JSON with the DataList list type. The list is swapped
        // and redrawn only when the JSON differs, so identical data causes no rebind.
        String json1 = mGson.toJson(mVideoList, new TypeToken<List<DataList>>() {
        }.getType());
        String json2 = mGson.toJson(itemVideoList, new TypeToken<List<DataList>>() {
        }.getType());
        if (!json1.equals(json2)) {
            // From here mVideoList is the caller's list itself, so later addData and clearData
            // change that list.
            mVideoList = itemVideoList;
            notifyDataSetChanged();
        }
    }

    public void setOnCoursesItemClickListener(OnCoursesListener onCoursesItemClickListener) {
        this.mOnCoursesListener = onCoursesItemClickListener;
    }

    public void addHeaderView(View headView) {
        mHeaderView = headView;
        // Notified as an insertion at 0 because the count grows by one and every course moves down
        // a position.
        notifyItemInserted(0);
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {

        // The header view is shown as given; nothing is bound into it.
        if (getItemViewType(position) == TYPE_HEADER) {

            return;
        }


        int mPosition;
        // Example: with a header, adapter position 3 maps to list index 2.
        if (mHeaderView != null){
            mPosition = position-1;
        }else {
            mPosition = position;
        }


        // A fresh local is needed because mPosition is assigned in two branches and is not
        // effectively final, so the anonymous listener could not capture it.
        int finalPosition = mPosition;
        // Guards get() on an empty list; the click listener below repeats the check.
        if (mVideoList.size() != 0) {
            DataList video = mVideoList.get(finalPosition);
            viewHolder.title.setText(video.getTitle());
            viewHolder.lookNum.setText(video.getBrowse());
            viewHolder.zanNum.setText(video.getLike_count());
            viewHolder.pingNum.setText(video.getComment_count());

            ImageUtils.setImageView(mContext, video.getThumb(), viewHolder.mImageView);

            // Pay mode codes "1" to "4" each select a badge; any other value clears the ImageView.
            if (video.getPay_mode().equals("1")) {
                viewHolder.mVip_iv.setImageResource(R.drawable.vip_mianfei);
            } else if (video.getPay_mode().equals("2")) {
                viewHolder.mVip_iv.setImageResource(R.drawable.vip_vip);
            } else if (video.getPay_mode().equals("3")) {
                viewHolder.mVip_iv.setImageResource(R.drawable.vip_yongquan);
            } else if (video.getPay_mode().equals("4")) {
                viewHolder.mVip_iv.setImageResource(R.drawable.vip_fufei);
            } else {
                viewHolder.mVip_iv.setImageDrawable(null);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.mImageView.getLayoutParams();
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            float padding = ScreenUtils.getScreenDensity(mContext) * 20;
            //image 的宽度，左右各预留10 宽度
            params.width = (int) (screenWidth - padding) / 2;
            // For example, screen width 1080 and density 3 give padding 60 and width (1080 - 60) /
            // 2 = 510. The height is then 510 / 1.778 ≈ 286.8, truncated to 286, close to a 16:9
            // ratio.
            double imageWidth = params.width;
            double imageHeight = (float) (imageWidth / 1.778);
            params.height = (int) imageHeight;
        }
        viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoList.size() != 0) {
                    // A null vod id falls back to the plain id; the second argument is always 0
                    // here.
                    if (mVideoList.get(finalPosition).getVod_id() == null) {
                        mOnCoursesListener.onCoursesClick(mVideoList.get(finalPosition).getId(), 0);
                    } else {
                        mOnCoursesListener.onCoursesClick(mVideoList.get(finalPosition).getVod_id(), 0);
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int head = mHeaderView == null ? 0 : 1;
        return head+mVideoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_BODY;
        } else {

            // Only position 0 can be the header, and only when a header view is set.
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_BODY;
            }
        }


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The header holder wraps mHeaderView itself, so the view type decides between that view
        // and a newly inflated item_more row.
        if (viewType == TYPE_HEADER && mHeaderView != null) {
            return new MyViewHolder(mHeaderView);

        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_more, viewGroup, false);
            return new MyViewHolder(view);
        }


    }

    /**
     * Shared by header and body rows; the lookups matter only for body rows, since
     * onBindViewHolder returns before touching them for the header.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView title, lookNum, zanNum, pingNum;
        public View mLayout;
        public ImageView mVip_iv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = itemView;
            mImageView = itemView.findViewById(R.id.live_iv);
            title = itemView.findViewById(R.id.live_title);
            lookNum = itemView.findViewById(R.id.look_tv);
            zanNum = itemView.findViewById(R.id.zan_tv);
            pingNum = itemView.findViewById(R.id.ping_tv);
            mVip_iv = itemView.findViewById(R.id.vip_iv);
        }
    }

    /**
     * 课程item 点击
     */
    public interface OnCoursesListener {
        /**
         * s is the course's vod id or, if that is null, its id.
         */
        void onCoursesClick(String s, int position);
    }


}
