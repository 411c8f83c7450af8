/*
 * Shows a play-history list in a RecyclerView and keeps a parallel list of check flags, one per
 * item at the same index, so rows can be picked for removal. setData and addData fill both lists
 * together. A click or long click flips a flag in edit mode, opens VideoActivity, or signals a
 * long press, then reports the flag list to OnCheckBox. getCheckBoxIndex collects checked
 * positions, which clearData removes from both lists while keeping weekNumber in step. Layout ids
 * double as view types, so onCreateViewHolder inflates the viewType it is given.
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
import java.util.Collections;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.VideoActivity;
import nom.amixuse.huiying.model.PlayRecordWeek;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;

/**
 * 播放记录Adapter
 *
 * */
public class PlayAdapter extends RecyclerView.Adapter<PlayAdapter.MyHolder> {
    /**
     * Receives check reports and long presses; it may be null, and each call site checks for that.
     */
    private OnCheckBox mOnCheckBox;
    /**
     * Replaced by the caller's own list in setData and appended to by addData.
     */
    private List<PlayRecordWeek> mDatas; // 数据源
    /**
     * Every method here that adds or removes an item changes this list at the same index, so
     * mCheckList.get(position) matches mDatas.get(position).
     */
    private List<Boolean> mCheckList;
    /**
     * Edit mode: when true, rows show the check box and a click toggles it instead of opening the
     * video.
     */
    private boolean checkBoxShow = false;
    /**
     * setData sets this to the list size, and clearData lowers it once for each removed position
     * below it.
     */
    public int weekNumber = 0;
    /**
     * These constants are layout resource ids, so a view type can be inflated directly.
     */
    private final int VIEW_TYPE_NON_STICKY = R.layout.item_play_record_sticky;
    private final int VIEW_TYPE_STICKY = R.layout.item_play;
    private Context mContext;

    public void setOnCheckBox(OnCheckBox onCheckBox) {
        mOnCheckBox = onCheckBox;
    }

    public PlayAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
        mCheckList = new ArrayList<>();
    }

    /**
     * Removes the items at the given positions from both lists and animates each removal. Going
     * from the largest index down keeps smaller indices valid: for {1,3}, removing 3 first leaves
     * 1 in place, while removing 1 first would shift old 3 to 2. Null or empty input does nothing,
     * and the caller's list is sorted in place.
     */
    public void clearData(List<Integer> index) {
        //先按从小到大排列，再从最后一个位置开始循环删除
        if (index == null || index.size() <= 0) return;
        Collections.sort(index);

        // The smallest removed position is where shifted items start, which the range refresh
        // after the loop uses.
        int startIndex = index.get(0); // 取起始坐标(也就是在列表中第一次出现的位置)
        for (int i = index.size() - 1; i >= 0; i--) {
            int pos = index.get(i);
            // For example, with weekNumber 5, removing positions 7 and 2 leaves it at 4, because
            // only 2 lies below it.
            if (weekNumber > pos)
                weekNumber--;
            mDatas.remove(pos);
            mCheckList.remove(pos);
            notifyItemRemoved(pos);
        }

        // 同时还需要刷新受影响的数据的index值
        // 比如动画之后，第一个被选中的坐标位置是3，这时候被删除了，那么第4个item就变成第3个item，这时候更新就从第三个开始更新就好了
        notifyItemRangeChanged(startIndex, mDatas.size() - startIndex);
    }

    //返回所有已勾选项的位置
    public List<Integer> getCheckBoxIndex() {
        // Positions are collected in ascending order.
        List<Integer> index = new ArrayList<>();
        for (int i = 0; i < mCheckList.size(); i++) {
            if (mCheckList.get(i)) {
                index.add(i);
            }
        }
        return index;
    }

    /**
     * Keeps the caller's list rather than a copy, resets every flag to unchecked and sets
     * weekNumber to the new size; a null list throws at size().
     */
    public void setData(List<PlayRecordWeek> mDatas) {

        mCheckList.clear();

        this.mDatas = mDatas;
        weekNumber = mDatas.size();
        for (int i = 0; i < mDatas.size(); i++) {
            mCheckList.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Each new item gets an unchecked flag; weekNumber is not changed here.
     */
    public void addData(List<PlayRecordWeek> weeks) {
        for (int i = 0; i < weeks.size(); i++) {
            mDatas.add(weeks.get(i));
            mCheckList.add(false);
        }
        notifyDataSetChanged();
    }

    public List<PlayRecordWeek> getData() {
        return mDatas;
    }

    /**
     * Checks every row, tells the listener with isCheck true, then redraws all rows.
     */
    public void allDataCheck() {
        for (int i = 0; i < mCheckList.size(); i++) {
            mCheckList.set(i, true);
        }
        if (mOnCheckBox != null) {
            mOnCheckBox.checkBox(true, mDatas, mCheckList);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every flag and redraws; unlike allDataCheck, it does not call the listener.
     */
    public void unAllDataCheck() {
        for (int i = 0; i < mCheckList.size(); i++) {
            mCheckList.set(i, false);
        }
        notifyDataSetChanged();
    }

    // 设置Item布局, item有两种布局
    @Override
    public int getItemViewType(int position) {
        // A non-null item yields the item_play layout and a null one the item_play_record_sticky
        // layout.
        if (mDatas.get(position) instanceof PlayRecordWeek) {
            return VIEW_TYPE_STICKY;
        } else {
            return VIEW_TYPE_NON_STICKY;
        }
    }

    /**
     * 设置是否显示编辑框
     *
     * @param isShow 是否显示
     */
    public void setCheckBoxShow(boolean isShow) {
        // A full refresh is needed so every visible row shows or hides its box.
        this.checkBoxShow = isShow;
        notifyDataSetChanged();
    }

    // 创建ViewHolder
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new MyHolder(view);
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Both visibility and selection are set on every bind, because recycled holders keep the
        // state of their previous row.
        if (checkBoxShow) {
            holder.tvCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.tvCheckBox.setVisibility(View.GONE);
        }
        if (mCheckList.get(position)) {
            holder.tvCheckBox.setSelected(true);
        } else {
            holder.tvCheckBox.setSelected(false);
        }
        PlayRecordWeek vodBean = mDatas.get(position);
        if (vodBean != null) {
            holder.title.setText(vodBean.getTitle());
            // looktime is a millisecond count in a string; from one hour (3,600,000) up it is
            // shown as hh:mm:ss. For example, "3725000" gives time 3725, m 62, h 1, s 5, then m 2,
            // giving "01:02:05". A string that is not an integer makes parseInt throw.
            if (Integer.parseInt(vodBean.getLooktime()) >= 3600*1000) {

                int time = Integer.parseInt(vodBean.getLooktime()) /1000;
                int m = time / 60;
                int h = m / 60;
                int s = time % 60;
                // Removes whole hours so minutes stay within 0 to 59.
                m = m - h * 60;
                // Minutes and seconds get a leading zero when below 10; hours are zero-padded the
                // same way in each branch.
                if (m <= 9) {
                    if (s <= 9) {
                        holder.time.setText("上次观看到 " + (h <= 9 ? "0" : "") + h + ":" + "0" + m + ":" + "0" + s);
                    } else {
                        holder.time.setText("上次观看到 " + (h <= 9 ? "0" : "") + h + ":" + "0" + m + ":" + s);
                    }
                } else {
                    if (s <= 9) {
                        holder.time.setText("上次观看到 " + (h <= 9 ? "0" : "") + h + ":" + m + ":" + "0" + s);
                    } else {
                        holder.time.setText("上次观看到 " + (h <= 9 ? "0" : "") + h + ":" + m + ":" + s);
                    }
                }

            } else if (Integer.parseInt(vodBean.getLooktime()) < 3600*1000) {

                int time = Integer.parseInt(vodBean.getLooktime()) /1000;
                int m = time / 60;
                int s = time % 60;
                if (m <= 9) {
                    if (s <= 9) {
                        holder.time.setText("上次观看到 " + "0" + m + ":" + "0" + s);
                    } else {
                        holder.time.setText("上次观看到 " + "0" + m + ":" + s);
                    }
                } else {
                    if (s <= 9) {
                        holder.time.setText("上次观看到 " + m + ":" + "0" + s);
                    } else {
                        holder.time.setText("上次观看到 " + m + ":" + s);
                    }
                }

            }

            // The thumb value goes through getImageUrl before loading.
            ImageUtils.setImageView(mContext,ImageUtils.getImageUrl(vodBean.getThumb()),holder.mImageView);
        }
        // The bound position is captured by the listener. In edit mode the tap toggles both the
        // box and its flag; otherwise it opens VideoActivity with this row's vod id and type 0.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkBoxShow) {
                    if (holder.tvCheckBox.isSelected()) {
                        holder.tvCheckBox.setSelected(false);
                        mCheckList.set(position, false);
                    } else {
                        holder.tvCheckBox.setSelected(true);
                        mCheckList.set(position, true);
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, VideoActivity.class)
                            .putExtra("videoId", mDatas.get(position).getVod_id())
                            .putExtra("type", 0));
                    MyLog.e("fsak32gs131", "Adapter   Position：" + position);
                }
                // The listener is called with true first, then with false once per unchecked flag.
                // So its last call is false if any row is unchecked and stays true only when all
                // are checked: flags [true, false, false] give the calls true, false, false.
                if (mOnCheckBox != null) {
                    mOnCheckBox.checkBox(true, mDatas, mCheckList);
                }
                for (int i = 0; i < mCheckList.size(); i++) {
                    if (!mCheckList.get(i)) {
                        if (mOnCheckBox != null)
                            mOnCheckBox.checkBox(false, mDatas, mCheckList);
                    }
                }
            }
        });
        // Returning true consumes the long press so no click also fires. Outside edit mode the
        // press triggers longClick on the listener and checks this row; in edit mode it toggles
        // like a click.
        holder.mItemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (checkBoxShow) {
                    if (holder.tvCheckBox.isSelected()) {
                        holder.tvCheckBox.setSelected(false);
                        mCheckList.set(position, false);
                    } else {
                        holder.tvCheckBox.setSelected(true);
                        mCheckList.set(position, true);
                    }
                } else {
                    if (mOnCheckBox != null)
                        mOnCheckBox.longClick();
                    holder.tvCheckBox.setSelected(true);
                    mCheckList.set(position, true);
                }
                if (mOnCheckBox != null) {
                    mOnCheckBox.checkBox(true, mDatas, mCheckList);
                }
                // Same reporting order as for a click: true first, then false for each unchecked
                // row.
                for (int i = 0; i < mCheckList.size(); i++) {
                    if (!mCheckList.get(i)) {
                        if (mOnCheckBox != null)
                            mOnCheckBox.checkBox(false, mDatas, mCheckList);
                    }
                }
                return true;
            }
        });
    }

    // 数据长度
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the row's views once per holder; the same holder type is used for both layouts.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView time;
        TextView tvCheckBox;
        TextView title;
        View mItemView;
        TextView tv_weeks;

        public MyHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.imageView);
            time = itemView.findViewById(R.id.tv_time);
            title = itemView.findViewById(R.id.tv_title);
            tvCheckBox = itemView.findViewById(R.id.tv_check_box);
            mItemView = itemView.findViewById(R.id.item_view);
            tv_weeks = itemView.findViewById(R.id.tv_weeks);
        }

    }

    /**
     * Both callbacks receive or follow the adapter's own state. checkBox is passed the adapter's
     * data and flag lists themselves, and longClick is sent when a long press happens outside edit
     * mode.
     */
    public interface OnCheckBox {
        void checkBox(boolean isCheck, List<PlayRecordWeek> weeks, List<Boolean> booleans);

        void longClick();
    }
}
