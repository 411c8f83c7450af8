/*
 * Binds a list of DataList course entries into item_huiyuan_mf rows, showing the title, browse,
 * like and comment counts, a thumbnail and a pay-mode badge. The list starts empty. addData
 * appends to it and notifies only the new range, while setData swaps in the caller's list and
 * redraws everything. A row click goes to the listener set with setOnThemeItemClick, as the entry
 * id plus a series number taken from is_series. That listener must be set before rows can be
 * clicked, since it is called without a null check.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.DataList;

/**
 * 大盘分析/选股方法/买卖技巧
 */

public class BigDiscAdapter extends RecyclerView.Adapter<BigDiscAdapter.MyViewHolder> {
    public Context mContext;
    public List<DataList> mCourseVideos;

    public BigDiscAdapter(Context context) {
        mContext = context;
        mCourseVideos = new ArrayList<>();
    }

    /**
     * Appends to the current list and notifies only the inserted range, which starts at the old
     * size: with 10 rows and 5 new ones the range is start 10, count 5.
     */
    public void addData(List<DataList> list) {
        mCourseVideos.addAll(list);
        notifyItemRangeInserted(mCourseVideos.size() - list.size(), list.size());
    }

    @Override
    public int getItemCount() {
        return mCourseVideos.size();
    }

    /**
     * Keeps the given list itself rather than a copy, so later addData calls append into the
     * caller's list; the list must not be null because getItemCount reads its size.
     */
    public void setData(List<DataList> list) {
        mCourseVideos = list;
        notifyDataSetChanged();
    }

    public OnThemeAndHotListener mListener;

    public void setOnThemeItemClick(OnThemeAndHotListener listener) {
        this.mListener = listener;
    }

    public interface OnThemeAndHotListener {
        void onItemClick(String id, int series_id);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        DataList course = mCourseVideos.get(position);
        holder.title.setText(course.getTitle());
        holder.look_tv.setText(course.getBrowse());
        holder.zan_tv.setText(course.getLike_count());
        holder.ping_tv.setText(course.getComment_count());
        ImageUtils.setImageView(mContext, course.getThumb(), holder.imageView);
        // Only pay modes "1" to "4" set a badge. Any other value clears it.
        if (course.getPay_mode().equals("1")) {
            holder.vip_iv.setImageResource(R.drawable.vip_mianfei);
        } else if (course.getPay_mode().equals("2")) {
            holder.vip_iv.setImageResource(R.drawable.vip_vip);
        } else if (course.getPay_mode().equals("3")) {
            holder.vip_iv.setImageResource(R.drawable.vip_yongquan);
        } else if (course.getPay_mode().equals("4")) {
            holder.vip_iv.setImageResource(R.drawable.vip_fufei);
        } else {
            holder.vip_iv.setImageDrawable(null);
        }
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debug log of the image view's measured size and its width-to-height ratio; a 300
                // by 200 view logs 1.5.
                MyLog.e("fsa4q1", "  大盘分析/选股方法/买卖技巧   " + "width是：" + Integer.toString(holder.imageView.getWidth()) + "   height是：" + Integer.toString(holder.imageView.getHeight()) + "  比值：" + Float.toString((float) holder.imageView.getWidth() / holder.imageView.getHeight()));
                // An empty is_series is sent as 0. Otherwise it is parsed with Integer.parseInt,
                // so "1" becomes series number 1 and a non-numeric value throws
                // NumberFormatException.
                if (!TextUtils.isEmpty(mCourseVideos.get(position).getIs_series())) {
                    mListener.onItemClick(mCourseVideos.get(position).getId(), Integer.parseInt(mCourseVideos.get(position).getIs_series()));
                } else {
                    mListener.onItemClick(mCourseVideos.get(position).getId(), 0);
                }

            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_huiyuan_mf, parent, false));
    }

    /**
     * Looks up all seven child views once per inflated row, so binding only has to set their
     * content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLayout;
        public ImageView vip_iv;
        public TextView title;
        public ImageView imageView;
        public TextView look_tv;
        public TextView zan_tv;
        public TextView ping_tv;


        public MyViewHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.ll_linearlayout);
            vip_iv = itemView.findViewById(R.id.vip_iv);
            title = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.imageView);
            look_tv = itemView.findViewById(R.id.look_tv);
            zan_tv = itemView.findViewById(R.id.zan_tv);
            ping_tv = itemView.findViewById(R.id.ping_tv);
        }
    }
}
