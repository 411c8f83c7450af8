/*
 * Shows a list of index titles as a single-select strip: setData copies the models into its own
 * list and builds a parallel selects list of flags marking the entry whose title equals the given
 * one. onBindViewHolder colours each row from its flag. A tap moves the flag to the tapped row,
 * reports that row's model to the listener and redraws all rows. The context used for colours is
 * taken in onCreateViewHolder, which runs before any holder is bound.
 */
package nom.amixuse.huiying.adapter.quotations2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.index_detail.StockIndexListModel;

public class StockIndexDetailAdapter extends RecyclerView.Adapter<StockIndexDetailAdapter.StockIndexDetailViewHolder> {

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<StockIndexListModel.IndexModel> listModels,String str_title) {
        // Both lists are cleared and refilled together so list and selects stay the same length,
        // since onBindViewHolder indexes selects by the adapter position. Every title that equals
        // str_title is flagged: with titles A, B, A and str_title A, rows 0 and 2 start selected,
        // and with no match none is.
        this.list.clear();
        this.selects.clear();
        this.list.addAll(listModels);
        for (int i = 0; i < listModels.size(); i++) {
            if (listModels.get(i).getTitle().equals(str_title))
                this.selects.add(true);
            else
                this.selects.add(false);
        }
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final List<StockIndexListModel.IndexModel> list = new ArrayList<>();
    /**
     * Parallel to list: selects.get(i) says whether row i is drawn with the select colours.
     */
    public final List<Boolean> selects = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public Context context;

    @NonNull
    @Override
    public StockIndexDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new StockIndexDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stock_index_detail_index_name, parent, false));
    }

    @SuppressLint({"ResourceType", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull StockIndexDetailViewHolder holder, int position) {
        holder.tvStockIndexDetailItemName.setText(list.get(position).getTitle());

        if (selects.get(position)) {
            holder.tvStockIndexDetailItemName.setTextColor(ContextCompat.getColor(context, R.color.stock_index_detail_indexes_select_text_color));
            holder.tvStockIndexDetailItemName.setBackgroundColor(ContextCompat.getColor(context, R.color.stock_index_detail_indexes_select_bg));
        } else {
            holder.tvStockIndexDetailItemName.setTextColor(ContextCompat.getColor(context, R.color.stock_index_detail_indexes_default_text_color));
            holder.tvStockIndexDetailItemName.setBackgroundColor(ContextCompat.getColor(context, R.color.stock_index_detail_indexes_default_bg));
        }

        holder.tvStockIndexDetailItemName.setOnClickListener(v -> {
            // Clearing every flag before setting the tapped one keeps at most one row selected.
            // notifyDataSetChanged then rebinds all rows so the old selection loses its colours.
            Collections.fill(selects, false);
            selects.set(position, true);
            if (onItemClickListener != null)
                onItemClickListener.onClick(list.get(position));
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onClick(StockIndexListModel.IndexModel indexModel);
    }

    public static class StockIndexDetailViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvStockIndexDetailItemName;

        public StockIndexDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStockIndexDetailItemName = itemView.findViewById(R.id.tv_stock_index_detail_item_name);
        }
    }

}
