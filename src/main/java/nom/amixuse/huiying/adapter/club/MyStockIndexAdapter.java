/*
 * Supplies a fixed nine rows of item_my_stock_index with nothing bound, so each row shows the
 * layout's own content. ViewHolder looks up the title, type, time and container views once per
 * row.
 */
package nom.amixuse.huiying.adapter.club;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

/**
 * 我自选
 */
public class MyStockIndexAdapter extends RecyclerView.Adapter<MyStockIndexAdapter.ViewHolder> {

    @Override
    public MyStockIndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the parent's layout parameters apply to
        // the row root.
        return new MyStockIndexAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_stock_index, parent, false));
    }

    @Override
    public void onBindViewHolder(MyStockIndexAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is a constant and does not depend on any data.
        return 9;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvMessageType;
        public TextView tvMessageTime;
        public LinearLayout llItem;

        public ViewHolder(View inflate) {
            super(inflate);

            tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
            tvMessageType = (TextView) inflate.findViewById(R.id.tv_message_type);
            tvMessageTime = (TextView) inflate.findViewById(R.id.tv_message_time);
            llItem = (LinearLayout) inflate.findViewById(R.id.ll_item);
        }
    }
}
