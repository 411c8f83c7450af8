/*
 * Shows ImageModel items as a row of tab cells, each a TextView one sixth of the screen width
 * minus margins, labelled with the item's flag. Selection is read from each item's isSelected flag
 * and never changed here, so the caller updates the list and calls addData to redraw. The
 * separator to the right of a cell is hidden when that cell or its right neighbour is selected,
 * and removed for the last cell. Clicks and long clicks reach the listener only when it was set
 * before the rows were bound.
 */
package nom.amixuse.huiying.adapter.newhome.live;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.ImageModel;

public class LiveTableAdapter extends RecyclerView.Adapter<LiveTableAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; a null list makes getItemCount throw a NullPointerException.
     */
    public List<ImageModel> datas;
    public LayoutInflater mInflater;
    public LiveTableAdapter.OnClickItemListener onClickItemListener;

    public Context context;

    public LiveTableAdapter(Context context, List<ImageModel> shareGoods) {
        this.datas = shareGoods;
        this.context=context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the held list with the given one rather than appending, then redraws every row.
     */
    public void addData(List<ImageModel> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    public void setOnClickItemListener(LiveTableAdapter.OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void onBindViewHolder(LiveTableAdapter.ViewHolder holder, int position) {
        final ImageModel imageModel = datas.get(position);
        // Handlers are attached during binding, so a listener set later only takes effect on rows
        // bound after that. The position handed over is read at click time, so it is the row's
        // current place, not the bind-time one.
        if (onClickItemListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    onClickItemListener.onItemClick(holder.itemView, pos, datas);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    onClickItemListener.onItemLongClick(holder.itemView, pos, datas);
                    // Returning false marks the long press as unhandled, so the view may still
                    // deliver a normal click when the finger lifts.
                    return false;
                }
            });
        }
        float density = ScreenUtils.getScreenDensity(context);

        // six tabs share the screen width minus 38dp of margins
        float itemWidth = (ScreenUtils.getScreenWidth(context) - density * 38.0F) / 6.0F;
        // Example: a 1080px screen at density 3.0 gives (1080 - 114) / 6 = 161px per tab; the int
        // cast below drops any fraction.
        ViewGroup.LayoutParams layoutParams = holder.week.getLayoutParams();
        layoutParams.width= (int) itemWidth;
        holder.week.setText(imageModel.flag);
        // A selected cell gets an orange fill and white text, and its own separator is hidden.
        if (imageModel.isSelected) {
            holder.week.setBackgroundColor(context.getResources().getColor(R.color.color_theme_orange));
            holder.week.setTextColor(context.getResources().getColor(R.color.white));
            holder.view.setVisibility(View.INVISIBLE);
        } else {
            holder.week.setBackgroundColor((context.getResources().getColor(R.color.background)));
            holder.week.setTextColor(Color.parseColor("#707070"));
            //下一个被选中 或者 最后一个 则隐藏右边框
            if (position + 1 < datas.size()) {
                if (datas.get(position + 1).isSelected) {
                    holder.view.setVisibility(View.INVISIBLE);
                } else {
                    holder.view.setVisibility(View.VISIBLE);
                }
            } else {
                // GONE, unlike INVISIBLE, also removes the separator's width from the cell's
                // layout.
                if (position == datas.size() - 1) {
                    holder.view.setVisibility(View.GONE);
                } else {
                    holder.view.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @NonNull
    @Override
    public LiveTableAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the layout's root size attributes
        // resolve against the RecyclerView.
        View view = mInflater.inflate(R.layout.recyclerview_live_item, parent, false);
        LiveTableAdapter.ViewHolder holder = new LiveTableAdapter.ViewHolder(view);
        return holder;

    }

    /**
     * Caches the tab text, the separator view to its right, and an image view from
     * recyclerview_live_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageBtn;
        public TextView week;
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);
            imageBtn = (ImageView) itemView.findViewById(R.id.image_btn);
            week = (TextView) itemView.findViewById(R.id.week);
            view = itemView.findViewById(R.id.view);
        }
    }


    /**
     * Each callback gets the row view, its current layout position and the adapter's whole list,
     * not a single item.
     */
    public interface OnClickItemListener {
        void onItemClick(View view, int position, List<ImageModel> shareGoodsApp);
        void onItemLongClick(View view, int position, List<ImageModel> shareGoodsApp);
    }
}
