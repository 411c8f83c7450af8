/*
 * Binds a list of holding records to rows of item_sim_holder: each row shows the stock name, the
 * getFreight_space_assets value, the profit or loss amount and ratio, two share counts and the
 * cost and current prices. setList keeps the caller's list and redraws every row.
 * onCreateViewHolder inflates a row, and ViewHolder looks up its eight text views once so each
 * bind reuses them. The sign of the profit or loss price picks one text colour for seven of the
 * eight views, and a tap on a row passes that row's bean to the optional OnClickListener.
 */
package nom.amixuse.huiying.adapter.simulatedstock;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.simulatedstock.SimHolder;

public class SimHolderAdapter extends RecyclerView.Adapter<SimHolderAdapter.ViewHolder> {

    /**
     * The list is held by reference, not copied, so edits made to it elsewhere appear only after a
     * notify call such as the one in setList.
     */
    public List<SimHolder.DataBeanX.DataBean> list;

    public void setList(List<SimHolder.DataBeanX.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnClickListener{
        void onClick(SimHolder.DataBeanX.DataBean bean);
    }

    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setList, counts as zero rows, so onBindViewHolder is
        // not asked for any position.
        if (list != null) return list.size();
        return 0;
    }

    public SimHolderAdapter(){}

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv11.setText(list.get(position).getStock_name());
        holder.tv12.setText(list.get(position).getFreight_space_assets());
        // getProfit_loss_price must hold text that parses as a float, because parseFloat throws on
        // null or non-numeric text. Every branch sets all seven colours because row views are
        // recycled, and a skipped view would keep the colour of an earlier row. For example,
        // "-1.5" is below zero and takes #31A426, while "0" and "0.00" both fall through to
        // #4D4D4D.
        if (Float.parseFloat(list.get(position).getProfit_loss_price()) > 0) {
            holder.tv12.setTextColor(Color.parseColor("#E93030"));

            holder.tv21.setTextColor(Color.parseColor("#E93030"));
            holder.tv22.setTextColor(Color.parseColor("#E93030"));

            holder.tv31.setTextColor(Color.parseColor("#E93030"));
            holder.tv32.setTextColor(Color.parseColor("#E93030"));

            holder.tv41.setTextColor(Color.parseColor("#E93030"));
            holder.tv42.setTextColor(Color.parseColor("#E93030"));
        } else if (Float.parseFloat(list.get(position).getProfit_loss_price()) < 0) {
            holder.tv12.setTextColor(Color.parseColor("#31A426"));

            holder.tv21.setTextColor(Color.parseColor("#31A426"));
            holder.tv22.setTextColor(Color.parseColor("#31A426"));

            holder.tv31.setTextColor(Color.parseColor("#31A426"));
            holder.tv32.setTextColor(Color.parseColor("#31A426"));

            holder.tv41.setTextColor(Color.parseColor("#31A426"));
            holder.tv42.setTextColor(Color.parseColor("#31A426"));
        } else {
            holder.tv12.setTextColor(Color.parseColor("#4D4D4D"));

            holder.tv21.setTextColor(Color.parseColor("#4D4D4D"));
            holder.tv22.setTextColor(Color.parseColor("#4D4D4D"));

            holder.tv31.setTextColor(Color.parseColor("#4D4D4D"));
            holder.tv32.setTextColor(Color.parseColor("#4D4D4D"));

            holder.tv41.setTextColor(Color.parseColor("#4D4D4D"));
            holder.tv42.setTextColor(Color.parseColor("#4D4D4D"));
        }
        holder.tv21.setText(list.get(position).getProfit_loss_price());
        // The ratio is shown as given with a percent sign appended, so "3.2" becomes "3.2%".
        holder.tv22.setText(list.get(position).getProfit_loss_ratio() + "%");

        // Concatenating with "" hands setText a String whatever the getter returns. That selects
        // the text overload, not setText(int), which would read the number as a resource id.
        holder.tv31.setText(list.get(position).getStock_num() + "");
        holder.tv32.setText(list.get(position).getUsable_num() + "");

        holder.tv41.setText(list.get(position).getCost_price());
        holder.tv42.setText(list.get(position).getNow_price());

        holder.itemView.setOnClickListener(v -> {
            if(onClickListener != null){
                onClickListener.onClick(list.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sim_holder,parent,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv11,tv12;
        public TextView tv21,tv22;
        public TextView tv31,tv32;
        public TextView tv41,tv42;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv11=itemView.findViewById(R.id.tv_11);
            tv12=itemView.findViewById(R.id.tv_12);
            tv21=itemView.findViewById(R.id.tv_21);
            tv22=itemView.findViewById(R.id.tv_22);
            tv31=itemView.findViewById(R.id.tv_31);
            tv32=itemView.findViewById(R.id.tv_32);
            tv41=itemView.findViewById(R.id.tv_41);
            tv42=itemView.findViewById(R.id.tv_42);
        }
    }
}
