/*
 * Fills six item_recommend_market tiles, and each one shows the same fixed name, bold percentage
 * and bottom line of text. No click handling is attached.
 */
package nom.amixuse.huiying.adapter.app50.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class RecommendMarketAdapter extends RecyclerView.Adapter<RecommendMarketAdapter.ViewHolder> {
    public Context context;

    public RecommendMarketAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText("中芯国际");
        // Bold comes from the Paint. The setting is reapplied on each bind and is harmless on a
        // recycled view.
        holder.tvNumBold.getPaint().setFakeBoldText(true);
        holder.tvNumBold.setText("2.69%");
        holder.tvBottom.setText("韦尔股份  7.04%");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_market, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Fixed at six tiles, whatever data exists.
        return 6;
    }

    /**
     * Keeps the three text views that binding writes into.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvNumBold;
        public TextView tvBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNumBold = itemView.findViewById(R.id.tv_num_bold);
            tvBottom = itemView.findViewById(R.id.tv_bottom);
        }
    }
}
