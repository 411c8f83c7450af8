/*
 * Shows stock search results in the same row layout as the watch list: name, code, price, gain,
 * and an add icon whose selected state mirrors each result's isMy flag. Tapping the add area flips
 * isMy on the result object, reports the change through ClubMyStockFragment.deleteStock and
 * rebinds that row so the icon follows the new flag. Each call to setSearchStockList replaces the
 * whole list.
 */
package nom.amixuse.huiying.adapter.club;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.fragment.club.ClubMyStockFragment;
import nom.amixuse.huiying.model.club.SearchStockData;

public class ClubSearchAdapter extends RecyclerView.Adapter<ClubSearchAdapter.OptionalHolder> {

    public List<SearchStockData> mMyStockList;
    public ClubMyStockFragment mClubMyStockFragment;

    public ClubSearchAdapter(ClubMyStockFragment clubMyStockFragment) {
        mClubMyStockFragment = clubMyStockFragment;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so binding never runs before results arrive.
        return mMyStockList != null && mMyStockList.size() > 0 ? mMyStockList.size() : 0;
    }

    public void setSearchStockList(List<SearchStockData> mMyStockList) {

        // Unlike the watch-list adapter, the reference is replaced on every call, so a new result
        // set fully takes over.
        this.mMyStockList = mMyStockList;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OptionalHolder holder, int position) {
        SearchStockData bean = mMyStockList.get(position);
        holder.mTvName.setText(bean.getGp_name());
        holder.mTvCode.setText(bean.getStock());
        holder.mTvPrice.setText(bean.getNowPrice() + "");
        holder.mTvGain.setText(bean.getGain() + "%");
        // A gain of 0 is styled the same as a rise.
        if (bean.getGain() >= 0) {
            holder.mTvPrice.setSelected(true);
            holder.mTvGain.setSelected(true);
        } else {
            holder.mTvPrice.setSelected(false);
            holder.mTvGain.setSelected(false);
        }
        // isMy of 1 selects the add icon; any other value clears it.
        if (bean.getIsMy()==1){
            holder.mIvAdd.setSelected(true);
            Log.e("dadasazzcvvd", "选中了" );
        }else {
            holder.mIvAdd.setSelected(false);
            Log.e("dadasazzcvvd", "没有" );
        }
    }

    @NonNull
    @Override
    public OptionalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same sizing as the watch-list rows: match-parent width with a 14dp bottom margin on the
        // inner LinearLayout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_optional, parent, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, ScreenUtils.dip2px(parent.getContext(), 14));
        LinearLayout linearLayout = view.findViewById(R.id.linearLayout);
        linearLayout.setLayoutParams(layoutParams);
        return new OptionalHolder(view);
    }

    public class OptionalHolder extends RecyclerView.ViewHolder {
        public final TextView mTvName;
        public final TextView mTvCode;
        public final TextView mTvGain;
        public final TextView mTvPrice;
        public final ImageView mIvAdd;

        public OptionalHolder(@NonNull View itemView) {
            super(itemView);

            mTvName = itemView.findViewById(R.id.tv_name);
            mTvCode = itemView.findViewById(R.id.tv_code);
            mTvGain = itemView.findViewById(R.id.tv_gain);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mIvAdd = itemView.findViewById(R.id.iv_add);
            itemView.findViewById(R.id.ll_reduce).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mClubMyStockFragment != null && position != RecyclerView.NO_POSITION) {
                        // The third argument to deleteStock is 1 when the stock was in the watch
                        // list (isMy going from 1 to 0) and 0 when it was not (0 to 1). The fourth
                        // is 0 here, where the watch-list adapter passes 1.
                        if (mMyStockList.get(position).getIsMy() == 1) {
                            mMyStockList.get(position).setIsMy(0);
                            mClubMyStockFragment.deleteStock(mMyStockList.get(position).getStock(), position,1,0);

                        }else {
                            mMyStockList.get(position).setIsMy(1);
                            mClubMyStockFragment.deleteStock(mMyStockList.get(position).getStock(), position,0,0);

                        }
                        // Rebinds only this row, so the add icon picks up the flipped isMy value.
                        notifyItemChanged(position);
                    }
                }
            });
            itemView.findViewById(R.id.ll_jump).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClubMyStockFragment != null) {
                        // Passes 2 where the watch-list adapter passes 1 for the same call.
                        mClubMyStockFragment.Jump(getPosition(),2);
                    }
                }
            });
        }

    }
}
