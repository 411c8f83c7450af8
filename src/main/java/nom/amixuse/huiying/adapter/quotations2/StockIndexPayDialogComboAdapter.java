/*
 * Drives the combo choice list in a pay dialog as a single-select list whose first entry starts
 * selected. setListModels stores the given list and rebuilds a parallel list of flags.
 * onBindViewHolder shows each combo's name and price and picks the highlighted or plain background
 * from its flag. A tap first hands the combo's model to the listener, then moves the flag to that
 * row and redraws every row.
 */
package nom.amixuse.huiying.adapter.quotations2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog.StockIndexPayDialogDiscountListModel;

public class StockIndexPayDialogComboAdapter extends RecyclerView.Adapter<StockIndexPayDialogComboAdapter.StockIndexPayDialogComboViewHolder> {

    @SuppressLint("NotifyDataSetChanged")
    public void setListModels(List<StockIndexPayDialogDiscountListModel> listModels) {
        // The given list is kept by reference, not copied, so rows read whatever it holds when
        // they are next bound. It must not be null, since size() is called on it below.
        this.listModels = listModels;
        this.selects.clear();
        for (int i = 0; i < listModels.size(); i++)
            this.selects.add(false);
        // the first combo is selected by default
        if (!this.selects.isEmpty())
            this.selects.set(0, true);
        notifyDataSetChanged();
    }

    public void setOnComboClickListener(OnComboClickListener onComboClickListener) {
        this.onComboClickListener = onComboClickListener;
    }

    /**
     * One flag per combo, in the same order as listModels; setListModels keeps the two lengths
     * equal.
     */
    public final List<Boolean> selects = new ArrayList<>();
    public List<StockIndexPayDialogDiscountListModel> listModels = new ArrayList<>();
    public OnComboClickListener onComboClickListener;
    public Context context;

    @NonNull
    @Override
    public StockIndexPayDialogComboViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new StockIndexPayDialogComboViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stock_index_pay_dialog_combo_item, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull StockIndexPayDialogComboViewHolder holder, int position) {
        StockIndexPayDialogDiscountListModel model = listModels.get(position);
        holder.name.setText(model.getCard_name());
        // The price is shown through String.valueOf, so no currency sign or rounding is applied
        // here.
        holder.money.setText(String.valueOf(model.getCard_price()));
        if (selects.get(position)) {
            holder.item.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_color_fff6f2_stroke_fc8952_6dp));
        } else {
            holder.item.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_color_f5f5f5_6dp));
        }
        holder.item.setOnClickListener(v -> {
            // The listener runs before the flags move, so inside it selects still marks the
            // previously chosen combo.
            if (onComboClickListener != null)
                onComboClickListener.OnClick(model);
            Collections.fill(selects, false);
            selects.set(position, true);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // Counts listModels, which starts as an empty list, so no row is bound before
        // setListModels has built the flags.
        return listModels.size();
    }

    public interface OnComboClickListener {
        void OnClick(StockIndexPayDialogDiscountListModel stockIndexListModel);
    }

    public static class StockIndexPayDialogComboViewHolder extends RecyclerView.ViewHolder {
        public final TextView name, money;
        public final LinearLayout item;

        public StockIndexPayDialogComboViewHolder(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.lin_stock_index_pay_dialog_combo_item);
            name = itemView.findViewById(R.id.tv_stock_index_pay_dialog_combo_item_name);
            money = itemView.findViewById(R.id.tv_stock_index_pay_dialog_combo_item_money);
        }
    }
}
