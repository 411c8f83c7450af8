/*
 * Lists indicator names as rows with one highlighted row and an optional detail text.
 * selectPosition marks the highlight. A row tap moves the highlight, rebinds all rows and then
 * reports the position to OnClickListener. A tap on the detail text reports to TvOnClickListener,
 * and either listener may be left unset.
 */
package nom.amixuse.huiying.adapter.quotations2;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;

public class NewIndexAdapter extends RecyclerView.Adapter<NewIndexAdapter.ViewHolder> {


    public List<String> indexList;

    public interface OnClickListener {
        void onClick(int position);
    }
    public interface TvOnClickListener {
        void tvOnclick(int position);
    }

    public OnClickListener onClickListener;
    public TvOnClickListener tvOnClickListener;
    /**
     * Index of the highlighted row; starts at the first row and is not checked against the list
     * size.
     */
    public int selectPosition = 0;

    public void setTvOnClickListener(TvOnClickListener tvOnClickListener) {
        this.tvOnClickListener = tvOnClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Rebinds all rows so the old highlight is hidden and the new one shown.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference and rebinds; a null list shows no rows.
     */
    public void setIndexList(List<String> indexList) {
        this.indexList = indexList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (indexList != null) {
            return indexList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Logs once per bound row, so scrolling writes one entry for each row bound.
        Log.e("quoteDebug", "selectPolition " + selectPosition + " position " + position);
        if (selectPosition == position) {
            holder.vSelect.setVisibility(View.VISIBLE);
        } else {
            holder.vSelect.setVisibility(View.GONE);
        }
        // Names must match exactly, including the trailing spaces in the three 复权 entries. The
        // listed names hide the detail text and every other name shows it; for example "MA" hides
        // it, while a name missing from the list shows it.
        switch (indexList.get(position)) {
            case "MA":
            case "成交量":
            case "MACD":
            case "KDJ":
            case "RSI":
            case "不复权       ":
            case "前复权       ":
            case "后复权       ":
            case "BOLL":
                holder.tvDetail.setVisibility(View.GONE);
                break;
            default:
                holder.tvDetail.setVisibility(View.VISIBLE);
        }
        // Set on every bind so a reused holder reports the position it is bound to now.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvOnClickListener != null) {
                    tvOnClickListener.tvOnclick(position);
                }
            }
        });

            holder.tvIndexName.setText(indexList.get(position));
            holder.itemView.setOnClickListener(view -> {
                // The highlight moves and all rows rebind before the callback runs, so the
                // listener already sees the new value in selectPosition.
                selectPosition = position;
                notifyDataSetChanged();
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_quotations_index, parent, false);
        return new ViewHolder(inflate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvIndexName;
        public TextView tvDetail;
        public View vSelect;


        public ViewHolder(View itemView) {
            super(itemView);
            vSelect = itemView.findViewById(R.id.v_select);
            tvIndexName = itemView.findViewById(R.id.tv_index_name);
            tvDetail = itemView.findViewById(R.id.tv_detail);
        }
    }
}
