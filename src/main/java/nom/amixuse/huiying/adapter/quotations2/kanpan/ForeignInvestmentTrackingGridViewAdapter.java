/*
 * Fills a grid of stocks with a net buy or net sell tag and an amount, collapsed to six cells
 * until expanded. getItemCount reads isClickMore, which setClickMore flips and then refreshes, so
 * the visible count changes at once; setForeignInvestmentTrackingData swaps the list without a
 * refresh. onCreateViewHolder stores the parent's context for the colour lookups in
 * onBindViewHolder, and cell taps are passed on through OnItemClickListener.
 */
package nom.amixuse.huiying.adapter.quotations2.kanpan;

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
import nom.amixuse.huiying.model.quotations.SellAndBuyStockModel;

public class ForeignInvestmentTrackingGridViewAdapter extends RecyclerView.Adapter<ForeignInvestmentTrackingGridViewAdapter.ForeignInvestmentTrackViewHolder> {
    public List<SellAndBuyStockModel.DataBean.NetbuyDataBean> institutionalNetBuyStockBeans;
    public boolean isClickMore;
    public Context context;

    public ForeignInvestmentTrackingGridViewAdapter(List<SellAndBuyStockModel.DataBean.NetbuyDataBean> institutionalNetBuyStockBeans) {
        this.institutionalNetBuyStockBeans = institutionalNetBuyStockBeans;
    }

    @Override
    public int getItemCount() {
        // The list must not be null here. Collapsed, at most six rows show: ten items give 6,
        // three give 3; after setClickMore(true) all ten show.
        return isClickMore ? institutionalNetBuyStockBeans.size() : Math.min(institutionalNetBuyStockBeans.size(), 6);
    }

    /**
     * The refresh is needed because the row count depends on this flag.
     */
    public void setClickMore(boolean clickMore) {
        isClickMore = clickMore;
        notifyDataSetChanged();
    }

    public void setForeignInvestmentTrackingData(List<SellAndBuyStockModel.DataBean.NetbuyDataBean> institutionalNetBuyStockBeans) {
        // Does not notify the RecyclerView; the caller must refresh the adapter after swapping the
        // list.
        this.institutionalNetBuyStockBeans = institutionalNetBuyStockBeans;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ForeignInvestmentTrackViewHolder holder, int position) {
        holder.tv_sharename.setText(institutionalNetBuyStockBeans.get(position).getName());
        // Net_value must be numeric. Only values above zero take the red net-buy styling; zero
        // falls into the net-sell branch with blue styling.
        if (Double.parseDouble(institutionalNetBuyStockBeans.get(position).getNet_value()) > 0) {
            holder.tv_buy.setText("净买");
            holder.tv_buy.setBackgroundColor(ContextCompat.getColor(context, R.color.color_quotation_bg_pink));
            holder.tv_buy.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_text_red));
            holder.tv_buynum_bold.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_text_red));
        } else {
            holder.tv_buy.setText("净卖");
            holder.tv_buy.setBackgroundColor(ContextCompat.getColor(context, R.color.color_quotation_bg_blue));
            holder.tv_buy.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_text_blue));
            holder.tv_buynum_bold.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_text_blue));
        }
        // The signed value is scaled by 10000 and formatted without taking its absolute value, so
        // a net sell of "-0.8" is passed to AmountFormatter as -8000.
        holder.tv_buynum_bold.setText(new AmountFormatter().format(Double.parseDouble(institutionalNetBuyStockBeans.get(position).getNet_value()) * 10000));

        // The listener gets the position from this bind and is skipped while none is set.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public ForeignInvestmentTrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ForeignInvestmentTrackViewHolder viewHolder = new ForeignInvestmentTrackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foreign_investment_tracking_gridview, parent, false));
        // Saved for ContextCompat.getColor in onBindViewHolder, which runs only after a holder has
        // been created.
        context = parent.getContext();
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id follows the slot rather than the stock when the list
        // changes.
        return position;
    }

    public static class ForeignInvestmentTrackViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_sharename;//股票名称
        public TextView tv_sharepct;
        public TextView tv_buy;//净买
        public TextView tv_buynum_bold;//净买金额

        public ForeignInvestmentTrackViewHolder(View itemView) {
            super(itemView);
            tv_sharename = (TextView) itemView.findViewById(R.id.tv_sharename);
            tv_sharepct = (TextView) itemView.findViewById(R.id.tv_sharepct);
            tv_buy = (TextView) itemView.findViewById(R.id.tv_buy);
            tv_buynum_bold = (TextView) itemView.findViewById(R.id.tv_buynum_bold);
        }
    }
}
