/*
 * Shows recently searched stocks as rows of name, short code, last close, change and percent
 * change, colored red or green by the sign of the percent change. The context used for color
 * lookup is captured when a row view is created, which RecyclerView does before the first bind.
 * Row clicks go by position to the listener set through setOnItemClickListener.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.SearchHistoryStockModel;
import nom.amixuse.huiying.utils.PriceFormatter;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {
    public Context context;
    /**
     * Held by reference. setmHistoryData swaps it without notifying, so the caller must trigger
     * the refresh.
     */
    public List<SearchHistoryStockModel.DataBean> historySearchBeans;

    /**
     * Must be set before any row is clicked, because the click handler calls it without a null
     * check.
     */
    public OnItemClickListener mListener;

    public HistoryAdapter(List<SearchHistoryStockModel.DataBean> historySearchBeans) {
        this.historySearchBeans = historySearchBeans;
    }

    @Override
    public int getItemCount() {
        return historySearchBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    public void setmHistoryData( List<SearchHistoryStockModel.DataBean> historyStockBeans){
        this.historySearchBeans = historyStockBeans;
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, final int position) {
        holder.tv_history_name.setText(historySearchBeans.get(position).getName());
        // Keeps the part before the first dot, so "600000.SH" shows "600000". A code without a dot
        // makes substring throw, because indexOf returns -1.
        holder.tv_history_code.setText(historySearchBeans.get(position).getCode().substring(0,historySearchBeans.get(position).getCode().indexOf(".")));
        holder.tv_history_now.setText(new AmountFormatter().format(historySearchBeans.get(position).getClose()));
        // The color this applies is overwritten below, where all three value views get the
        // sign-based color.
        PriceFormatter.applyChangeColor(context,historySearchBeans.get(position).getPct_change(),holder.tv_history_pctC);
        holder.tv_history_pct.setText(PriceFormatter.formatNumber(historySearchBeans.get(position).getChange()));

        holder.tv_history_name.getPaint().setFakeBoldText(true);
        holder.tv_history_now.getPaint().setFakeBoldText(true);
        holder.tv_history_pctC.getPaint().setFakeBoldText(true);
        holder.tv_history_code.getPaint().setFakeBoldText(true);
        holder.tv_history_pct.getPaint().setFakeBoldText(true);
        double pctChg = historySearchBeans.get(position).getPct_change();

        // Negative is green and zero or above is red, applied alike to the close, the change and
        // the percent change.
        if (pctChg < 0){
            holder.tv_history_pctC.setTextColor(Color.parseColor("#ff1aa51a"));
            holder.tv_history_now.setTextColor(Color.parseColor("#ff1aa51a"));
            holder.tv_history_pct.setTextColor(Color.parseColor("#ff1aa51a"));
        }else {
            holder.tv_history_pctC.setTextColor(Color.parseColor("#ffe93030"));
            holder.tv_history_now.setTextColor(Color.parseColor("#ffe93030"));
            holder.tv_history_pct.setTextColor(Color.parseColor("#ffe93030"));
        }


        // Uses the position captured at bind time, not the holder's current adapter position.
        holder.itemView.setOnClickListener(v ->  mListener.onItemClick(position));
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the formatter call in onBindViewHolder, and refreshed by each holder that is
        // created.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history,parent,false);
        return new HistoryHolder(view);
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {
        public TextView tv_history_name;
        public TextView tv_history_now;
        public TextView tv_history_pct;
        public TextView tv_history_pctC;

        public TextView tv_history_code;

        public HistoryHolder( View itemView) {
            super(itemView);

            tv_history_code = itemView.findViewById(R.id.tv_history_code);
            tv_history_name = itemView.findViewById(R.id.tv_history_name);
            tv_history_now = itemView.findViewById(R.id.tv_history_now);
            tv_history_pct= itemView.findViewById(R.id.tv_history_pct);
            tv_history_pctC= itemView.findViewById(R.id.tv_history_pctChg);
        }
    }
}
