/*
 * Shows series course rows with a thumbnail, title, description, view count, lesson count and a
 * collected star, and gives each row a hidden action menu. setData ignores null or empty lists, so
 * the rows already shown stay in place. A row tap sends the vod id and 0 to both
 * OnClickListener.OnClick and CallBack.itemClick, each only if it is set. Collect, add and share
 * taps go to OnClickListener alone. currentIndex and isShow choose the single row whose menu is
 * visible.
 */
package nom.amixuse.huiying.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.SeriesList;

public class StageMoreAdapter extends RecyclerView.Adapter<StageMoreAdapter.ViewHolder> {
    /**
     * -1 means no row's menu is open; it only counts while isShow is true.
     */
    public int currentIndex = -1;
    public boolean isShow;
    public List<SeriesList.CoursesList> videoList = new ArrayList<>();
    public OnClickListener mOnClickListener;
    public CallBack mCallBack;
    public Context mContext;
    /**
     * Log tag used by setData, taken from the simple class name.
     */
    public static String TAG = StageMoreAdapter.class.getSimpleName();

    public StageMoreAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public void setData(List<SeriesList.CoursesList> videoList) {
        // A null or empty list returns early, so the old rows stay and no refresh happens; for
        // example, passing an empty list after 5 rows leaves those 5 rows.
        if (videoList == null || videoList.size() == 0) return;
        MyLog.d(TAG, "设置数据，数据长度为：" + videoList.size());
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    public void setCallBackListener(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // videoList starts as an empty list and setData never assigns null, so this return only
        // matters if the public field is set to null from outside.
        if (videoList == null)
            return;

        Glide.with(mContext).load(ImageUtils.getImageUrl(videoList.get(position).getThumb())).into(holder.image);
        holder.title.setText(videoList.get(position).getTitle());
        holder.description.setText(videoList.get(position).getDescription());
        // The browse value fills the %s slot, for example 120 gives "120人观看".
        holder.audience.setText(String.format("%s人观看", videoList.get(position).getBrowse()));
        // Episode count between fixed text, for example 12 gives "共12节".
        holder.mTvCount.setText("共" + videoList.get(position).getEpisode() + "节");

        // Appending "" turns the collected value into a string whatever its type; the star is
        // selected only when that string is exactly "1".
        if(!TextUtils.isEmpty(videoList.get(position).getIs_coll()+"")){
            boolean isSelect=(videoList.get(position).getIs_coll()+"").equals("1");
            holder.iv_star.setSelected(isSelect);
        }

        // The vod id becomes a string by concatenation, and the second argument is always 0.
        holder.linearLayout.setOnClickListener(view -> {
            if (mOnClickListener != null)
                mOnClickListener.OnClick(videoList.get(position).getVod_id()+"",0);
            if (mCallBack != null)
                mCallBack.itemClick(videoList.get(position).getVod_id()+"",0);
        });

        holder.collect.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.setVodColl(v, holder.iv_star, videoList.get(position));
            }
        });

        // The heart always shows the heart_disable background, whatever the item holds.
        holder.iv_heart.setBackgroundResource(R.drawable.heart_disable);

        holder.add.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                // addPlan gets no item or position.
                mOnClickListener.addPlan();
            }
        });


        holder.share.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                // Share passes the whole row layout, not the tapped share button.
                mOnClickListener.shareVideo(holder.linearLayout, videoList.get(position));
            }
        });


        // llPoint is bound to R.id.ll_point. Tapping it opens this row's menu and rebinds all
        // rows, so only one menu stays open.
        holder.llPoint.setOnClickListener(view -> {
            currentIndex = position;
            isShow = true;
            notifyDataSetChanged();
        });

        holder.close.setOnClickListener(v -> {
            currentIndex = -1;
            isShow = false;
            notifyDataSetChanged();
        });




        // For example, with isShow true and currentIndex 1, only row 1 shows linearLayout2. Every
        // branch sets the visibility, so a reused holder never keeps another row's menu.
        if (!isShow) {
            holder.linearLayout2.setVisibility(View.GONE);
        } else {
            if (currentIndex == position) {
                holder.linearLayout2.setVisibility(View.VISIBLE);
            } else {
                holder.linearLayout2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series2, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the item_series2 views once per holder and shows the line view as soon as the
     * holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout llPoint;
        public TextView category;
        public TextView title;
        public TextView description;
        public TextView audience;
        public LinearLayout linearLayout, collect, add, share, close, linearLayout2;
        public View view;
        public ImageView iv_star;
        public ImageView iv_heart;
        public final TextView mTvCount;
        public View mLine;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            llPoint = (LinearLayout) itemView.findViewById(R.id.ll_point);
            category = (TextView) itemView.findViewById(R.id.category);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
            audience = (TextView) itemView.findViewById(R.id.audience);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            linearLayout2 = (LinearLayout) itemView.findViewById(R.id.linearLayout2);


            collect = (LinearLayout) itemView.findViewById(R.id.collect);
            add = (LinearLayout) itemView.findViewById(R.id.add);
            share = (LinearLayout) itemView.findViewById(R.id.share);
            close = (LinearLayout) itemView.findViewById(R.id.close);
            view = itemView.findViewById(R.id.view);

            iv_star = (ImageView) itemView.findViewById(R.id.iv_star);
            iv_heart = (ImageView) itemView.findViewById(R.id.iv_heart);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_class_count);
            mLine = itemView.findViewById(R.id.line);

            mLine.setVisibility(View.VISIBLE);//显示横线
        }
    }


    /**
     * Simpler row-tap callback, which gets the same vod id and type 0 as OnClickListener.OnClick.
     */
    public interface CallBack {
        void itemClick(String id, int type);
    }

    /**
     * Main listener for row taps and the menu buttons; collect and share get the row's item, while
     * addPlan gets nothing.
     */
    public interface OnClickListener {
        void OnClick(String videoId, int isFree);

        void setVodColl(View v, ImageView iv_star, SeriesList.CoursesList coursesLists);

        void addPlan();

        void shareVideo(View v, SeriesList.CoursesList lists);

    }
}
