/*
 * Shows a ranked list of stocks in a RecyclerView, each row with name, code, net buy amount,
 * percentage change and turnover. onCreateViewHolder inflates item_concept_inside_page and saves
 * the parent's context into the context field, and onBindViewHolder reads that field to resolve
 * colours, so binding relies on creation having run first. Row data is a list of OnlistDataBean
 * given to the constructor or to setConceptInsidePageData, and row taps go out through
 * OnItemClickListener with the bound position.
 */
package nom.amixuse.huiying.adapter.quotations2.kanpan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.SellAndBuyRankModel;
import nom.amixuse.huiying.utils.PriceFormatter;

public class ForeignInvestmentTrackTopStockAdapter extends RecyclerView.Adapter<ForeignInvestmentTrackTopStockAdapter.ViewHolder> {
    public Context context;
    /**
     * A null list gives zero rows in getItemCount; once non-null, each entry must carry parseable
     * numbers in the fields that bind parses.
     */
    public List<SellAndBuyRankModel.DataBean.OnlistDataBean> onListedStocksBeans;

    public ForeignInvestmentTrackTopStockAdapter(List<SellAndBuyRankModel.DataBean.OnlistDataBean> onListedStocksBeans) {
        this.onListedStocksBeans = onListedStocksBeans;
    }

    @Override
    public int getItemCount() {
        return onListedStocksBeans != null ? onListedStocksBeans.size() : 0;
    }

    /**
     * Only replaces the list reference and does not notify the RecyclerView, so the caller has to
     * call notifyDataSetChanged or a similar method before new rows appear.
     */
    public void setConceptInsidePageData(List<SellAndBuyRankModel.DataBean.OnlistDataBean> onListedStocksBeans) {
        this.onListedStocksBeans = onListedStocksBeans;
    }

    /**
     * List的item点击事件回调
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    public ForeignInvestmentTrackTopStockAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(ForeignInvestmentTrackTopStockAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_sharename.setText(onListedStocksBeans.get(position).getDisplay_name());
        // Keeps the part of the code before the first dot, e.g. "000001.SZ" becomes "000001"; a
        // code with no dot makes indexOf return -1 and substring throws.
        holder.tv_sharenum.setText(onListedStocksBeans.get(position).getCode().substring(0, onListedStocksBeans.get(position).getCode().indexOf(".")));
        // The fake bold flag lives on each TextView's paint, so setting it on every bind keeps
        // recycled rows bold as well.
        holder.tv_shareprice_bold.getPaint().setFakeBoldText(true);
        holder.tv_sharepct_bold.getPaint().setFakeBoldText(true);
        holder.tv_sharevalue_bold.getPaint().setFakeBoldText(true);

        // Jg_net_buy must be a numeric string, since parseDouble throws on null or text. Zero and
        // above are red, so only negative values go to the green branch and show a leading minus.
        if (Double.parseDouble(onListedStocksBeans.get(position).getJg_net_buy()) >= 0) {
            holder.tv_shareprice_bold.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_stock_text_red));
            // The parsed value is scaled by 10000 before formatting, so "1.5" is passed as 15000.
            String net_buy = new AmountFormatter().format(Double.parseDouble(onListedStocksBeans.get(position).getJg_net_buy()) * 10000);
            holder.tv_shareprice_bold.setText(net_buy);
        } else {
            holder.tv_shareprice_bold.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_stock_text_green));
            // The magnitude is formatted and the minus is added by hand, so "-2.5" formats 25000
            // and the row shows "-" followed by that text.
            String net_buy = new AmountFormatter().format((float) Math.abs(Double.parseDouble(onListedStocksBeans.get(position).getJg_net_buy()) * 10000));
            holder.tv_shareprice_bold.setText("-" + net_buy);
        }
        // PctChg must also be numeric; tv_sharepct_bold is written nowhere else in this method, so
        // its content comes from this call.
        PriceFormatter.applyChangeColor(context, Double.parseDouble(onListedStocksBeans.get(position).getPctChg()), holder.tv_sharepct_bold);

        // Turnover is parsed as a float rather than a double, then scaled by 10000, e.g. "3.2" is
        // formatted as about 32000.
        String amount = new AmountFormatter().format(Float.parseFloat(onListedStocksBeans.get(position).getTurnover()) * 10000);
        holder.tv_sharevalue_bold.setText(amount);

        // The lambda captures the position passed to this bind, and that is the value the listener
        // receives.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_concept_inside_page, parent, false);
        // Stored here because onBindViewHolder needs a context for ContextCompat.getColor and has
        // no other source for it.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_sharename;
        public TextView tv_sharenum;
        public TextView tv_shareprice_bold;
        public TextView tv_sharepct_bold;
        public TextView tv_sharevalue_bold;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_sharename = (TextView) itemView.findViewById(R.id.tv_sharename);
            tv_sharenum = (TextView) itemView.findViewById(R.id.tv_sharenum);
            tv_shareprice_bold = (TextView) itemView.findViewById(R.id.tv_shareprice_bold);
            tv_sharepct_bold = (TextView) itemView.findViewById(R.id.tv_sharepct_bold);
            tv_sharevalue_bold = (TextView) itemView.findViewById(R.id.tv_sharevalue_bold);
        }
    }
}
