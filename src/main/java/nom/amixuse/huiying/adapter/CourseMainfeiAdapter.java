/*
 * Shows course sections as vertical rows, each with a title and a GridView of course cells. The
 * outer adapter holds a list of lists, and each inner list feeds a nested ListAdapter created when
 * its row is bound. A row's title comes from its position alone. The cells read title, view, like
 * and comment counts, thumbnail and pay mode from VipSelect.DataList. A tap on a cell sends that
 * entry's vod id to the listener registered through setOnGridViewItemClickListener.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.VipSelect;

public class CourseMainfeiAdapter extends RecyclerView.Adapter<CourseMainfeiAdapter.MyViewHolder> {
    public Context mContext;
    /**
     * Holds one inner list per section row. It starts empty, so getItemCount returns 0 until
     * setData supplies data.
     */
    public List<List<VipSelect.DataList>> mLists;
    /**
     * Called from every grid cell tap, so it must be set before the first tap.
     */
    public OnGridViewItemClickListener mListener;

    public CourseMainfeiAdapter(Context context) {
        this.mContext = context;
        mLists = new ArrayList<>();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mItemTitle;
        public GridView mGridView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mGridView = itemView.findViewById(R.id.grrdview);
            mItemTitle = (TextView) itemView.findViewById(R.id.mianf_tv);
            TextView moreTv = itemView.findViewById(R.id.more_tv);
            // The "more" text is hidden on every section row, as each holder is built.
            moreTv.setVisibility(View.GONE);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mianfei, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // A fresh ListAdapter is made on each bind, so a recycled row's grid always shows the list
        // for its current position.
        holder.mGridView.setAdapter(new ListAdapter(mLists.get(i)));
        // Titles are fixed for positions 0, 1 and 2. For a higher position no text is set here, so
        // the row keeps whatever title its inflated or recycled view already had.
        if (i == 0) {
            holder.mItemTitle.setText("VIP热播");
        } else if (i == 1) {
            holder.mItemTitle.setText("新上线");
        } else if (i == 2) {
            holder.mItemTitle.setText("用券专区");
        }
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public void setData(List<List<VipSelect.DataList>> lists) {
            // Stores the given list itself and redraws every row.
            mLists = lists;
            notifyDataSetChanged();
    }

    public interface OnGridViewItemClickListener {
        /**
         * The only call in this class passes 0 as finalI.
         */
        void onItemClickListener(String vodId, int finalI);
    }

    public void setOnGridViewItemClickListener(OnGridViewItemClickListener listener) {
        this.mListener = listener;
    }

    //内部类
    public class ListAdapter extends BaseAdapter {
        /**
         * Backs one GridView, and is built from the inner list of a single section row.
         */
        public List<VipSelect.DataList> mDataLists;

        public ListAdapter(List<VipSelect.DataList> list) {
            this.mDataLists = list;
        }

        @Override
        public int getCount() {
            return mDataLists.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position index itself, not the DataList at that position.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ListViewHolder listViewHolder;
            // On the first use of a cell view, the child views are looked up once and cached in
            // its tag. A recycled view reuses the cached holder.
            if (view == null) {
                listViewHolder = new ListViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_more2, null);
                listViewHolder.mLayout = (LinearLayout) view.findViewById(R.id.ll_linearlayout);
                listViewHolder.vip_iv = (ImageView) view.findViewById(R.id.vip_iv);
                listViewHolder.title = (TextView) view.findViewById(R.id.live_title);
                listViewHolder.imageView = (ImageView) view.findViewById(R.id.live_iv);
                listViewHolder.look_tv = (TextView) view.findViewById(R.id.look_tv);
                listViewHolder.zan_tv = (TextView) view.findViewById(R.id.zan_tv);
                listViewHolder.ping_tv = (TextView) view.findViewById(R.id.ping_tv);
                view.setTag(listViewHolder);
            } else {
                listViewHolder = (ListViewHolder) view.getTag();
            }

            //赋值
            VipSelect.DataList dataList = mDataLists.get(position);
            listViewHolder.title.setText(dataList.getTitle());
            listViewHolder.look_tv.setText(dataList.getBrowse());
            listViewHolder.zan_tv.setText(dataList.getLike_count());
            listViewHolder.ping_tv.setText(dataList.getComment_count());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listViewHolder.imageView.getLayoutParams();
            // If ScreenUtils.getScreenWidth gives 1080 and ScreenUtils.getScreenDensity gives 3, the width is (1080 - 60) / 2 = 510 and the
            // height is 510 / 1.778 = 286, about a 16:9 frame.
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth(mContext) - ScreenUtils.getScreenDensity(mContext) * 20) / 2);
            // The division runs in double and is then cut down to an int, so 510 / 1.778 = 286.8
            // becomes 286.
            layoutParams.height = (int) (float) ((layoutParams.width / 1.778));
            ImageUtils.setImageView(mContext, dataList.getThumb(), listViewHolder.imageView);

            // A pay mode other than "1" to "4" clears vip_iv.
            if(dataList.getPay_mode().equals("1")){
                listViewHolder.vip_iv.setImageResource(R.drawable.vip_mianfei);
            }else if(dataList.getPay_mode().equals("2")){
                listViewHolder.vip_iv.setImageResource(R.drawable.vip_vip);
            }else if(dataList.getPay_mode().equals("3")){
                listViewHolder.vip_iv.setImageResource(R.drawable.vip_yongquan);
            }else if(dataList.getPay_mode().equals("4")){
                listViewHolder.vip_iv.setImageResource(R.drawable.vip_fufei);
            }else{
                listViewHolder.vip_iv.setImageDrawable(null);
            }

            // A new listener is set on each getView and captures this call's position, so a
            // recycled cell reports the entry it now shows.
            listViewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is read from mDataLists when the tap happens, using the captured
                    // position.
                    mListener.onItemClickListener(mDataLists.get(position).getVod_id(),0);
                }
            });

            return view;
        }

        public class ListViewHolder {
            public TextView ping_tv;
            public TextView zan_tv;
            public TextView look_tv;
            public TextView title;
            public ImageView vip_iv;
            public ImageView imageView;
            public LinearLayout mLayout;

        }
    }
}
