/*
 * Shows addresses as RecyclerView rows with name, phone, area plus address, and a default marker.
 * Taps on a row and on its set-default, edit and delete controls go to one OnItemActionListener,
 * identified by adapter position. The given list is stored as is, not copied, so whoever changes
 * it must also notify the adapter. selectMode hides the action controls on every row.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Address;

/**
 * 收货地址列表。选择模式下不显示编辑、删除、设为默认。
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    public Context context;
    public List<Address.AddressDataList> list;
    /**
     * When true, each row's action container is hidden, leaving only the row tap.
     */
    public boolean selectMode;
    public OnItemActionListener onItemActionListener;

    public AddressAdapter(Context context, List<Address.AddressDataList> list, boolean selectMode) {
        this.context = context;
        this.list = list;
        this.selectMode = selectMode;
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Address.AddressDataList address = list.get(position);
        holder.tvName.setText(address.getConsignee());
        holder.tvPhone.setText(address.getMobile());
        // Area and address are joined with no separator; for example, area "A" and address "B 12"
        // give "AB 12".
        holder.tvAddress.setText(address.getArea() + address.getAddress());
        // Only the exact string "1" marks the default; a null flag simply leaves the marker
        // unselected.
        holder.tvDefault.setSelected("1".equals(address.getIs_default()));
        // Visibility is set on every bind because holders are reused across rows.
        holder.llAction.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        // The position is read when tapped, so rows moved by a delete report their new place.
        holder.itemView.setOnClickListener(v -> onItemActionListener.onItemClick(holder.getAdapterPosition()));
        holder.tvDefault.setOnClickListener(v -> onItemActionListener.onSetDefault(holder.getAdapterPosition()));
        holder.tvEdit.setOnClickListener(v -> onItemActionListener.onEdit(holder.getAdapterPosition()));
        holder.tvDelete.setOnClickListener(v -> onItemActionListener.onDelete(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvPhone;
        public TextView tvAddress;
        public View llAction;
        public TextView tvDefault;
        public TextView tvEdit;
        public TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvAddress = itemView.findViewById(R.id.tv_address);
            llAction = itemView.findViewById(R.id.ll_action);
            tvDefault = itemView.findViewById(R.id.tv_default);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Every callback receives an adapter position, which is an index into list.
     */
    public interface OnItemActionListener {
        void onItemClick(int position);

        void onEdit(int position);

        void onDelete(int position);

        void onSetDefault(int position);
    }
}
