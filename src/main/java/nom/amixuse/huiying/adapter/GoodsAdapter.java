/*
 * Shows one thumbnail per Order.CartArr, loaded through ImageUtils from getGoods_thumb. The list
 * starts empty, so no rows appear until addList runs.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Order;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.MyViewHolder> {
    public List<Order.CartArr> list;
    public Context context;

    public GoodsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the list reference rather than appending and sends no change notification, so the
     * caller has to notify the adapter afterwards for the rows to update.
     */
    public void addList(List<Order.CartArr> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_goods, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {


        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // i indexes the list directly; there is no header offset.
        Order.CartArr cat = list.get(i);

        ImageUtils.setImageView(context, cat.getGoods_thumb(), holder.itemImage);
        // onItemClick fires on every bind, not on a tap; the order screen sets none.
        if (onItemClick != null) onItemClick.itemClick();
    }

    @Override
    public int getItemCount() {
        // Reads whichever list addList last stored.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.iv_item_image);
        }
    }

    public OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Has no arguments, so a listener cannot tell which row was bound.
     */
    public interface OnItemClick {
        void itemClick();
    }
}
