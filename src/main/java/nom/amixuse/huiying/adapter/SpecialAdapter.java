/*
 * Lists topic videos, showing a thumbnail, title, view count, description and a series badge, with
 * star and heart markers set from the is_coll and is_add flags. Each row has a hidden action menu,
 * linearLayout2, which ll_point opens and close hides. currentIndex and isShowMenu together make
 * sure only one row's menu is shown, and each open or close rebinds every row. Taps on the row and
 * on the collect, add and share buttons send the item to adapterCallBack, but only when a callback
 * has been set. The collect and add taps also send the star or heart ImageView.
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

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.DataList;

/**
 * 专题适配器
 */
public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.ViewHolder> {
    /**
     * setData replaces this with the caller's list rather than copying it.
     */
    public List<DataList> dataLists = new ArrayList<>();
    public adapterCallBack adapterCallBack;
    public Context context;
    /**
     * The position whose menu is open, or -1 when none is open; it only counts while isShowMenu is
     * true.
     */
    public int currentIndex = -1;
    public boolean isShowMenu;

    public SpecialAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return dataLists.size();
    }

    public void setAdapterCallBack(SpecialAdapter.adapterCallBack adapterCallBack) {
        this.adapterCallBack = adapterCallBack;
    }

    /**
     * setVodColl and setAddPlan get the star or heart ImageView along with the item, so the
     * receiver can update that icon's selected state.
     */
    public interface adapterCallBack {
        void OnItemClick(DataList dataList);

        void setVodColl(View v, ImageView imageView, DataList dataList);

        void setAddPlan(View v, ImageView iv_heart, DataList data);

        void shareVideo(View v, DataList dataList);
    }


    public void setData(List<DataList> list) {
        dataLists = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_video_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // The thumb value goes through ImageUtils.getImageUrl before Glide loads it into the row
        // image.
        Glide.with(context).load(ImageUtils.getImageUrl(dataLists.get(position).getThumb())).into(holder.image);

        holder.title.setText(dataLists.get(position).getTitle());
        // The browse count is followed by a fixed suffix, for example 120 gives "120人观看".
        holder.other.setText(dataLists.get(position).getBrowse() + "人观看");
        holder.description.setText(dataLists.get(position).getDescription());

        // Only the exact value "1" shows the series badge; null, empty and any other value hide
        // it. Every branch sets the visibility, so a reused holder never keeps the last row's
        // state.
        if (!TextUtils.isEmpty(dataLists.get(position).getIs_series())) {
            if (dataLists.get(position).getIs_series().equals("1")) {
                holder.category.setVisibility(View.VISIBLE);
            } else {
                holder.category.setVisibility(View.GONE);
            }
        } else {
            holder.category.setVisibility(View.GONE);
        }

        // Same rule for the star: it is selected only when is_coll is "1".
        if (!TextUtils.isEmpty(dataLists.get(position).getIs_coll())) {
            if (dataLists.get(position).getIs_coll().equals("1")) {
                holder.iv_star.setSelected(true);
            } else {
                holder.iv_star.setSelected(false);
            }
        } else {
            holder.iv_star.setSelected(false);
        }

        // Same rule for the heart, driven by is_add.
        if (!TextUtils.isEmpty(dataLists.get(position).getIs_add())) {
            if (dataLists.get(position).getIs_add().equals("1")) {
                holder.iv_heart.setSelected(true);
            } else {
                holder.iv_heart.setSelected(false);
            }
        } else {
            holder.iv_heart.setSelected(false);

        }


        // For example, with isShowMenu true and currentIndex 2, only row 2 shows its menu and
        // every other row hides it.
        if (!isShowMenu) {
            holder.linearLayout2.setVisibility(View.GONE);
        } else if (currentIndex == position) {
            holder.linearLayout2.setVisibility(View.VISIBLE);
        } else {
            holder.linearLayout2.setVisibility(View.GONE);
        }

        // The lambdas capture the position at bind time; notifyDataSetChanged rebinds every row,
        // so each open or close sets them again.
        holder.itemView.setOnClickListener(v -> {


            if (adapterCallBack != null)
                adapterCallBack.OnItemClick(dataLists.get(position));

        });


        holder.collect.setOnClickListener(v -> {

            if (adapterCallBack != null)
                adapterCallBack.setVodColl(v, holder.iv_star, dataLists.get(position));

        });

        holder.add.setOnClickListener(v -> {

            if (adapterCallBack != null)
                adapterCallBack.setAddPlan(v, holder.iv_heart, dataLists.get(position));

        });

        holder.share.setOnClickListener(v -> {

            if (adapterCallBack != null)
                adapterCallBack.shareVideo(v, dataLists.get(position));

        });


        // Opening the menu here and rebinding all rows hides any menu that was open on another
        // row.
        holder.ll_point.setOnClickListener(view -> {
            currentIndex = position;
            isShowMenu = true;
            notifyDataSetChanged();
        });


        // Resets both fields so that no row shows its menu after the rebind.
        holder.close.setOnClickListener(view -> {
            currentIndex = -1;
            isShowMenu = false;
            notifyDataSetChanged();
        });
    }

    /**
     * Static holder that only looks up the views in item_course_video_list; all binding happens in
     * onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout collect, add, share, close;
        public ImageView image, iv_star, iv_heart;
        public LinearLayout linearLayout2;
        public LinearLayout ll_point;

        public TextView title, description, other, category;

        public ViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);

            ll_point = (LinearLayout) itemView.findViewById(R.id.ll_point);
            iv_star = (ImageView) itemView.findViewById(R.id.iv_star);
            iv_heart = (ImageView) itemView.findViewById(R.id.iv_heart);

            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
            other = (TextView) itemView.findViewById(R.id.other);
            category = (TextView) itemView.findViewById(R.id.category);

            collect = (LinearLayout) itemView.findViewById(R.id.collect);
            add = (LinearLayout) itemView.findViewById(R.id.add);
            share = (LinearLayout) itemView.findViewById(R.id.share);
            close = (LinearLayout) itemView.findViewById(R.id.close);
            linearLayout2 = itemView.findViewById(R.id.linearLayout2);
        }
    }


}
