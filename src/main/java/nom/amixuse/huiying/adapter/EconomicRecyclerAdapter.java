/*
 * Binds news items into a scrolling list, one row per item, showing thumbnail, title, publish day
 * and comment count. Rows come from mDataNewses, which setData replaces and addData appends to;
 * both trigger a full refresh. Tapping a row hands that row's IndexDataNews to
 * mOnEconomicListener.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.OnNoDoubleClickListener;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.IndexDataNews;

public class EconomicRecyclerAdapter extends RecyclerView.Adapter<EconomicRecyclerAdapter.EconomicViewHolder> {
  public Context mContext;
  /**
   * Starts as an empty list, so addData works before any setData call.
   */
  public List<IndexDataNews> mDataNewses = new ArrayList<>();
  public SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
  public OnEconomicListener mOnEconomicListener;

  public EconomicRecyclerAdapter(Context context) {
    this.mContext = context;
  }

  public void addData(List<IndexDataNews> indexDataNewss) {
    // Appends to whatever list is currently held, so paged results accumulate after earlier ones.
    mDataNewses.addAll(indexDataNewss);
    notifyDataSetChanged();
  }

  public class EconomicViewHolder extends RecyclerView.ViewHolder {
    public View mView;
    public ImageView img;
    public TextView title;
    public TextView mNews_time;
    public TextView tv_comment;

    public EconomicViewHolder(View view) {
      super(view);
      mView = view;
      img = view.findViewById(R.id.image);
      title = view.findViewById(R.id.tv_title);
      mNews_time = view.findViewById(R.id.tv_news_time);
      tv_comment = view.findViewById(R.id.tv_comment);
    }
  }

  @Override public int getItemCount() {
    // Guards against a null list passed to setData.
    if (mDataNewses == null || mDataNewses.size() == 0) {
      return 0;
    }
    return mDataNewses.size();
  }

  public void setData(List<IndexDataNews> dataNewses) {
    // The caller's list object itself is stored, not a copy, so a later addData appends into that
    // same list.
    mDataNewses = dataNewses;
    notifyDataSetChanged();
  }

  public interface OnEconomicListener {
    void onItemClick(IndexDataNews indexDataNews);
  }

  public void setOnEconomicListener(OnEconomicListener economicListener) {
    this.mOnEconomicListener = economicListener;
  }

  @Override public void onBindViewHolder(@NonNull EconomicViewHolder holder, int position) {
    // These guards leave the holder as it was and skip attaching a click handler when there is no
    // item for the position.
    if (mDataNewses == null) return;
    if (mDataNewses.size() == 0) return;
    if (position >= mDataNewses.size()) return;
    IndexDataNews news = mDataNewses.get(position);
    // add_time is treated as seconds and multiplied by 1000 to get the milliseconds Date expects.
    // The L suffix makes the product long, so an int-sized seconds value cannot overflow.
    Date date = new Date(news.getAdd_time() * 1000L);
    ImageUtils.setImageView(mContext, news.getNew_thumb(), holder.img);
    holder.title.setText(news.getNew_title());
    holder.mNews_time.setText(DateUtil.parseDateToStr(new Date(news.getAdd_time() * 1000L), "yyyy-MM-dd"));
    // %s accepts the comment count whatever its type. A count of 12 becomes "12人评论".
    holder.tv_comment.setText(String.format("%s人评论", news.getComment_count()));
    // news is captured at bind time, so each row reports its own item even after the holder is
    // reused for another position.
    holder.mView.setOnClickListener(new OnNoDoubleClickListener() {
      @Override public void onNoDoubleClick(View v) {
        mOnEconomicListener.onItemClick(news);
      }
    });
  }

  @Override public EconomicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(mContext);
    return new EconomicViewHolder(inflater.inflate(R.layout.item_index_economic, parent, false));
  }
}
