/*
 * Shows one row per sales department, with the department name and two money amounts taken from
 * the sell side of a dragon-tiger detail record. The list is held by reference and may be null,
 * which shows as an empty list. onCreateViewHolder inflates a row layout, and onBindViewHolder
 * fills it from the entry at the given position.
 */
package nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.dragontigerlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.DragonTigerDetailModel;

public class DragonTigerListInsidePageSellAdapter extends RecyclerView.Adapter<DragonTigerListInsidePageSellAdapter.ViewHolder> {


    /**
     * Backing list read directly by getItemCount and onBindViewHolder; a null reference gives zero
     * rows rather than an error.
     */
    public List<DragonTigerDetailModel.DataBean.BillboardDataBean.BuysellDataBean.SalesDepartSellBean> salesDepartSellBeans;
    @Override
    public int getItemCount() {
        return salesDepartSellBeans != null ? salesDepartSellBeans.size() : 0;
    }

    public DragonTigerListInsidePageSellAdapter(List<DragonTigerDetailModel.DataBean.BillboardDataBean.BuysellDataBean.SalesDepartSellBean> salesDepartSellBeans) {
        this.salesDepartSellBeans = salesDepartSellBeans;
    }

    // 输入了数据
    public void setDragonTigerListInsidePageData(List<DragonTigerDetailModel.DataBean.BillboardDataBean.BuysellDataBean.SalesDepartSellBean> salesDepartSellBeans){
        this.salesDepartSellBeans = salesDepartSellBeans;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_buy_name;
        public TextView tv_num1,tv_num2,tvAliasOne,tvAliasTwo;
        public ViewHolder(View view) {
            super(view);
            tv_buy_name = view.findViewById(R.id.tv_buy_name);
            tv_num1 = view.findViewById(R.id.tv_num1);
            tv_num2 = view.findViewById(R.id.tv_num2);
            tvAliasOne = view.findViewById(R.id.tv_alias_one);
            tvAliasTwo = view.findViewById(R.id.tv_alias_two);
        }
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_buy_name.setText(salesDepartSellBeans.get(position).getSalesname());
        // The amount arrives as a numeric string that is parsed and scaled by 10000 before
        // formatting, so "1.5" becomes 15000.0. A null or non-numeric string makes
        // Double.parseDouble throw, and the bind fails.
        holder.tv_num1.setText(new AmountFormatter().format(Double.parseDouble(salesDepartSellBeans.get(position).getBmoney())*10000));
        holder.tv_num2.setText(new AmountFormatter().format(Double.parseDouble(salesDepartSellBeans.get(position).getSmoney())*10000));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dragon_tiger_list_inside_page, parent, false);
        return new ViewHolder(view);
    }
}
