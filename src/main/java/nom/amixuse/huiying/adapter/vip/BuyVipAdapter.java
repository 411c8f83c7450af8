/*
 * Shows purchasable cards in a RecyclerView, each row with a name, a price and a marker that is
 * visible only when the card's active flag is 1. setData replaces the list and redraws every row.
 * A tap, or autoClick, reads the card at that position and passes it to the listener, along with
 * the previous position and view stored through setOldPosition and setOldView. The adapter never
 * updates those two values itself, so the caller must store them after each selection.
 */
package nom.amixuse.huiying.adapter.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.OptionCard;

public class BuyVipAdapter extends RecyclerView.Adapter<BuyVipAdapter.BuyVipHolder> {

    public interface BuyVipListener {
        /**
         * @param oldPosition  之前的position
         * @param newPosition  将要的position
         * @param newPrice     要变化的价格
         * @param oldView      之前的View
         * @param goodId       物品ID
         */
        void buyVipItem(int oldPosition, int newPosition, int newPrice, View oldView, int goodId);
    }

    private BuyVipListener mBuyVipListener;
    /**
     * Stays -1 until setOldPosition is called, so the first selection reports -1 as its old
     * position.
     */
    private int mOldPosition = -1;

    public void setOldPosition(int oldPosition) {
        this.mOldPosition = oldPosition;
    }

    private View oldView;

    public void setOldView(View oldView) {
        this.oldView = oldView;
    }

    private List<OptionCard> list;

    @NonNull
    @Override
    public BuyVipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_vip, null);
        return new BuyVipHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BuyVipHolder holder, int position) {
        OptionCard card = list.get(position);
        // Both visibility states are set explicitly because a recycled holder keeps whatever
        // visibility the previous row left on it.
        if (card.getIs_active() == 1) {
            holder.mTv_type.setVisibility(View.VISIBLE);
        } else {
            holder.mTv_type.setVisibility(View.GONE);
        }

        holder.mTvName.setText(card.getCard_name());
        // Turns the int price into text, since setText given a bare int would treat it as a string
        // resource id.
        holder.mTv_new_price.setText(card.getCard_price() + "");
    }

    public class BuyVipHolder extends RecyclerView.ViewHolder {

        TextView mTvName;

        TextView mTv_new_price;
        TextView mTv_old_price;
        TextView mTv_type;
        private LinearLayout mCardBg;

        public BuyVipHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTv_new_price = itemView.findViewById(R.id.tv_new_price);
            mTv_old_price = itemView.findViewById(R.id.tv_old_price);
            mTv_type = itemView.findViewById(R.id.tv_type);
            mCardBg = itemView.findViewById(R.id.ll_card_bg);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Ignores taps that arrive while the holder has no adapter position, such as
                    // during a full data reset.
                    if (position == RecyclerView.NO_POSITION) return;
                    //在这里执行点击
                    OptionCard card = list.get(position);
                    if (mBuyVipListener != null) {
                        int newPosition = position;
                        OptionCard optionCard = list.get(position);
                        int newPrice = optionCard.getCard_price();
                        // Example: with a stored old position of 0, a tap on row 2 priced 30 calls
                        // buyVipItem(0, 2, 30, oldView, that card's goods id).
                        mBuyVipListener.buyVipItem(mOldPosition, newPosition, newPrice, oldView, optionCard.getGoods_id());
                    }
                }
            });
        }

        public void autoClick() {
            // Runs through the same click listener, so a selection made in code sends the listener
            // the same callback as a real tap.
            itemView.performClick();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so no row is bound before setData supplies data.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    public void setBuyVipListener(BuyVipListener listener) {
        mBuyVipListener = listener;
    }

    public void setData(List<OptionCard> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
