/*
 * Shows a fixed set of twelve indicator names with one selected at a time, tracked by the parallel
 * indexes and selects arrays. Selecting by tap or by setSelectItem clears all flags and sets one,
 * then notifies the listener with the name and position and rebinds rows. setSelectItem delays the
 * notification and the rebind by 500 ms.
 */
package nom.amixuse.huiying.adapter.quotations2;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import nom.amixuse.huiying.R;

public class QuotationIndexAdapter extends RecyclerView.Adapter<QuotationIndexAdapter.QuotationsIndexViewHolder> {

    public final String[] indexes = {"牛熊K线", "牛熊先知", "汇盈K线", "警戒线", "懒人炒股", "汇盈量能", "MA","MACD","KDJ","RSI", "BOLL" , "成交量"};
    /**
     * Entry 7, MACD, starts selected; this array must stay the same length as indexes.
     */
    public final boolean[] selects = {false,false,false,false,false,false,false,true,false,false,false,false};

    public OnItemClickListener onItemClickListener;

    /**
     * Returns the first selected name, or null when no flag is set.
     */
    public String getSelectName(){
        for (int index = 0; index < selects.length; index++){
            if (selects[index]){
                return indexes[index];
            }
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectItem(int position) {
        // Reselecting the current item returns early, so the listener is not called again.
        if (selects[position]){
            return;
        }
        Arrays.fill(selects, false);
        selects[position] = true;
        // The flags change at once, but the callback and rebind run 500 ms later on a Handler for
        // the calling thread. That thread must have a Looper, and onItemClickListener must be set
        // by then since it is called without a null check.
        new Handler().postDelayed(() -> {
            onItemClickListener.onItemClick(indexes[position],position);
            notifyDataSetChanged();
        },500);
    }

    @Override
    public int getItemCount() {
        return indexes.length;
    }

    @Override
    public void onBindViewHolder(QuotationsIndexViewHolder holder, int position) {
        // Holders are marked not recyclable, so RecyclerView does not reuse them for other
        // positions.
        holder.setIsRecyclable(false);
        holder.tv_index_name.setText(indexes[position]);
        holder.tv_index_name.setSelected(selects[position]);
        holder.itemView.setOnClickListener(view -> {
            // The listener is required here too; a tap is ignored only when it hits the item
            // already selected.
            if (selects[position]){
                return;
            }
            Arrays.fill(selects, false);
            selects[position] = true;
            onItemClickListener.onItemClick(indexes[position],position);
            notifyDataSetChanged();
        });

    }

    @Override
    public QuotationsIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new QuotationsIndexViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_quotation_indexes, parent, false));
    }

    public static class QuotationsIndexViewHolder extends RecyclerView.ViewHolder {

        public final TextView tv_index_name;

        public QuotationsIndexViewHolder(View itemView) {
            super(itemView);
            tv_index_name = itemView.findViewById(R.id.tv_quotation_index_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String name,int position);
    }
}
