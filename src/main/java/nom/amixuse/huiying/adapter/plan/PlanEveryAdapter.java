/*
 * Shows item_vip_video rows and, when binding, only sets each row's layout params by position; it
 * binds no item data. setData swaps in a new list and refreshes every row. The row count falls
 * back to ten while the list is null or empty, so positions 0 and 9 are the ends of that default
 * set.
 */
package nom.amixuse.huiying.adapter.plan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.StageExpandList;

public class PlanEveryAdapter extends RecyclerView.Adapter<PlanEveryAdapter.HotVipHolder> {
    public ItemCallBack mItemCallBack;
    public List<StageExpandList> stageExpandList;

    @Override
    public int getItemCount() {
        // With one or more items this is the list size; a null or empty list still yields 10 rows,
        // for example before setData is first called.
        return stageExpandList != null && stageExpandList.size() > 0 ? stageExpandList.size() : 10;
    }

    public void setData(List<StageExpandList> stageExpandList) {
        this.stageExpandList = stageExpandList;
        notifyDataSetChanged();
    }

    /**
     * Listener contract taking an item id and its position; setItemCallBack stores the instance in
     * mItemCallBack.
     */
    public interface ItemCallBack {
        void onClickItem(String id, int position);
    }

    public void setItemCallBack(ItemCallBack itemCallBack) {
        mItemCallBack = itemCallBack;
    }

    @Override
    public void onBindViewHolder(HotVipHolder vipHolder, int i) {
        // Position 0 gets a 7dp left margin and position 9 a 7dp right margin. Every branch sets
        // fresh params, so a recycled view never keeps the margin of the row it showed before.
        if (i == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(ScreenUtils.dip2px(vipHolder.itemView.getContext(), 7.0F), 0, 0, 0);
            vipHolder.itemView.setLayoutParams(layoutParams);
        } else if (i == 9) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, ScreenUtils.dip2px(vipHolder.itemView.getContext(), 7.0F), 0);
            vipHolder.itemView.setLayoutParams(layoutParams);
        } else {
            vipHolder.itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public HotVipHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null root drops the root layout params declared in the XML, so the view
        // gets its params only from onBindViewHolder.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_video, null);
        return new HotVipHolder(inflate);
    }

    /**
     * Looks up the image and four text views once per inflated row so binding does not repeat
     * findViewById.
     */
    public class HotVipHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mRivImagev;
        public TextView mTvCount;
        public TextView mTvTitle;
        public TextView mTvDesc;
        public TextView mTvLookCount;

        public HotVipHolder(View view) {
            super(view);
            mRivImagev = view.findViewById(R.id.riv_image);
            mTvCount = view.findViewById(R.id.tv_class_count);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvDesc = view.findViewById(R.id.tv_content);
            mTvLookCount = view.findViewById(R.id.tv_look_count);
        }
    }
}
