/*
 * Shows ranked rows of a name and a net amount, read by position from two parallel string lists. A
 * row whose amount is "——" is a placeholder: it shows dashes, has no click action and gets back
 * the default background and colors saved when its holder was made. Other rows parse the amount
 * and format it multiplied by 10000, label it 净买 in red when positive or 净卖 in blue otherwise, and
 * report taps to the listener.
 */
package nom.amixuse.huiying.adapter.quotations2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;

public class SellAndBuyRankAdapter extends RecyclerView.Adapter<SellAndBuyRankAdapter.InstitutionalViewHolder> {


    public List<String> names = new ArrayList<>();
    public List<String> num = new ArrayList<>();
    public Context context;

    /**
     * The lists are stored as given; names sets the row count, so num needs an entry for every
     * name.
     */
    public SellAndBuyRankAdapter(List<String> names, List<String> num) {
        this.names = names;
        this.num = num;
    }

    /**
     * Neither setter notifies the adapter; the caller must refresh rows after replacing data.
     */
    public void setNames(List<String> names) {
        this.names = names;
    }

    public void setNum(List<String> num) {
        this.num = num;
    }

    @Override
    public int getItemCount() {
        return this.names != null ? this.names.size() : 0;
    }

    @Override
    public void onBindViewHolder(InstitutionalViewHolder holder, int position) {
        holder.tv_sharename.setText(names.get(position));
        // Holders are reused, so without restoring the saved defaults a placeholder row would keep
        // the red or blue styling of the row last bound to it.
        if (num.get(position).equals("——")) {
            holder.tv_buynum_bold.setText("——");
            holder.tv_buy.setText("——");
            // Clearing the listener keeps taps on placeholder rows from reaching
            // onItemClickListener.
            holder.itemView.setOnClickListener(null);
            holder.tv_buy.setBackground(holder.defaultBuyBackground);
            holder.tv_buy.setTextColor(holder.defaultBuyTextColors);
            holder.tv_buynum_bold.setTextColor(holder.defaultBuyNumTextColors);
        } else {
            // Amounts are multiplied by 10000 before formatting; for example "1.5" is passed as
            // 15000.0. Any text other than "——" must parse as a number, or parseDouble throws.
            holder.tv_buynum_bold.setText(new AmountFormatter().format(Double.parseDouble(num.get(position)) * 10000));
            holder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            });
            // Zero takes the sell branch: only values above 0 get the 净买 label and red colors.
            if (Double.parseDouble(num.get(position)) > 0) {
                holder.tv_buy.setText("净买");
                holder.tv_buy.setBackgroundColor(ContextCompat.getColor(context, R.color.color_quotation_bg_pink));
                holder.tv_buy.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_text_red));
                holder.tv_buynum_bold.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_text_red));
            } else {
                holder.tv_buy.setText("净卖");
                holder.tv_buy.setBackgroundColor(ContextCompat.getColor(context, R.color.color_quotation_bg_blue));
                holder.tv_buy.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_text_blue));
                holder.tv_buynum_bold.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_text_blue));
            }
        }
    }

    @Override
    public InstitutionalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is captured when a holder is created, so it is already set when a bind uses it
        // for color lookups.
        context = parent.getContext();
        return new InstitutionalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foreign_investment_tracking_gridview, parent, false));
    }

    public static class InstitutionalViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_sharename;
        public TextView tv_sharepct;
        public TextView tv_buy;
        public TextView tv_buynum_bold;
        private final Drawable defaultBuyBackground;
        private final ColorStateList defaultBuyTextColors;
        private final ColorStateList defaultBuyNumTextColors;

        public InstitutionalViewHolder(View itemView) {
            super(itemView);
            tv_sharename = (TextView) itemView.findViewById(R.id.tv_sharename);
            tv_sharepct = (TextView) itemView.findViewById(R.id.tv_sharepct);
            tv_buy = (TextView) itemView.findViewById(R.id.tv_buy);
            tv_buynum_bold = (TextView) itemView.findViewById(R.id.tv_buynum_bold);
            // Read once from the freshly inflated layout, before any bind restyles the views, so
            // placeholder rows can return to them.
            defaultBuyBackground = tv_buy.getBackground();
            defaultBuyTextColors = tv_buy.getTextColors();
            defaultBuyNumTextColors = tv_buynum_bold.getTextColors();
        }
    }

    /**
     * item 点击监听
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Ids are the row positions, so an id changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
