/*
 * Binds a list of DataList courses to a RecyclerView, with an optional header view at adapter
 * position 0. When a header is present, every body position is one more than its list index, and
 * getItemViewType, getItemCount and onBindViewHolder all apply this shift. Under a
 * GridLayoutManager the header spans the full row. setData replaces the list only when its JSON
 * form differs from the current one, while addData appends and reports just the inserted range. A
 * tap sends the course's vod id, or its id when the vod id is null, to the registered
 * OnCoursesListener.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.DataList;

public class CoursesAdapter extends RecyclerView.Adapter<CoursesAdapter.MyViewHolder> {
    public Context mContext;
    /**
     * Either replaced outright by setData, which stores the given list itself, or grown by
     * addData.
     */
    public List<DataList> mVideoList = new ArrayList<>();
    /**
     * Used only by setData to compare the old and new lists as JSON.
     */
    public Gson mGson;
    public int ResourceId;
    public OnCoursesListener mOnCoursesListener;
    /**
     * When non-null, this view fills adapter position 0 and moves every course down by one.
     */
    public View mHeaderView;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_BODY = 1;

    /**
     * When a header is set, the start index adds one to step past position 0, which the header
     * takes. Example with a header: 10 items plus 5 new gives a size of 15, so positions 11 to 15
     * are reported as inserted. An empty list
     * reports a zero-length range.
     */
    public void addData(List<DataList> list) {
        mVideoList.addAll(list);
        notifyItemRangeInserted(mVideoList.size() + (mHeaderView != null ? 1 : 0) - list.size(), list.size());
    }


    public void addHeaderView(View view) {
        mHeaderView = view;
        // Only the header slot is reported as inserted, so existing rows are animated down instead
        // of fully redrawn.
        notifyItemInserted(0);
    }

    public void clearData() {
        // The header, if any, stays, so the count drops to 1 instead of 0.
        mVideoList.clear();
        notifyDataSetChanged();
    }


    public interface OnCoursesListener {
        void onCoursesClick(String id, int type);
    }

    public void setOnCoursesItemClickListener(OnCoursesListener listener) {
        this.mOnCoursesListener = listener;
    }

    public CoursesAdapter(Context context) {
        this.mContext = context;
        mGson = new Gson();
    }


    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a body cell.
        if (mHeaderView == null) {
            return TYPE_BODY;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_BODY;
    }

    @Override
    public int getItemCount() {
        // Example: 8 courses with a header gives 9 items.
        return mHeaderView != null ? mVideoList.size() + 1 : mVideoList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only for a GridLayoutManager. Other layout managers are
        // left unchanged.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The header row takes gridLayoutManager.getSpanCount() spans and each body cell takes one, so
            // the header sits on a row of its own.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return getItemViewType(i) == TYPE_HEADER ? gridLayoutManager.getSpanCount() : 1;
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        if (getItemViewType(i) == TYPE_HEADER) {
            // The header view is shown as supplied and has nothing to bind.
            return;
        }
        // Turns the adapter position into a list index. With a header, position 3 reads mVideoList
        // index 2.
        final int position = mHeaderView != null ? i - 1 : i;
        // With an empty list nothing is bound, but the click listener below is still attached.
        if (mVideoList.size() != 0) {
            final DataList videoList = mVideoList.get(position);
            holder.title.setText(videoList.getTitle());
            holder.lookNum.setText(videoList.getBrowse());
            holder.zanNum.setText(videoList.getLike_count());
            holder.pingNum.setText(videoList.getComment_count());
            ImageUtils.setImageView(mContext, videoList.getThumb(), holder.mImageView);

            //1:免费 2:VIP 3:用券 4:付费
            if (videoList.getPay_mode().equals("1")) {
                holder.mVip_iv.setImageResource(R.drawable.vip_mianfei);
            } else if (videoList.getPay_mode().equals("2")) {
                holder.mVip_iv.setImageResource(R.drawable.vip_vip);
            } else if (videoList.getPay_mode().equals("3")) {
                holder.mVip_iv.setImageResource(R.drawable.vip_yongquan);
            } else if (videoList.getPay_mode().equals("4")) {
                holder.mVip_iv.setImageResource(R.drawable.vip_fufei);
            } else {
                holder.mVip_iv.setImageDrawable(null);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mImageView.getLayoutParams();
            // Example: a 720-pixel-wide screen with density 2 gives (720 - 40) / 2 = 340.
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth(mContext) - ScreenUtils.getScreenDensity(mContext) * 20) / 2);
            // 340 / 1.778 = 191.2, which is truncated to 191, about a 16:9 frame.
            layoutParams.height = (int) (float) ((layoutParams.width / 1.778));
        }

        // The list is read again when the tap happens, and the empty check inside guards against a
        // list cleared after binding.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoList.size() != 0) {
                    // When a course has no vod id, its plain id is sent instead. Either way the
                    // type argument is 0.
                    if(mVideoList.get(position).getVod_id()==null){
                        mOnCoursesListener.onCoursesClick(mVideoList.get(position).getId(), 0);
                    }else{
                        mOnCoursesListener.onCoursesClick(mVideoList.get(position).getVod_id(), 0);
                    }
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The header type is used only while a header exists. The same header view instance is
        // wrapped each time.
        if (i == TYPE_HEADER && mHeaderView != null) {
            return new MyViewHolder(mHeaderView);
        }
        // Body cells are inflated into the parent without being attached, as RecyclerView
        // requires.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_more, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    public void setData(List<DataList> list) {
        // Both lists go through Gson with the same list type. If the JSON strings match, the call
        // does nothing and no refresh happens.
        if (!mGson.toJson(mVideoList, new TypeToken<List<DataList>>() {
        }.getType()).equals(mGson.toJson(list, new TypeToken<List<DataList>>() {
        }.getType()))) {
            // The given list becomes the backing list itself, and later addData calls append to
            // it.
            this.mVideoList = list;
            notifyDataSetChanged();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView lookNum;
        public TextView zanNum;
        public TextView pingNum;
        public ImageView mVip_iv;
        public View mLayout;
        public ImageView mImageView;

        public MyViewHolder(View view) {
            super(view);
            // The whole item view is the click target for the cell.
            mLayout = view;
            // For a header holder, these lookups run against the header view.
            mImageView = (ImageView) view.findViewById(R.id.live_iv);
            title = (TextView) view.findViewById(R.id.live_title);
            lookNum = (TextView) view.findViewById(R.id.look_tv);
            zanNum = (TextView) view.findViewById(R.id.zan_tv);
            pingNum = (TextView) view.findViewById(R.id.ping_tv);
            mVip_iv = (ImageView) view.findViewById(R.id.vip_iv);
        }
    }
}
