/*
 * Lists the stocks of one hot-money series, each row showing the name, the bare stock code, the
 * change, a sales-department count and a net value, and reports clicks by row position. The
 * Context used for colours is captured in onCreateViewHolder and read in onBindViewHolder, so
 * binding relies on creation having run first, which RecyclerView ensures for each holder. The
 * data list is replaced by reference, and a null list shows nothing.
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

import java.util.List;

import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.SwimCashInsideModel;
import nom.amixuse.huiying.utils.PriceFormatter;

public class HotMoneySeriesInsidePageAdapter extends RecyclerView.Adapter<HotMoneySeriesInsidePageAdapter.ViewHolder> {
    /**
     * Set from the parent on each onCreateViewHolder call; stays null until the first holder is
     * created.
     */
    public Context context;


    public List<SwimCashInsideModel.DataBean.StockListBean> stockListBeans;
    @Override
    public int getItemCount() {
        return stockListBeans != null ? stockListBeans.size() : 0;
    }


    public HotMoneySeriesInsidePageAdapter(List<SwimCashInsideModel.DataBean.StockListBean> stockListBeans) {
        this.stockListBeans = stockListBeans;
    }

    // 输入了数据
    public void setHotMoneySeriesInsidePageData(List<SwimCashInsideModel.DataBean.StockListBean> stockListBeans){
        this.stockListBeans = stockListBeans;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_sharename_bold,tv_sharenum,tv_pct_bold,tv_department_bold,tv_net_bold,tvThreeDay;

        public ViewHolder(View view) {
            super(view);
            tv_sharename_bold = view.findViewById(R.id.tv_sharename_bold);
            tv_sharenum = view.findViewById(R.id.tv_sharenum);
            tv_pct_bold = view.findViewById(R.id.tv_pct_bold);
            tv_department_bold = view.findViewById(R.id.tv_department_bold);
            tv_net_bold = view.findViewById(R.id.tv_net_bold);
            tvThreeDay = view.findViewById(R.id.tv_item_hot_honey_series_inside_three_day);

        }
    }


    /**
     * Optional; when it is null, row clicks are ignored.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_sharename_bold.getPaint().setFakeBoldText(true);
        holder.tv_pct_bold.getPaint().setFakeBoldText(true);
        holder.tv_department_bold.getPaint().setFakeBoldText(true);
        holder.tv_net_bold.getPaint().setFakeBoldText(true);
        // Hidden with INVISIBLE rather than GONE, so the view still takes its layout space; it is
        // reset on every bind so recycled rows never show it.
        holder.tvThreeDay.setVisibility(View.INVISIBLE);
        holder.tv_sharename_bold.setText(stockListBeans.get(position).getDisplay_name());
        // Keeps the part of the code before the first dot, so "600000.SH" gives "600000"; for a
        // code with no dot, indexOf returns -1 and substring throws.
        holder.tv_sharenum.setText(stockListBeans.get(position).getCode().substring(0,stockListBeans.get(position).getCode().indexOf(".")));

        // The colouring and text of the change cell are left to PriceFormatter, which receives the
        // captured context.
        PriceFormatter.applyChangeColor(context,stockListBeans.get(position).getPctChg(), holder.tv_pct_bold);

        holder.tv_department_bold.setText(String.valueOf(stockListBeans.get(position).getSales_depart_num()));
        // Only a strictly positive net value is red; zero and negative values are green.
        if (stockListBeans.get(position).getNet_value() > 0) {
            holder.tv_net_bold.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_stock_text_red));
        }else {
            holder.tv_net_bold.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_stock_text_green));
        }
        // The net value is narrowed to float before formatting, and AmountFormatter decides how
        // its sign is shown.
        holder.tv_net_bold.setText(new AmountFormatter().format((float)stockListBeans.get(position).getNet_value()));

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks, but the position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (listener !=null){
                    listener.OnItemClick(position);
                }
            }

        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hot_money_series_inside_page, parent, false);
        return new ViewHolder(view);
    }


}
