/*
 * Shows up to six hot stocks, each as a name and one line that combines the close and the percent
 * change. Each entry is a string map read by the keys "name", "close" and "pctChg". The numeric
 * values are parsed on every bind.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;


import nom.amixuse.huiying.R;
import nom.amixuse.huiying.utils.PriceFormatter;

public class HotOptionAdapter extends BaseAdapter {
    public Context mContext;
    public List<Map<String, String>> searchHotStockBeans;

    public HotOptionAdapter(List<Map<String, String>> searchHotStockBeans,Context context) {
        this.searchHotStockBeans = searchHotStockBeans;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Caps the list at six, so ten entries show only the first six.
        if(searchHotStockBeans.size()>6){
            return 6;
        }else {
            return searchHotStockBeans.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return searchHotStockBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        if(view==null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_optionl,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_pct = view.findViewById(R.id.tv_pct);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

            viewHolder.tv_name.setText(searchHotStockBeans.get(position).get("name"));
            // A missing or non-numeric "pctChg" or "close" value makes parseDouble throw.
            double pctChg = Double.parseDouble(searchHotStockBeans.get(position).get("pctChg"));
            // Two spaces separate the price from the change. A plus sign is added only for zero
            // and positive changes, so even a zero change reads with a leading plus.
            viewHolder.tv_pct.setText(PriceFormatter.formatNumber(Double.parseDouble(searchHotStockBeans.get(position).get("close")))
                    + "  " + (pctChg >= 0 ? "+" : "") + PriceFormatter.formatNumber(pctChg)
                    + "%");

        return view;
    }
    public class ViewHolder{
        public TextView tv_name;
        public TextView tv_pct;
    }
}
