/*
 * Lists FloatData entries (icon and name) and keeps the static FloatListAdapter.list in step with
 * the user's picks. A row is marked selected when that static list holds an entry with the same
 * name. Tapping the mark removes that entry or inserts this row's FloatData, then every row is
 * redrawn. Names are the only identity used, so two entries with equal names count as the same
 * one.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;

public class FloatSettingListAdapter extends RecyclerView.Adapter<FloatSettingListAdapter.ViewHolder> {


    public Context context;
    /**
     * Source rows, held by reference as passed to setSettingList; null until then, which
     * getItemCount reports as zero rows.
     */
    public List<FloatListAdapter.FloatData> settingList;


    public FloatSettingListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (settingList != null) {
            return settingList.size();
        } else {
            return 0;
        }
    }

    public void setSettingList(List<FloatListAdapter.FloatData> settingList) {
        this.settingList = settingList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.ivIcon.setImageResource(settingList.get(i).getResourceId());
        viewHolder.tvName.setText(settingList.get(i).getName());

        // Reset to unselected first because the holder may be recycled from a selected row; the
        // loop below then sets the selected icon on the first name match.
        viewHolder.ivSelection.setImageResource(R.drawable.ic_float_setting_unselect);
        for (int j = 0; j < FloatListAdapter.list.size(); j++) {
            if (FloatListAdapter.list.get(j).getName().equals(settingList.get(i).getName())) {
                viewHolder.ivSelection.setImageResource(R.drawable.ic_float_setting_select);

                break;
            }
        }

        viewHolder.ivSelection.setOnClickListener(view -> {

            boolean isDelete = false;
            // A name match means this entry is already chosen, so the tap deselects it by removing
            // the entry from the shared list.
            for (int j = 0; j < FloatListAdapter.list.size(); j++) {
                if (FloatListAdapter.list.get(j).getName().equals(settingList.get(i).getName())) {
                    viewHolder.ivSelection.setImageResource(R.drawable.ic_float_setting_unselect);

                    FloatListAdapter.list.remove(j);
                    isDelete = true;
                    break;
                }

            }

            if (!isDelete) {
                boolean isNeedAdd = false;
                // New entries go just before the entry named "添加", so that entry stays after them.
                // The size counts that entry too: at size 9 the insert makes 10, and the next try
                // only shows the toast, so at most nine other entries fit.
                for (int j = 0; j < FloatListAdapter.list.size(); j++) {
                    if (FloatListAdapter.list.get(j).getName().equals("添加")) {
                        isNeedAdd = true;
                        if (FloatListAdapter.list.size() < 10) {
                            FloatListAdapter.list.add(j, settingList.get(i));
                        } else {
                            MyToast.ShowToast("添加的功能不得多于9个");

                        }
                        break;
                    }

                }

                // With no "添加" entry, the new one is appended instead, under a cap of nine entries
                // in total.
                if (!isNeedAdd) {
                    if (FloatListAdapter.list.size() < 9) {
                        FloatListAdapter.list.add(settingList.get(i));
                    } else {
                        MyToast.ShowToast("添加的功能不得多于9个");
                    }

                }

            }
            // Full rebind, so every row's icon is recomputed from the shared list.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_float_setting, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public ImageView ivSelection;
        public TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            ivSelection = (ImageView) view.findViewById(R.id.iv_selection);
            tvName = (TextView) view.findViewById(R.id.tv_name);

        }
    }
}
