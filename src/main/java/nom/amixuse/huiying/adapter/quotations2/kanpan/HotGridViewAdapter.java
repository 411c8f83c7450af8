/*
 * Backs a six-cell grid of index names with their percentage changes. setHotData stores the list
 * that getView and getItem read, and getView reuses each cell's ViewHolder through the view tag.
 * Taps on a cell's ll_item are passed to OnItemClickListener with that cell's position.
 */
package nom.amixuse.huiying.adapter.quotations2.kanpan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.LookDishDataModel;

public class HotGridViewAdapter extends BaseAdapter {
    public List<LookDishDataModel.DataBean.HsIndexBean> hotData;
    public Context context;

    public HotGridViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed at six whatever the list holds, so once hotData is set it must have
        // at least six entries or get throws.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        // Reads hotData with no null check, unlike getView, so it must not be called before
        // setHotData.
        return hotData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kanpan_hot, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_hot_name = (TextView) convertView.findViewById(R.id.hot_name);
            viewHolder.tv_hot_pct_bold = (TextView) convertView.findViewById(R.id.hot_pct_bold);
            viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            // The holder is kept in the tag so a recycled convertView skips the findViewById
            // calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_hot_pct_bold.getPaint().setFakeBoldText(true);
        // Before any data arrives the cells keep the text from the layout or from the recycled
        // view.
        if (hotData != null) {
            viewHolder.tv_hot_name.setText(hotData.get(position).getName());
            // The value is shown as given with a percent sign appended, e.g. "1.23" becomes
            // "1.23%".
            viewHolder.tv_hot_pct_bold.setText(hotData.get(position).getPctChg() + "%");
        }
        // A new listener is attached on every getView, so a recycled cell reports its current
        // position.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });
        return convertView;
    }

    public void setHotData(List<LookDishDataModel.DataBean.HsIndexBean> hotData) {
        // Does not call notifyDataSetChanged; the caller must refresh the grid to show the new
        // values.
        this.hotData = hotData;
    }

    public class ViewHolder {
        public TextView tv_hot_name;
        public TextView tv_hot_pct_bold;
        public LinearLayout ll_item;
    }

    public interface OnItemClickListener {
        void OnItemClick(int i);
    }

    public OnItemClickListener listener;

    public void setOnItemClickListener(HotGridViewAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
