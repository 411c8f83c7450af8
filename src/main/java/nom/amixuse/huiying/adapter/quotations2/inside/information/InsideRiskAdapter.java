/*
 * Shows risk notes whose row count and fixed text both depend only on the mode given to the
 * constructor. Each row gets a title and a sentence chosen by that mode, and no data list is
 * involved.
 */
package nom.amixuse.huiying.adapter.quotations2.inside.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

/**
 * The mode picks the rows: 1 gives 2 rows, 2 gives 3 rows, and any other value gives an empty list.
 * All rows in a mode show the same fixed text.
 */
public class InsideRiskAdapter extends RecyclerView.Adapter<InsideRiskAdapter.ViewHolder> {

    /**
     * 1 现金风险  2 评分
     */
    public int mode;
    public Context context;

    public InsideRiskAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        if (mode == 1) {
            return 2;
        } else if (mode == 2) {
            return 3;
        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,int position) {

        // Any other mode binds nothing, but getItemCount returns 0 then, so no row reaches this
        // point.
        if (mode == 1) {
            holder.tvTitle.setText("现金风险");
            holder.tvText.setText("经营性现金流净额同比减少-72.82%，当心业务变质。");
        } else if (mode == 2) {
            holder.tvTitle.setText("评分");
            holder.tvText.setText("行业内综合评分排名相比上一季度提升2名");
            // Only mode 2 sets the red title badge; mode 1 keeps whatever title background the
            // layout defines.
            holder.tvTitle.setBackgroundResource(R.drawable.red_radius_2dp);
        }
    }

    @NonNull
    @Override
    public InsideRiskAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inside_risk, parent, false);
        return new InsideRiskAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public TextView tvText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvText = itemView.findViewById(R.id.tv_text);
        }
    }
}
