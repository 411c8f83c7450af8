/*
 * Shows a company's major shareholders as a table whose first row is a fixed header with the
 * labels holder, shares, ratio and rank, followed by one row per holder. The holders are copied
 * into the adapter's own list by setData. A collapse flag toggled by clickMore decides whether the
 * table shows all holders or only the header plus the first five. Holders are recycled between
 * header and data rows, so every bind resets text colour and background for the row kind it draws.
 */
package nom.amixuse.huiying.adapter.quotations2.inside.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zaldavex.kchartlib.chart.formatter.BigValueFormatter;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.QuotationBasicDataTenHolderModel;

public class InsideHolderAdapter extends RecyclerView.Adapter<InsideHolderAdapter.InsideHolderViewHolder> {

    public final Context context;
    /**
     * setData clears and refills this same instance rather than replacing it, so the final
     * reference stays valid for the adapter's whole life.
     */
    public final List<QuotationBasicDataTenHolderModel> list;

    /**
     * False means collapsed, showing the header plus five holder rows; true shows every holder.
     */
    public boolean isClickMore = false;

    public InsideHolderAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Flips between collapsed and expanded and redraws every row, since the row count changes.
     */
    public void clickMore() {
        this.isClickMore = !this.isClickMore;
        notifyDataSetChanged();
    }

    /**
     * Example: with 10 holders the count is 6 when collapsed (header plus holders 1 to 5) and 11
     * when expanded; with no holders it is 0, so not even the header appears.
     */
    @Override
    public int getItemCount() {
        //如果为0则返回0
        if(list.size()>0) {
            //展开时显示全部（含表头），收起时固定显示六行
            if (isClickMore) {
                return list.size() + 1;
            } else {
                return 6;
            }
        }else
            return 0;
    }

    /**
     * Copies the given holders but does not notify RecyclerView, so the new rows appear only on
     * the next notify, such as the one clickMore sends.
     */
    public void setData(List<QuotationBasicDataTenHolderModel> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    @Override
    public void onBindViewHolder(@NonNull InsideHolderViewHolder holder,final int position) {

        // Position 0 is always the header row, in both collapsed and expanded modes.
        if (position == 0) {
            //第一排行头
            holder.itemView.setBackgroundResource(R.drawable.plate_black_radius_3dp);
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.single_stock_basic_data_text_value_color));
            holder.tvHaveStock.setTextColor(ContextCompat.getColor(context, R.color.single_stock_basic_data_text_value_color));
            holder.tvRatio.setTextColor(ContextCompat.getColor(context, R.color.single_stock_basic_data_text_value_color));
            holder.tvUpDown.setTextColor(ContextCompat.getColor(context, R.color.single_stock_basic_data_text_value_color));
            holder.tvName.setText("股东");
            holder.tvHaveStock.setText("持股");
            holder.tvRatio.setText("占比");
            holder.tvUpDown.setText("名次");
        } else {
            //数据
            holder.itemView.setBackground(holder.defaultBackground);
            // Data rows are shifted by one because the header takes position 0.
            final int new_position=position-1;
            //如果小于list 不然会报错
            if (new_position < list.size()) {
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.single_stock_basic_data_text_color));
                holder.tvHaveStock.setTextColor(ContextCompat.getColor(context, R.color.single_stock_basic_data_text_color));
                holder.tvRatio.setTextColor(ContextCompat.getColor(context, R.color.single_stock_basic_data_text_color));
                holder.tvUpDown.setTextColor(ContextCompat.getColor(context, R.color.single_stock_basic_data_text_color));
                holder.tvName.setText(list.get(new_position).getHolderName());
                // The share count goes through BigValueFormatter rather than being shown raw.
                holder.tvHaveStock.setText(new BigValueFormatter().format(list.get(new_position).getHolderHandStock()));
                // The ratio is rounded to two decimals in the default locale, e.g. 12.3456 shows
                // as 12.35.
                holder.tvRatio.setText(String.format("%.2f", Double.valueOf(list.get(new_position).getShareRatio())));
                holder.tvUpDown.setText(list.get(new_position).getHolderRank());
            }
        }
    }

    @NonNull
    @Override
    public InsideHolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InsideHolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inside_holder, parent, false));
    }

    public static class InsideHolderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvHaveStock;
        public TextView tvRatio;
        public TextView tvUpDown;
        /**
         * Read from the inflated layout before any bind changes it, so it holds the layout's own
         * row background.
         */
        private final Drawable defaultBackground;
        public InsideHolderViewHolder(@NonNull View itemView) {
            super(itemView);
            defaultBackground = itemView.getBackground();
            tvName = itemView.findViewById(R.id.tv_name);
            tvHaveStock = itemView.findViewById(R.id.tv_have_stock);
            tvRatio = itemView.findViewById(R.id.tv_ratio);
            tvUpDown = itemView.findViewById(R.id.tv_up_down);
        }
    }
}
