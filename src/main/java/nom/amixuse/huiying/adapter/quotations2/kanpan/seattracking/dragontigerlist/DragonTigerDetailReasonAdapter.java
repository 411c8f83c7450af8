/*
 * Builds one row per BuysellDataBean from activity_dragon_tiger_detail_reason, with a name, buy
 * and sell totals and two nested vertical lists. The first nested list is fed getSales_depart_buy
 * through DragonTigerListInsidePageAdapter, and the second getSales_depart_sell through
 * DragonTigerListInsidePageSellAdapter. The Context for the nested layout managers is passed to
 * the constructor, so it exists before any holder is created or bound.
 */
package nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.dragontigerlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zaldavex.kchartlib.chart.formatter.BigValueFormatter;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.DragonTigerDetailModel;

/**
 * 龙虎榜-详情
 */
public class DragonTigerDetailReasonAdapter extends RecyclerView.Adapter<DragonTigerDetailReasonAdapter.ViewHolder>{
    public List<DragonTigerDetailModel.DataBean.BillboardDataBean.BuysellDataBean>buySellDataBean;
    /**
     * Both nested-adapter fields are reassigned on every bind and so hold only the adapters of the
     * last-bound row.
     */
    public DragonTigerListInsidePageAdapter dragonTigerListInsidePageAdapter1;
    public DragonTigerListInsidePageSellAdapter dragonTigerListInsidePageSellAdapter;
    public Context context;

    public DragonTigerDetailReasonAdapter(List<DragonTigerDetailModel.DataBean.BillboardDataBean.BuysellDataBean> buyDepartBeans, Context context) {
        this.context=context;
        this.buySellDataBean=buyDepartBeans;
    }

    @NonNull
    @Override
    public DragonTigerDetailReasonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_dragon_tiger_detail_reason, parent, false);

        return new DragonTigerDetailReasonAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DragonTigerDetailReasonAdapter.ViewHolder holder, int i) {

        holder.tvReasonBold.setText(buySellDataBean.get(i).getVcch_name());
        // The string is parsed and multiplied by 10000 before formatting, so "12.5" reaches
        // BigValueFormatter as 125000.0. A null string throws NullPointerException and a
        // non-numeric one NumberFormatException.
        holder.tvBuyCountBold.setText(new BigValueFormatter().format(Double.parseDouble(buySellDataBean.get(i).getSales_depart_buy_value())*10000));
        holder.tvSellCountBold.setText(new BigValueFormatter().format(Double.parseDouble(buySellDataBean.get(i).getSales_depart_sell_value())*10000));
        // A new layout manager and adapter are set on every bind, replacing whatever a recycled
        // holder carried from its earlier row.
        holder.rv1.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        dragonTigerListInsidePageAdapter1 = new DragonTigerListInsidePageAdapter(buySellDataBean.get(i).getSales_depart_buy());

       holder.rv1.setAdapter(dragonTigerListInsidePageAdapter1);

        holder.rv2.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        dragonTigerListInsidePageSellAdapter = new DragonTigerListInsidePageSellAdapter(buySellDataBean.get(i).getSales_depart_sell());
        holder.rv2.setAdapter(dragonTigerListInsidePageSellAdapter);


    }

    @Override
    public int getItemCount() {

        return buySellDataBean!=null?buySellDataBean.size():0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tvReasonBold,tvBuyCountBold,tvSellCountBold;
        public RecyclerView rv1;
        public RecyclerView rv2;


        public ViewHolder(View itemView) {
            super(itemView);
            tvReasonBold = itemView.findViewById(R.id.tv_reason_bold);
            rv1 = itemView.findViewById(R.id.rv1);
            tvBuyCountBold = itemView.findViewById(R.id.tv_buy_count_bold);
            rv2 = itemView.findViewById(R.id.rv2);
            tvSellCountBold = itemView.findViewById(R.id.tv_sell_count_bold);
        }
    }
}
