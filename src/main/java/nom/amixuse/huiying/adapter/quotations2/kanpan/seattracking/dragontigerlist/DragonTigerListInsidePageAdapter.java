/*
 * Lists the SalesDepartBuyBean entries of one BuysellDataBean in
 * item_dragon_tiger_list_inside_page rows, each with the getSalesname text and the getBmoney and
 * getSmoney amounts. DragonTigerDetailReasonAdapter creates a new one for each row it binds and
 * passes it that entry's getSales_depart_buy list.
 */
package nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.dragontigerlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.DragonTigerDetailModel;

/**
 * 龙虎榜-详情-买入营业部列表
 */
public class DragonTigerListInsidePageAdapter extends RecyclerView.Adapter<DragonTigerListInsidePageAdapter.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    public List<DragonTigerDetailModel.DataBean.BillboardDataBean.BuysellDataBean.SalesDepartBuyBean> salesDepartBuyBeans;

    public DragonTigerListInsidePageAdapter(List<DragonTigerDetailModel.DataBean.BillboardDataBean.BuysellDataBean.SalesDepartBuyBean> salesDepartBuyBeans) {
        this.salesDepartBuyBeans=salesDepartBuyBeans;
    }

    @NonNull
    @Override
    public DragonTigerListInsidePageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dragon_tiger_list_inside_page, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DragonTigerListInsidePageAdapter.ViewHolder holder, int i) {
        holder.tv_buy_name.setText(salesDepartBuyBeans.get(i).getSalesname());
        // Both amounts are strings parsed as doubles and multiplied by 10000 before
        // AmountFormatter, so "0.75" is formatted as 7500.0. A null or non-numeric string throws
        // and ends the bind.
        holder.tv_num1.setText(new AmountFormatter().format(Double.parseDouble(salesDepartBuyBeans.get(i).getBmoney())*10000));
        holder.tv_num2.setText(new AmountFormatter().format(Double.parseDouble(salesDepartBuyBeans.get(i).getSmoney())*10000));
    }

    @Override
    public int getItemCount() {
        return salesDepartBuyBeans!=null?salesDepartBuyBeans.size():0;
    }

    public void setDragonTigerListInsidePageData(List<DragonTigerDetailModel.DataBean.BillboardDataBean.BuysellDataBean.SalesDepartBuyBean> salesDepartBuyBeans){
        // Replaces only the reference; rows change after the adapter is notified.
        this.salesDepartBuyBeans=salesDepartBuyBeans;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public final TextView tv_buy_name;
        public final TextView tv_num1;
        public final TextView tv_num2;
        public final TextView tvAliasOne;
        public final TextView tvAliasTwo;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_buy_name = itemView.findViewById(R.id.tv_buy_name);
            tv_num1 = itemView.findViewById(R.id.tv_num1);
            tv_num2 = itemView.findViewById(R.id.tv_num2);
            tvAliasOne = itemView.findViewById(R.id.tv_alias_one);
            tvAliasTwo = itemView.findViewById(R.id.tv_alias_two);
        }
    }
}
