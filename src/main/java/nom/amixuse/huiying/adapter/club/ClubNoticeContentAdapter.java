/*
 * Supplies a nested list with exactly one row whose time and body are fixed strings, so it shows
 * the same notice wherever it is placed. ClubNoticesAdapter creates one of these for each notice
 * row it binds.
 */
package nom.amixuse.huiying.adapter.club;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class ClubNoticeContentAdapter extends RecyclerView.Adapter<ClubNoticeContentAdapter.ViewHolder> {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_notices_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvContentTime.setText("09:44");
        holder.tvContent.setText("龙津药业（002750.SZ）因近期披露的年报多处数据异常收到深交所的问询函。自傍上工业大麻后，其股价却一路猛涨。然而，近年来");
    }

    @Override
    public int getItemCount() {
        // Fixed at one row; no data source backs this adapter, so the count never changes.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvContentTime;
        public TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContentTime = itemView.findViewById(R.id.tv_content_time);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
