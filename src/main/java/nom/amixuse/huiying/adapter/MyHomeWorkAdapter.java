/*
 * Lists homework submissions: each row shows the sender's name, one line joining stock name, stock
 * code, tactics name and content, the send time and, when replies exist, a correction block built
 * from the first reply. setData replaces the list and addData appends to it, each then redrawing
 * every row. getItemCount treats a list that was never set as empty.
 */
package nom.amixuse.huiying.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.CloudChatMessage;

public class MyHomeWorkAdapter extends RecyclerView.Adapter<MyHomeWorkAdapter.ViewHolder> {
    public List<CloudChatMessage> list;

    public void setData(List<CloudChatMessage> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list given to setData, so setData must be called first with a list that
     * accepts additions.
     */
    public void addData(List<CloudChatMessage> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_homework, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvUserName.setText(list.get(position).getU_name());
        // The two ideographic spaces indent the first line; with stock name X, code Y, tactics T
        // and content C the text reads two such spaces, then X （Y） T C.
        holder.tvContent.setText(String.format("\u3000\u3000%s （%s） %s", list.get(position).getStock_name(), list.get(position).getStock_code(), list.get(position).getTactics_name() + " " + list.get(position).getContent()));
        // send_time is in seconds; the long multiplication turns it into Date milliseconds without
        // wrapping around as int.
        holder.tvTime.setText(DateUtil.parseDateToStr(new Date(list.get(position).getSend_time() * 1000L), "yyyy-MM-dd HH:mm:ss"));

        // Only the first reply is shown, and it must be a HomeWorkReplyList or reading it throws
        // ClassCastException. With a null or empty reply list the correction block is hidden,
        // which also clears it on recycled rows.
        if (list.get(position).getReplyList() != null && list.get(position).getReplyList().size() != 0) {
            holder.llWorkCorrection.setVisibility(View.VISIBLE);
            // Reply content gets the same two-space indent as the main content.
            holder.tvReplyContent.setText(String.format("\u3000\u3000%s", list.get(position).getReplyList().get(0).getContent()));
            // The reply's add_time is in seconds as well and is scaled by 1000L the same way.
            holder.tvReplyTime.setText(DateUtil.parseDateToStr(new Date(list.get(position).getReplyList().get(0).getAdd_time() * 1000L), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.llWorkCorrection.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUserName, tvContent, tvTime, tvReplyContent, tvReplyTime;
        public LinearLayout llWorkCorrection;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvReplyContent = itemView.findViewById(R.id.tv_reply_content);
            tvReplyTime = itemView.findViewById(R.id.tv_reply_time);
            llWorkCorrection = itemView.findViewById(R.id.ll_work_correction);
        }
    }
}
