/*
 * Inflates stock search-result rows with name, code, add-icon and search-type views, and hides the
 * search-type label on every bind. Two listener slots are kept, each with its own interface and
 * setter. getItemCount returns 0, so no rows are created as written.
 */
package nom.amixuse.huiying.adapter.newhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class SearchStockAdapter extends RecyclerView.Adapter<SearchStockAdapter.ViewHolder> {

    public Context context;
    public String searchString;
    public OnClickListener listener;

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is saved on each holder creation and always taken from the RecyclerView
        // parent.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_quotations_search, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // GONE removes the label from layout entirely, so the row's remaining views take its
        // space. A recycled row always ends up hidden, whatever state it had before.
        holder.tvQuotationsSearchType.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_code;
        public ImageView iv_add;
        public TextView tvQuotationsSearchType;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_code = itemView.findViewById(R.id.tv_code);
            iv_add = itemView.findViewById(R.id.iv_add);
            tvQuotationsSearchType = itemView.findViewById(R.id.tv_quotations_search_type);
        }
    }

    /**
     * Set through setOnItemClickListener and separate from the listener field. Its interface
     * passes the view along with the position.
     */
    public OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, View view);
    }

    /**
     * Set through setClickListener. Unlike OnItemClickListener, it receives only the position.
     */
    public interface OnClickListener {
        void onItemClick(int position);
    }

}
