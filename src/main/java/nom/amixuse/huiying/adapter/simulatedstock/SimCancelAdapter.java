/*
 * Lists simulated-trading orders from SimCancel.DataBean entries. Each row is coloured red for
 * "买入" entries and green for every other deal type. It shows the time part of create_time, the
 * entrusted and dealt prices and quantities, the deal type and a status label. setList replaces
 * the data and redraws every row. A row tap hands that row's bean to OnClickListener.
 */
package nom.amixuse.huiying.adapter.simulatedstock;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.simulatedstock.SimCancel;

/**
 * 模拟炒股--已撤单adapter
 */
public class SimCancelAdapter extends RecyclerView.Adapter<SimCancelAdapter.ViewHolder> {

    /**
     * Null until setList is called; getItemCount then reports zero rows.
     */
    public List<SimCancel.DataBean> list;

    public OnClickListener onClickListener;

    /**
     * notifyDataSetChanged rebinds every visible row; passing null empties the list.
     */
    public void setList(List<SimCancel.DataBean> data){
        this.list = data;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String s;
        // An exact match on "买入" selects the red buy styling, and any other string selects the
        // green sell styling. A null deal type throws NullPointerException here.
        if (list.get(position).getDeal_type().equals("买入")) {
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
            holder.tvTip.setText("买");
        } else {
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
            holder.tvTip.setText("卖");
        }
        String create_time = list.get(position).getCreate_time();
        // Keeps the text after the first space, so a value of the form "date time" shows just the
        // time. A value with no space is shown whole, because indexOf returns -1 and substring(0)
        // keeps everything.
        s = create_time.substring(create_time.indexOf(" ")+1);
        holder.tvName.setText(list.get(position).getStock_name());
        holder.tvTime.setText(s);
        holder.tvAvg1.setText(list.get(position).getEntrusted_price());
        holder.tvAvg2.setText(list.get(position).getDeal_price());
        holder.tvDeal1.setText(list.get(position).getEntrusted_num());
        holder.tvDeal2.setText(list.get(position).getDeal_num());
        holder.tvState1.setText(list.get(position).getDeal_type());
        // Status 0, 1 and 2 map to three labels. Any other value leaves tvState2 with the text it
        // already had, which on a recycled row is the previous item's label.
        switch (list.get(position).getStatus()) {
            case 0:
                holder.tvState2.setText("未成交");
                break;
            case 1:
                holder.tvState2.setText("成交");
                break;
            case 2:
                holder.tvState2.setText("撤单");
                break;
            default:
                break;
        }
        // The item is looked up in the list when the click happens, using the position captured at
        // bind time.
        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(list.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sim_cancel, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A static holder keeps no reference to the adapter; it only caches the nine text views found
     * once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvTip;
        public TextView tvTime;
        public TextView tvAvg1;
        public TextView tvAvg2;
        public TextView tvDeal1;
        public TextView tvDeal2;
        public TextView tvState1;
        public TextView tvState2;

        public ViewHolder(View itemView) {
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

    /**
     * Receives the bean of the tapped row rather than its position.
     */
    public interface OnClickListener{
        void onClick(SimCancel.DataBean data);
    }

}
