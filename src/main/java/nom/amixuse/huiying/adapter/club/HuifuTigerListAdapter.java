/*
 * Shows a points ranking. The rank number comes from each row's position, and the top three rows
 * get colored badges. The caller supplies an already ordered ArrayList through setRankList, and
 * the setter does not notify the adapter. Each row shows the rank, the username, the current
 * points and the total points.
 */
package nom.amixuse.huiying.adapter.club;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.club.RankList;

public class HuifuTigerListAdapter extends RecyclerView.Adapter<HuifuTigerListAdapter.TigerHolder>{

    /**
     * Stays null until setRankList is called, and getItemCount returns 0 while it is null.
     */
    public ArrayList<RankList> rankList;

    @Override
    public int getItemCount() {
        if(rankList!=null && rankList.size()>0){
            return rankList.size();
        }
        return 0;
    }

    public void setRankList(ArrayList<RankList> rankList) {
        this.rankList = rankList;
    }

    @Override
    public void onBindViewHolder(@NonNull TigerHolder holder, int position) {
        RankList tigerList = rankList.get(position);
        // The rank is derived only from the position, so the caller's ordering is the ranking.
        // Position 0 is shown as rank 1.
        int rank = position + 1;
        // Position 0 gets a red badge, positions 1 and 2 orange, and all others grey with
        // #FF666666 text. Every branch sets both the text color and the background, so a recycled
        // holder never keeps an earlier badge.
        if (position == 0) { // 排名
            holder.mTvRank.setTextColor(Color.WHITE);
            holder.mTvRank.setBackgroundResource(R.drawable.xml_oval_red_bg_10dp);
        } else if (position == 1 || position == 2) {
            holder.mTvRank.setTextColor(Color.WHITE);
            holder.mTvRank.setBackgroundResource(R.drawable.xml_oval_orange_bg_10dp);
        } else {
            holder.mTvRank.setTextColor(Color.parseColor("#FF666666"));
            holder.mTvRank.setBackgroundResource(R.drawable.xml_oval_grey_bg_10dp);
        }
        holder.mTvRank.setText(rank + "");
        holder.mTvUsername.setText(tigerList.getUsername());
        // The ints are concatenated with "" so that setText receives text and not a resource id.
        holder.mTvCurrentPoints.setText(tigerList.getPoints_count() + "");
        holder.mTvAllPoints.setText(tigerList.getAll_points() + "");

    }

    @NonNull
    @Override
    public TigerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, which keeps the root layout
        // attributes of item_huifu_dragon_tiger_range.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huifu_dragon_tiger_range, parent, false);
        return new TigerHolder(view);
    }

    public class TigerHolder extends RecyclerView.ViewHolder{

        public final TextView mTvRank;
        public final TextView mTvUsername;
        public final TextView mTvCurrentPoints;
        public final TextView mTvAllPoints;

        public TigerHolder(@NonNull View itemView) {
            super(itemView);
            mTvRank = (TextView) itemView.findViewById(R.id.tv_rank);
            mTvUsername = (TextView) itemView.findViewById(R.id.tv_username);
            mTvCurrentPoints = (TextView) itemView.findViewById(R.id.tv_points_current);
            mTvAllPoints = (TextView) itemView.findViewById(R.id.tv_points);
        }
    }
}
