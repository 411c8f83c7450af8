/*
 * Binds StageExpandList courses into item_vip_video cards showing cover, title, description,
 * browse count and episode count. Margins depend on position: the first card gets a left edge
 * margin, the last card a right edge margin. setData swaps in the list and redraws every row.
 * Tapping a card passes its vod id to the registered ItemCallBack. With no callback set, taps do
 * nothing.
 */
package nom.amixuse.huiying.adapter.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.StageExpandList;

/**
 * Description: 临课适配器
 */
public class LinKeAdapter extends RecyclerView.Adapter<LinKeAdapter.KillerHolder> {

    /**
     * 维护数据集合
     */
    public List<StageExpandList> stageExpandList;
    /**
     * Null until setItemCallBack is called. Clicks are ignored while it is null.
     */
    public ItemCallBack mItemCallBack;

    public void setData(List<StageExpandList> expandList) {
        // Keeps the caller's list object itself and redraws all rows.
        this.stageExpandList = expandList;
        notifyDataSetChanged();
    }

    public void setItemCallBack(ItemCallBack callBack) {
        this.mItemCallBack = callBack;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both report 0 rows, so binding never runs before data exists.
        return (null != stageExpandList && stageExpandList.size() > 0) ? stageExpandList.size() : 0;
    }

    @Override
    public void onBindViewHolder(KillerHolder holder, int i) {
        StageExpandList expandList = stageExpandList.get(i);
        // Gives the first card a 7dp left margin and the last card a 7dp right margin. With only
        // one item, just the first branch runs, so it gets the left margin only. Middle positions
        // get params with no margins.
        if (i == 0) {
            // Fresh params are set in every branch because holders are recycled across positions.
            // Without the middle branch, a card reused from an edge slot would keep its 7dp
            // margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // dip2px converts the 7dp margin into pixels for this screen.
            params.setMargins(ScreenUtils.dip2px(holder.itemView.getContext(), 7), 0, 0, 0);
            holder.itemView.setLayoutParams(params);
        } else if (i == stageExpandList.size() - 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, ScreenUtils.dip2px(holder.itemView.getContext(), 7), 0);
            holder.itemView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            holder.itemView.setLayoutParams(params);
        }
        //用ImageLoader设置图片封面
        ImageUtils.setImageView(holder.itemView.getContext(), expandList.getThumb(), holder.mRivImagev);
        //课程title
        holder.mTvTitle.setText(expandList.getTitle());
        //课程描述
        holder.mTvDesc.setText(expandList.getDescription());
        //课程观看数量
        holder.mTvLookCount.setText(expandList.getBrowse() + "");

        // Example: an episode count of 8 shows "共8节".
        holder.mTvCount.setText("共" + expandList.getEpisode() + "节");


    }

    @Override
    public KillerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_* attributes on the item's root view are dropped. The
        // params set in binding then decide the card's size and margins.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_video, null);
        return new KillerHolder(view);
    }

    /**
     * 实现的接口
     */
    public interface ItemCallBack {
        void onClickItem(String videoId, int videoCount);
    }

    public class KillerHolder extends RecyclerView.ViewHolder {

        public RoundedImageView mRivImagev;
        public TextView mTvCount, mTvTitle, mTvDesc, mTvLookCount;

        public KillerHolder(View view) {
            super(view);
            mRivImagev = view.findViewById(R.id.riv_image);
            mTvCount = view.findViewById(R.id.tv_class_count);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvDesc = view.findViewById(R.id.tv_content);
            mTvLookCount = view.findViewById(R.id.tv_look_count);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();

                    // Requires both a registered callback and a live position. A row that is being
                    // removed or waiting for layout yields NO_POSITION and is skipped.
                    if (mItemCallBack != null && position != RecyclerView.NO_POSITION) {
                        StageExpandList list = stageExpandList.get(position);
                        // The entry is read at click time, and the video count argument is always
                        // 0 here.
                        mItemCallBack.onClickItem(list.getVod_id()+"", 0);
                    }

                }
            });

        }

    }
}
