/*
 * Lists stock questions, each with the asker, the stock code and price, an optional amount, a
 * reply state, the question text and the time. Every change goes through addList, setList, clear
 * or matchMd5_key, and each of these refreshes the whole list. Each insert re-sorts by the model's
 * own Comparable ordering. Because the backing list is static, every instance of this adapter
 * reads and changes the same entries. A reply notice for a given md5 key marks the matching entry
 * as replied.
 */
package nom.amixuse.huiying.adapter.live;

import android.content.Context;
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

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.StockConsult;

public class StockConsultAdapter extends RecyclerView.Adapter<StockConsultAdapter.MyViewHoler> {
    /**
     * Static, so it outlives this adapter and is shared by every instance; it stays null until
     * addList or setList runs.
     */
    private static List<StockConsult> list;
    private Context mContext;
    /**
     * Formats epoch milliseconds in the device's default time zone, for example 2 hours past
     * midnight on some day shows as that day followed by 02:00.
     */
    private SimpleDateFormat mBasesdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public StockConsultAdapter(Context context) {
        mContext = context;

    }

    /**
     * Creates the list on first use, then appends and re-sorts, so an item's position can change
     * after every insert.
     */
    public void addList(StockConsult stockConsult) {
        if (list == null) {
            list = new ArrayList<StockConsult>();
        }
        list.add(stockConsult);
        sort(list);

    }

    /**
     * Keeps the caller's list itself, not a copy, so the sort below reorders the caller's list too
     * and later clear calls empty it.
     */
    public void setList(List<StockConsult> chatMessageList) {
        list = chatMessageList;
        sort(list);
    }

    /**
     * Collections.sort needs StockConsult to be Comparable and sorts in place; the full refresh
     * follows because any row may have moved.
     */
    private void sort(List<StockConsult> list) {
        Collections.sort(list);
        notifyDataSetChanged();
    }

    public void clear() {
        if (list!=null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Empty keys, a missing list and an empty list all return without a refresh.
     */
    public void matchMd5_key(String md5_key) {
        if (TextUtils.isEmpty(md5_key)){
            return;
        }
        if (list==null) {
            return;
        }
        if (list.size()==0){
            return;
        }
        // Stops at the first entry whose key matches, so if keys repeat, only the earliest entry
        // in sorted order is marked replied.
        for (int i = 0; i < list.size(); i++) {
            if (md5_key.equals(list.get(i).getMd5_key())){
                list.get(i).setReply(true);
                notifyDataSetChanged();
                break;
            }
        }


    }


    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHoler(LayoutInflater.from(mContext).inflate(R.layout.item_stock_new, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHoler holder, final int position) {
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
        // Shows a 1-based rank, so position 0 is displayed as 1.
        holder.tv_number_bold.setText(position+1+"");
        holder.tv_username_bold.setText(list.get(position).getU_name());
        // INVISIBLE rather than GONE, so rows with no amount keep the same layout width as rows
        // that have one.
        if (list.get(position).getUse_hyb()==0.0){
            holder.linearLayout.setVisibility(View.INVISIBLE);
        }else {
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.tv_amount.setText(formatDouble(list.get(position).getUse_hyb(),1));
        }
        holder.tv_stock_code_bold.setText(list.get(position).getStock_code());
        holder.tv_price_bold.setText(formatDouble(list.get(position).getStock_price(),2));
        // Both labels are set on every bind because recycled holders still carry the previous
        // row's visibility.
        if (list.get(position).isReply()){
            holder.tv_not_replied_bold.setVisibility(View.GONE);
            holder.tv_replied_bold.setVisibility(View.VISIBLE);
        }else {
            holder.tv_replied_bold.setVisibility(View.GONE);
            holder.tv_not_replied_bold.setVisibility(View.VISIBLE);
        }
        // The question text is prefixed with three ideographic spaces.
        holder.tv_question_bold.setText("　　　"+list.get(position).getSay());
        holder.tv_pubdate.setText(dateTransform(list.get(position).getTimeFormat()));
    }

    /**
     * Rounds up to the given number of decimals; whole results are shown without a fraction.
     */
    public String formatDouble(double d, int items) {
        // valueOf goes through the double's shortest decimal form, then rounds away from zero:
        // 12.341 with 2 decimals gives 12.35, 5.001 with 1 gives 5.1, and 3.0 gives 3.
        BigDecimal b = BigDecimal.valueOf(d);
        double d1 = b.setScale(items, RoundingMode.UP).doubleValue();
        // A value with no fractional part is cast to long so that no trailing .0 is shown.
        if (Math.round(d1) - d1 == 0) {
            return String.valueOf((long) d1);
        }else {
            return String.valueOf(d1);
        }
    }

    private String dateTransform(long time) {
        Date date=new Date(time);
        return mBasesdf.format(date);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return (list != null && list.size() != 0) ? list.size() : 0;
    }

    /**
     * Looks up each view once per inflated row; onBindViewHolder then only sets values on them.
     */
    class MyViewHoler extends RecyclerView.ViewHolder {
                   TextView tv_username_bold;
                   TextView tv_number_bold;
                   TextView tv_stock_code_bold;
                   TextView tv_price_bold;
                   TextView tv_amount;
        LinearLayout linearLayout;
                   TextView tv_replied_bold;
                   TextView tv_not_replied_bold;
                   TextView tv_question_bold;
                   TextView tv_pubdate;
                   TextView tv_bold1;
                   TextView tv_bold2;
                   TextView tv_bold3;




        public MyViewHoler(View itemView) {
            super(itemView);
            tv_number_bold = itemView.findViewById(R.id.tv_number_bold);
            tv_username_bold = itemView.findViewById(R.id.tv_username_bold);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_not_replied_bold = itemView.findViewById(R.id.tv_not_replied_bold);
            tv_replied_bold = itemView.findViewById(R.id.tv_replied_bold);
            tv_stock_code_bold = itemView.findViewById(R.id.tv_stock_code_bold);
            tv_price_bold = itemView.findViewById(R.id.tv_price_bold);
            tv_question_bold = itemView.findViewById(R.id.tv_question_bold);
            tv_pubdate = itemView.findViewById(R.id.tv_pubdate);
            tv_bold1 = itemView.findViewById(R.id.tv_bold1);
            tv_bold2 = itemView.findViewById(R.id.tv_bold2);
            tv_bold3 = itemView.findViewById(R.id.tv_bold3);





        }
    }
}
