/*
 * Shows GuessLikeList items as cards from the home_like layout. Each bind first gives the card a
 * new 165dp-wide layout with margins that depend on its position, then fills in the cover, title,
 * view count, date and pay-mode badge. setData replaces the list by reference and redraws all
 * cards. Tapping a card opens NewVideoActivity with the item's vod_id as a String extra named
 * "videoId".
 */
package nom.amixuse.huiying.adapter.newhome.recom;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.model.newhome.GuessLikeList;

public class LikeAdapter extends RecyclerView.Adapter<LikeAdapter.LikeHolder> {
    /**
     * Null until setData; getItemCount treats null and empty as zero rows.
     */
    public List<GuessLikeList> guessLikeList;

    @Override
    public int getItemCount() {
        return guessLikeList != null && guessLikeList.size() > 0 ? guessLikeList.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        }
    }

    public void setData(List<GuessLikeList> guessLikeList) {
        this.guessLikeList = guessLikeList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LikeHolder holder, int position) {
        // Fresh params are built on every bind so a recycled holder never keeps another position's
        // margins. The first card gets 12dp left and 14dp right margins, plus a bottom margin of
        // 12 that is not converted by dip2px and so counts as raw pixels.
        if (position == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(holder.itemView.getContext(), 165), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(ScreenUtils.dip2px(holder.itemView.getContext(), 12), 0, ScreenUtils.dip2px(holder.itemView.getContext(), 14), 12);
            holder.itemView.setLayoutParams(params);
        } else if (position > 0 && position < (guessLikeList.size() - 1)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(holder.itemView.getContext(), 165), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, ScreenUtils.dip2px(holder.itemView.getContext(), 14), 0);
            holder.itemView.setLayoutParams(params);
        } else if (position == (guessLikeList.size() - 1)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(holder.itemView.getContext(), 165), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, ScreenUtils.dip2px(holder.itemView.getContext(), 14), 0);
            holder.itemView.setLayoutParams(params);
        }
        GuessLikeList model = guessLikeList.get(position);
        ImageUtils.setImageView(holder.itemView.getContext(), model.getThumb(), holder.mRivImage);
        holder.mTvTitle.setText(model.getTitle());
        holder.mTvBrowse.setText(model.getBrowse() + "");
        // add_time seconds times 1000L gives milliseconds, formatted as yyyy-MM-dd.
        holder.mTvTime.setText(DateUtil.parseDateToStr(new Date(model.getAdd_time() * 1000L), "yyyy-MM-dd"));
        // Pay modes 1 to 4 set badge and label; other values leave the recycled holder's badge in
        // place.
        switch (model.getPay_mode()) {
            case 1:
                holder.mTvType.setBackgroundResource(R.drawable.is_free_1dp);
                holder.mTvType.setText("免费");
                break;
            case 2:
                holder.mTvType.setBackgroundResource(R.drawable.is_vip_1dp);
                holder.mTvType.setText("VIP");
                break;
            case 3:
                holder.mTvType.setBackgroundResource(R.drawable.is_bonus_1dp);
                holder.mTvType.setText("用券");
                break;
            case 4:
                holder.mTvType.setBackgroundResource(R.drawable.is_pay_1dp);
                holder.mTvType.setText("付费");
                break;
        }
    }

    @Override
    public LikeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the card's width comes from the params set during binding,
        // not from the layout file's root.
        View view = View.inflate(parent.getContext(), R.layout.home_like, null);
        return new LikeHolder(view);
    }

    public class LikeHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mRivImage;
        public TextView mTvTitle;
        public TextView mTvBrowse;
        public TextView mTvTime;
        public TextView mTvType;

        public LikeHolder(@NonNull View itemView) {
            super(itemView);
            mRivImage = itemView.findViewById(R.id.riv_image);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvBrowse = itemView.findViewById(R.id.tv_browse);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvType = itemView.findViewById(R.id.tv_type);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time; taps during removal or an update give
                    // NO_POSITION and do nothing.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // The activity receives vod_id as a String under "videoId", just as from the
                    // other recommendation adapters.
                    itemView.getContext().startActivity(
                            new Intent(itemView.getContext(), NewVideoActivity.class)
                                    .putExtra("videoId", guessLikeList.get(position).getVod_id() + ""));
                }
            });
        }
    }
}
