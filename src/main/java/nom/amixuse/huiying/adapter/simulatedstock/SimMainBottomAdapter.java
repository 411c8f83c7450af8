/*
 * Binds ranking entries to rows of item_sim_main_bottom, each showing a place marker, the user
 * name and an earnings percentage coloured by its sign. setList replaces the list, and addList
 * appends a further batch to the list already held; both then redraw every row. The first three
 * positions show an image instead of a number. Only the row's tvSee view passes taps to the
 * OnClickListener.
 */
package nom.amixuse.huiying.adapter.simulatedstock;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.simulatedstock.SimStockKingChampionship;

public class SimMainBottomAdapter extends RecyclerView.Adapter<SimMainBottomAdapter.ViewHolder> {

    public List<SimStockKingChampionship.DataBeanX.DataBean> list;

    public void setList(List<SimStockKingChampionship.DataBeanX.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Requires an earlier setList with a non-null, modifiable list, because the batch is added
     * into that same list object and addAll on a null list throws NullPointerException. The log
     * line writes the new total size.
     */
    public void addList(List<SimStockKingChampionship.DataBeanX.DataBean> list) {
        this.list.addAll(list);
        Log.e("123", "当前数量：" + this.list.size());
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void onClick(SimStockKingChampionship.DataBeanX.DataBean bean);
    }

    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        if (list != null) return list.size();
        return 0;
    }

    public SimMainBottomAdapter() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SimMainBottomAdapter.ViewHolder holder, int position) {
        // Both views are set on every bind because rows are recycled. A row that once showed place
        // 1 must hide its image when it is reused for place 10.
        if (position < 3) {
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
        } else {
            holder.ivNum.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.VISIBLE);
        }

        // Positions count from zero, so the default case shows position + 1; position 3 shows "4".
        // Cases 0 to 2 each set their own drawable.
        switch (position) {
            case 0:
                holder.ivNum.setImageResource(R.drawable.ic_sim_jin);
                break;
            case 1:
                holder.ivNum.setImageResource(R.drawable.ic_sim_yin);
                break;
            case 2:
                holder.ivNum.setImageResource(R.drawable.ic_sim_tong);
                break;
            default:
                holder.tvNum.setText(String.valueOf(position + 1));
        }

        holder.tvName.setText(list.get(position).getUsername());
        // Earnings must parse as a float. A value above zero takes #E93030, below zero takes
        // #31A426, and zero takes #666666; the raw string is then shown with a percent sign.
        if (Float.parseFloat(list.get(position).getEarnings()) > 0) {
            holder.tvProfit.setTextColor(Color.parseColor("#E93030"));
        } else if (Float.parseFloat(list.get(position).getEarnings()) < 0) {
            holder.tvProfit.setTextColor(Color.parseColor("#31A426"));
        } else {
            holder.tvProfit.setTextColor(Color.parseColor("#666666"));
        }
        holder.tvProfit.setText(list.get(position).getEarnings() + "%");

        // Only tvSee reacts to taps, not the whole row.
        holder.tvSee.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(list.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sim_main_bottom, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivNum;
        public TextView tvNum;

        public TextView tvName, tvProfit;

        public TextView tvSee;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivNum = itemView.findViewById(R.id.iv_num);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvName = itemView.findViewById(R.id.tv_name);
            tvProfit = itemView.findViewById(R.id.tv_profit);
            tvSee = itemView.findViewById(R.id.tv_see);
        }
    }
}
