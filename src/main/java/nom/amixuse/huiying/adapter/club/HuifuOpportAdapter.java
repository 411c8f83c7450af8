/*
 * Lists sector opportunities. Each row shows a number, the plate name, a description, the send
 * time and two rows of three stars. Importance is shown in stars 1 to 3 and sustainability in
 * stars 4 to 6, by toggling their visibility. Data comes in through setLongSockLists, and the
 * setter does not notify the adapter.
 */
package nom.amixuse.huiying.adapter.club;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.club.LongSockList;

public class HuifuOpportAdapter extends RecyclerView.Adapter<HuifuOpportAdapter.OpportHolder>{

    /**
     * Stays null until setLongSockLists is called, and getItemCount returns 0 while it is null.
     */
    public List<LongSockList> mLongSockLists;

    @Override
    public int getItemCount() {
        if(mLongSockLists!=null && mLongSockLists.size()>0){
            return mLongSockLists.size();
        }
        return 0;
    }

    public void setLongSockLists(List<LongSockList> mLongSockLists) {
        this.mLongSockLists = mLongSockLists;
    }

    @Override
    public void onBindViewHolder(@NonNull OpportHolder holder, int position) {
        LongSockList longSockList = mLongSockLists.get(position);
        // Appending "" turns the int into a String. Without it the call would resolve to
        // setText(int resId), which looks up a string resource instead of showing the number.
        holder.mTvNumber.setText(longSockList.getPx() + "");
        holder.mTvTitle.setText(longSockList.getPlate_name());
        holder.mTvDesc.setText(longSockList.getPlate_desc());
        holder.mTvTime.setText(longSockList.getSend_time());
        // Importance 1 hides stars 2 and 3. Importance 2 shows star 2 and hides star 3. Importance
        // 3 shows all three. Star 1 is set only in case 3. For any value outside 1 to 3, nothing
        // is changed, so a recycled holder keeps its previous stars.
        if (longSockList.getPlate_importance() == 1) { // 1格 2格 3格
            holder.mTvStars2.setVisibility(View.INVISIBLE);
            holder.mTvStars3.setVisibility(View.INVISIBLE);
        } else if (longSockList.getPlate_importance() == 2) {
            holder.mTvStars2.setVisibility(View.VISIBLE);
            holder.mTvStars3.setVisibility(View.INVISIBLE);
        } else if (longSockList.getPlate_importance() == 3) {
            holder.mTvStars1.setVisibility(View.VISIBLE);
            holder.mTvStars2.setVisibility(View.VISIBLE);
            holder.mTvStars3.setVisibility(View.VISIBLE);
        }

        // Sustainability follows the same mapping on stars 4 to 6. For example, a value of 2
        // leaves stars 4 and 5 showing and hides star 6, assuming star 4 is visible from the
        // layout.
        if (longSockList.getPlate_sustainability() == 1) { //可持续1格 2格 3格
            holder.mTvStars5.setVisibility(View.INVISIBLE);
            holder.mTvStars6.setVisibility(View.INVISIBLE);
        } else if (longSockList.getPlate_sustainability() == 2) {
            holder.mTvStars5.setVisibility(View.VISIBLE);
            holder.mTvStars6.setVisibility(View.INVISIBLE);
        } else if (longSockList.getPlate_sustainability() == 3) {
            holder.mTvStars4.setVisibility(View.VISIBLE);
            holder.mTvStars5.setVisibility(View.VISIBLE);
            holder.mTvStars6.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public OpportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout attributes of item_club_opport are not
        // applied.
        View itemView = View.inflate(parent.getContext(), R.layout.item_club_opport, null);
        return new OpportHolder(itemView);
    }

    /**
     * The view with id tv_name is bound to mTvTitle, and tv_number to mTvNumber.
     */
    public class OpportHolder extends RecyclerView.ViewHolder{

        public final TextView mTvNumber;
        public final TextView mTvTitle;
        public final TextView mTvDesc;
        public final TextView mTvStars1;
        public final TextView mTvStars2;
        public final TextView mTvStars3;
        public final TextView mTvStars4;
        public final TextView mTvStars5;
        public final TextView mTvStars6;
        public final TextView mTvTime;

        public OpportHolder(@NonNull View itemView) {
            super(itemView);
            mTvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_name);
            mTvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            mTvStars1 = (TextView) itemView.findViewById(R.id.tv_stars1);
            mTvStars2 = (TextView) itemView.findViewById(R.id.tv_stars2);
            mTvStars3 = (TextView) itemView.findViewById(R.id.tv_stars3);
            mTvStars4 = (TextView) itemView.findViewById(R.id.tv_stars4);
            mTvStars5 = (TextView) itemView.findViewById(R.id.tv_stars5);
            mTvStars6 = (TextView) itemView.findViewById(R.id.tv_stars6);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
