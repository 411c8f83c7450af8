/*
 * Shows exactly one notice group whose date and weekday are fixed strings. Its nested RecyclerView
 * lists the group's entries through a ClubNoticeContentAdapter.
 */
package nom.amixuse.huiying.adapter.club;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class ClubNoticesAdapter extends RecyclerView.Adapter<ClubNoticesAdapter.ViewHolder> {

    public Context context;
    /**
     * Holds the inner adapter from the latest bind only; each bind replaces it.
     */
    public ClubNoticeContentAdapter clubNoticeContentAdapter;

    public ClubNoticesAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huifu_notices, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvNoteDate.setText("2021年04月23日");
        holder.tvNoteWeek.setText("星期五");

        // A fresh layout manager and inner adapter are attached on every bind, so nested scroll
        // state does not survive a rebind of the row.
        holder.rvContent.setLayoutManager(new LinearLayoutManager(context));
        clubNoticeContentAdapter = new ClubNoticeContentAdapter();
        holder.rvContent.setAdapter(clubNoticeContentAdapter);
    }

    @Override
    public int getItemCount() {
        // Fixed at one row regardless of any data.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView rvContent;
        public TextView tvNoteDate;
        public TextView tvNoteWeek;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rvContent = itemView.findViewById(R.id.rv_content);
            tvNoteDate = itemView.findViewById(R.id.tv_note_date);
            tvNoteWeek = itemView.findViewById(R.id.tv_note_week);
        }
    }
}
