/*
 * Shows a fixed nine rows. Each row holds a nested vertical RecyclerView with a freshly made
 * RecordsItemAdapter. Every bind also rebuilds the delete popup and stores it in tipWindow.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class PlayRecordsAdapter extends RecyclerView.Adapter<PlayRecordsAdapter.ViewHolder> {
    public Context mContext;
    public RecordsItemAdapter recordsItemAdapter;
    public PopupWindow tipWindow;

    public PlayRecordsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public PlayRecordsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_playrecords, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayRecordsAdapter.ViewHolder holder, int position) {
         // The field is replaced on each bind, so it refers to the nested adapter of the most
         // recently bound row.
         recordsItemAdapter = new RecordsItemAdapter(mContext);
        holder.rvAllRecords.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rvAllRecords.setAdapter(recordsItemAdapter);
        initPopupWindow();
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data.
        return 9;
    }
    private void initPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_delete_records, null);
        // The last argument makes the popup focusable. This adapter only builds it and never shows
        // it.
        tipWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tipWindow.setOutsideTouchable(false);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView rvAllRecords;
        public ViewHolder(View itemView) {
            super(itemView);
            rvAllRecords = itemView.findViewById(R.id.rv_item_record);
        }
    }
}
