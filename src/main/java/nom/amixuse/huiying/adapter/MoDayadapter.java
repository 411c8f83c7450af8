/*
 * Lists live sessions, each row showing a start-end time range, title, speaker and status message
 * taken from IndexDataLive items. setData swaps in the caller's list and redraws. onBindViewHolder
 * converts the start and end stamps, given in seconds, to Dates and formats both with one shared
 * HH:mm formatter.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.IndexDataLive;

public class MoDayadapter extends RecyclerView.Adapter<MoDayadapter.MyViewHolder> {
    public Context mContext;
    public List<IndexDataLive> mIndexDataLives;
    /**
     * Created once and reused for every bound row; it formats in the device's default time zone,
     * so the same stamp can show different hours on different devices.
     */
    public SimpleDateFormat mSimpleDateFormat;

    public MoDayadapter(Context context) {
        mContext = context;
        mSimpleDateFormat = new SimpleDateFormat("HH:mm");

        // Empty until setData, so the list shows no rows.
        mIndexDataLives = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mIndexDataLives.size();
    }

    /**
     * 刷新
     */
    public void setData(List<IndexDataLive> indexDataLives) {
        mIndexDataLives = indexDataLives;
        this.notifyDataSetChanged();
    }

    @Override
    public MoDayadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoDayadapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_today, parent, false));
    }

    @Override
    public void onBindViewHolder(MoDayadapter.MyViewHolder holder, int position) {

        IndexDataLive indexDataLive = mIndexDataLives.get(position);

        // Times are in seconds; the 1000L factor converts them to milliseconds in long arithmetic.
        final Date liveStartTime = new Date(indexDataLive.getLive_start() * 1000L);
        final Date liveEndTime = new Date(indexDataLive.getLive_end() * 1000L);
        // Joins both times with a hyphen: 09:30 and 11:00 give "09:30-11:00".
        holder.mTime_tv.setText(String.format("%s-%s", mSimpleDateFormat.format(liveStartTime),
                mSimpleDateFormat.format(liveEndTime)));
        holder.mTitle_tv.setText(indexDataLive.getTitle());
        holder.mAutor_tv.setText(String.format("主讲人：%s", indexDataLive.getName()));

        // The status text is shown exactly as the item supplies it, with no formatting.
        holder.mState_tv.setText(indexDataLive.getLive_msg());

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView mTime_tv, mTitle_tv, mAutor_tv, mState_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTime_tv = itemView.findViewById(R.id.time_tv);
            mTitle_tv = itemView.findViewById(R.id.title_tv);
            mAutor_tv = itemView.findViewById(R.id.autor_tv);
            mState_tv = itemView.findViewById(R.id.state_tv);
        }
    }
}
