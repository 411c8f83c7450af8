/*
 * Shows one side of a five-level order book, always in five rows. The bid side lists levels 1 to 5
 * from the top. The ask side lists levels 5 down to 1, so level 1 sits in the bottom row. Each
 * price is coloured against close: red above, green below, grey when equal. A price containing '-'
 * turns dark grey and its row cannot be tapped. setData supplies the tick and close together and
 * rebinds the rows. Tapping a priced row passes the displayed price text to OnClickListener.
 */
package nom.amixuse.huiying.adapter.simulatedstock;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.simulatedstock.SimStockTick;

/**
 * 模拟炒股--买入、卖出五档单adapter
 */
public class SimFifthGearAdapter extends RecyclerView.Adapter<SimFifthGearAdapter.ViewHolder> {

    /**
     * Fixed at construction. It chooses both the row labels and whether the B* fields or the A*
     * fields are read.
     */
    public boolean isBuy;

    public SimStockTick.DataBean.TickInfoBean data;

    public OnClickListener onClickListener;

    /**
     * The reference price for colouring. It is parsed with Float.parseFloat each time a priced row
     * is bound, and nothing here catches a NumberFormatException from a non-numeric value.
     */
    public String close = "0";

    public SimFifthGearAdapter(boolean isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * The tick and close are replaced together, so the colours always compare against the close
     * that came with the data; notifyDataSetChanged rebinds all five rows.
     */
    public void setData(SimStockTick.DataBean.TickInfoBean data, String close){
        this.data = data;
        this.close = close;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // Always five rows, with or without data; when data is null the rows show "--"
        // placeholders.
        return 5;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (!isBuy){
            // On the ask side, position 0 is labelled "卖5" and position 4 is labelled "卖1"; on the
            // bid side, position 0 is labelled "买1".
            holder.tvName.setText("卖" + (5-position));
        } else {
            holder.tvName.setText("买" + (position+1));
        }

        // The "--" placeholders contain '-', so they take the no-click branch below.
        if (data == null) {
            holder.tvNum1.setText("--");
            holder.tvNum2.setText("--");
        } else {
            if (isBuy) {
                switch (position) {
                    case 0:
                        holder.tvNum1.setText(data.getB1_p());
                        holder.tvNum2.setText(this.data.getB1_v());
                        break;
                    case 1:
                        holder.tvNum1.setText(data.getB2_p());
                        holder.tvNum2.setText(this.data.getB2_v());
                        break;
                    case 2:
                        holder.tvNum1.setText(data.getB3_p());
                        holder.tvNum2.setText(this.data.getB3_v());
                        break;
                    case 3:
                        holder.tvNum1.setText(data.getB4_p());
                        holder.tvNum2.setText(this.data.getB4_v());
                        break;
                    case 4:
                        holder.tvNum1.setText(data.getB5_p());
                        holder.tvNum2.setText(this.data.getB5_v());
                        break;
                }
            } else {
                // Reversed mapping that matches the labels: position 0 reads the A5 fields and
                // position 4 reads the A1 fields.
                switch (position) {
                    case 0:
                        holder.tvNum1.setText(data.getA5_p());
                        holder.tvNum2.setText(this.data.getA5_v());
                        break;
                    case 1:
                        holder.tvNum1.setText(data.getA4_p());
                        holder.tvNum2.setText(this.data.getA4_v());
                        break;
                    case 2:
                        holder.tvNum1.setText(data.getA3_p());
                        holder.tvNum2.setText(this.data.getA3_v());
                        break;
                    case 3:
                        holder.tvNum1.setText(data.getA2_p());
                        holder.tvNum2.setText(this.data.getA2_v());
                        break;
                    case 4:
                        holder.tvNum1.setText(data.getA1_p());
                        holder.tvNum2.setText(this.data.getA1_v());
                        break;
                }
            }
        }

        // Any price text containing '-' counts as having no price, including the placeholder. The
        // click listener is cleared so a recycled row does not keep an old one, and the early
        // return skips setting a new listener.
        if (holder.tvNum1.getText().toString().contains("-")){
            holder.tvNum1.setTextColor(Color.parseColor("#333333"));
            // 无有效价格时不设置点击事件
            holder.itemView.setOnClickListener(null);
            return;
        } else {
            // The displayed text is compared with close; for example "10.50" against "10.20" is
            // red, and "10.20" against "10.20" is grey. Text that has no '-' and is not a number,
            // such as an empty string, makes parseFloat throw.
            float val1 = Float.parseFloat(holder.tvNum1.getText().toString());
            float val2 = Float.parseFloat(close);
            if (val1 > val2){
                holder.tvNum1.setTextColor(Color.parseColor("#E93030"));
            } else if (val1 < val2){
                holder.tvNum1.setTextColor(Color.parseColor("#31A426"));
            } else {
                holder.tvNum1.setTextColor(Color.parseColor("#808080"));
            }

        }

        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null){
                // Sends the price text exactly as shown on the row when it is tapped.
                onClickListener.onClick(holder.tvNum1.getText().toString());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sim_fifth_gear, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvNum1;
        public TextView tvNum2;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum1 = itemView.findViewById(R.id.tv_num1);
            tvNum2 = itemView.findViewById(R.id.tv_num2);
        }

    }

    /**
     * Receives the tapped level's price as a string.
     */
    public interface OnClickListener{
        void onClick(String data);
    }

}
