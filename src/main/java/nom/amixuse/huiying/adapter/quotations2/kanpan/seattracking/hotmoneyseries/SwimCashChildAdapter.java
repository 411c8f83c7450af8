/*
 * Fills the inner stock list of one hot-money series. Each row shows the stock name, the code up
 * to its first dot, the change value and a signed, coloured net amount, and a click passes the row
 * position to an optional listener. The Context needed for colours is taken from the parent in
 * onCreateViewHolder and kept in a field for later binds. SwimCashAdapter makes a new instance per
 * outer row and relays its single-stock clicks outward.
 */
package nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.hotmoneyseries;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.utils.AmountFormatter;

import java.util.List;


import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.SwimCashModel;
import nom.amixuse.huiying.view.FakeBoldTextView;
import nom.amixuse.huiying.utils.PriceFormatter;

public class SwimCashChildAdapter extends RecyclerView.Adapter<SwimCashChildAdapter.SwimCashCildViewHolder> {

    public Context context;


    /**
     * Stocks of one series; getItemCount treats null as empty.
     */
    public List<SwimCashModel.DataBean.YouziListBean.StockListBean> stockListBeans;

    @Override
    public int getItemCount() {
        return stockListBeans != null ? stockListBeans.size() : 0;
    }

    public SwimCashChildAdapter(List<SwimCashModel.DataBean.YouziListBean.StockListBean> stockListBeans) {
        this.stockListBeans = stockListBeans;
    }

    /**
     * Only replaces the reference; nothing is notified here.
     */
    public void setStockListBeans(List<SwimCashModel.DataBean.YouziListBean.StockListBean> stockListBeans) {
        this.stockListBeans = stockListBeans;
    }

    public static class SwimCashCildViewHolder extends RecyclerView.ViewHolder {

        public final FakeBoldTextView tv_shareName;
        public final TextView tv_shareNum, tv_sharePct_bold, tv_shareNet_bold;

        public SwimCashCildViewHolder(View view) {
            super(view);
            tv_shareName = view.findViewById(R.id.tv_sharename);
            tv_shareNum = view.findViewById(R.id.tv_sharenum);
            tv_sharePct_bold = view.findViewById(R.id.tv_sharepct_bold);
            tv_shareNet_bold = view.findViewById(R.id.tv_sharenet_bold);

        }
    }

    /**
     * Null by default, in which case row taps do nothing.
     */
    public OnSingleStockClickListener onSingleStockClickListener;

    public interface OnSingleStockClickListener {
        void onClick(int position);//点击个股相应的position
    }

    public void setOnSingleStockClickListener(OnSingleStockClickListener onSingleStockClickListener) {
        this.onSingleStockClickListener = onSingleStockClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SwimCashCildViewHolder holder, int position) {
        holder.tv_shareName.setText(stockListBeans.get(position).getDisplay_name());

        // Uses the same trimming as the outer list, so "600000.SH" shows "600000", and a code with
        // no dot makes substring throw.
        holder.tv_shareNum.setText(stockListBeans.get(position).getCode().substring(0, stockListBeans.get(position).getCode().indexOf(".")));

        PriceFormatter.applyChangeColor(context,stockListBeans.get(position).getPctChg(), holder.tv_sharePct_bold);
        holder.tv_sharePct_bold.getPaint().setFakeBoldText(true);

        // The magnitude is formatted and the sign is added by hand, so the formatter only ever
        // sees a non-negative value: -2500.0 becomes abNumber 2500.0 and is shown as "-" followed
        // by the formatted 2500.
        float abNumber = (float) (Math.abs(stockListBeans.get(position).getNet_amount()));

        // Zero shows without a sign, in red like a rise.
        if (stockListBeans.get(position).getNet_amount() >= 0) {
            holder.tv_shareNet_bold.setText(new AmountFormatter().format(abNumber));
            holder.tv_shareNet_bold.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_stock_text_red));
        }else {
            holder.tv_shareNet_bold.setText("-"+new AmountFormatter().format(abNumber));
            holder.tv_shareNet_bold.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_stock_text_green));
        }
        // Bold is set on the paint on each bind, after the text, so the flag also holds on
        // recycled views.
        holder.tv_shareNet_bold.getPaint().setFakeBoldText(true);


        // Reports the bind-time position, and SwimCashAdapter adds the outer row position to it.
        holder.itemView.setOnClickListener(view -> {
            if (onSingleStockClickListener != null) {
                onSingleStockClickListener.onClick(position);
            }
        });

    }

    @Override
    public SwimCashCildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_money_series_rv2, parent, false);
        return new SwimCashCildViewHolder(view);
    }
}
