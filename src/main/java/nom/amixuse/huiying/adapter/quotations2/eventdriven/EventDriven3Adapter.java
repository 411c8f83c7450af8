/*
 * Innermost level of the nesting: a grid of stocks for a single event, where each cell shows a
 * display name and a change value. The change value is rendered through PriceFormatter using the
 * Context captured when the holder was created. A tap on a cell passes its index to
 * OnStockItemClickListener, and EventDriven2Adapter forwards that index upward.
 */
package nom.amixuse.huiying.adapter.quotations2.eventdriven;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;


import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.EventDrivenModel;
import nom.amixuse.huiying.utils.PriceFormatter;

public class EventDriven3Adapter extends RecyclerView.Adapter<EventDriven3Adapter.EventStockViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder, which runs before onBindViewHolder uses it for
     * PriceFormatter.
     */
    public Context context;
    public List<EventDrivenModel.DataBean.EvenDrivenBeanX.EvenDrivenBean.StockBean> item_shares;
    public OnStockItemClickListener onStockItemClickListener;

    public interface OnStockItemClickListener{
        void OnStockClick(int position);
    }

    public EventDriven3Adapter(List<EventDrivenModel.DataBean.EvenDrivenBeanX.EvenDrivenBean.StockBean> item_shares) {
        this.item_shares = item_shares;
    }

    public void setOnStockItemClickListener(OnStockItemClickListener onStockItemClickListener) {
        this.onStockItemClickListener = onStockItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null stock list gives an empty grid.
        return item_shares != null ? item_shares.size() : 0;
    }



    @Override
    public void onBindViewHolder(EventStockViewHolder holder, final int position) {
        holder.tv_sharename.setText(item_shares.get(position).getDisplay_name());
        // Hands the stock's change value, the TextView and the captured context to PriceFormatter,
        // which renders the change field.
        PriceFormatter.applyChangeColor(context,item_shares.get(position).getPctChg(),holder.tv_sharepct);
        holder.itemView.setOnClickListener(v -> {
            // No null check here. EventDriven2Adapter sets this listener immediately after
            // constructing the adapter, before it can be displayed.
            onStockItemClickListener.OnStockClick(position);

        });

    }

    @Override
    public EventStockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new EventStockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_gridview, parent, false));
    }

    public class EventStockViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_sharename;
        public TextView tv_sharepct;

        public EventStockViewHolder(View itemView) {
            super(itemView);
            tv_sharename = (TextView) itemView.findViewById(R.id.tv_sharename);
            tv_sharepct = (TextView) itemView.findViewById(R.id.tv_sharepct);
        }
    }

}
