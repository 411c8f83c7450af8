/*
 * Binds DragonData rows to a RecyclerView: stock name, a six-character code, percentage change and
 * a buy amount scaled to 万 or 亿. The change and the amount are colored by whether the change is
 * negative. setmDragonData swaps the data object, and row taps go to an optional
 * OnItemClickListener with the bound position.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations.DragonData;

public class DragonAdapter extends RecyclerView.Adapter<DragonAdapter.DragonHolder>{
    public DragonData mDragonData;

    public OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class DragonHolder extends RecyclerView.ViewHolder{
        public TextView tv_name,tv_code,tv_pct,tv_buy;

        public DragonHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_code = itemView.findViewById(R.id.tv_code);
            tv_pct = itemView.findViewById(R.id.tv_pct);
            tv_buy = itemView.findViewById(R.id.tv_buy);
        }
    }
    public DragonAdapter(DragonData dragonData){
        mDragonData = dragonData;
    }


    @Override
    public int getItemCount() {
        // Reads the list inside the held DragonData, so both the object and its list must be
        // non-null.
        return mDragonData.getData().size();
    }

    @Override
    public DragonHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the RecyclerView does not apply the item root's layout
        // parameters.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dragon_tiger,null);
        return new DragonHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setmDragonData(DragonData dragonData){
        // Only swaps the reference; no notify call is made here, so the list redraws only when the
        // caller triggers it.
        mDragonData = dragonData;
    }

    @Override
    public void onBindViewHolder(@NonNull DragonHolder holder, final int position) {
        // A negative change gives both the percentage and the buy amount the first color; zero or
        // a positive change gives them the second.
        if (mDragonData.getData().get(position).getPct_change()<0){
            holder.tv_pct.setTextColor(Color.parseColor("#ff1aa51a"));
            holder.tv_buy.setTextColor(Color.parseColor("#ff1aa51a"));
        }else {
            holder.tv_pct.setTextColor(Color.parseColor("#ffe93030"));
            holder.tv_buy.setTextColor(Color.parseColor("#ffe93030"));
        }
        holder.tv_name.setText(mDragonData.getData().get(position).getName());
        // Keeps the first six characters of ts_code. A code shorter than six characters makes
        // substring throw.
        holder.tv_code.setText(mDragonData.getData().get(position).getTs_code().substring(0,6));
        // Two decimals and a percent sign, so 3.456 shows as "3.46%".
        holder.tv_pct.setText(String.format("%.2f",mDragonData.getData().get(position).getPct_change())+"%");
        double buy = mDragonData.getData().get(position).getL_buy();
        // Amounts above 10000 and below 100000000 are shown as whole 万, so 123456 becomes "12万".
        // Amounts from just above 0 up to 10000 keep two decimals, so 5000 becomes "0.50万". Above
        // 100000000 the amount is shown in 亿, so 150000000 becomes "1.50亿". Zero, negatives and
        // exactly 100000000 show an empty amount.
        if (buy>10000 && buy<100000000){
            holder.tv_buy.setText(String.format("%.0f", buy/10000)+"万");
        }else if (buy > 0 && buy < 100000){
            holder.tv_buy.setText(String.format("%.2f", buy/10000)+"万");
        }else if (buy > 100000000 ){
            holder.tv_buy.setText(String.format("%.2f", buy/100000000)+"亿");
        }else {
            holder.tv_buy.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Passes the position as captured when this row was last bound.
                    mListener.onItemClick(position);
                }
            }
        });
    }
}
