/*
 * Lists coupons in a RecyclerView and keeps at most one selected coupon in each of two groups.
 * Rows whose is_superpose is 1 are bound as BonusHolderTo and report through BonusCommonListen
 * with bonusIdCommon, while the rest are bound as BonusHolder and report through
 * BonusOnClickListener with bonusId. A coupon is usable only when productPrice reaches its minimum
 * amount; usable rows show mTvUse and accept clicks, and the others show mTvUse2 and are disabled.
 * The ids in bonusIdses are preselected during binding by simulating a row click, so the listeners
 * must be set before rows are bound for that preselection to take effect.
 */
package nom.amixuse.huiying.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.BonusList;

public class BonusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Coupon rows, null until setBonusLists is called; getItemCount reports 0 while it is null.
     */
    public List<BonusList> bonusLists;
    /**
     * The mTvUse views most recently selected in each group, handed to the listeners as the
     * previous selection; they stay null until a row is selected or rebound as chosen.
     */
    public TextView lastSelect, lastCommonSelect;
    public BonusOnClickListener mBonusOnClickListener;
    public BonusCommonListen mBonusCommonListen;
    /**
     * Selected coupon id of each group as text, with "" meaning none; binding compares each row's
     * id with these to restore the selected look on recycled views.
     */
    public String bonusId = "", bonusIdCommon = "";
    public int superPosition = 1, bonusCount = 0;
    /**
     * Compared with each coupon's min_goods_amount to decide whether the row is usable.
     */
    public double productPrice;//得到商品的金额
    /**
     * Ids to preselect: index 0 for rows without the superpose flag and index 1 for rows with it;
     * both indices are read while binding, so the array needs at least two elements, and a null or
     * "" entry skips preselection for that group.
     */
    public String[] bonusIdses;

    public BonusAdapter(double productPrice, String[] bonusIdses) {
        this.productPrice = productPrice;
        this.bonusIdses = bonusIdses;
    }

    /**
     * View type codes returned by getItemViewType and used by onCreateViewHolder to pick the
     * holder class.
     */
    public static final int COMMON_TYPE = 1;
    public static final int SUPERPOSE_TYPE = 2;

    public interface BonusOnClickListener {//是否叠加优惠券点击
        /**
         * make is 1 when the coupon is selected, with its amount as price; it is 0 on cancel, when
         * price and bonus_id are both "".
         */
        void itemOnClick(String price, String bonus_id, int position, TextView lastSelectView,
                         int make);
    }

    public interface BonusCommonListen {//是否叠加优惠券点击
        /**
         * Same contract as itemOnClick, but only for rows whose is_superpose is 1.
         */
        void commonItemClick(String price, String bonus_id, int position,
                             TextView lastCommonSelectView, int make);
    }

    //取消选中
    public void cancelSelected() {
        // Clears the look and the id without notifying the listener; lastSelect must already have
        // been set, or this throws NullPointerException.
        lastSelect.setSelected(false);
        bonusId = "";
    }

    /**
     * Same as cancelSelected for the superposable group; it requires lastCommonSelect to be set.
     */
    public void cancelCommonSelect() {
        lastCommonSelect.setSelected(false);
        bonusIdCommon = "";
    }

    public void setLastSelect(TextView lastSelect) {
        this.lastSelect = lastSelect;
    }

    public void setLastCommonSelect(TextView lastCommonSelect) {
        this.lastCommonSelect = lastCommonSelect;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both holder types use the same layout and differ only in click wiring; inflating with a
        // null parent means the root's layout_ attributes from the XML are not applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bonus, null);
        if (viewType == COMMON_TYPE) {
            // COMMON_TYPE, which is any coupon whose is_superpose is not 1, gets BonusHolder;
            // everything else gets BonusHolderTo.
            return new BonusHolder(inflate);
        } else {
            return new BonusHolderTo(inflate);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BonusList dataBean = bonusLists.get(position);
        if (holder instanceof BonusHolder) {
            BonusHolder bonusHolder = (BonusHolder) holder;
            // Appending "" turns the numeric amount into text, because setText with an int would
            // be read as a resource id.
            bonusHolder.mTvPrice.setText(dataBean.getType_money() + "");
            bonusHolder.mTvCondition.setText("满" + dataBean.getMin_goods_amount() + "可用");
            // Start and end dates are stored in seconds; multiplying by 1000L gives milliseconds
            // in long arithmetic, for example 86,400 s becomes 86,400,000 ms.
            String start_time = DateUtil.parseDateToStr(new Date(dataBean.getUse_start_date() * 1000L),
                                                "yyyy-MM-dd");
            String end_time = DateUtil.parseDateToStr(new Date(dataBean.getUse_end_date() * 1000L),
                                              "yyyy-MM-dd");
            String time = "限" + start_time;
            String time2 = "至" + end_time;
            // The time text reads "限<start>至<end>", with both dates formatted as yyyy-MM-dd.
            bonusHolder.mTvTime.setText(time + time2);
            Log.e("bonusAdapter", dataBean.getBonus_id() + "");

            // The comparison is inclusive: with productPrice 100, a coupon needing 100 is usable,
            // and one needing 100.5 is disabled.
            if (productPrice >= dataBean.getMin_goods_amount()) {
                if (dataBean.getIs_superpose() == 1) {
                    bonusHolder.mLlContent.setBackgroundResource(R.drawable.superposition);
                } else {
                    bonusHolder.mLlContent.setBackgroundColor(Color.WHITE);
                }
                bonusHolder.mTvUse.setVisibility(View.VISIBLE);
                bonusHolder.mTvUse2.setVisibility(View.GONE);
                // The enabled flag also gates the preselection below, because performClick would
                // still run the row's listener on a disabled view.
                bonusHolder.mLlContent.setEnabled(true);
                superPosition++;
            } else {
                bonusHolder.mTvUse2.setVisibility(View.VISIBLE);
                bonusHolder.mTvUse.setVisibility(View.GONE);
                bonusHolder.mLlContent.setEnabled(false);
            }
            // The selected state is rebuilt from bonusId on every bind, so a recycled view never
            // keeps an old row's selection; a match also re-points lastSelect at the view that now
            // shows it.
            boolean chosen = bonusId.equals(dataBean.getBonus_id() + "");
            bonusHolder.mTvUse.setSelected(chosen);
            if (chosen) {
                setLastSelect(bonusHolder.mTvUse);
            }
            //预选已传入的优惠券
            if (bonusIdses[0] != null && !bonusIdses[0].equals("")) {
                String bonus_id = dataBean.getBonus_id() + "";
                if (bonus_id.equals(bonusIdses[0]) && bonusId.equals("")
                        && bonusHolder.mLlContent.isEnabled()) {
                    // Because chosen was false here, this click takes the select branch and
                    // notifies the listener with make 1.
                    bonusHolder.mLlContent.performClick();

                    Log.e("bonusAdapter", bonusIdses[0] + ":66+" + bonus_id);
                }
            }
        } else if (holder instanceof BonusHolderTo) {
            // Superposable rows follow the same steps as above, using bonusIdCommon,
            // lastCommonSelect and bonusIdses[1].
            BonusHolderTo bonusHolder_to = (BonusHolderTo) holder;
            bonusHolder_to.mTvPrice.setText(dataBean.getType_money() + "");
            bonusHolder_to.mTvCondition.setText("满" + dataBean.getMin_goods_amount() + "可用");
            String start_time = DateUtil.parseDateToStr(new Date(dataBean.getUse_start_date() * 1000L),
                                                "yyyy-MM-dd");
            String end_time = DateUtil.parseDateToStr(new Date(dataBean.getUse_end_date() * 1000L),
                                              "yyyy-MM-dd");
            String time = "限" + start_time;
            String time2 = "至" + end_time;
            bonusHolder_to.mTvTime.setText(time + time2);
            Log.e("bonusAdapter", dataBean.getBonus_id() + "");
            if (productPrice >= dataBean.getMin_goods_amount()) {
                if (dataBean.getIs_superpose() == 1) {
                    bonusHolder_to.mLlContent.setBackgroundResource(R.drawable.superposition);
                } else {
                    bonusHolder_to.mLlContent.setBackgroundColor(Color.WHITE);
                }
                bonusHolder_to.mTvUse.setVisibility(View.VISIBLE);
                bonusHolder_to.mTvUse2.setVisibility(View.GONE);
                bonusHolder_to.mLlContent.setEnabled(true);
                superPosition++;
            } else {
                bonusHolder_to.mTvUse2.setVisibility(View.VISIBLE);
                bonusHolder_to.mTvUse.setVisibility(View.GONE);
                bonusHolder_to.mLlContent.setEnabled(false);
            }
            // Restores the selected look from bonusIdCommon, as the BonusHolder branch does from
            // bonusId.
            boolean chosen = bonusIdCommon.equals(dataBean.getBonus_id() + "");
            bonusHolder_to.mTvUse.setSelected(chosen);
            if (chosen) {
                setLastCommonSelect(bonusHolder_to.mTvUse);
            }
            //预选已传入的优惠券
            if (bonusIdses[1] != null && !bonusIdses[1].equals("")) {
                String bonus_id = dataBean.getBonus_id() + "";
                if (bonus_id.equals(bonusIdses[1]) && bonusIdCommon.equals("")
                        && bonusHolder_to.mLlContent.isEnabled()) {
                    bonusHolder_to.mLlContent.performClick();

                    Log.e("bonusAdapter", bonusIdses[1] + ":77+" + bonus_id);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided per row by the superpose flag, so one list can mix both holder
        // kinds.
        if (bonusLists.get(position).getIs_superpose() == 1) {
            return SUPERPOSE_TYPE;
        } else {
            return COMMON_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can attach before data arrives.
        return bonusLists != null && bonusLists.size() > 0 ? bonusLists.size() : 0;
    }

    /**
     * Replaces the data and rebinds every row; selections survive because they are stored as ids,
     * not positions.
     */
    public void setBonusLists(List<BonusList> bonusLists) {
        this.bonusLists = bonusLists;
        notifyDataSetChanged();
    }

    public void setBonusOnClickListener(BonusOnClickListener mBonusOnClickListener) {
        this.mBonusOnClickListener = mBonusOnClickListener;
    }

    public void setBonusCommonListen(BonusCommonListen mBonusCommonListen) {
        this.mBonusCommonListen = mBonusCommonListen;
    }

    /**
     * Row for coupons without the superpose flag; clicking either mTvUse or the whole row runs the
     * same toggle.
     */
    public class BonusHolder extends RecyclerView.ViewHolder {

        public final TextView mTvPrice;
        public final TextView mTvCondition;
        public final TextView mTvTime;
        public final TextView mTvUse;
        public final TextView mTvUse2;

        public final LinearLayout mLlContent;

        public BonusHolder(View itemView) {
            super(itemView);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvCondition = itemView.findViewById(R.id.tv_condition);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvUse = itemView.findViewById(R.id.tv_wechat_check);
            mTvUse2 = itemView.findViewById(R.id.tv_bonus_check);
            mLlContent = itemView.findViewById(R.id.ll_content);

            mTvUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the row may have moved since
                    // binding; NO_POSITION means it is being removed or relaid out.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    BonusList dataBean = bonusLists.get(position);
                    // With no listener set, a click changes nothing, including the selected look.
                    if (mBonusOnClickListener != null) {

                        // The toggle is decided by the view's own selected state, which binding
                        // keeps in step with bonusId.
                        if (mTvUse.isSelected()) {
                            //取消选中
                            mTvUse.setSelected(false);
                            bonusId = "";

                            mBonusOnClickListener.itemOnClick("", bonusId, position, lastSelect, 0);
                        } else {
                            String moneyBonus = dataBean.getType_money() + "";
                            bonusId = dataBean.getBonus_id() + "";
                            // The listener runs before this view becomes lastSelect, so
                            // lastSelectView is the previously chosen view, possibly in another
                            // row; this adapter does not unselect that view itself.
                            mBonusOnClickListener.itemOnClick(moneyBonus, bonusId, position,
                                                              lastSelect, 1);
                            mTvUse.setSelected(true);
                            setLastSelect(mTvUse);
                        }
                    }
                }
            });

            // A row click behaves like a click on mTvUse, and the preselection in binding triggers
            // this listener.
            mLlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    BonusList dataBean = bonusLists.get(position);
                    if (mBonusOnClickListener != null) {

                        if (mTvUse.isSelected()) {
                            //取消选中
                            mTvUse.setSelected(false);
                            bonusId = "";
                            mBonusOnClickListener.itemOnClick("", bonusId, position, lastSelect, 0);
                        } else {
                            String moneyBonus = dataBean.getType_money() + "";
                            bonusId = dataBean.getBonus_id() + "";
                            mBonusOnClickListener.itemOnClick(moneyBonus, bonusId, position,
                                                              lastSelect, 1);
                            mTvUse.setSelected(true);
                            setLastSelect(mTvUse);
                        }
                    }
                }
            });
        }
    }

    /**
     * Row for coupons whose is_superpose is 1; only the whole row is clickable, and it reports
     * through mBonusCommonListen.
     */
    public class BonusHolderTo extends RecyclerView.ViewHolder {

        public final TextView mTvPrice;
        public final TextView mTvCondition;
        public final TextView mTvTime;
        public final TextView mTvUse;
        public final TextView mTvUse2;

        public final LinearLayout mLlContent;

        public BonusHolderTo(View itemView) {
            super(itemView);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvCondition = itemView.findViewById(R.id.tv_condition);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvUse = itemView.findViewById(R.id.tv_wechat_check);
            mTvUse2 = itemView.findViewById(R.id.tv_bonus_check);
            mLlContent = itemView.findViewById(R.id.ll_content);

            mLlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    BonusList dataBean = bonusLists.get(position);
                    if (mBonusCommonListen != null) {
                        // Toggle off: clears bonusIdCommon and reports make 0 with an empty price
                        // and id.
                        if (mTvUse.isSelected()) {
                            //取消选中
                            mTvUse.setSelected(false);
                            bonusIdCommon = "";

                            mBonusCommonListen.commonItemClick("", bonusIdCommon, position,
                                                               lastCommonSelect, 0);
                        } else {
                            String moneyCommon = dataBean.getType_money() + "";
                            bonusIdCommon = dataBean.getBonus_id() + "";
                            // As in BonusHolder, lastCommonSelect is still the previous selection
                            // when the listener is called.
                            mBonusCommonListen.commonItemClick(moneyCommon, bonusIdCommon, position,
                                                               lastCommonSelect, 1);
                            mTvUse.setSelected(true);
                            setLastCommonSelect(mTvUse);
                        }
                    }
                }
            });
        }
    }
}
