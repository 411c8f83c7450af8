/*
 * Horizontal strip of labelled cells built from ImageModel items. Each cell shows the model's flag
 * text, is sized so six cells fit the screen width, and is drawn orange with white text when
 * isSelected. A separator view after each cell is hidden next to a selected cell and removed after
 * the last one. Clicks and long clicks are forwarded with the current layout position and the
 * whole list.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.ImageModel;

public class HorizontalRecyclerviewAdapter extends RecyclerView.Adapter<HorizontalRecyclerviewAdapter.ViewHolder> {
    public List<ImageModel> datas;
    public Context context;
    public LayoutInflater mInflater;

    public HorizontalRecyclerviewAdapter(Context context, List<ImageModel> datas) {
        this.datas = datas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Replaces the held list rather than appending, then redraws every row.
     */
    public void addData(List<ImageModel> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recyclerview_horizontal_item, parent, false);
        ViewHolder myViewHolder = new ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ImageModel model = datas.get(position);
        // Handlers are attached only if a listener is set before the row is bound; rows bound
        // earlier have none until they are rebound.
        if (onClickItemListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so the reported position stays correct after items move.
                    int pos = holder.getLayoutPosition();
                    onClickItemListener.onItemClick(holder.itemView, pos, datas);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    onClickItemListener.onItemLongClick(holder.itemView, pos, datas);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
        float screenWidth = ScreenUtils.getScreenWidth(context);//获取屏幕宽度
        float density = ScreenUtils.getScreenDensity(context);  //获取密度
        // Example: width 1080 and density 3 give (1080 - 114) / 6 = 161 per cell, after 38 dp is
        // taken off the screen width.
        float weekWidth = (screenWidth - density * 38) / 6;//每个周条的宽度
        holder.week.getLayoutParams().width = (int) weekWidth;
        holder.week.setText(model.flag);
        // Both branches set background, text colour and separator visibility, since holders are
        // recycled between selected and unselected cells.
        if (model.isSelected) {
            holder.week.setBackgroundColor(context.getResources().getColor(R.color.color_theme_orange));
            holder.week.setTextColor(context.getResources().getColor(R.color.white));
            holder.view.setVisibility(View.INVISIBLE);
        } else {
            holder.week.setBackgroundColor(context.getResources().getColor(R.color.background));
            holder.week.setTextColor(Color.parseColor("#707070"));
            // The separator is hidden before a selected neighbour, so the highlighted cell has no
            // line on either side.
            if (position + 1 < datas.size()) {
                if (datas.get(position + 1).isSelected) {
                    holder.view.setVisibility(View.INVISIBLE);
                } else {
                    holder.view.setVisibility(View.VISIBLE);
                }
            } else {//处理最后一个特殊情况
                // The last cell's separator is GONE rather than INVISIBLE, so it takes no space at
                // the end of the strip.
                if (position == datas.size() - 1) {
                    holder.view.setVisibility(View.GONE);
                } else {
                    holder.view.setVisibility(View.VISIBLE);
                }
            }

        }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageBtn;
        public TextView week;
        public View view;

        public ViewHolder(View view) {
            super(view);
            imageBtn = (ImageView) view.findViewById(R.id.image_btn);
            week = (TextView) view.findViewById(R.id.week);
            this.view = view.findViewById(R.id.view);
        }
    }

    public interface OnClickItemListener {
        void onItemClick(View view, int position, List<ImageModel> datas);

        void onItemLongClick(View view, int position, List<ImageModel> datas);
    }

    /**
     * Null until setOnClickItemListener runs; see the check in onBindViewHolder.
     */
    public OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }


}
