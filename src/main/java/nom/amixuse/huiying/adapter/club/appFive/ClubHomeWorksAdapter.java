/*
 * Feeds a RecyclerView a fixed set of nine rows inflated from the club homeworks item layout. Each
 * row's holder looks up a date label, a week label and a nested list view once. Binding sets
 * nothing on them, so every row shows the layout as inflated.
 */
package nom.amixuse.huiying.adapter.club.appFive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class ClubHomeWorksAdapter extends RecyclerView.Adapter<ClubHomeWorksAdapter.ViewHolder> {



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huifu_homeworks, parent, false);
        return new ClubHomeWorksAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClubHomeWorksAdapter.ViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // The count is a constant and reads no data, so the list shows nine rows no matter what
        // else changes.
        return 9;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNoteDate;
        public TextView tvNoteWeek;
        public RecyclerView rvContent;


        /**
         * The lookups run once per inflated view, and later binds reuse the stored references.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rvContent = itemView.findViewById(R.id.rv_content);
            tvNoteDate = itemView.findViewById(R.id.tv_note_date);
            tvNoteWeek = itemView.findViewById(R.id.tv_note_week);
        }
    }
}
