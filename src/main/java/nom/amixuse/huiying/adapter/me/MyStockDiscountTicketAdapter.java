/*
 * Lists discount tickets in a RecyclerView, filling each row with the ticket's type name, card
 * type, discount and expiry date. Data comes in either by appending with addAllList or by
 * replacing the whole list with setList. Neither method notifies the adapter, so callers refresh
 * it themselves. Each row gets the same "usable" background images on every bind, so a recycled
 * row never keeps another row's styling.
 */
package nom.amixuse.huiying.adapter.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.MyDiscountTicketModel;

public class MyStockDiscountTicketAdapter extends RecyclerView.Adapter<MyStockDiscountTicketAdapter.MyStockDiscountTicketsViewHolder> {

    /**
     * Starts as an empty ArrayList so addAllList works before setList is ever called. After
     * setList it is the caller's own list, and addAllList then appends to that list in place.
     */
    public List<MyDiscountTicketModel.DataBean> list = new ArrayList<>();






    public void addAllList(List<MyDiscountTicketModel.DataBean> list){
        this.list.addAll(list);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<MyDiscountTicketModel.DataBean> list) {
        this.list = list;
    }



    @Override
    public MyStockDiscountTicketsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyStockDiscountTicketAdapter.MyStockDiscountTicketsViewHolder
                holder = new MyStockDiscountTicketAdapter.MyStockDiscountTicketsViewHolder
                (LayoutInflater.from(parent.getContext()).inflate(R.layout.mien_item_listen, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(MyStockDiscountTicketsViewHolder holder, int position) {
        // The backgrounds are set before the null check, so even a row for a null entry gets the
        // usable styling.
        holder.imgLeftBg.setBackgroundResource(R.drawable.use_listen_leftbg);
        holder.imgUse.setBackgroundResource(R.drawable.listen_useable);

        holder.relBg.setBackgroundResource(R.drawable.use_listen_bg);
        MyDiscountTicketModel.DataBean model = list.get(position);
        // For a null entry the text views are left untouched, so a recycled holder keeps the texts
        // of the row it last showed.
        if (model==null)
            return;
        holder.tvName.setText(model.getType_name());
        holder.tvType.setText(model.getCard_type());
         // The discount value is concatenated as it is. A discount of 8.5 shows as "8.5折", and a
         // discount of 8 shows as "8折".
         String s=model.getDiscount()+"折";
        holder.tvSum.setText(s);
         // expire_time is in seconds, and multiplying by 1000L turns it into the milliseconds that
         // Date expects. The long literal keeps the product in long arithmetic even if the getter
         // returns an int. For example, 2,000,000,000 s becomes 2,000,000,000,000 ms. The date is
         // then formatted as yyyy-MM-dd after a fixed prefix.
         String t=String.format("截止%s", DateUtil.parseDateToStr(new Date(model.getExpire_time() * 1000L), "yyyy-MM-dd"));
        holder.tvTime.setText(t);


        holder.itemView.setOnClickListener((v) -> {
        });


    }

    /**
     * Looks up the row's seven views once per inflated layout. Each id must exist in
     * mien_item_listen, or onBindViewHolder fails on a null view.
     */
    public static class MyStockDiscountTicketsViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvName;
        public final TextView tvType;
        public final TextView tvSum;
        public final TextView tvTime;
        public final ImageView imgLeftBg;
        public final ImageView imgUse;
        public final RelativeLayout relBg;
        public MyStockDiscountTicketsViewHolder(View itemView) {
            super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvType = itemView.findViewById(R.id.tv_type);
                tvSum = itemView.findViewById(R.id.tv_listen_num);
                tvTime = itemView.findViewById(R.id.tv_listen_time);
                imgLeftBg = itemView.findViewById(R.id.iv_leftbg);
                imgUse = itemView.findViewById(R.id.iv_isUse);
                relBg = itemView.findViewById(R.id.rl_listen_bg);
        }
    }
}
