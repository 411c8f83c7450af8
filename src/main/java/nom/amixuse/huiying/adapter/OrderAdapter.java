/*
 * Lists the user's orders, choosing the status text and action buttons from order_status and
 * pay_status, and the image and title from order_type. Button taps and a long press on the order
 * number go to an OrderCallBack. The callback gets the button's current label, so the label itself
 * tells the receiver which action to take. After the receiver acts, updateData changes this list:
 * it marks an order cancelled or removes it.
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

/**
 * 我的订单所有订单列表
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    public static String TAG = "OrderAdapter";
    public Context context;

    public List<MyAllOrder.DataList> lists;

    /**
     * This may stay null; clicks and long presses are then ignored.
     */
    public OrderCallBack orderCallBack;


    public OrderAdapter(Context context) {
        this.context = context;
    }


    /**
     * This appends to the list given to setData, so setData must have been called with a list that
     * accepts additions.
     */
    public void addData(List<MyAllOrder.DataList> list) {
        //添加新加载的数据
        this.lists.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }

    /**
     * 填充数据
     */
    public void setData(List<MyAllOrder.DataList> list) {
        this.lists = list;
        //更新adapter
        notifyDataSetChanged();
    }

    /**
     * 设置listener接口回调
     */
    public void setOrderCallBack(OrderCallBack orderCallBack) {
        this.orderCallBack = orderCallBack;
    }

    /**
     * item刷新
     */
    public void updateData(int position, int status) {
        //判断是否小于总数，避免越界
        if (lists.size() > position) {
            // Status 1 sets order_status to "2" (cancelled) and rebinds all rows. Status 2 removes
            // the row. Any other status changes nothing. An index at or beyond the size is
            // ignored.
            switch (status) {
                case 1://订单状态改为2并刷新
                    lists.get(position).setOrder_status("2");
                    notifyDataSetChanged();
                    break;
                case 2://订单删除,视图删除
                    notifyItemRemoved(position);
                    lists.remove(position);
                    //更新从Item position到最后一个Item间的位置
                    notifyItemRangeChanged(position, getItemCount());
                    break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //判断订单支付状态
        //订单状态：1已下单，2已取消
        //支付状态：2已付款，其他为待付款

        MyLog.d(TAG, "getOrder_status：" + lists.get(position).getOrder_status());
        MyLog.d(TAG, "getPay_status：" + lists.get(position).getPay_status());
        // The rules are: order_status "1" with pay_status "2" means paid; "1" with any other pay
        // status means awaiting payment; "2" means cancelled. Any other order status sets none of
        // these three views, so they keep what they last showed.
        if (lists.get(position).getOrder_status().equals("1")) {
            if (lists.get(position).getPay_status().equals("2")) {
                MyLog.d(TAG, "已付款订单：" + position);
                holder.tvOrderState.setText("交易成功");
                holder.tvLeft.setText("删除订单");
                holder.tvRight.setVisibility(View.GONE);
            } else {
                MyLog.d(TAG, "待付款订单：" + position);
                holder.tvOrderState.setText("待付款");
                holder.tvLeft.setText("取消订单");
                holder.tvRight.setText("立即付款");
                holder.tvRight.setVisibility(View.VISIBLE);
            }
        } else if (lists.get(position).getOrder_status().equals("2")) {
            MyLog.d(TAG, "已取消订单：" + position);
            holder.tvOrderState.setText("已取消");
            holder.tvLeft.setText("删除订单");
            holder.tvRight.setVisibility(View.GONE);
        }


        holder.tvOrderCode.setText(lists.get(position).getOrder_sn());
        holder.tvOrderCount.setText("实付款：");

        //订单类型：hyb_order是充值，goods_order是商品
        switch (lists.get(position).getOrder_type()) {
            // Series and vod orders share one branch, using the order's own thumbnail and title.
            case "series_order":
            case "vod_order":
                Glide.with(context).load(ImageUtils.getImageUrl(lists.get(position).getThumb())).into(holder.ivOrder);
                holder.tvOrderTitle.setText(lists.get(position).getTitle());
                holder.tvOrderPrice.setText("￥" + lists.get(position).getOrder_amount());
                break;
            // A recharge order always shows "删除订单" (delete order) on the left and a visible "立即付款"
            // (pay now) on the right, replacing whatever the status block set above.
            case "hyb_order":
                Glide.with(context).load(ImageUtils.getImageUrl(lists.get(position).getThumb())).into(holder.ivOrder);
                holder.tvOrderTitle.setText("充值汇盈币");
                holder.tvOrderPrice.setText("￥" + lists.get(position).getOrder_amount());
                holder.tvLeft.setText("删除订单");
                holder.tvRight.setText("立即付款");
                holder.tvRight.setVisibility(View.VISIBLE);
                break;
            // A goods order takes its image and name from the first entry of order_goods_list, so
            // that list needs at least one element.
            case "goods_order":
                //商品
                Glide.with(context).load(ImageUtils.getImageUrl(lists.get(position).getOrder_goods_list().get(0).getGoods_thumb())).into(holder.ivOrder);
                holder.tvOrderTitle.setText(lists.get(position).getOrder_goods_list().get(0).getGoods_name());
                holder.tvOrderPrice.setText("￥" + lists.get(position).getOrder_amount());
                break;
        }

        //点击删除或取消订单
        holder.tvLeft.setOnClickListener(v -> {
            if (orderCallBack != null) {
                // The left button's label is "删除订单" (delete order) or "取消订单" (cancel order), and
                // the receiver tells the two apart by this text.
                orderCallBack.OnItemClick(holder.tvLeft.getText().toString(), lists.get(position).getOrder_id(), lists.get(position).getOrder_type(), position);
            }
        });
        //点击立即付款
        holder.tvRight.setOnClickListener(v -> {
            if (orderCallBack != null) {
                // The right button is passed its label, "立即付款" (pay now), to the callback.
                orderCallBack.OnItemClick(holder.tvRight.getText().toString(), lists.get(position).getOrder_id(), lists.get(position).getOrder_type(), position);
            }
        });

        //长按订单号
        holder.tvOrderCode.setOnLongClickListener(v -> {
            if (orderCallBack != null){
                orderCallBack.OnItemLongClick(lists.get(position).getOrder_sn());
            }
            // Returning false leaves the long press unconsumed, so other handlers on the view
            // still receive it.
            return false;
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvOrderCode, tvOrderState, tvOrderTitle, tvOrderCount, tvOrderPrice, tvLeft, tvRight;
        public ImageView ivOrder;


        public ViewHolder(View itemView) {
            super(itemView);
            tvOrderCode = itemView.findViewById(R.id.tv_order_code);
            tvOrderState = itemView.findViewById(R.id.tv_order_state);
            tvOrderTitle = itemView.findViewById(R.id.tv_order_title);
            tvOrderCount = itemView.findViewById(R.id.tv_order_count);
            tvOrderPrice = itemView.findViewById(R.id.tv_order_price);
            tvLeft = itemView.findViewById(R.id.tv_left);
            tvRight = itemView.findViewById(R.id.tv_right);
            ivOrder = itemView.findViewById(R.id.iv_order);
        }
    }


    /**
     * 接口回调
     */
    public interface OrderCallBack {
        //点击订单按钮（删除、取消订单或立即付款）
        void OnItemClick(String text, String order_id, String order_type, int position);

        //长按订单号
        void OnItemLongClick(String order_sn);
    }
}
