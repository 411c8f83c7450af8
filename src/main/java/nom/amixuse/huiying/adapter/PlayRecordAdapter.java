/*
 * Lists play-history entries, each with its title, its thumbnail and the last watched point
 * formatted from looktime seconds. Tapping an entry opens NewVideoActivity with that entry's vod
 * id. weekNumber starts as the size of the list passed to setData. clearData lowers it for each
 * removed index below it, so it stays the count of remaining items that came from setData.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.model.PlayRecordWeek;

public class PlayRecordAdapter extends RecyclerView.Adapter<PlayRecordAdapter.ViewHolder> {
    public Context mContext;
    public List<PlayRecordWeek> data;
    /**
     * addData leaves this unchanged, so it marks where the setData items end and the appended
     * items begin.
     */
    public int weekNumber = 0;

    public PlayRecordAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<PlayRecordWeek> data) {
        this.data = data;
        this.weekNumber = data.size();
        notifyDataSetChanged();
    }

    /**
     * 追加数据并刷新
     */
    public void addData(List<PlayRecordWeek> data) {
        // Needs setData to have run first, because data is null until then.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    //remove
    public void clearData(List<Integer> positionList) {
        // Sorts ascending, then removes from the highest index down, so each removal leaves the
        // indices still to be removed in place. For example, [5, 2] is sorted to [2, 5], then
        // index 5 is removed, then index 2. A repeated index, such as [2, 2], removes index 2
        // twice, which takes out two neighbouring items.
        if (positionList != null && positionList.size() > 0) {
            // The sort reorders the caller's list itself.
            Collections.sort(positionList);
            int startPosition = positionList.get(0);
            for (int i = positionList.size() - 1; i >= 0; i--) {
                int position = positionList.get(i);
                // Only removed indices below weekNumber lower it. For example, with weekNumber 4,
                // removing indices 1 and 6 leaves it at 3.
                if (weekNumber > position){
                    weekNumber = weekNumber-1;
                }
                data.remove(position);
                notifyItemRemoved(position);
            }
            // Rebinds every row from the lowest removed index to the end, so click listeners pick
            // up their new positions.
            notifyItemRangeChanged(startPosition, data.size() - startPosition);
        }
    }

    public List<PlayRecordWeek> getData() {
        return data;
    }

    @Override
    public PlayRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_record, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlayRecordWeek item = data.get(position);
        if (item != null) {
            holder.title.setText(item.getTitle());
            // looktime is whole seconds as a decimal string; parseInt throws on anything else.
            // From 3600 up it shows h:mm:ss with a leading zero on a one-digit hour, e.g. 3725
            // gives " 01:02:05".
            if (Integer.parseInt(item.getLooktime()) >= 3600) {
                int time = Integer.parseInt(item.getLooktime());
                int minute = time / 60;
                int hour = minute / 60;
                int second = time % 60;
                // Subtracts the whole hours, leaving only the minutes inside the last hour.
                minute -= hour * 60;
                if (minute <= 9){
                    if (second <= 9){
                        holder.time.setText("上次观看到"+" " + (hour <= 9 ? "0" : "") + hour + ":0" + minute + ":0" + second);
                    }else {
                        holder.time.setText("上次观看到"+" " + (hour <= 9 ? "0" : "") + hour + ":0" + minute + ":" + second);
                    }
                }else {
                    if (second <= 9){
                        holder.time.setText("上次观看到"+" " + (hour <= 9 ? "0" : "") + hour + ":" + minute + ":0" + second);
                    }else {
                        holder.time.setText("上次观看到"+" " + (hour <= 9 ? "0" : "") + hour + ":" + minute + ":" + second);
                    }
                }
            } else if (Integer.parseInt(item.getLooktime()) < 3600) {
                int time = Integer.parseInt(item.getLooktime());
                int minute = time / 60;
                int second = time % 60;
                if (minute <= 9){
                    if (second <= 9){
                        holder.time.setText("上次观看到"+" 0" + minute + ":0" + second);
                    }else {
                        holder.time.setText("上次观看到"+" 0" + minute + ":" + second);
                    }
                }else {
                    if (second <= 9){
                        holder.time.setText("上次观看到"+" " + minute + ":0" + second);
                    }else {
                        holder.time.setText("上次观看到"+" " + minute + ":" + second);
                    }
                }

            }
            // Loaded only for a non-null item. A null item still gets the click listener below.
            ImageUtils.setImageView(mContext, ImageUtils.getImageUrl(item.getThumb()),
                    holder.mImageView);
        }
        // The listener reads data at the position captured at bind time.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NewVideoActivity.class).putExtra("videoId", data.get(position).getVod_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title, time;
        public ImageView mImageView;
        public View mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.imageView);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            mItemView = itemView.findViewById(R.id.item_view);
        }
    }

}
