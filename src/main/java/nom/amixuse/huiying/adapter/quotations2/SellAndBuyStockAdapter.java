/*
 * Shows stock rows built from five parallel string lists read by position: name, count, price,
 * percent and value. A "——" count marks a placeholder row that shows dashes, drops bold text and
 * click handling and restores the default colors. Other rows cut the count at its decimal point
 * and show the price and value multiplied by 10000 through BigValueFormatter. The price is red
 * when positive and green with a minus sign otherwise, the percent goes to PriceFormatter for
 * coloring, and taps are reported to the listener.
 */
package nom.amixuse.huiying.adapter.quotations2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;


import nom.amixuse.huiying.R;
import nom.amixuse.huiying.utils.PriceFormatter;

public class SellAndBuyStockAdapter extends RecyclerView.Adapter<SellAndBuyStockAdapter.InstitutionalViewHolder> {


    public List<String> names = new ArrayList<>();
    public List<String> num = new ArrayList<>();
    public List<String> pct = new ArrayList<>();
    public List<String> value = new ArrayList<>();
    public List<String> prices = new ArrayList<>();
    public Context context;

    /**
     * Stored as given; names fixes the row count, and every other list needs an entry for each
     * name.
     */
    public SellAndBuyStockAdapter(List<String> names, List<String> num, List<String> pct, List<String> value, List<String> prices) {
        this.names = names;
        this.num = num;
        this.pct = pct;
        this.prices = prices;
        this.value = value;
    }

    /**
     * These setters only swap the list reference; none notifies the adapter, so the caller must
     * refresh.
     */
    public void setNames(List<String> names) {
        this.names = names;
    }

    public void setNum(List<String> num) {
        this.num = num;
    }

    public void setPct(List<String> pct) {
        this.pct = pct;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    public void setPrices(List<String> prices) {
        this.prices = prices;
    }

    @Override
    public int getItemCount() {
        return this.names != null ? this.names.size() : 0;
    }

    @Override
    public void onBindViewHolder(InstitutionalViewHolder holder, int position) {
        holder.tv_sharename.setText(names.get(position));
        // Bold paint, price and percent colors and the click handler are all reset here because a
        // reused holder may carry the styling of a normal row.
        if (num.get(position).equals("——")) {
            holder.itemView.setOnClickListener(null);
            holder.tv_shareprice_bold.getPaint().setFakeBoldText(false);
            holder.tv_sharepct_bold.getPaint().setFakeBoldText(false);
            holder.tv_sharevalue_bold.getPaint().setFakeBoldText(false);
            holder.tv_shareprice_bold.setTextColor(holder.defaultPriceColors);
            holder.tv_sharepct_bold.setTextColor(holder.defaultPctColors);
            holder.tv_sharenum.setText("——");
            holder.tv_sharepct_bold.setText("——");
            holder.tv_sharevalue_bold.setText("——");
            holder.tv_shareprice_bold.setText("——");
        } else {
            // Keeps only the text before the first "."; for example "1234.56" shows "1234". Counts
            // must contain a dot, since indexOf returns -1 otherwise and substring(0, -1) throws.
            holder.tv_sharenum.setText(num.get(position).substring(0, num.get(position).indexOf(".")));

            holder.tv_shareprice_bold.getPaint().setFakeBoldText(true);
            holder.tv_sharepct_bold.getPaint().setFakeBoldText(true);
            holder.tv_sharevalue_bold.getPaint().setFakeBoldText(true);
            // Zero and negative prices take the green branch.
            if (Double.parseDouble(prices.get(position)) > 0) {
                holder.tv_shareprice_bold.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_stock_text_red));
                holder.tv_shareprice_bold.setText(new com.github.zaldavex.kchartlib.chart.formatter.BigValueFormatter().format(Double.parseDouble(prices.get(position)) * 10000));
            } else {
                holder.tv_shareprice_bold.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_stock_text_green));
                // The magnitude is formatted and "-" prepended. For example "-2.5" becomes 25000
                // before formatting and is shown with a leading minus; "0" also gets the minus
                // sign.
                holder.tv_shareprice_bold.setText("-" + new com.github.zaldavex.kchartlib.chart.formatter.BigValueFormatter().format((float) Math.abs(Double.parseDouble(prices.get(position)) * 10000)));
            }
            // The percent is parsed here and passed to PriceFormatter, which receives the target
            // view to color.
            PriceFormatter.applyChangeColor(context, Double.parseDouble(pct.get(position)), holder.tv_sharepct_bold);
            // Parsed with Float rather than Double, so the value scaled by 10000 is a float; for
            // example "3" is formatted as 30000.
            holder.tv_sharevalue_bold.setText(new com.github.zaldavex.kchartlib.chart.formatter.BigValueFormatter().format(Float.parseFloat(value.get(position)) * 10000));

            holder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            });
        }
    }

    @Override
    public InstitutionalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is set when holders are created, before any bind needs it for ContextCompat
        // color lookups.
        context = parent.getContext();
        return new InstitutionalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_concept_inside_page, parent, false));
    }

    public static class InstitutionalViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_sharename;
        public TextView tv_sharenum;
        public TextView tv_shareprice_bold;
        public TextView tv_sharepct_bold;
        public TextView tv_sharevalue_bold;
        private final ColorStateList defaultPriceColors;
        private final ColorStateList defaultPctColors;

        public InstitutionalViewHolder(View itemView) {
            super(itemView);
            tv_sharename = (TextView) itemView.findViewById(R.id.tv_sharename);
            tv_sharenum = (TextView) itemView.findViewById(R.id.tv_sharenum);
            tv_shareprice_bold = (TextView) itemView.findViewById(R.id.tv_shareprice_bold);
            tv_sharepct_bold = (TextView) itemView.findViewById(R.id.tv_sharepct_bold);
            tv_sharevalue_bold = (TextView) itemView.findViewById(R.id.tv_sharevalue_bold);
            // Default colors are captured from the inflated layout before any bind changes them,
            // so placeholder rows can restore them.
            defaultPriceColors = tv_shareprice_bold.getTextColors();
            defaultPctColors = tv_sharepct_bold.getTextColors();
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
     * Ids equal positions, so they do not follow an item when the lists are reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
