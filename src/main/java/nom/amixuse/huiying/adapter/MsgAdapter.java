/*
 * Shows a list of user messages, each row holding a title, the content and a yyyy-MM-dd date built
 * from the message's add_time in seconds. setData replaces the list and redraws. getItemCount
 * reads the list without a null check, so setData must run before the RecyclerView asks for rows.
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
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.UserMsgData;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {
    /**
     * Tag under which each bind is logged through MyLog.
     */
    public static String TAG= "MsgAdapter";
    public List<UserMsgData.DataBean.ListBean> mDataBeans;

    public MsgAdapter() {

    }

    public void setData(List<UserMsgData.DataBean.ListBean> dataBeans) {
        this.mDataBeans = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_title.setText(mDataBeans.get(position).getTitle());
        holder.tv_content.setText(mDataBeans.get(position).getContent());
        // add_time is in seconds; multiplying by 1000L gives the milliseconds Date expects, and
        // the long operand keeps large values from wrapping around as int.
        holder.tv_time.setText(DateUtil.parseDateToStr(new Date(mDataBeans.get(position).getAdd_time() * 1000L), "yyyy-MM-dd"));
        // Logs the bound holder on every bind, so scrolling produces one log line per row shown.
        MyLog.d(TAG, holder.toString());
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);


        }
    }

}
