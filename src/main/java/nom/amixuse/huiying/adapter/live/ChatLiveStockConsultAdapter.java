/*
 * Shows stock questions asked in a live room, kept sorted by StockConsult's natural ordering after
 * every addition or replacement. Each row shows a 1-based number, the asker, an optional amount,
 * the stock code and price, a replied or not-replied marker, the question and a formatted time.
 * matchMd5_key flips the first entry with a matching key to replied. The backing list is static,
 * so all instances of this adapter share it.
 */
package nom.amixuse.huiying.adapter.live;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.AutoSize;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.StockConsult;

public class ChatLiveStockConsultAdapter extends RecyclerView.Adapter<ChatLiveStockConsultAdapter.MyViewHoler> {

    public Activity context;

    public ChatLiveStockConsultAdapter(Activity context){
        this.context=context;
    }

    /**
     * A static list means every adapter instance reads and changes this same list. The list stays
     * null until addList or setList runs.
     */
    public static List<StockConsult>  list;
    /**
     * Formats to minute precision. For example, a millisecond timestamp becomes "yyyy-MM-dd HH:mm"
     * in the device's default time zone.
     */
    public SimpleDateFormat mBasesdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private String dateTransform(long timestamp) {
        Date date = new Date(timestamp);
        return mBasesdf.format(date);
    }

    /**
     * 排序后刷新列表
     */
    private void sort(List<StockConsult> list){
        // Sorts in place using StockConsult's compareTo, so a list passed to setList is reordered
        // too.
        Collections.sort(list);
        notifyDataSetChanged();
    }

    /**
     * Creates the shared list on first use, then resorts the whole list after each append.
     */
    public void addList(StockConsult stockConsult){
        if (list==null){
            list=new ArrayList<>();
        }
        list.add(stockConsult);
        sort(list);
    }

    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        AutoSize.autoConvertDensity(context, 375, true);
        // Inflates with the stored activity rather than the parent's context, after density has
        // been rescaled to a 375-wide design.
        return new MyViewHoler(LayoutInflater.from(context).inflate(R.layout.item_stock_new, parent, false));
    }

    public void clear(){
        if (list!=null){
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(MyViewHoler holder, int position) {
        holder.tv_bold1.getPaint().setFakeBoldText(true);
        holder.tv_bold2.getPaint().setFakeBoldText(true);
        holder.tv_bold3.getPaint().setFakeBoldText(true);
        holder.tv_price_bold.getPaint().setFakeBoldText(true);
        holder.tv_number_bold.getPaint().setFakeBoldText(true);
        holder.tv_replied_bold.getPaint().setFakeBoldText(true);
        holder.tv_question_bold.getPaint().setFakeBoldText(true);
        holder.tv_username_bold.getPaint().setFakeBoldText(true);
        holder.tv_stock_code_bold.getPaint().setFakeBoldText(true);
        holder.tv_not_replied_bold.getPaint().setFakeBoldText(true);
        // The number reflects the row's sorted position, 1-based, not any id on the item.
        holder.tv_number_bold.setText(""+(position+1));
        holder.tv_username_bold.setText(list.get(position).getU_name());
        if (list.get(position).getUse_hyb()==0){
            // INVISIBLE rather than GONE hides a zero amount but keeps its space, so rows stay
            // aligned.
            holder.linearLayout.setVisibility(View.INVISIBLE);
        }else {
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.tv_amount.setText(formatDouble(list.get(position).getUse_hyb(),1));
        }
        holder.tv_stock_code_bold.setText(list.get(position).getStock_code());
        holder.tv_price_bold.setText(formatDouble(list.get(position).getStock_price(),2));
        // Exactly one of the two reply markers is shown, and both are set every time because
        // holders are recycled.
        if(list.get(position).isReply()){
            holder.tv_not_replied_bold.setVisibility(View.GONE);
            holder.tv_replied_bold.setVisibility(View.VISIBLE);
        }else {
            holder.tv_replied_bold.setVisibility(View.GONE);
            holder.tv_not_replied_bold.setVisibility(View.VISIBLE);
        }
        // The leading full-width spaces indent the question text.
        holder.tv_question_bold.setText("　　　"+list.get(position).getSay());
        holder.tv_pubdate.setText(dateTransform(list.get(position).getTimeFormat()));
    }

    /**
     * Scales up, away from zero, to the given number of decimal places. A whole-number result is
     * printed without a fraction. For example, 3.21 with one place becomes 3.3 and prints "3.3",
     * 2.0 with two places becomes 2.00 and prints "2", and 12.341 with two places becomes 12.35.
     */
    public String formatDouble(double amount,int digit) {
        BigDecimal bigDecimal = BigDecimal.valueOf(amount);
        bigDecimal = bigDecimal.setScale(digit, RoundingMode.UP);
        double rounded = Math.round(bigDecimal.doubleValue());
        if (rounded - bigDecimal.doubleValue() == 0) {
            long l = (long) bigDecimal.doubleValue();
            return String.valueOf(l);
        }
        return String.valueOf(bigDecimal.doubleValue());
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero, so binding is never asked for rows before the list
        // exists.
        return list==null||list.size()==0?0:list.size();
    }

    /**
     * Does nothing for an empty key or a null or empty list. Otherwise it marks only the first
     * entry whose key equals the given key as replied, then redraws.
     */
    public void matchMd5_key(String md5_key){
        if (TextUtils.isEmpty(md5_key)){
            return;
        }
        if (list==null){
            return;
        }
        if (list.size()==0){
            return;
        }
        for (int i=0;i<list.size();i++){
            if (md5_key.equals(list.get(i).getMd5_key())){
                list.get(i).setReply(true);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Replaces the shared static list with the caller's list itself, then sorts it in place and
     * redraws.
     */
    public void setList(List<StockConsult> li){
        list=li;
        sort(list);
    }



    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHoler extends RecyclerView.ViewHolder{
        public TextView tv_number_bold;
        public TextView tv_username_bold;
        public LinearLayout linearLayout;
        public TextView tv_amount;
        public TextView tv_not_replied_bold;
        public TextView tv_stock_code_bold;
        public TextView tv_price_bold;
        public TextView tv_replied_bold;
        public TextView tv_question_bold;
        public TextView tv_pubdate;
        public TextView tv_bold1;
        public TextView tv_bold2;
        public TextView tv_bold3;
        public MyViewHoler(View itemView) {
            super(itemView);
            tv_number_bold=itemView.findViewById(R.id.tv_number_bold);
            tv_username_bold=itemView.findViewById(R.id.tv_username_bold);
            linearLayout=itemView.findViewById(R.id.linearLayout);
            tv_amount=itemView.findViewById(R.id.tv_amount);
            tv_not_replied_bold=itemView.findViewById(R.id.tv_not_replied_bold);
            tv_replied_bold=itemView.findViewById(R.id.tv_replied_bold);
            tv_stock_code_bold=itemView.findViewById(R.id.tv_stock_code_bold);
            tv_price_bold=itemView.findViewById(R.id.tv_price_bold);
            tv_question_bold=itemView.findViewById(R.id.tv_question_bold);
            tv_pubdate=itemView.findViewById(R.id.tv_pubdate);
            tv_bold1=itemView.findViewById(R.id.tv_bold1);
            tv_bold2=itemView.findViewById(R.id.tv_bold2);
            tv_bold3=itemView.findViewById(R.id.tv_bold3);
        }
    }
}
