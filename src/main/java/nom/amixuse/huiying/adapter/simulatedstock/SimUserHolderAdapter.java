/*
 * Binds a list of simulated-stock holdings to rows of the item_sim_holder layout, one row per
 * holding. Each row shows the name, code, cost and current price, usable quantity, position ratio
 * and profit/loss ratio. setList replaces the list and rebinds every row. onBindViewHolder fills a
 * row and colours its figures by the sign of the profit/loss ratio. A row click passes that row's
 * holding to the listener given to setOnClickListener, if one is set.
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

public class SimUserHolderAdapter extends RecyclerView.Adapter<SimUserHolderAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied; it stays null until setList is called, and getItemCount
     * reports that as zero rows.
     */
    public List<SimHolder.DataBeanX.DataBean> list;

    public void setList(List<SimHolder.DataBeanX.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // Returning zero for a null list means onBindViewHolder is never reached before setList,
        // so it can index list without a null check.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.tv11.setText(list.get(i).getStock_name());
        // Only the part before the first dot is shown, e.g. "600000.SH" becomes "600000". The code
        // must contain a dot: without one indexOf returns -1 and substring throws.
        viewHolder.tv12.setText(list.get(i).getStock_code().substring(0, list.get(i).getStock_code().indexOf(".")));
        viewHolder.tv12.setTextColor(Color.parseColor("#999999"));
        viewHolder.tv21.setText(list.get(i).getCost_price());
        viewHolder.tv22.setText(list.get(i).getNow_price());
        viewHolder.tv31.setText(String.valueOf(list.get(i).getUsable_num()));
        // Ratio strings are shown exactly as received with a percent sign appended, e.g. "12.5"
        // becomes "12.5%".
        viewHolder.tv32.setText(list.get(i).getFreight_space_ratio() + "%");
        viewHolder.tv41.setText(list.get(i).getProfit_loss_ratio() + "%");
        viewHolder.tv42.setVisibility(View.GONE);

        // The profit/loss ratio must be a numeric string, because parseFloat throws otherwise.
        // Above zero gives red, below zero gives green, and zero (including "0.00") gives grey.
        // Every branch sets all six colours, because a recycled holder would otherwise keep the
        // colours of the row it showed before.
        if (Float.parseFloat(list.get(i).getProfit_loss_ratio()) > 0) {//红涨

            viewHolder.tv21.setTextColor(Color.parseColor("#E93030"));
            viewHolder.tv22.setTextColor(Color.parseColor("#E93030"));
            viewHolder.tv31.setTextColor(Color.parseColor("#E93030"));
            viewHolder.tv32.setTextColor(Color.parseColor("#E93030"));
            viewHolder.tv41.setTextColor(Color.parseColor("#E93030"));
            viewHolder.tv42.setTextColor(Color.parseColor("#E93030"));
        } else if (Float.parseFloat(list.get(i).getProfit_loss_ratio()) < 0) {//绿跌

            viewHolder.tv21.setTextColor(Color.parseColor("#31A426"));
            viewHolder.tv22.setTextColor(Color.parseColor("#31A426"));
            viewHolder.tv31.setTextColor(Color.parseColor("#31A426"));
            viewHolder.tv32.setTextColor(Color.parseColor("#31A426"));
            viewHolder.tv41.setTextColor(Color.parseColor("#31A426"));
            viewHolder.tv42.setTextColor(Color.parseColor("#31A426"));
        } else {//平色

            viewHolder.tv21.setTextColor(Color.parseColor("#4D4D4D"));
            viewHolder.tv22.setTextColor(Color.parseColor("#4D4D4D"));
            viewHolder.tv31.setTextColor(Color.parseColor("#4D4D4D"));
            viewHolder.tv32.setTextColor(Color.parseColor("#4D4D4D"));
            viewHolder.tv41.setTextColor(Color.parseColor("#4D4D4D"));
            viewHolder.tv42.setTextColor(Color.parseColor("#4D4D4D"));
        }
        // The listener captures the position i at bind time and reads list.get(i) when the row is
        // clicked. setList rebinds every row, so captured positions match the new list; with no
        // listener set, the click is ignored.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(list.get(i));
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sim_holder, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Looks up the eight text views once per inflated row, so each rebind reuses them instead of
     * calling findViewById again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv11;
        public TextView tv12;
        public TextView tv21;
        public TextView tv22;
        public TextView tv31;
        public TextView tv32;
        public TextView tv41;
        public TextView tv42;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv11 = itemView.findViewById(R.id.tv_11);
            tv12 = itemView.findViewById(R.id.tv_12);
            tv21 = itemView.findViewById(R.id.tv_21);
            tv22 = itemView.findViewById(R.id.tv_22);
            tv31 = itemView.findViewById(R.id.tv_31);
            tv32 = itemView.findViewById(R.id.tv_32);
            tv41 = itemView.findViewById(R.id.tv_41);
            tv42 = itemView.findViewById(R.id.tv_42);
        }
    }

    /**
     * Receives the holding object of the row that was clicked.
     */
    public interface OnClickListener {
        void onClick(SimHolder.DataBeanX.DataBean item);
    }
}
