/*
 * Lists watch-list stocks with name, code, price and percent gain, styling price and gain by the
 * gain's sign. Taps go back to the owning ClubMyStockFragment: the reduce area calls deleteStock
 * with the stock code and row position, and the jump area calls Jump with the position and 1. The
 * list is handed in once through setMyStockList and then kept by reference.
 */
package nom.amixuse.huiying.adapter.club;

import android.annotation.SuppressLint;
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
import nom.amixuse.huiying.model.club.MyStockData;

public class ClubOptionalAdapter extends RecyclerView.Adapter<ClubOptionalAdapter.OptionalHolder> {

    /**
     * Null until setMyStockList first runs; getItemCount reports 0 while it is null.
     */
    public List<MyStockData> mMyStockList;
    public ClubMyStockFragment mClubMyStockFragment;
    /**
     * 点击事件接口
     */
    public OnItemClickListener mListener;

    public ClubOptionalAdapter(ClubMyStockFragment clubMyStockFragment) {
        mClubMyStockFragment = clubMyStockFragment;
    }

    @Override
    public int getItemCount() {
        return mMyStockList != null && mMyStockList.size() > 0 ? mMyStockList.size() : 0;
    }

    /**
     * Only the first list passed is stored; later calls just redraw, so later changes must be made
     * to the list object already held.
     */
    public void setMyStockList(List<MyStockData> mMyStockList) {
        if (this.mMyStockList == null) {
            this.mMyStockList = mMyStockList;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OptionalHolder holder, int position) {
        MyStockData bean = mMyStockList.get(position);
        holder.mTvName.setText(bean.getGp_name());
        holder.mTvCode.setText(bean.getStock());
        holder.mTvPrice.setText(bean.getNowPrice() + "");
        holder.mTvGain.setText(bean.getGain() + "%");
        // A gain of exactly 0 counts as non-negative, so it gets the same selected state as a
        // rise.
        if (bean.getGain() >= 0) {
            holder.mTvPrice.setSelected(true);
            holder.mTvGain.setSelected(true);
        } else {
            holder.mTvPrice.setSelected(false);
            holder.mTvGain.setSelected(false);
        }
        // Every row here is a watch-list stock, so the add icon is always shown selected.
        holder.mIvAdd.setSelected(true);
    }

    @NonNull
    @Override
    public OptionalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_optional, parent, false);
        // The row's inner LinearLayout gets match-parent width and a 14dp bottom margin, converted
        // to pixels for this display, which spaces the rows apart.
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
            LinearLayout llJump = itemView.findViewById(R.id.ll_jump);
            itemView.findViewById(R.id.ll_reduce).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION comes back while the holder is being removed or before layout
                    // settles; the check keeps -1 away from the list lookup.
                    int position = getAdapterPosition();
                    if (mClubMyStockFragment != null && position != RecyclerView.NO_POSITION) {
                        // position is read at click time, so it reflects where the holder
                        // sits now, not where it was bound.
                        mClubMyStockFragment.deleteStock(mMyStockList.get(position).getStock(), position,1,1);
                    }
                }
            });

            itemView.findViewById(R.id.ll_jump).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClubMyStockFragment != null) {
                        // The last argument is 1 here; ClubSearchAdapter makes the same call with
                        // 2.
                        mClubMyStockFragment.Jump(getPosition(),1);
                    }
                }
            });
        }
    }

    /**
     * 创建一个点击回调接口
     */
    public interface OnItemClickListener {
        /**
         * Callback type stored by setOnItemClickListener; it takes a row position and that row's
         * view.
         */
        void onItemClick(int position, View itemView);
    }
}
