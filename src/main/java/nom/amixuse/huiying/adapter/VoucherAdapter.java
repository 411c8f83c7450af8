/*
 * Displays a list of vouchers in a RecyclerView, with each row inflated from item_coupon and
 * showing the minimum spend, the face value and the expiry date. Rows come from addData, which
 * appends, or from setData, which swaps in the caller's list; both redraw every row. A tap on a
 * row goes through OnNoDoubleClickListener, which screens out repeated taps, and then passes the
 * row's minimum amount, face value and raw end timestamp to the registered VoucherDetailsListener,
 * if there is one.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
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
import nom.amixuse.huiying.model.Voucher;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder> {
    /**
     * Backs every row. After setData this is the caller's own list object, so a later addData
     * appends to that list.
     */
    public List<Voucher.VoucherDataList> mDataLists;
    public Context mContext;
    /**
     * May be null, in which case row taps do nothing.
     */
    public VoucherDetailsListener mVoucherDetailsListener;


    public VoucherAdapter(){
        mDataLists = new ArrayList<>();
    }

    public VoucherAdapter(Context context){
        this.mContext = context;
        mDataLists = new ArrayList<>();
    }

    /**
     * Appends to the current list and rebinds all rows instead of notifying only the inserted
     * range.
     */
    public void addData(List<Voucher.VoucherDataList> list){
        mDataLists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataLists.size();
    }

    /**
     * Replaces the list reference outright; the old list's items are no longer shown.
     */
    public void setData(List<Voucher.VoucherDataList> list){
        mDataLists = list;
        notifyDataSetChanged();
    }

    public void setOnVoucherDetailsItemClickListen(VoucherDetailsListener voucherDetailsListener){
        this.mVoucherDetailsListener = voucherDetailsListener;
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherViewHolder holder, int position) {
        final Voucher.VoucherDataList voucherDataList = mDataLists.get(position);
        // A new click handler is attached on every bind, so a recycled holder reports the item it
        // is bound to now and not an earlier one.
        holder.mItemVoucher.setOnClickListener(new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            if(mVoucherDetailsListener != null){
                // The end date is passed as the raw value from the model, not as the formatted
                // text.
                mVoucherDetailsListener.VoucherClick(voucherDataList.getMin_goods_amount(),
                        voucherDataList.getType_money(),voucherDataList.getUse_end_date());
                }
            }
        });
        holder.conditional.setText("满"+voucherDataList.getMin_goods_amount()+"可用");
        holder.total.setText(voucherDataList.getType_money());
        // The end date is stored in seconds and Date needs milliseconds; the 1000L keeps the
        // product in long arithmetic, so 1,700,000,000 s becomes 1,700,000,000,000 ms and does not
        // wrap as int.
        holder.timeout.setText(String.format("有效期至%s", DateUtil.parseDateToStr(new Date(voucherDataList.getUse_end_date()*1000L), "yyyy年MM月dd日")));

    }

    @NonNull
    @Override
    public VoucherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VoucherViewHolder holder = new VoucherViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coupon,null));
        return holder;
    }

    /**
     * Caches the row's views once, when the holder is created, so binding skips repeated lookups.
     */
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

    /**
     * Receives the minimum spend, face value and end timestamp of the tapped voucher.
     */
    public interface VoucherDetailsListener{
        void VoucherClick(String minGoodsAmount,String typeMoney,long endData);
    }
}
