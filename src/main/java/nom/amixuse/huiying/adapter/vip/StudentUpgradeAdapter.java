/*
 * Lists purchasable membership cards, each showing its name, its price and a tag when it is
 * active, and hands every tap to a BuyVipListener. The adapter does not track the selection
 * itself. The caller stores the previous position and view through setOldPosition and setOldView.
 * Each tap passes those along with the new position, the price and the goods id, so the listener
 * can update both rows.
 */
package nom.amixuse.huiying.adapter.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.OptionCard;

public class StudentUpgradeAdapter extends RecyclerView.Adapter<StudentUpgradeAdapter.ViewHolder> {
    public List<OptionCard> list;
    public BuyVipListener mBuyVipListener;
    /**
     * -1 means no earlier choice has been recorded.
     */
    public int mOldPosition = -1;
    public View oldView;

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    public void setBuyVipListener(BuyVipListener buyVipListener) {
        mBuyVipListener = buyVipListener;
    }

    public void setData(List<OptionCard> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOldPosition(int oldPosition) {
        mOldPosition = oldPosition;
    }



    public void setOldView(View view) {
        oldView = view;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        OptionCard item = list.get(position);
        // The tag is shown only when is_active is 1. Both branches set it because holders are
        // reused.
        if (item.getIs_active() == 1) {/*these two, active and inactive*/
            holder.mTv_type.setVisibility(View.VISIBLE);
        } else {
            holder.mTv_type.setVisibility(View.GONE);
        }
        holder.mTvName.setText(item.getCard_name());
        holder.mTv_new_price.setText(String.valueOf(item.getCard_price()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuyVipListener != null) {
                    // The card is read again at tap time, so the list in place when the tap
                    // happens is used.
                    OptionCard item = list.get(position);
                    int card_price = item.getCard_price();
                    // The old position and view are read when the tap happens, not when the row
                    // was bound, so they reflect the caller's latest updates.
                    mBuyVipListener.buyVipItem(mOldPosition, position, card_price, oldView, item.getGoods_id());
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_vip, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvName;
        public TextView mTv_new_price;
        public TextView mTv_old_price;
        public TextView mTv_type;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTv_new_price = itemView.findViewById(R.id.tv_new_price);
            mTv_old_price = itemView.findViewById(R.id.tv_old_price);
            mTv_type = itemView.findViewById(R.id.tv_type);
        }
    }

    public interface BuyVipListener {
        void buyVipItem(int oldPosition, int newPosition, int card_price, View oldView, int goods_id);
    }
}
