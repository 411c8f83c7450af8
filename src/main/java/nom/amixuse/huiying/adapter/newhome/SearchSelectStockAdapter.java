/*
 * Builds rows for a stock-selection search list, each with one text view whose taps report the row
 * position to an OnClickListener. getItemCount returns 0 and no data is held, so RecyclerView
 * shows nothing.
 */
package nom.amixuse.huiying.adapter.newhome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class SearchSelectStockAdapter  extends RecyclerView.Adapter<SearchSelectStockAdapter.ViewHolder> {

    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_select_stock, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the text view is clickable. The position captured at this bind is what the listener
        // receives.
        holder.tvSelectStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.OnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * tv_select_stock is looked up once per inflated item_search_select_stock row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSelectStock;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSelectStock=itemView.findViewById(R.id.tv_select_stock);
        }
    }

    public interface OnClickListener {
        void OnItemClick(int position);
    }

    }
