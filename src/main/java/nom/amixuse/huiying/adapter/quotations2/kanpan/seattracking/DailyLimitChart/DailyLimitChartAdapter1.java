/*
 * Binds a list of LimitChartBean rows into item_concept_inside_page views. Each row shows the
 * name, the code cut at its first dot, the getBanks value, the percent change handed to
 * PriceFormatter and getStop_order formatted by AmountFormatter. The Context used for styling is
 * captured in onCreateViewHolder, which RecyclerView runs before any bind of that holder. A row
 * tap goes to an optional listener as the bound index.
 */
package nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.DailyLimitChart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.HardenAtlasModel;
import nom.amixuse.huiying.utils.PriceFormatter;

/**
 * 看盘-今日涨停
 */
public class DailyLimitChartAdapter1 extends RecyclerView.Adapter<DailyLimitChartAdapter1.ViewHolder> {
    /**
     * Backing list; may be null, in which case getItemCount reports zero rows and nothing is
     * bound.
     */
    public List<HardenAtlasModel.DataBean.LimitChartBean> limitChartBeans;
    /**
     * Optional; while it is null, row taps are ignored.
     */
    public OnDailyLimitTodayItemClickListener listener;
    public Context context;

    //点击事件
    public interface OnDailyLimitTodayItemClickListener{
        void OnItemClick(int posotion);
    }

    public void setOnDailyLimitTodayItemClickListener(OnDailyLimitTodayItemClickListener listener){
        this.listener=listener;
    }

    public DailyLimitChartAdapter1(List<HardenAtlasModel.DataBean.LimitChartBean> itemLists) {
        this.limitChartBeans = itemLists;
    }

    @Override
    public int getItemCount() {
        return limitChartBeans != null ? limitChartBeans.size() : 0;
    }


    //赋值
    public void setLimitChartBeans(List<HardenAtlasModel.DataBean.LimitChartBean> limitChartBeans){

        // Only swaps the reference; the RecyclerView shows the new list once the adapter is
        // notified of the change.
        this.limitChartBeans=limitChartBeans;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_sharename,tv_sharenum,tv_shareprice_bold,tv_sharepct_bold,tv_sharevalue_bold;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_sharename=itemView.findViewById(R.id.tv_sharename);
            tv_sharenum=itemView.findViewById(R.id.tv_sharenum);
            tv_shareprice_bold=itemView.findViewById(R.id.tv_shareprice_bold);
            tv_sharepct_bold=itemView.findViewById(R.id.tv_sharepct_bold);
            tv_sharevalue_bold=itemView.findViewById(R.id.tv_sharevalue_bold);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int i) {
        holder.tv_sharename.setText(limitChartBeans.get(i).getName());
        // Keeps the text before the first dot, so "600000.SH" becomes "600000"; a code with no dot
        // makes indexOf return -1 and substring throw StringIndexOutOfBoundsException.
        holder.tv_sharenum.setText(limitChartBeans.get(i).getCode().substring(0,limitChartBeans.get(i).getCode().indexOf(".")));
        holder.tv_shareprice_bold.getPaint().setFakeBoldText(true);
        // The raw percent change and the target view go to PriceFormatter.applyChangeColor;
        // nothing else in this method sets text on tv_sharepct_bold.
        PriceFormatter.applyChangeColor(context,limitChartBeans.get(i).getPctChg(),holder.tv_sharepct_bold);
        holder.tv_sharepct_bold.getPaint().setFakeBoldText(true);
        holder.tv_shareprice_bold.setText(limitChartBeans.get(i).getBanks());
        holder.tv_sharevalue_bold.getPaint().setFakeBoldText(true);
        holder.tv_sharevalue_bold.setText(new AmountFormatter().format(limitChartBeans.get(i).getStop_order()));
        holder.itemView.setOnClickListener(view -> {
            if (listener != null){
                // Reports the index this row was bound with.
                listener.OnItemClick(i);
            }
        });



    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Kept for the applyChangeColor call made while binding.
        context=parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_concept_inside_page, parent, false);

        return new ViewHolder(inflate);
    }
}
