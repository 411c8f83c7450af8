/*
 * Binds a user's per-period ranking records to rows of item_sim_my_rank, one row per list entry.
 * setList keeps the given list and redraws every row. onBindViewHolder writes a running row
 * number, the period name, the rank from the bean and the earnings percentage.
 */
package nom.amixuse.huiying.adapter.simulatedstock;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.simulatedstock.SimMyRank;

public class SimMyRankAdapter extends RecyclerView.Adapter<SimMyRankAdapter.ViewHolder> {

    public List<SimMyRank.DataBean> list;

    public void setList(List<SimMyRank.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (list != null) return list.size();
        return 0;
    }

    public SimMyRankAdapter() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SimMyRankAdapter.ViewHolder holder, int position) {

        // The first three rows each get their own number colour, and all later rows get #666666.
        // The default branch also resets rows recycled from the top three.
        switch (position) {
            case 0:
                holder.tvNum.setTextColor(Color.parseColor("#FB5F1A"));
                break;
            case 1:
                holder.tvNum.setTextColor(Color.parseColor("#FC8952"));
                break;
            case 2:
                holder.tvNum.setTextColor(Color.parseColor("#FBA31A"));
                break;
            default:
                holder.tvNum.setTextColor(Color.parseColor("#666666"));
                break;
        }

        // The row number comes from the position, not from the data, so the first entry shows 1.
        // The rank column below shows getRank from the bean.
        holder.tvNum.setText(String.valueOf(position + 1));
        holder.tvText.setText(list.get(position).getPeriod_name());
        holder.tvRank.setText(String.valueOf(list.get(position).getRank()));
        holder.tvProfit.setText(list.get(position).getEarnings() + "%");

        // Earnings must parse as a float, and its sign picks the text colour: "-0.8" takes #31A426
        // and "0" takes #666666.
        if (Float.parseFloat(list.get(position).getEarnings()) > 0) {
            holder.tvProfit.setTextColor(Color.parseColor("#E93030"));
        } else if (Float.parseFloat(list.get(position).getEarnings()) < 0) {
            holder.tvProfit.setTextColor(Color.parseColor("#31A426"));
        } else {
            holder.tvProfit.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sim_my_rank, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvNum;

        public TextView tvText, tvRank, tvProfit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvText = itemView.findViewById(R.id.tv_text);
            tvRank = itemView.findViewById(R.id.tv_rank);
            tvProfit = itemView.findViewById(R.id.tv_profit);
        }
    }
}
