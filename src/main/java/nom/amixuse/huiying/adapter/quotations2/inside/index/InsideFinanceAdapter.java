/*
 * Shows one row per financial index record, holding the disclosure date, return on equity, gross
 * and net margins, and two money amounts. setFinancial_index swaps in a new list and redraws. Text
 * values are shown as received, except for the two amounts, which pass through AmountFormatter.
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

import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.inside.IndexModel;

/**
 * 披露日期 净资产收益率 销售毛利率 销售净利率 调整后主营业务收益 利润总额
 */
public class InsideFinanceAdapter extends RecyclerView.Adapter<InsideFinanceAdapter.IndexViewHolder> {

    /**
     * This is public and is replaced outright by the setter. A null list is tolerated by
     * getItemCount, which then reports zero rows.
     */
    public List<IndexModel.DataBean.FinancialIndexBean> financial_index = new ArrayList<>();

    @Override
    public int getItemCount() {
        return financial_index == null ? 0 : financial_index.size();
    }

    /**
     * Keeps the caller's list reference rather than copying it, then redraws every row.
     */
    public void setFinancial_index(List<IndexModel.DataBean.FinancialIndexBean> financial_index) {
        this.financial_index = financial_index;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder holder,final int position) {
        holder.tvIndexDate.setText(financial_index.get(position).getStatDate());
        holder.tvIndexRoe.setText(financial_index.get(position).getRoe());
        holder.tvIndexGrossProfit.setText(financial_index.get(position).getGross_profit_margin());
        holder.tvIndexNetProfit.setText(financial_index.get(position).getNet_profit_margin());
        // Only the business income and adjusted profit amounts are formatted. The date, ROE and
        // margin values are set as they arrive.
        holder.tvIndexBusinessIncome.setText(new AmountFormatter().format(financial_index.get(position).getBusiness_income()));
        holder.tvIndexAdjustedProfit.setText(new AmountFormatter().format(financial_index.get(position).getAdjusted_profit()));
    }

    @NonNull
    @Override
    public IndexViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inside_finance, parent, false);
        return new IndexViewHolder(view);
    }

    public static class IndexViewHolder extends RecyclerView.ViewHolder {

        public final TextView tvIndexDate;
        public final TextView tvIndexRoe;
        public final TextView tvIndexGrossProfit;
        public final TextView tvIndexNetProfit;
        public final TextView tvIndexBusinessIncome;
        public final TextView tvIndexAdjustedProfit;

        public IndexViewHolder(@NonNull View itemView) {
            super(itemView);

            tvIndexDate = itemView.findViewById(R.id.tv_index_date);
            tvIndexRoe = itemView.findViewById(R.id.tv_index_roe);
            tvIndexGrossProfit = itemView.findViewById(R.id.tv_index_gross_profit);
            tvIndexNetProfit = itemView.findViewById(R.id.tv_index_net_profit);
            tvIndexBusinessIncome = itemView.findViewById(R.id.tv_index_business_income);
            tvIndexAdjustedProfit = itemView.findViewById(R.id.tv_index_adjusted_profit);

        }
    }
}
