/*
 * Shows a horizontal row of online VIP courses, each with image, title, episode count, lecturer
 * and start date as month and day, and opens SpecialActivity with the series id on tap. Data
 * arrives through setOnlineList. Each item draws a thin line across its width, with margins chosen
 * by whether the item is first, last or both. The run of lines across the row therefore begins
 * 10dp in on the first item and ends 10dp short on the last.
 */
package nom.amixuse.huiying.adapter.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.person.SpecialActivity;
import nom.amixuse.huiying.model.VipOnlineList;

public class VipOnLineAdapter extends RecyclerView.Adapter<VipOnLineAdapter.OnLineHolder> {
    public List<VipOnlineList> onlineList;


    public void setOnlineList(List<VipOnlineList> onlineList) {
        this.onlineList = onlineList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no items.
        return onlineList != null && onlineList.size() > 0 ? onlineList.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(OnLineHolder holder, int position) {
        VipOnlineList item = onlineList.get(position);
        holder.mTvTitle.setText(item.getTitle());
        ImageUtils.setImageView(holder.itemView.getContext(), item.getThumb(), holder.mIvImage);
        holder.mTvCount.setText("共" + item.getEpisode() + "节");
        holder.mTvTeacher.setText("主讲：" + item.getLect_name());
        // vip_online_time is in seconds; the long multiply turns it into milliseconds for Date.
        String format = DateUtil.parseDateToStr(new Date(item.getVip_online_time() * 1000L), "MM月dd日");
        holder.mTvTime.setText(format);
        // The line is 0.5dp tall and full width. New params are built on every bind, so no margin
        // carries over from a reused holder.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(holder.itemView.getContext(), 0.5f));
        // With 3 items, position 0 gets a 10dp left margin, position 1 gets none, and position 2
        // gets a 10dp right margin. A single item gets both margins.
        if (position == 0) {
            if (position == onlineList.size() - 1) {
                layoutParams.setMargins(ScreenUtils.dip2px(holder.itemView.getContext(), 10f), 0, ScreenUtils.dip2px(holder.itemView.getContext(), 10f), 0);
            } else {
                layoutParams.setMargins(ScreenUtils.dip2px(holder.itemView.getContext(), 10f), 0, 0, 0);
            }
        } else { 
            if (position == onlineList.size() - 1) {
                layoutParams.setMargins(0, 0, ScreenUtils.dip2px(holder.itemView.getContext(), 10f), 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
        }
        // These are RelativeLayout params, so the line's parent in item_online has to be a
        // RelativeLayout for them to apply.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        holder.mLine.setLayoutParams(layoutParams);

    }

    @Override
    public OnLineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online, parent, false);
        OnLineHolder holder = new OnLineHolder(inflate);
        return holder;
    }

    public class OnLineHolder extends RecyclerView.ViewHolder {
        public final TextView mTvTime;
        public final ImageView mIvImage;
        public final TextView mTvCount;
        public final TextView mTvTitle;
        public final TextView mTvTeacher;
        public final View mLine;

        public OnLineHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_online_time);
            mIvImage = itemView.findViewById(R.id.iv_image);
            mTvCount = itemView.findViewById(R.id.tv_class_count);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTeacher = itemView.findViewById(R.id.tv_teacher);
            mLine = itemView.findViewById(R.id.line);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time and ignores NO_POSITION.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Uses the item's id, not a vod id, as the series_id extra.
                    itemView.getContext().startActivity(
                            new Intent(itemView.getContext(), SpecialActivity.class)
                                    .putExtra("series_id", "" + onlineList.get(position).getId())
                    );
                }
            });
        }
    }
}
