/*
 * Lists GroupInfo entries in item_look_group rows. The first row carries the tactics name as a
 * heading, and every row shows the stock name, code and content plus the time it was added.
 * setGroupInfos swaps the list and refreshes all rows at once.
 */
package nom.amixuse.huiying.adapter.club;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.club.GroupInfo;

public class LookGroupAdapter extends RecyclerView.Adapter<LookGroupAdapter.GroupHolder> {

    public List<GroupInfo> groupInfos;

    @Override
    public int getItemCount() {
        if (groupInfos != null && groupInfos.size() > 0) {
            return groupInfos.size();
        }
        return 0;
    }

    public void setGroupInfos(List<GroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
        notifyDataSetChanged();
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_look_group, null);
        return new GroupHolder(inflate);
    }

    @Override
    public void onBindViewHolder(GroupHolder groupHolder, int position) {
        GroupInfo groupInfo = groupInfos.get(position);
        groupHolder.mTvTitle.setText(groupInfo.getTactics_name());
        // Only position 0 keeps its title. Visibility is set in both branches because a recycled
        // holder may arrive with the title either hidden or shown.
        if (position > 0) {
            groupHolder.mTvTitle.setVisibility(View.GONE);
        } else {
            groupHolder.mTvTitle.setVisibility(View.VISIBLE);
        }
        // Two leading full-width spaces act as a paragraph indent before the comma-separated
        // fields.
        groupHolder.mTvContent.setText(String.format("　　%s , %s , %s", groupInfo.getStock_name(), groupInfo.getStock_code(), groupInfo.getContent()));
        // add_time is in seconds, so it is scaled to milliseconds for Date; a value of 60 becomes
        // 60000.
        groupHolder.mTvTime.setText(DateUtil.parseDateToStr(new Date(groupInfo.getAdd_time() * 1000L), "yyyy-MM-dd HH:mm:ss"));
    }

    public class GroupHolder extends RecyclerView.ViewHolder {

        public final TextView mTvTitle;
        public final TextView mTvContent;
        public final TextView mTvTime;

        public GroupHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
