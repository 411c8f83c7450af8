/*
 * Renders the sell side of a rank payload as rows of seat name, rate, buy total and sell total.
 * Each bind reads the entry at that position from the model. It formats the two amounts, taken as
 * 万 units, with the same two-way rule.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations.DragonRankData;

public class DragonSellAdapter extends RecyclerView.Adapter<DragonSellAdapter.DragonSellHolder> {
    public DragonRankData mDragonRankData;

    public DragonSellAdapter(DragonRankData mDragonRankData) {
        this.mDragonRankData = mDragonRankData;
    }



    @Override
    public int getItemCount() {
        return mDragonRankData.getData().getSell().size();
    }

    @Override
    public void onBindViewHolder( DragonSellHolder holder, int position) {
        holder.tv_exalter.setText(mDragonRankData.getData().getSell().get(position).getExalter());
        // The rate is shown with two decimals and a percent sign, so 3.456 becomes "3.46%".
        holder.tv_rate.setText(String.format("%.2f",mDragonRankData.getData().getSell().get(position).getRate()) + "%");
        // Amounts strictly beyond ±10000 are divided by 10000 and labelled 亿, so 25000 becomes
        // "2.50亿" and -12000 becomes "-1.20亿". Exactly 10000 stays "10000.00万", and anything in
        // between keeps two decimals in 万.
        if(mDragonRankData.getData().getSell().get(position).getBuy_sum() > 10000.00 || mDragonRankData.getData().getSell().get(position).getBuy_sum()<-10000.00){
            holder.tv_buy.setText(String.format("%.2f",mDragonRankData.getData().getSell().get(position).getBuy_sum()/10000.00) + "亿");

        }else {
            holder.tv_buy.setText(String.format("%.2f",mDragonRankData.getData().getSell().get(position).getBuy_sum()) + "万");
        }
        // Uses the same threshold and units as the buy amount above.
        if(mDragonRankData.getData().getSell().get(position).getSell_sum() > 10000.00 || mDragonRankData.getData().getSell().get(position).getSell_sum()<-10000.00){
            holder.tv_sell.setText(String.format("%.2f",mDragonRankData.getData().getSell().get(position).getSell_sum()/10000.00) + "亿");

        }else {
            holder.tv_sell.setText(String.format("%.2f",mDragonRankData.getData().getSell().get(position).getSell_sum()) + "万");
        }

    }

    @Override
    public DragonSellHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_buy,null);
        return new DragonSellHolder(view);
    }

    public class DragonSellHolder extends RecyclerView.ViewHolder {
        public TextView tv_buy;
        public TextView tv_sell;
        public TextView tv_rate;
        public TextView tv_exalter;

        public DragonSellHolder(View itemView) {
            super(itemView);
            tv_buy = itemView.findViewById(R.id.tv_buy);
            tv_exalter = itemView.findViewById(R.id.tv_exalter);
            tv_sell = itemView.findViewById(R.id.tv_sell);
            tv_rate = itemView.findViewById(R.id.tv_rate);

        }
    }
}
