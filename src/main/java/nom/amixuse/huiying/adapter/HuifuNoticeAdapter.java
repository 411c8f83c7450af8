/*
 * Lists announcements, each showing its description with a first-line indent and its update time;
 * setData swaps the whole list and redraws it.
 */
package nom.amixuse.huiying.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.ProclamationDataList;

public class HuifuNoticeAdapter extends RecyclerView.Adapter<HuifuNoticeAdapter.ViewHolder> {
    /**
     * Stays null until setData is called, and getItemCount turns that into zero rows.
     */
    public List<ProclamationDataList> lists;

    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }

    public void setData(List<ProclamationDataList> list) {
        lists = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvContent.setText(String.format("　　%s", lists.get(position).getNew_desc()));
        // update_time is in seconds and is scaled to milliseconds for Date before it is formatted
        // as year-month-day hours:minutes:seconds.
        holder.tvTime.setText(DateUtil.parseDateToStr(new Date(lists.get(position).getUpdate_time() * 1000L), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huifu_notice, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Static holder whose two text views are found once, when the row is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;
        public TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent=(TextView) itemView.findViewById(R.id.tv_content);
            tvTime=(TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
