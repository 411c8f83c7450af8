/*
 * Lists simulated trade records in rows of item_sim_cancel. Each row shows a buy or sell tag, the
 * stock name, the time part of the creation time, prices, quantities and a final status or amount
 * column. setList replaces both the list and the display type, then redraws every row. Type 0
 * shows the entrusted price and quantity beside the dealt ones and spells the status out in words.
 * Types 1 and 2 hide the entrusted columns and show the deal amount in the last column.
 */
package nom.amixuse.huiying.adapter.simulatedstock;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.simulatedstock.SimSelectDeal;

public class SimSearchAdapter extends RecyclerView.Adapter<SimSearchAdapter.ViewHolder> {

    public List<SimSelectDeal.DataBeanX.DataBean> list;
    /**
     * Display mode read by onBindViewHolder. The values 0, 1 and 2 are handled, and 1 and 2 behave
     * the same.
     */
    public int type = 0;

    public void setList(List<SimSelectDeal.DataBeanX.DataBean> list, int type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (list != null) return list.size();
        return 0;
    }

    public SimSearchAdapter(){}

    @Override
    public void onBindViewHolder(@NonNull SimSearchAdapter.ViewHolder holder, int position) {
        // Only a deal type equal to "买入" (buy) takes the #E93030 colours and the #FFDEDE tag
        // background. Any other value takes the #31A426 set. getDeal_type must be non-null,
        // because equals is called on it.
        if(list.get(position).getDeal_type().equals("买入")){
            holder.tvName.setTextColor(Color.parseColor("#E93030"));
            holder.tvTip.setTextColor(Color.parseColor("#E93030"));
            holder.tvTime.setTextColor(Color.parseColor("#E93030"));
            holder.tvAvg1.setTextColor(Color.parseColor("#E93030"));
            holder.tvAvg2.setTextColor(Color.parseColor("#E93030"));
            holder.tvDeal1.setTextColor(Color.parseColor("#E93030"));
            holder.tvDeal2.setTextColor(Color.parseColor("#E93030"));
            holder.tvState1.setTextColor(Color.parseColor("#E93030"));
            holder.tvState2.setTextColor(Color.parseColor("#E93030"));
            holder.tvTip.setBackgroundColor(Color.parseColor("#FFDEDE"));
        }else{
            holder.tvName.setTextColor(Color.parseColor("#31A426"));
            holder.tvTip.setTextColor(Color.parseColor("#31A426"));
            holder.tvTime.setTextColor(Color.parseColor("#31A426"));
            holder.tvAvg1.setTextColor(Color.parseColor("#31A426"));
            holder.tvAvg2.setTextColor(Color.parseColor("#31A426"));
            holder.tvDeal1.setTextColor(Color.parseColor("#31A426"));
            holder.tvDeal2.setTextColor(Color.parseColor("#31A426"));
            holder.tvState1.setTextColor(Color.parseColor("#31A426"));
            holder.tvState2.setTextColor(Color.parseColor("#31A426"));
            holder.tvTip.setBackgroundColor(Color.parseColor("#E4F9E7"));
        }

        // The tag text follows the same test: "买" for a buy and "卖" for any other value.
        if(list.get(position).getDeal_type().equals("买入")){
            holder.tvTip.setText("买");
        }else{
            holder.tvTip.setText("卖");
        }

        holder.tvName.setText(list.get(position).getStock_name());
        String sTime = list.get(position).getCreate_time();
        // indexOf finds the first space and everything after it is kept, so "day 09:30:15" shows
        // "09:30:15". With no space, indexOf returns -1 and substring(0) keeps the whole string.
        String finalTime = sTime.substring(sTime.indexOf(" ") + 1);
        holder.tvTime.setText(finalTime);
        holder.tvAvg1.setText(list.get(position).getEntrusted_price());
        holder.tvAvg2.setText(list.get(position).getDeal_price());
        holder.tvDeal1.setText(list.get(position).getEntrusted_num());
        holder.tvDeal2.setText(list.get(position).getDeal_num());
        holder.tvState1.setText(list.get(position).getDeal_type());
        // Visibility is set in both branches because rows are recycled. A row bound in type 1 must
        // show the entrusted columns again when it is reused in type 0.
        switch (type) {
            case 0:
                // Status codes map to text: 2 is cancelled ("撤单"), 1 is filled ("成交") and 0 is
                // unfilled ("未成交"). Other codes set no text.
                switch (list.get(position).getStatus()) {
                    case 2:
                        holder.tvState2.setText("撤单");
                        break;
                    case 1:
                        holder.tvState2.setText("成交");
                        break;
                    case 0:
                        holder.tvState2.setText("未成交");
                        break;
                }
                holder.tvAvg1.setVisibility(View.VISIBLE);
                holder.tvDeal1.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 1:
                // In types 1 and 2 the last column shows the deal amount instead of a status word.
                holder.tvState2.setText(list.get(position).getDeal_amount());
                holder.tvAvg1.setVisibility(View.GONE);
                holder.tvDeal1.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sim_cancel,parent,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName, tvTip;
        public TextView tvTime;
        public TextView tvAvg1, tvAvg2;
        public TextView tvDeal1, tvDeal2;
        public TextView tvState1, tvState2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTip = itemView.findViewById(R.id.tv_tip);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvAvg1 = itemView.findViewById(R.id.tv_avg1);
            tvAvg2 = itemView.findViewById(R.id.tv_avg2);
            tvDeal1 = itemView.findViewById(R.id.tv_deal1);
            tvDeal2 = itemView.findViewById(R.id.tv_deal2);
            tvState1 = itemView.findViewById(R.id.tv_state1);
            tvState2 = itemView.findViewById(R.id.tv_state2);
        }
    }
}
