/*
 * Shows hot word tags, each with an icon and a name, in item_vip_btn rows. Tapping a tag starts
 * CourseVideoActivity, passing the hot word as "type" and "热词" as "name". Spacing is set on the
 * inner mLlIndex layout rather than the item view: the first tag gets a 5dp left margin, middle
 * tags 12dp, and the last tag 12dp on the left plus 5dp on the right.
 */
package nom.amixuse.huiying.adapter.vip;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.CourseVideoActivity;
import nom.amixuse.huiying.model.HotwordsList;

/**
 * Description: 热词标签适配器
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {

    public List<HotwordsList> hotwordsList;

    @Override
    public int getItemCount() {
        // A null or empty list both report 0 rows, so binding is never reached without data.
        return (null != hotwordsList && hotwordsList.size() > 0) ? hotwordsList.size() : 0;
    }

    public void setHotwordsList(List<HotwordsList> list) {
        // Keeps the caller's list object itself and redraws all rows.
        this.hotwordsList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, final int i) {
        HotwordsList hotword = hotwordsList.get(i);
        ImageUtils.setImageView(holder.itemView.getContext(), hotword.getThumb(), holder.mIvIcon);
        holder.mTvName.setText(hotword.getHot_name());
        // A new params object is built on each bind and all three branches apply it. A recycled
        // row therefore never keeps the margins of the position it showed before.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With a single tag, only this branch runs, so it gets the 5dp left margin and no right
        // margin.
        if (i == 0) {
            //左边距
            params.setMargins(ScreenUtils.dip2px(holder.itemView.getContext(), 5), 0, 0, 0);
            holder.mLlIndex.setLayoutParams(params);
        } else if (i == hotwordsList.size() - 1) {
            params.setMargins(ScreenUtils.dip2px(holder.itemView.getContext(), 12), 0, ScreenUtils.dip2px(holder.itemView.getContext(), 5), 0);
            holder.mLlIndex.setLayoutParams(params);
        } else {
            params.setMargins(ScreenUtils.dip2px(holder.itemView.getContext(), 12), 0, 0, 0);
            holder.mLlIndex.setLayoutParams(params);
        }
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root drops the layout_* attributes of the item's root view,
        // leaving RecyclerView to supply default params.
        View view = View.inflate(parent.getContext(), R.layout.item_vip_btn, null);
        return new OptionHolder(view);
    }

    public class OptionHolder extends RecyclerView.ViewHolder {

        public final ImageView mIvIcon;
        public final TextView mTvName;
        public final LinearLayout mLlIndex;

        public OptionHolder(View itemView) {
            super(itemView);
            // The tag is read when the click happens, so it matches the list currently set, not
            // the one present when the holder was created.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Skips clicks on rows that are being removed or waiting for layout, where the
                    // position would be -1.
                    if (position == RecyclerView.NO_POSITION) return;
                    HotwordsList list = hotwordsList.get(position);
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), CourseVideoActivity.class)
                            .putExtra("type", list.getHot_name())
                            .putExtra("name", "热词"));
                }
            });

            mIvIcon = itemView.findViewById(R.id.iv_index);
            mTvName = itemView.findViewById(R.id.tv_name);
            mLlIndex = itemView.findViewById(R.id.ll_index);
        }
    }
}
