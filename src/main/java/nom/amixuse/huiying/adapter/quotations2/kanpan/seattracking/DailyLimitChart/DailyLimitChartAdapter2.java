/*
 * Binds LastDayNoLimitUpStockBean entries into item_daily_limit_chart rows. Each row shows the
 * code, name, percent change and a price formatted by BigValueFormatter, plus a nested vertical
 * RecyclerView of the bean's concepts driven by a ChildBroadAdapter. Each bind builds a new child
 * adapter for the row and resets the arrow. It also wires a click on the concept area that opens
 * or closes that row's child adapter and turns the arrow. The Context comes from
 * onCreateViewHolder, which runs before binding, and row taps reach an optional listener as the
 * bound index.
 */
package nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.DailyLimitChart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zaldavex.kchartlib.chart.formatter.BigValueFormatter;

import java.util.List;


import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.quotations2.ChildBroadAdapter;
import nom.amixuse.huiying.model.quotations2.HardenAtlasModel;
import nom.amixuse.huiying.utils.PriceFormatter;

/**
 * 看盘-昨日涨停
 */
public class DailyLimitChartAdapter2 extends RecyclerView.Adapter<DailyLimitChartAdapter2.DailyLimitChartViewHolder>{
    public List<HardenAtlasModel.DataBean.LastDayNoLimitUpStockBean> yesterdayLimitChartBeans;
    public OnDailyLimitItemClickListener listener;
    /**
     * Overwritten on every bind, so it refers to the child adapter of the most recently bound row,
     * not to any fixed position.
     */
    public ChildBroadAdapter childBroadAdapter;
    public Context context;

    //点击事件
    public interface OnDailyLimitItemClickListener {
        void onItemClick(int position);
    }

    public void setListener(OnDailyLimitItemClickListener listener) {
        this.listener = listener;
    }

    public DailyLimitChartAdapter2(List<HardenAtlasModel.DataBean.LastDayNoLimitUpStockBean> yesterdayLimitChartBeans) {
        this.yesterdayLimitChartBeans = yesterdayLimitChartBeans;
    }

    @NonNull
    @Override
    public DailyLimitChartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_limit_chart,parent,false);
        return new DailyLimitChartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyLimitChartViewHolder holder, int i) {
        // Same trim at the first dot as "600000.SH" → "600000"; a code without a dot throws
        // StringIndexOutOfBoundsException.
        holder.tvDailyLimitChartItemCode.setText(yesterdayLimitChartBeans.get(i).getCode().substring(0,yesterdayLimitChartBeans.get(i).getCode().indexOf(".")));
        holder.tvDailyLimitChartItemStockName.setText(yesterdayLimitChartBeans.get(i).getName());
        PriceFormatter.applyChangeColor(context, yesterdayLimitChartBeans.get(i).getPctChg(),holder.tvDailyLimitChartItemPct);
        // getPrice goes to BigValueFormatter unscaled.
        holder.tvDailyLimitChartItemNet.setText(new BigValueFormatter().format(yesterdayLimitChartBeans.get(i).getPrice()));
        holder.itemView.setOnClickListener(view ->{
            if (listener != null) {
                listener.onItemClick(i);
            }
        });



        //布局管理
        holder.recDailyLimitChildBroad.setLayoutManager(new LinearLayoutManager(context));
        // A new ChildBroadAdapter per bind keeps a recycled holder from showing the previous row's
        // concepts; the same concept list is passed both to the constructor and to setStrings.
        childBroadAdapter = new ChildBroadAdapter(yesterdayLimitChartBeans.get(i).getConcept());
        childBroadAdapter.setStrings(yesterdayLimitChartBeans.get(i).getConcept());
        holder.recDailyLimitChildBroad.setAdapter(childBroadAdapter);
        // 每行的点击只作用于本行的适配器
        ChildBroadAdapter rowAdapter = childBroadAdapter;

        // Reset on every bind because holders are recycled; otherwise an arrow turned to 180 for
        // one row would appear on whichever row reuses the holder.
        holder.ivMore.setVisibility(View.VISIBLE);
        holder.ivMore.setRotation(0);
        holder.linDailyLimitItemChildBroad.setOnClickListener(view -> {
            // The branch is chosen from the child adapter's current item count. With two or more
            // items it closes and puts the arrow at 0; with fewer it opens and turns the arrow to
            // 180.
            if (rowAdapter.getItemCount()>=2){
                rowAdapter.setOpen(false);
                holder.ivMore.setRotation(0);
            }else {
                rowAdapter.setOpen(true);
                holder.ivMore.setRotation(180);
            }
        });




    }

    @Override
    public int getItemCount() {
        return yesterdayLimitChartBeans!=null?yesterdayLimitChartBeans.size():0;
    }

    public void setDailyLimitChartData(List<HardenAtlasModel.DataBean.LastDayNoLimitUpStockBean> yesterdayLimitChartBeans){
        // Replaces only the reference; rows change once the adapter is notified.
        this.yesterdayLimitChartBeans=yesterdayLimitChartBeans;
    }

    public static class DailyLimitChartViewHolder extends RecyclerView.ViewHolder{
        public TextView tvDailyLimitChartItemStockName,tvDailyLimitChartItemCode,tvDailyLimitChartItemPct,tvDailyLimitChartItemNet;
        public LinearLayout linDailyLimitItemChildBroad;
        public RecyclerView recDailyLimitChildBroad;
        public ImageView ivMore;

        public DailyLimitChartViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDailyLimitChartItemStockName = itemView.findViewById(R.id.tv_daily_limit_chart_item_stock_name);
            tvDailyLimitChartItemCode = itemView.findViewById(R.id.tv_daily_limit_chart_item_code);
            tvDailyLimitChartItemPct = itemView.findViewById(R.id.tv_daily_limit_chart_item_pct);
            tvDailyLimitChartItemNet = itemView.findViewById(R.id.tv_daily_limit_chart_item_net);
            linDailyLimitItemChildBroad = itemView.findViewById(R.id.lin_daily_limit_item_child_broad);
            recDailyLimitChildBroad = itemView.findViewById(R.id.rec_daily_limit_child_broad);
            ivMore = itemView.findViewById(R.id.iv_more);
        }
    }
}
