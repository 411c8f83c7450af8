/*
 * Shows a list of column entries in a RecyclerView followed by one footer row, and reports taps on
 * an entry through a callback. addData replaces the list and addMoreData appends to it, and both
 * rebind every row. getItemCount reserves one extra slot for the footer and getItemViewType marks
 * that slot as type 0. onCreateViewHolder inflates the footer or the entry layout according to
 * that type, and onBindViewHolder fills entry rows from the list or sizes the footer. The callback
 * is set separately, and taps do nothing while it is unset.
 */
package nom.amixuse.huiying.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.newhome.ColumnList;

public class ColumnMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the list passed to addData by reference, so addMoreData appends to the caller's own
     * list object.
     */
    public List<ColumnList> videoList;
    public Context mContext;
    public CallBack mCallBack;

    public interface CallBack {
        void itemClick(String videoId, int type);

    }

    public ColumnMoreAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list is ignored and the previous content stays. An empty list is accepted and makes
     * getItemCount return 0, which hides the footer as well.
     */
    public void addData(List<ColumnList> videoList) {
        if (videoList == null) return;
        this.videoList = videoList;
        notifyDataSetChanged();

    }

    /**
     * Appends to the list set by addData, so addData must first have been called with a non-null
     * list.
     */
    public void addMoreData(List<ColumnList> videoList) {
        this.videoList.addAll(videoList);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The extra slot is the footer. With 5 entries the count is 6 and position 5 is the
        // footer. With an empty or unset list no row is shown, not even the footer.
        if (videoList != null && videoList.size() > 0) {
            return videoList.size()+1;
        } else {
            return 0;
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (position == videoList.size()) { // 位置 == 列表大小，就是脚部
            // Type 0 makes onCreateViewHolder build a BottomHolder, and every other position is
            // type 1, an entry row.
            return  0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Rows are told apart by holder class, which follows from the view type chosen in
        // getItemViewType.
        if(holder instanceof ViewHolder ) {
            ImageUtils.setImageView(mContext, videoList.get(position).getThumb(), ((ViewHolder) holder).image);
            ((ViewHolder) holder).title.setText(videoList.get(position).getCol_name());
            ((ViewHolder) holder).description.setText(videoList.get(position).getDescription());
            ((ViewHolder) holder).audience.setText(String.format("%s人观看", videoList.get(position).getBrowse()));
            ((ViewHolder) holder).mTvCount.setVisibility(View.GONE);
            ((ViewHolder) holder).linearLayout.setOnClickListener(view -> {
                // The listener uses the position captured at bind time, which is why the lint
                // warning on the parameter is suppressed. The id is turned into text by string
                // concatenation and sent with type 0.
                if (mCallBack != null) {
                    mCallBack.itemClick(""+videoList.get(position).getVod_id(), 0);
                }
            });
        }
        else if(holder instanceof BottomHolder){
            // The footer is full width and 70dp high, converted to pixels through ScreenUtils,
            // with centered gravity.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext,70));
            params.gravity = Gravity.CENTER;
            ((BottomHolder) holder).itemView.setLayoutParams(params);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0)//脚布局类型
        {
            // Inflating with a null parent drops the root's XML layout attributes, so the footer's
            // size comes from the params set in onBindViewHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_view, null);
            return new BottomHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series2, null);
            return new ViewHolder(view);
        }

    }

    /**
     * The callback is read at click time, so setting it after rows are bound still applies to
     * them.
     */
    public void setCallBackListener(CallBack callBack) {
        this.mCallBack = callBack;
    }


    /**
     * Looks up the entry layout's views once per holder. The separator line is always made visible
     * and the point group hidden here, while the count text is hidden on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout linearLayout, linearLayout2, add, share, collect, close;
        public TextView title, category, description, audience;
        public View view;
        public ImageView iv_star;
        public ImageView iv_heart;
        public final TextView mTvCount;
        public View mLine;
        public LinearLayout llPoint;

        public ViewHolder(View itemView) {

            super(itemView);
            image = itemView.findViewById(R.id.image);
            llPoint = itemView.findViewById(R.id.ll_point);
            category = itemView.findViewById(R.id.category);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            audience = itemView.findViewById(R.id.audience);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            linearLayout2 = itemView.findViewById(R.id.linearLayout2);
            collect = itemView.findViewById(R.id.collect);
            add = itemView.findViewById(R.id.add);
            share = itemView.findViewById(R.id.share);
            close = itemView.findViewById(R.id.close);
            view = itemView.findViewById(R.id.view);
            iv_star = itemView.findViewById(R.id.iv_star);
            iv_heart = itemView.findViewById(R.id.iv_heart);
            mTvCount = itemView.findViewById(R.id.tv_class_count);
            mLine = itemView.findViewById(R.id.line);
            mLine.setVisibility(View.VISIBLE);
            llPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Carries no views of its own; its look comes from bottom_view and the params set on bind.
     */
    public static class BottomHolder extends RecyclerView.ViewHolder {
        public BottomHolder(View itemView) {
            super(itemView);
        }
    }
}
