/*
 * Shows a list of orders. Each row first takes its status label and buttons from order_status and
 * pay_status, then its image, title and price from order_type. A tap on the cancel or pay button
 * sends the button's current label text, the order id, the order type and the row position to an
 * OrderCallBack set by the host. A long press on the order number sends order_sn. setData must
 * supply the list before addData or updateData, because lists starts out null.
 */
package nom.amixuse.huiying.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.MyAllOrder;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder> {
    public Context context;
    public List<MyAllOrder.DataList> lists;
    public static String TAG = "OrderAdapter";
    /**
     * May stay null. Every listener checks it, so taps do nothing until setOrderCallBack is
     * called.
     */
    public OrderCallBack orderCallBack;

    public void setOrderCallBack(OrderCallBack orderCallBack) {
        this.orderCallBack = orderCallBack;
    }

    public interface OrderCallBack {
        /**
         * state is the visible text of the tapped button, so the receiver tells cancel, delete and
         * pay apart by that label. position is the row index captured when the row was bound.
         */
        void OnItemClick(String state, String orderId, String orderType, int position);

        void OnItemLongClick(String orderSn);
    }


    public OrdersAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the list held from setData, which must have been called first because lists is
     * null until then.
     */
    public void addData(List<MyAllOrder.DataList> list) {

        this.lists.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        if (lists != null) {
            return lists.size();
        }
        return 0;
    }

    /**
     * Stores the caller's list itself, so addData and updateData later change that same list.
     */
    public void setData(List<MyAllOrder.DataList> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * i picks the action. 1 marks the order cancelled by setting order_status to "2" and rebinding
     * every row. 2 removes the row. A position at or past the list size is ignored, and any other
     * i does nothing.
     */
    public void updateData(int position,int i) {
        if (lists.size()>position) {
            switch (i) {
                case 1:
                    lists.get(position).setOrder_status("2");
                    notifyDataSetChanged();
                    break;
                case 2:
                    notifyItemRemoved(position);
                    lists.remove(position);
                    // Rebinds the rows from the removed index to the end, so the positions
                    // captured by their click listeners match the shifted list.
                    notifyItemRangeChanged(position,getItemCount());
                    break;
            }
        }
    }
    


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyLog.e(TAG,("getOrder_status：" +lists.get(position).getOrder_status()));
        MyLog.e(TAG,("getPay_status：" +lists.get(position).getPay_status()));

        // A status of "1" with pay_status "2" is shown as paid, with a delete button and the pay
        // button hidden. A status of "1" with any other pay_status is shown as awaiting payment,
        // with both cancel and pay buttons. A status of "2" is shown as cancelled. Any other
        // order_status sets no state texts in this block.
        if (lists.get(position).getOrder_status().equals("1")) {
            if (lists.get(position).getPay_status().equals("2")) {
                MyLog.e(TAG,("已付款订单：" + position));
                holder.tvOrderState.setText("交易成功");
                holder.tvCancel.setText("删除订单");
                holder.tvPay.setVisibility(View.GONE);
            } else {
                MyLog.e(TAG,("待付款订单：" + position));
                holder.tvOrderState.setText("待付款");
                holder.tvCancel.setText("取消订单");
                holder.tvPay.setText("立即付款");
                holder.tvPay.setVisibility(View.VISIBLE);
            }
        } else if (lists.get(position).getOrder_status().equals("2")) {
            MyLog.e(TAG,("已取消订单：" + position));
            holder.tvOrderState.setText("已取消");
            holder.tvCancel.setText("删除订单");
            holder.tvPay.setVisibility(View.GONE);
        }
        holder.tvOrderCode.setText(lists.get(position).getOrder_sn());
        holder.tvOrderCount.setText("实付款：");

        // "vod_order" falls through to "series_order", so both use the order's own thumb, title
        // and amount.
        switch (lists.get(position).getOrder_type()) {
            case "vod_order":
//课程订单
            case "series_order":
//点播系列订单
                Glide.with(context).load(ImageUtils.getImageUrl(lists.get(position).getThumb())).into(holder.ivOrder);
                holder.tvOrderTitle.setText(lists.get(position).getTitle());
                holder.tvOrderPrice.setText("￥" + lists.get(position).getOrder_amount());
                break;
            // Takes the image and name from the first entry of the order's goods list, so that
            // list needs at least one entry.
            case "goods_order":
//商品订单
                Glide.with(context).load(ImageUtils.getImageUrl(lists.get(position).getOrder_goods_list().get(0).getGoods_thumb())).into(holder.ivOrder);
                holder.tvOrderTitle.setText(lists.get(position).getOrder_goods_list().get(0).getGoods_name());
                holder.tvOrderPrice.setText("￥" + lists.get(position).getOrder_amount());
                break;
            // Recharge orders always show the pay button and the delete label, which overrides
            // what the status block above set. The title is fixed text, not the order's title.
            case "hyb_order":
//汇盈币充值订单
                Glide.with(context).load(ImageUtils.getImageUrl(lists.get(position).getThumb())).into(holder.ivOrder);
                holder.tvOrderTitle.setText("充值汇盈币");
                holder.tvOrderPrice.setText("￥" + lists.get(position).getOrder_amount());
                holder.tvCancel.setText("删除订单");
                holder.tvPay.setText("立即付款");
                holder.tvPay.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // position and holder are captured at bind time. The label read on click is whatever the
        // status and type blocks last set.
        holder.tvCancel.setOnClickListener(view -> {
            if (orderCallBack != null) {
                orderCallBack.OnItemClick(holder.tvCancel.getText().toString(),lists.get(position).getOrder_id(),lists.get(position).getOrder_type(),position);
            }
        });
        holder.tvPay.setOnClickListener(view -> {
            if (orderCallBack != null) {
                orderCallBack.OnItemClick(holder.tvPay.getText().toString(),lists.get(position).getOrder_id(),lists.get(position).getOrder_type(),position);
            }
        });
        holder.tvOrderCode.setOnLongClickListener(view->{
            if (orderCallBack != null) {
                orderCallBack.OnItemLongClick(lists.get(position).getOrder_sn());
            }
            // Returning false leaves the long press unconsumed, so the view may still handle it
            // further.
            return false;
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // while RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orders, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivOrder;
        public TextView tvOrderCode, tvOrderState, tvOrderTitle, tvOrderCount, tvOrderPrice, tvCancel, tvPay;

        public ViewHolder(View itemView) {
            super(itemView);

//            通过itemView 方式获取控件
            tvOrderCode = itemView.findViewById(R.id.tv_order_code);
            tvOrderState = itemView.findViewById(R.id.tv_order_state);
            tvOrderTitle = itemView.findViewById(R.id.tv_order_title);
            tvOrderCount = itemView.findViewById(R.id.tv_order_count);
            tvOrderPrice = itemView.findViewById(R.id.tv_order_price);
            tvCancel = itemView.findViewById(R.id.tv_cancle_pay);
            tvPay = itemView.findViewById(R.id.tv_concern_pay);
            ivOrder = itemView.findViewById(R.id.iv_order);
        }
    }
}
