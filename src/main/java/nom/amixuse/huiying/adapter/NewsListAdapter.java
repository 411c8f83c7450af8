/*
 * Lists news items with title, comment count, date and thumbnail. Tapping a row opens WebActivity
 * with that item. setData replaces the list, and addData appends a further page to it, so setData
 * must come first.
 */
package nom.amixuse.huiying.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.model.IndexDataNews;

/**
 * 新闻列表
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {

    public Context context;
    public List<IndexDataNews> list;

    public NewsListAdapter(Context context) {
        this.context = context;
    }


    /**
     * This appends to the list set by setData, so that list must already exist and accept
     * additions. It then refreshes every row.
     */
    public void addData(List<IndexDataNews> list) {
        //添加新加载的数据
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * 填充数据
     */
    public void setData(List<IndexDataNews> list) {
        this.list = list;
        //更新adapter
        notifyDataSetChanged();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).getNew_title());
        // The comment count is followed by "人评论" (people commented).
        holder.tvComment.setText(list.get(position).getComment_count() + "人评论");
        // add_time is in seconds, so it is multiplied by 1000L to get the milliseconds that Date
        // expects. The long literal keeps the product from overflowing int. The result is shown as
        // yyyy-MM-dd.
        holder.tvNewsTime.setText(DateUtil.parseDateToStr(new Date(list.get(position).getAdd_time() * 1000L), "yyyy-MM-dd"));
        // The thumbnail load is skipped when there is no context, leaving whatever image the
        // recycled view last showed.
        if (context != null) {
            Glide.with(context).load(ImageUtils.getImageUrl(list.get(position).getNew_thumb())).into(holder.image);
        }
        //点击整个条目
        holder.itemView.setOnClickListener(v -> {
            //跳转到详情页
            WebActivity.openWithData(context, list.get(position));
        });

        Log.e("NewsListAdapter", "链接:" +list.get(position));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_economic, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvNewsTime, tvComment;
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNewsTime = itemView.findViewById(R.id.tv_news_time);
            tvComment = itemView.findViewById(R.id.tv_comment);
            image = itemView.findViewById(R.id.image);

        }
    }
}
