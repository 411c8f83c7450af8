/*
 * Shows the vouchers that can be used, in the same item_coupon row as the plain voucher list, with
 * the validity range written as a start date followed by an end date. Taps pass through
 * OnNoDoubleClickListener but reach OnCallbackListener only while selection has been turned on
 * with isCheck(true). The callback then gets the row position, the voucher's bonus id and its face
 * value. Data is appended with addData or replaced with setData, and both redraw every row.
 */
package nom.amixuse.huiying.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.OnNoDoubleClickListener;
import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Usable;

public class VoucherUsableAdapter extends RecyclerView.Adapter<VoucherUsableAdapter.VoucherViewHolder> {
    public List<Usable.UsableDataList> mDataLists = new ArrayList<>();
    /**
     * Defaults to false, so taps do nothing until isCheck(true) is called.
     */
    public boolean mIsCheck = false;
    /**
     * Called with no null check whenever mIsCheck is true, so it must be set before selection is
     * turned on.
     */
    public OnCallbackListener mOnCallbackListener;

    public void addData(List<Usable.UsableDataList> list){
        mDataLists.addAll(list);
         notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataLists.size();
    }

    public void setData(List<Usable.UsableDataList> list){
        // The caller's list becomes the backing list, so later addData calls append to it.
        mDataLists = list;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnCallbackListener onCallbackListener){
        this.mOnCallbackListener = onCallbackListener;
    }

    /**
     * Only stores the flag and needs no redraw, because the click handler reads it when a tap
     * happens.
     */
    public void isCheck(boolean isCheck){
        this.mIsCheck = isCheck;
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherViewHolder holder, int position) {
        holder.mItemVoucher.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The item is looked up by position when the tap happens, so the values come from
                // the list as it is at that moment.
                if(mIsCheck) mOnCallbackListener.onItemCheck(position,mDataLists.get(position).getBonus_id(),
                        mDataLists.get(position).getType_money());
            }
        });
        holder.conditional.setText("满"+mDataLists.get(position).getMin_goods_amount()+"可用");
        holder.total.setText(mDataLists.get(position).getType_money());
        // The start date arrives as a string of seconds and is parsed with Long.parseLong, which
        // throws NumberFormatException on non-numeric text. "1700000000" becomes 1700000000000 ms
        // and is then formatted as yyyy-MM-dd.
        String timeStart = String.format("限%s", DateUtil.parseDateToStr(new Date(Long.parseLong(mDataLists.get(position).getUse_start_date())*1000L), "yyyy-MM-dd"));
        // The end date is already numeric, so it is only scaled from seconds to milliseconds.
        String timeEnd = String.format("至%s", DateUtil.parseDateToStr(new Date(mDataLists.get(position).getUse_end_date()*1000L), "yyyy-MM-dd"));
        // The two prefixed parts are joined with no separator, giving one line with the start date
        // first.
        holder.timeout.setText(timeStart+timeEnd);
    }

    @NonNull
    @Override
    public VoucherUsableAdapter.VoucherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VoucherUsableAdapter.VoucherViewHolder holder = new VoucherUsableAdapter.VoucherViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coupon,null));
        return holder;
    }

    public interface OnCallbackListener{
        void onItemCheck(int position,String bonusId,String typeMoney);
    }

   public class VoucherViewHolder extends RecyclerView.ViewHolder {
        public View view,mItemVoucher;
        public TextView total,conditional,timeout;

       public VoucherViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.ll_daijinquan);
            total = (TextView) itemView.findViewById(R.id.total);
            conditional = (TextView) itemView.findViewById(R.id.conditional);
            timeout = (TextView) itemView.findViewById(R.id.timeout);
            mItemVoucher = itemView.findViewById(R.id.item_voucher);
        }
    }

}
