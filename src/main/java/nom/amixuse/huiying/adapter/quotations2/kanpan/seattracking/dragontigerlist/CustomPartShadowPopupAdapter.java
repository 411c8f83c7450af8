/*
 * Shows date strings in item_part_shadow_popup rows, one bold TextView per date. A tap on a date's
 * text is reported to an optional listener as the index the row was bound with.
 */
package nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.dragontigerlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;

/**
 * 龙虎榜
 * 龙虎榜日期列表适配器
 */
public class CustomPartShadowPopupAdapter extends RecyclerView.Adapter<CustomPartShadowPopupAdapter.ViewHolder> {
    /**
     * Must be non-null: getItemCount calls size on it with no check.
     */
    public List<String> date;
    public OnItemClickListener listener;
    //点击事件
    public interface OnItemClickListener {
        void OnItemClick(int posotion);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }



    public CustomPartShadowPopupAdapter(List<String> date) {
        this.date = date;
    }

    @NonNull
    @Override
    public CustomPartShadowPopupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_part_shadow_popup, parent, false);

        return new CustomPartShadowPopupAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomPartShadowPopupAdapter.ViewHolder holder, final int position) {
        holder.tv_date_bold.setText(date.get(position));
        holder.tv_date_bold.getPaint().setFakeBoldText(true);

        // Only the date TextView carries the listener, so taps on other parts of the row are not
        // reported.
        holder.tv_date_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.OnItemClick(position);
                }
            }
        });

    }



    @Override
    public int getItemCount() {
        return date.size();
    }

    public void setDate(List<String> date) {
        // Replaces only the reference; the list refreshes after the adapter is notified.
        this.date = date;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_date_bold;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_date_bold=itemView.findViewById(R.id.tv_date_bold);

        }
    }
}
