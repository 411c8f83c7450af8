/*
 * Lists warning entries, showing each entry's type label, title, description and send time. Data
 * comes in through setDangrelList, and the setter does not notify the adapter. The type label's
 * selected state depends on the send-time text, so its selector can style the two cases
 * differently.
 */
package nom.amixuse.huiying.adapter.club;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.club.DangrelList;

public class HuifuMinefieldAdapter extends RecyclerView.Adapter<HuifuMinefieldAdapter.MinefieldHolder>{

    /**
     * Stays null until setDangrelList is called, and getItemCount returns 0 while it is null.
     */
    public List<DangrelList> dangrelList;

    @Override
    public int getItemCount() {
        if(dangrelList!=null && dangrelList.size()>0){
            return dangrelList.size();
        }
        return 0;
    }

    public void setDangrelList(List<DangrelList> dangrelList) {
        this.dangrelList = dangrelList;
    }

    @Override
    public void onBindViewHolder(@NonNull MinefieldHolder holder, int position) {
        DangrelList dangrel = dangrelList.get(position);
        holder.mTvType.setText(dangrel.getSend_title());
        holder.mTvTitle.setText(dangrel.getTitle());
        // Eight leading spaces indent the first line of the description.
        holder.mTvDesc.setText("        " + dangrel.getDesc());
        holder.mTvTime.setText(dangrel.getSend_time());
        // A send time containing "以往" leaves the type label unselected; any other text selects it.
        // Both branches set the state, so recycled rows are always reset. getSend_time() must not
        // be null.
        if (dangrel.getSend_time().contains("以往")) {
            holder.mTvType.setSelected(false);
        } else {
            holder.mTvType.setSelected(true);
        }
    }

    @NonNull
    @Override
    public MinefieldHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout attributes of item_club_minefield are
        // not applied.
        View itemView = View.inflate(parent.getContext(), R.layout.item_club_minefield, null);
        return new MinefieldHolder(itemView);
    }

    public class MinefieldHolder extends RecyclerView.ViewHolder{
        public final TextView mTvType;
        public final TextView mTvTitle;
        public final TextView mTvDesc;
        public final TextView mTvTime;

        public MinefieldHolder(@NonNull View itemView) {
            super(itemView);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
