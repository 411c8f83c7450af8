/*
 * Lists system messages with title, content and an MM-dd HH:mm time. Tapping a row's check area
 * opens MessageDataActivity with that message's id. The list starts empty, so the count is zero
 * until setData supplies a list, which is kept by reference and redrawn.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.MessageDataActivity;
import nom.amixuse.huiying.model.Systems;
import nom.amixuse.huiying.utils.OnNoDoubleClickListener;

public class SystemAdapter extends RecyclerView.Adapter<SystemAdapter.SystemViewHolder> {
    private List<Systems.DataList> mDataLists;
    private Context mContext;
    /**
     * One formatter is built per adapter and reused on every bind; it uses the device's default
     * locale and time zone.
     */
    private SimpleDateFormat mSimpleDateFormat;

    public SystemAdapter(Context context) {
        this.mContext = context;
        mDataLists = new ArrayList<>();
        mSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");//24小时制
    }

    /**
     * Stores the caller's list itself rather than a copy.
     */
    public void setData(List<Systems.DataList> systemsDataList) {
        this.mDataLists = systemsDataList;
        notifyDataSetChanged();
    }

    @Override
    public SystemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_system_message, parent, false));
    }

    @Override
    public void onBindViewHolder(SystemViewHolder holder, final int position) {
        final Systems.DataList dataList = mDataLists.get(position);
        holder.mMessageTitle.setText(dataList.getTitle());
        holder.mMessageContent.setText(dataList.getContent());

        // Add time is in seconds; multiplying by 1000L gives milliseconds, e.g. 86400 is one day
        // after the epoch, shown in local time.
        Date date = new Date(dataList.getAdd_time() * 1000L);
        String format = mSimpleDateFormat.format(date);
        holder.mMessageTime.setText(format);

        // The position captured at bind time selects which message id is sent.
        holder.mItem_check.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mContext.startActivity(new Intent(mContext, MessageDataActivity.class)
                        .putExtra("messageId", mDataLists.get(position).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataLists.size();
    }

    /**
     * Caches the four views looked up once per holder.
     */
    class SystemViewHolder extends RecyclerView.ViewHolder {
        TextView mMessageTitle;
        TextView mMessageContent;
        LinearLayout mItem_check;
        TextView mMessageTime;

        public SystemViewHolder(View itemView) {
            super(itemView);
            mMessageTitle = itemView.findViewById(R.id.message_title);
            mItem_check = itemView.findViewById(R.id.item_check);
            mMessageContent = itemView.findViewById(R.id.message_content);
            mMessageTime = itemView.findViewById(R.id.message_time);

        }
    }
}
