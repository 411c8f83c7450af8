/*
 * Binds a list of live sessions into rows of item_today: a start–end time range, a title, a
 * speaker line and a status label. The status label is red only when its text is exactly "直播中";
 * any other text, including null, gets the grey style. setData swaps in a new list and redraws
 * every row, and getItemCount reads whichever list is current.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.IndexDataLive;

public class ToDayadapter extends RecyclerView.Adapter<ToDayadapter.MyViewHolder> {
    public Context mContext;
    public SimpleDateFormat mSimpleDateFormat;
    public List<IndexDataLive> mIndexDataLives;

    public ToDayadapter(Context context) {
        mContext = context;
        // Only hours and minutes are shown, formatted in the device's default locale and time
        // zone.
        mSimpleDateFormat = new SimpleDateFormat("HH:mm");
        mIndexDataLives = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mIndexDataLives.size();
    }

    /**
     * Keeps the given list itself rather than a copy. The list must not be null, since
     * getItemCount calls size on it.
     */
    public void setData(List<IndexDataLive> indexDataLives) {
        mIndexDataLives = indexDataLives;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ToDayadapter.MyViewHolder holder, int position) {
        IndexDataLive dataLive = mIndexDataLives.get(position);
        // The getters return seconds; the long cast happens before the multiply, so a value near
        // 1,700,000,000 seconds does not overflow int when turned into milliseconds.
        Date d1 = new Date((long) dataLive.getLive_start() * 1000);
        Date d2 = new Date((long) dataLive.getLive_end() * 1000);
        holder.mTime_tv.setText(String.format("%s-%s", mSimpleDateFormat.format(d1), mSimpleDateFormat.format(d2)));
        holder.mTitle_tv.setText(dataLive.getTitle());
        holder.mAutor_tv.setText(String.format("主讲人：%s", dataLive.getName()));
        holder.mState_tv.setText(dataLive.getLive_msg());
        // Putting the constant first means a null live_msg falls into the grey branch instead of
        // throwing.
        if ("直播中".equals(dataLive.getLive_msg())) {
            holder.mState_tv.setTextColor(0xffda273b);
            // Both branches set color and background, because holders are recycled; setting only
            // one would let a reused row keep the other row's style.
            holder.mState_tv.setBackgroundResource(R.drawable.live_buttton_red);
        } else {
            holder.mState_tv.setTextColor(0xff969696);
            holder.mState_tv.setBackgroundResource(R.drawable.live_buttton);
        }
    }

    @NonNull
    @Override
    public ToDayadapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_today, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView mTime_tv, mTitle_tv, mAutor_tv, mState_tv;

        public MyViewHolder(@NonNull View view) {
            super(view);
            mTime_tv = view.findViewById(R.id.time_tv);
            mTitle_tv = view.findViewById(R.id.title_tv);
            mAutor_tv = view.findViewById(R.id.autor_tv);
            mState_tv = view.findViewById(R.id.state_tv);
        }
    }
}
