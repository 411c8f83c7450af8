/*
 * Lists discount tickets in a pay dialog with single selection and no ticket chosen at first.
 * setListModels stores the list and makes a Boolean array of the same length filled with false.
 * onBindViewHolder shows each ticket's type name, expiry date and discount, and chooses the
 * selected or default background from the array. A tap reports the ticket to the listener, then
 * marks only that index and redraws every row. The context for drawables is taken when holders are
 * created.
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
import java.util.Arrays;
import java.util.List;
import java.util.Date;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog.StockIndexPayDialogTicketListModel;

public class StockIndexPayDialogTicketsAdapter extends RecyclerView.Adapter<StockIndexPayDialogTicketsAdapter.StockIndexPayDialogTicketsViewHolder> {

    @SuppressLint("NotifyDataSetChanged")
    public void setListModels(List<StockIndexPayDialogTicketListModel.DiscountListBean> listModels) {
        this.listModels = listModels;
        // A new array replaces the old one on each call, sized to the new list so
        // selects[position] lines up with listModels. The list itself is kept by reference, not
        // copied.
        this.selects = new Boolean[listModels.size()];
        Arrays.fill(this.selects, false);
        notifyDataSetChanged();
    }

    public void setOnTicketsClickListener(OnTicketsClickListener onTicketsClickListener) {
        this.onTicketsClickListener = onTicketsClickListener;
    }

    public List<StockIndexPayDialogTicketListModel.DiscountListBean> listModels = new ArrayList<>();
    /**
     * Null until setListModels runs. Nothing reads it before then, because getItemCount counts the
     * initial empty list and so no row is bound.
     */
    public Boolean[] selects;
    public Context context;
    public OnTicketsClickListener onTicketsClickListener;

    @NonNull
    @Override
    public StockIndexPayDialogTicketsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new StockIndexPayDialogTicketsViewHolder(
                LayoutInflater.from(this.context).inflate(R.layout.adapter_stock_index_pay_dialog_ticket_item, parent, false));
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull StockIndexPayDialogTicketsViewHolder holder, int position) {
        StockIndexPayDialogTicketListModel.DiscountListBean bean = listModels.get(position);
        holder.tvName.setText(bean.getType_name());
        // The expire time is in seconds and DateUtil.parseDateToStr takes milliseconds, so 86400 becomes
        // 86400000. The long literal makes the product a long, so it cannot overflow int.
        holder.tvTime.setText("有效期至" + DateUtil.parseDateToStr(new Date(bean.getExpire_time() * 1000L), "yyyy-MM-dd"));
        // The discount is printed with String.valueOf, with no unit or formatting added.
        holder.tvDiscount.setText(String.valueOf(bean.getDiscount()));
        if (selects[position])
            holder.linItem.setBackground(ContextCompat.getDrawable(context, R.drawable.stock_index_pay_dialog_ticket_select));
        else
            holder.linItem.setBackground(ContextCompat.getDrawable(context, R.drawable.stock_index_pay_dialog_ticket_default));

        holder.linItem.setOnClickListener(v -> {
            // The listener sees the ticket before the array changes. Afterwards Arrays.fill clears
            // every entry so only the tapped index stays true: tapping row 2 after row 0 leaves
            // false, false, true for three tickets.
            if (onTicketsClickListener != null)
                onTicketsClickListener.onClick(bean);
            Arrays.fill(selects, false);
            selects[position] = true;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return listModels.size();
    }

    public interface OnTicketsClickListener {
        void onClick(StockIndexPayDialogTicketListModel.DiscountListBean discountListBean);
    }

    public static class StockIndexPayDialogTicketsViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvName, tvTime, tvDiscount;
        public final LinearLayout linItem;

        public StockIndexPayDialogTicketsViewHolder(@NonNull View itemView) {
            super(itemView);
            linItem = itemView.findViewById(R.id.lin_stock_index_pay_dialog_ticket_item);
            tvName = itemView.findViewById(R.id.tv_stock_index_pay_dialog_ticket_item_name);
            tvTime = itemView.findViewById(R.id.tv_stock_index_pay_dialog_ticket_item_time);
            tvDiscount = itemView.findViewById(R.id.tv_stock_index_pay_dialog_ticket_item_discount);
        }
    }
}
