/*
 * Lists the buy entries of DragonRankData in a RecyclerView, one row per entry with exalter, rate,
 * buy sum and sell sum. The sums are formatted as 万 values and switch to 亿, by dividing by 10000,
 * once their size passes 10000 in either direction.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations.DragonRankData;

public class DragonBuyAdapter extends RecyclerView.Adapter<DragonBuyAdapter.DragonBuyHolder>{

    public DragonRankData mDragonRankData;
    public List<Double> buyList;

    public DragonBuyAdapter(DragonRankData dragonRankData){
        mDragonRankData = dragonRankData;
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the buy list, so getData and getBuy must both return
        // non-null values.
        return mDragonRankData.getData().getBuy().size();
    }

    @Override
    public DragonBuyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the item root's layout parameters are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_buy,null);
        return new DragonBuyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DragonBuyHolder holder, int i) {
        holder.tv_exalter.setText(mDragonRankData.getData().getBuy().get(i).getExalter());
        // The rate is shown with two decimals and a percent sign.
        holder.tv_rate.setText(String.format("%.2f",mDragonRankData.getData().getBuy().get(i).getRate())+"%");
        // A sum strictly beyond ±10000 is divided by 10000 and shown in 亿, so 25000 shows "2.50亿"
        // and -12000 shows "-1.20亿". Exactly 10000, or anything nearer zero, stays in 万, so 850.5
        // shows "850.50万".
        if (mDragonRankData.getData().getBuy().get(i).getBuy_sum() > 10000 ||
                mDragonRankData.getData().getBuy().get(i).getBuy_sum() < -10000 ){
            holder.tv_buy.setText(String.format("%.2f"
                    ,mDragonRankData.getData().getBuy().get(i).getBuy_sum()/10000)+"亿");
        }else {
            holder.tv_buy.setText(String.format("%.2f"
                    ,mDragonRankData.getData().getBuy().get(i).getBuy_sum())+"万");
        }
        // The sell sum follows the same threshold and unit rules as the buy sum.
        if (mDragonRankData.getData().getBuy().get(i).getSell_sum() > 10000 ||
                mDragonRankData.getData().getBuy().get(i).getSell_sum() < -10000 ){
            holder.tv_sell.setText(String.format("%.2f"
                    ,mDragonRankData.getData().getBuy().get(i).getSell_sum()/10000)+"亿");
        }else {
            holder.tv_sell.setText(String.format("%.2f"
                    ,mDragonRankData.getData().getBuy().get(i).getSell_sum())+"万");
        }
    }

    public class DragonBuyHolder extends RecyclerView.ViewHolder{
        public TextView tv_buy,tv_exalter,tv_sell,tv_rate;
        public DragonBuyHolder(View view){
            super(view);
            tv_buy = view.findViewById(R.id.tv_buy);
            tv_exalter = view.findViewById(R.id.tv_exalter);
            tv_sell = view.findViewById(R.id.tv_sell);
            tv_rate = view.findViewById(R.id.tv_rate);
        }
    }
}
