/*
 * Shows a video's comments, or a single placeholder row when there are none. Both the item count
 * and the view type depend only on whether commentList is empty. An empty list gives one type-0
 * row built from empty_box; otherwise there is one type-1 comment row per entry. setData replaces
 * the list (null becomes empty) and addData prepends to it; both redraw everything. Comment text
 * goes through IMManger.textToGif with an emoticon-tag pattern before it is displayed.
 */
package nom.amixuse.huiying.adapter.video;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.manage.IMManger;

import me.jessyan.autosize.AutoSize;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.video.VideoData;

public class EvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so a new adapter shows the placeholder row.
     */
    public List<VideoData.DataBean.GetVodCommentBean> commentList = new ArrayList<>();
    public Activity context;

    public EvaluateAdapter(Activity context) {
        this.context = context;
    }

    public void addData(VideoData.DataBean.GetVodCommentBean item){
        // Inserting at index 0 puts the new comment at the top. A full refresh handles the switch
        // from placeholder to first comment, because the view type of every row changes.
        commentList.add(0,item);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        // One row is kept even when the list is empty, to host the placeholder; binding must not
        // index commentList for that row.
        if (commentList.size() == 0) {
            return 1;
        } else {
            return commentList.size();
        }
    }

    /**
     * The type depends on emptiness, not on position: every row is 0 while the list is empty and 1
     * otherwise.
     */
    public int getItemViewType(int position) {
        if (commentList.size() == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ViewHolder) {
            // Glide loads the avatar cropped to a circle, with the request tied to the activity.
            Glide.with(context).load(commentList.get(i).getHead_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(((ViewHolder) holder).img);
            ((ViewHolder) holder).tvTitle.setText(commentList.get(i).getUsername());
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(commentList.get(i).getContent());
            // The pattern matches tags such as "[5|L]" or "[12|L]": a one- or two-digit number
            // followed by "|L" in square brackets. textToGif gets the view and the builder, and
            // the builder is then set as the view's text.
            IMManger.textToGif(((ViewHolder)holder).tvEvaluate, "\\[\\d{1,2}\\|L\\]", spannableString, context);
            ((ViewHolder) holder).tvEvaluate.setText(spannableString);
        }else if(holder instanceof EmptyViewHolder){
            ((EmptyViewHolder) holder).ll_not_goods1.setVisibility(View.VISIBLE);
            ((EmptyViewHolder) holder).ll_not_goods1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            ((EmptyViewHolder) holder).tv_not_goods1.setText("快来抢占沙发吧");
            ((EmptyViewHolder) holder).tv_not_goods2.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Same 375-wide AutoSize density conversion as the other video adapters, applied before
        // either layout is inflated.
        AutoSize.autoConvertDensity(context, 375.0f, true);
        // Type 0 inflates the placeholder layout and any other type inflates the comment layout,
        // matching getItemViewType.
        if (i == 0) {
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.empty_box, viewGroup, false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_comment, viewGroup, false));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView tvTitle;
        public TextView tvEvaluate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tvTitle = itemView.findViewById(R.id.title);
            tvEvaluate = itemView.findViewById(R.id.desc);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_not_goods1;
        public TextView tv_not_goods1;
        public TextView tv_not_goods2;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_not_goods1 = itemView.findViewById(R.id.emptyView);
            tv_not_goods1 = itemView.findViewById(R.id.tv_not_goods1);
            tv_not_goods2 = itemView.findViewById(R.id.tv_not_goods2);

        }
    }

    public void setData(List<VideoData.DataBean.GetVodCommentBean> getVodComment) {
        // Null becomes an empty list, so the placeholder shows instead of a crash. A non-null list
        // is kept as given, not copied, so addData inserts into the caller's list.
        this.commentList = getVodComment != null ? getVodComment : new ArrayList<>();
        notifyDataSetChanged();
    }
}
