/*
 * Shows an industry ranking as rows of code, name, rank and a PE value. The list is capped at six
 * rows unless expanded. setList swaps the data, and setClickMore toggles the cap and redraws.
 */
package nom.amixuse.huiying.adapter.quotations2.inside.index;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.inside.IndexModel;

public class InsideRankingAdapter extends RecyclerView.Adapter<InsideRankingAdapter.ViewHolder> {

    public List<IndexModel.DataBean.IndustryRankingBean> list = new ArrayList<>();
    /**
     * Only matters when there are more than six items; shorter lists always show in full.
     */
    public boolean isClickMore = false;


    /**
     * Example: 10 items show 6 rows collapsed and 10 expanded, while 4 items show 4 rows in either
     * state.
     */
    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        if (list.size() <= 6) {
            return list.size();
        } else {
            if (isClickMore) {
                return list.size();
            } else {
                return 6;
            }
        }
    }

    /**
     * Toggles the cap, redraws, and returns the new expanded state to the caller.
     */
    public boolean setClickMore() {
        isClickMore = !isClickMore;
        notifyDataSetChanged();
        return isClickMore;
    }

    /**
     * Stores the reference without notifying RecyclerView; rows refresh on the next notify, such
     * as the one setClickMore sends.
     */
    public void setList(List<IndexModel.DataBean.IndustryRankingBean> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Shows the code up to its first dot, e.g. "600000.SH" becomes "600000". Each code is
        // expected to contain a dot.
        holder.tvCode.setText(list.get(position).getCode().substring(0,list.get(position).getCode().indexOf(".")));
        holder.tvName.setText(list.get(position).getName());
        holder.tvRanking.setText(list.get(position).getRank());
        // The PE ratio is rounded to two decimals in the default locale, e.g. 15.678 shows as
        // 15.68.
        holder.tvCompare.setText(String.format("%.2f",Double.valueOf(list.get(position).getPe_ratio())));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inside_ranking, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvCode;
        public TextView tvName;
        public TextView tvRanking;
        public TextView tvCompare;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvName = itemView.findViewById(R.id.tv_name);
            tvRanking = itemView.findViewById(R.id.tv_ranking);
            tvCompare = itemView.findViewById(R.id.tv_compare);
        }
    }
}
